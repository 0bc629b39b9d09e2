/*
 * Carries the upload target returned as JSON: file name, upload URL, form fields and a can_upload
 * flag that defaults to false.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GetUploadUrl(
	@Json(name = "filename") val fileName: String?,
	@Json(name = "upload_url") val uploadUrl: String?,
	@Json(name = "field_list") val params: FileParams?,
	@Json(name = "can_upload") val canUpload: Boolean? = false
) : Serializable
