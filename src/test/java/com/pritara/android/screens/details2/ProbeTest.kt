package com.pritara.android.screens.details2

import android.view.View
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.meetings.details.comment.CommentFragment
import org.junit.Test

class ProbeTest : ScreenTest() {
    @Test fun comments() {
        val comments = openTab<CommentFragment>(openMeeting("Contoso discovery call"), "Comments")
        settle { comments.commentAdapter?.items?.isNotEmpty() == true }
        passTime(2000)
        val l = comments.binding.commentsList
        println("ITEMS " + comments.commentAdapter?.items + " count=" + comments.commentAdapter?.itemCount)
        var v: View? = l
        while (v != null) { println("CHAIN ${v.javaClass.simpleName} id=${runCatching { v!!.resources.getResourceEntryName(v!!.id) }.getOrNull()} h=${v.height} mh=${v.measuredHeight} lp=${v.layoutParams?.height} vis=${v.visibility} req=${v.isLayoutRequested} top=${v.top}"); v = v.parent as? View }
        println("LIST children=" + l.childCount + " texts=" + texts(l))
        val root = comments.requireView() as android.view.ViewGroup
        for (i in 0 until root.childCount) { val c = root.getChildAt(i); println("ROOTCHILD ${runCatching { c.resources.getResourceEntryName(c.id) }.getOrNull()} h=${c.height} mh=${c.measuredHeight} top=${c.top} vis=${c.visibility}") }
    }
}
