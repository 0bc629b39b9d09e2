package com.pritara.android.crashlytics

/**
 * Root of the crashlytics hierarchy
 *
 * See children exception for valid use case
 */
open class PritaraException(message: String? = null, cause: Throwable? = null) :
    Exception(message, cause)
