/*
 * Carries a uuid and a subscribe flag, which defaults to true when omitted.
 */
package com.pritara.android.domains.models

data class SubscriptionParams(val uuid: String, val subscribe: Boolean = true)
