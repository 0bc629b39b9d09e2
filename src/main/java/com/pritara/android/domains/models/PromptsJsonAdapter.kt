/*
 * Converts the Prompts wrapper to and from a JSON object whose only mapped key is
 * suggested_prompts, handing the array to a List<Prompt> adapter obtained from the Moshi instance.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
  "DEPRECATION",
  "ArrayInDataClass",
  "RedundantVisibilityModifier",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
  "LocalVariableName",
  "REDUNDANT_PROJECTION",
  "RemoveRedundantQualifierName",
)
public class PromptsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Prompts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggested_prompts")

  private val nullableListOfPromptAdapter: JsonAdapter<List<Prompt>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Prompt::class.java),
      emptySet(), "prompts")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Prompts").append(')')
  }

  public override fun fromJson(reader: JsonReader): Prompts {
    var prompts: List<Prompt>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values. A repeated suggested_prompts key
      // overwrites the earlier list, and a missing one leaves prompts null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> prompts = nullableListOfPromptAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Prompts(
        prompts = prompts
    )
  }

  /**
   * A null value throws instead of being written as JSON null, so callers that need null output
   * must wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: Prompts?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggested_prompts")
    nullableListOfPromptAdapter.toJson(writer, value_.prompts)
    writer.endObject()
  }
}
