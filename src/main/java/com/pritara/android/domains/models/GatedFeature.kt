/*
 * Holds optional limits and a subscription month, plus lists of flag and feature names, and
 * answers whether a given name appears in either list.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GatedFeature(
	val limits: Limits?,
	val flags: List<String>? = emptyList(),
	val features: List<String>? = emptyList(),
	@Json(name = "subscription_month")
	val subscriptionMonth : SubscriptionMonth?
): Serializable {
	/**
	 * A null or empty list gives false; otherwise the name must match an entry exactly, so
	 * features = ["a"] is true only for "a".
	 */
	fun isFeatureEnabled(feature: String): Boolean {
		return if (!features.isNullOrEmpty()) {
			features.isNotEmpty() && features.contains(feature)
		} else false
	}
	/**
	 * Same rule as isFeatureEnabled, applied to flags.
	 */
	fun isFlagEnabled(flag: String): Boolean {
		return if (!flags.isNullOrEmpty()) {
			flags.isNotEmpty() && flags.contains(flag)
		} else false
	}
}
