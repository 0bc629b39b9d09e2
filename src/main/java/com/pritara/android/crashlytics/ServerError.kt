package com.pritara.android.crashlytics

/**
 * Server has an error
 */
class ServerError(cause: Throwable?) : PritaraException(cause = cause)
