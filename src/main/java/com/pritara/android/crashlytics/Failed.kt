package com.pritara.android.crashlytics

/**
 * Failure wrapper. Message and cause are passed to PritaraException unchanged, and both may be null.
 */
class Failed(message: String?, cause: Throwable?) : PritaraException(message, cause)
