package com.pritara.android.screens.details

import androidx.fragment.app.Fragment
import com.pritara.android.screens.ScreenTest
import org.junit.Test

class DetailsProbeTest : ScreenTest() {
    fun idle(ms: Long = 2000) { val end = System.currentTimeMillis() + ms; while (System.currentTimeMillis() < end) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
    fun probeTab(name: String) {
        val d = openMeeting("Contoso discovery call")
        val n = server.requests.size
        val f = openTab<Fragment>(d, name)
        idle()
        println("TAB $name -> $f")
        try { val vm = f.javaClass.methods.first { it.name == "getViewModel" }.invoke(f) as com.pritara.android.screens.base.StatefulViewModel; println("STATE $name " + vm.uiState.value) } catch (e: Exception) { println("STATE $name ? $e") }
        views(f.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { println("RV $name ${it.resources.getResourceEntryName(it.id)} vis=${it.visibility} shown=${it.isShown} h=${it.height} n=${it.adapter?.itemCount} kids=${it.childCount}") }
        views(f.requireView()).filter { it.visibility != android.view.View.VISIBLE }.forEach { println("HIDDEN $name ${it.javaClass.simpleName} ${if (it.id > 0) it.resources.getResourceEntryName(it.id) else "-"}") }
        println("TEXTS $name " + texts(f.requireView()))
        println("REQ $name " + server.requests.drop(n).map { it.method + " " + it.path + "?" + it.query })
    }
    @Test fun transcript() = probeTab("Transcript")
    @Test fun chapters() = probeTab("Chapters")
    @Test fun notes() = probeTab("Notes")
    @Test fun questions() = probeTab("Questions")
    @Test fun keywords() = probeTab("Keywords")
    @Test fun analysis() = probeTab("Analysis")
}
