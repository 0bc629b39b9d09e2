package app.network

import com.pritara.android.data.DataStore
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The upload client's interceptor: each request goes to the host of the upload URL that
 * UploadWorker stored in the DataStore (the storage the signed form was made for), keeping the
 * request's own path. Before an upload URL is stored, or when it is not a URL, the request goes
 * out as built.
 */
class AppInterceptor(private val dataStore: DataStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uploadUrl = dataStore.getUploadUrl()?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(uploadUrl.scheme)
            .host(uploadUrl.host)
            .port(uploadUrl.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
