package com.pritara.android

import android.content.SharedPreferences
import app.di.AppComponent
import app.preferences.PreferenceStore
import backend.BackendServer
import backend.Recorded
import com.pritara.android.domains.models.SignPayload
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.domains.services.PritaraApi
import com.pritara.android.screens.entities.UserEntity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.LoadResult

/**
 * Base of the app's tests: the backend stand-in runs once on this machine, behind a TLS front, and
 * the app's API clients point at it (pritara.api.url, read when ProviderFactory builds them). Each
 * test gets the app as Robolectric starts it from the manifest, and reaches its objects through
 * the Application's component, as the app does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: BackendServer by lazy { BackendServer().also { it.start() } }
        val baseUrl: String by lazy { TlsFront(server.baseUrl, server.socketPort).start() }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("pritara.api.url", baseUrl)
        }
    }

    val app: Pritara get() = RuntimeEnvironment.getApplication() as Pritara
    val graph: AppComponent get() = app.generatedComponent() as AppComponent
    val repository: Repository get() = graph.repositoryProvider.get() as Repository
    val api: PritaraApi get() = graph.pritaraApiProvider.get() as PritaraApi
    val moshi: Moshi get() = graph.moshiProvider.get() as Moshi
    val prefs: SharedPreferences get() = (graph.preferenceProvider.get() as PreferenceStore).sharedPreferences

    /** Signs a user of the stand-in's data in as the login screen does, with the provider's code. */
    fun signIn(user: String = "ana"): UserEntity = runBlocking {
        val result = repository.googleLogin(SignPayload(code = "code-$user"))
        ((result as? LoadResult.Success<*>)?.data as? UserEntity) ?: throw AssertionError("sign-in gave $result")
    }

    /** The last request the stand-in received whose path ends with [path]. */
    fun lastRequest(path: String): Recorded = server.requests.last { it.path.endsWith(path) }

    /**
     * WorkManager is one instance per process under Robolectric, made by the first test's
     * Application: it is dropped here, so that this test's app configures its own (the app's
     * Configuration.Provider, with its worker factory), as a newly started app does.
     */
    fun freshWorkManager() {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        androidx.work.impl.WorkManagerImpl.getInstance(app)
    }

    /** The phone reports a validated internet connection (what work that needs the network waits for). */
    fun networkAvailable() {
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val network = cm.activeNetwork ?: org.robolectric.shadows.ShadowNetwork.newInstance(1)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(network, caps)
        org.robolectric.Shadows.shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, caps) }
    }

    fun Recorded.header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    fun Recorded.params(): Map<String, String> = query.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}
