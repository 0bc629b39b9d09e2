/*
 * Reads and writes GatedFeature as a JSON object with the keys limits, flags, features and
 * subscription_month, handing each value to a Moshi adapter built once in the constructor.
 * fromJson walks the object and records in a bit mask which of the fields with defaults appeared.
 * It then calls either the plain constructor or a cached, reflectively found default-argument
 * constructor. toJson writes all four keys in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GatedFeatureJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<GatedFeature>() {
	/**
	 * selectName returns the position of a name in this list, so the order here must match the
	 * numbered branches in fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("limits", "flags", "features", "subscription_month")

	private val nullableLimitsAdapter: JsonAdapter<Limits?> =
		moshi.adapter(
			Limits::class.java,
			emptySet(),
			"limits",
		)
	/**
	 * Shared by flags and features, since both are List<String>?.
	 */
	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
		moshi.adapter(
			Types.newParameterizedType(
				List::class.java,
				String::class.java,
			),
			emptySet(),
			"flags",
		)
	private val nullableSubscriptionMonthAdapter: JsonAdapter<SubscriptionMonth?> =
		moshi.adapter(
			SubscriptionMonth::class.java,
			emptySet(),
			"subscriptionMonth",
		)

	/**
	 * Holds the synthetic default-argument constructor after the first lookup; volatile so a value
	 * set on one thread is visible to others.
	 */
	@Volatile
	private var constructorRef: Constructor<GatedFeature>? = null

	override fun fromJson(reader: JsonReader): GatedFeature {
		// Starts with every bit set; clearing bit 2 (flags, parameter 1) or bit 4 (features,
		// parameter 2) records that the key was present, so its default must not apply.
		var mask0 = -1

		var limits: Limits? = null
		var flags: List<String>? = null
		var features: List<String>? = null
		var nullableSubscriptionMonthAdapter: SubscriptionMonth? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					// Unknown names are skipped along with their values, so extra fields in the
					// JSON do not fail the parse.
					reader.skipName()
					reader.skipValue()
				}

				0 -> limits = this.nullableLimitsAdapter.fromJson(reader)
				1 -> {
					flags = this.nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}

				2 -> {
					features = this.nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}

				3 -> {
					nullableSubscriptionMonthAdapter = this.nullableSubscriptionMonthAdapter.fromJson(reader)
				}
			}
		}
		reader.endObject()
		// When both keys are present, -1 and ~2 and ~4 = -7, so every value came from the JSON and
		// the primary constructor is used; an explicit JSON null stays null.
		return if (mask0 == -7) {
			GatedFeature(
				limits = limits,
				flags = flags,
				features = features,
				subscriptionMonth = nullableSubscriptionMonthAdapter,
			)
		} else {
			// Otherwise a bit still set makes the constructor use emptyList() for that list; for
			// example, with no flags key, mask0 = -5 and flags becomes emptyList().
			val localConstructor = constructorRef
				?: GatedFeature::class.java
					.getDeclaredConstructor(
						Limits::class.java,
						List::class.java,
						List::class.java,
						SubscriptionMonth::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { constructorRef = it }
			localConstructor.newInstance(
				limits,
				flags,
				features,
				nullableSubscriptionMonthAdapter,
				mask0,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value: GatedFeature?,
	) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("limits")
		this.nullableLimitsAdapter.toJson(writer, value.limits)
		writer.name("flags")
		this.nullableListOfStringAdapter.toJson(writer, value.flags)
		writer.name("features")
		this.nullableListOfStringAdapter.toJson(writer, value.features)
		writer.name("subscription_month")
		nullableSubscriptionMonthAdapter.toJson(writer,value.subscriptionMonth)
		writer.endObject()
	}

	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("GatedFeature").append(')')
	}
}
