package com.pritara.android.crashlytics

/**
 * Playing error. Message and cause are handed to PritaraException as given, and both may be null.
 */
class Playing(message: String?, cause: Throwable?) : PritaraException(message, cause)
