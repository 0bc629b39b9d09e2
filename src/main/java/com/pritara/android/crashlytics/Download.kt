package com.pritara.android.crashlytics

/**
 * Download throw an error
 */
class Download(message: String?, cause: Throwable?) : PritaraException(message, cause)
