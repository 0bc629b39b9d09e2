package com.pritara.android.crashlytics

/**
 * Upload throw an error
 */
class Upload(message: String?, cause: Throwable?) : PritaraException(message, cause)
