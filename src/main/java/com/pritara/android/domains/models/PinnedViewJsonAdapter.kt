/*
 * Converts PinnedView to and from JSON, reading the three keys in any order. The nested
 * dashboard_view object goes to whatever adapter Moshi supplies for DashboardView. No parameter
 * has a default, so fromJson always calls the constructor directly, without a mask or reflection.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST")
class PinnedViewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PinnedView>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order", "uuid", "dashboard_view")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "order")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * Fetched from Moshi once, when the adapter is built, and reused for every nested dashboard view
   * read or written.
   */
  private val nullableDashboardViewAdapter: JsonAdapter<DashboardView?> =
      moshi.adapter(DashboardView::class.java, emptySet(), "dashboardView")

  override fun fromJson(reader: JsonReader): PinnedView {
    var order: Int? = null
    var uuid: String? = null
    var dashboardView: DashboardView? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Missing keys leave their variables null, and a repeated key keeps the last value read.
        0 -> order = nullableIntAdapter.fromJson(reader)
        1 -> uuid = nullableStringAdapter.fromJson(reader)
        2 -> dashboardView = nullableDashboardViewAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PinnedView(
      order = order,
      uuid = uuid,
      dashboardView = dashboardView
    )
  }

  /**
   * A null PinnedView is rejected here. Callers that need null support wrap this adapter with
   * nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: PinnedView?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    nullableIntAdapter.toJson(writer, value_.order)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("dashboard_view")
    nullableDashboardViewAdapter.toJson(writer, value_.dashboardView)
    writer.endObject()
  }

  /**
   * 32 is the exact length of GeneratedJsonAdapter(PinnedView).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PinnedView").append(')') }
}
