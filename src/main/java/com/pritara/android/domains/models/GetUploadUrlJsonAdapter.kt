/*
 * Reads and writes GetUploadUrl as a JSON object with the keys filename, upload_url, field_list
 * and can_upload. fromJson collects each value through a field adapter and clears a mask bit only
 * when can_upload is seen. The mask then decides between the plain constructor and a cached
 * reflective constructor that applies the default. toJson writes the four keys in a fixed order
 * and rejects a null value.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUploadUrlJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<GetUploadUrl>() {
	/**
	 * Positions here are the case numbers that selectName returns in fromJson.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of(
			"filename",
			"upload_url",
			"field_list",
			"can_upload"
		)

	/**
	 * Shared by filename and upload_url.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(
			String::class.java,
			emptySet(),
			"fileName",
		)

	private val nullableFileParamsAdapter: JsonAdapter<FileParams?> =
		moshi.adapter(
			FileParams::class.java,
			emptySet(),
			"params",
		)

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(
			Boolean::class.javaObjectType,
			emptySet(),
			"canUpload"
		)

	@Volatile
	private var constructorRef: Constructor<GetUploadUrl>? = null

	override fun fromJson(reader: JsonReader): GetUploadUrl {
		// Only can_upload (parameter 3, bit 8) has a default, so only that bit is ever cleared;
		// 0xFFFFFFF7 is ~8.
		var mask0 = -1

		var nullableStringAdapter: String? = null
		var nullableStringAdapter2: String? = null
		var fileParamsAdapter: FileParams? = null
		var nullableBooleanAdapter: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				-1 -> {
					// Unknown names and their values are skipped.
					reader.skipName()
					reader.skipValue()
				}

				0 -> nullableStringAdapter = this.nullableStringAdapter.fromJson(reader)
				1 -> nullableStringAdapter2 = this.nullableStringAdapter.fromJson(reader)
				2 -> fileParamsAdapter = this.nullableFileParamsAdapter.fromJson(reader)
				3 -> {
					nullableBooleanAdapter = this.nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0xFFFFFFF7.toInt()
				}
			}
		}
		reader.endObject()
		// -1 and ~8 = -9 means can_upload was present; an explicit JSON null then leaves canUpload
		// null, not false.
		return if (mask0 == -9) {
			GetUploadUrl(
				fileName = nullableStringAdapter,
				uploadUrl = nullableStringAdapter2,
				params = fileParamsAdapter,
				canUpload = nullableBooleanAdapter,

			)
		} else {
			// When can_upload is absent, bit 8 stays set and the synthetic constructor fills
			// canUpload with false; the lookup is cached for later calls.
			val localConstructor = constructorRef
				?: GetUploadUrl::class.java
					.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						FileParams::class.java,
						Boolean::class.javaObjectType,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { constructorRef = it }
			localConstructor.newInstance(
				nullableStringAdapter,
				nullableStringAdapter2,
				fileParamsAdapter,
				nullableBooleanAdapter,
				mask0,
				null,
			)
		}
	}

	override fun toJson(
		writer: JsonWriter,
		value: GetUploadUrl?,
	) {
		// Only non-null values are written; a nullable call site must wrap this adapter with
		// nullSafe().
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("filename")
		this.nullableStringAdapter.toJson(writer, value.fileName)
		writer.name("upload_url")
		this.nullableStringAdapter.toJson(writer, value.uploadUrl)
		writer.name("field_list")
		this.nullableFileParamsAdapter.toJson(writer, value.params)
		writer.name("can_upload")
		this.nullableBooleanAdapter.toJson(writer, value.canUpload)

		writer.endObject()
	}

	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("GetUploadUrl").append(')')
	}
}
