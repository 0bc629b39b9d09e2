/*
 * Exception for unsupported cases, carrying only a non-null message for PritaraException.
 */
package com.pritara.android.crashlytics

class NotSupported(message: String) : PritaraException(message)
