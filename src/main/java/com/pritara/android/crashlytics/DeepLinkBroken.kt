package com.pritara.android.crashlytics

/**
 * The deeplink is broken / not valid
 */
class DeepLinkBroken(message: String) : PritaraException(message)
