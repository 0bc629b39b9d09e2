package app.core

import app.preferences.PreferenceStore
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's token to each request of the app's API client. The token is read from
 * the preferences at request time (performSignIn stores KEY_TOKEN before its first request), so a
 * request made while signed out goes without it. The client's HTTP cache is handed in beside the
 * preferences.
 */
class HeaderInterceptor(
    private val preference: PreferenceStore,
    private val cache: Cache,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = preference.sharedPreferences.getString("KEY_TOKEN", null)
        if (token.isNullOrBlank()) {
            return chain.proceed(chain.request())
        }
        val request = chain.request().newBuilder()
            .header("Authorization", "Token $token")
            .build()
        return chain.proceed(request)
    }
}
