/*
 * Maps a Rules object to and from a JSON object of nineteen keys, each holding a nullable list of
 * strings. One shared list adapter reads and writes every key. JSON names differ from property
 * names and are paired by position in options and in the when branches, so accounts fills
 * companies, for example. fromJson fills local variables and clears one mask bit per key seen. It
 * then picks the primary constructor when every key appeared, or the cached defaults constructor
 * otherwise. toJson emits the keys in the same order as options.
 */
package com.pritara.android.domains.models

import androidx.compose.runtime.internal.StabilityInferred
import app.dispatch.ComposeStringHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class RulesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Rules>() {
  /**
   * The position of each name is the index selectName returns, and it decides which local variable
   * and mask bit the branch below uses; reordering this list without the branches would route
   * values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_call", "team_uuid", "user_email",
      "accounts", "is_internal", "is_call_answered", "custom_category", "organizer_email",
      "meeting_type_uuid", "meeting_outcome_uuid", "call_direction", "shared_meetings_only",
      "crm_opportunity_stage_now", "recording_duration__gte", "recording_duration__lte",
      "recording_duration__isnull", "crm_opportunity_stage_during", "crm_opportunity_amount_now__gte",
      "crm_opportunity_amount_now__lte")

  /**
   * This single adapter serves every property because all share the type List<String>?, so giving
   * one property a different type would need its own adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "call")

  @Volatile
  private var constructorRef: Constructor<Rules>? = null

  public override fun fromJson(reader: JsonReader): Rules {
    var call: List<String>? = null
    var teams: List<String>? = null
    var users: List<String>? = null
    var companies: List<String>? = null
    var externalOnly: List<String>? = null
    var callAns: List<String>? = null
    var categories: List<String>? = null
    var organizers: List<String>? = null
    var purposes: List<String>? = null
    var outcomes: List<String>? = null
    var callDirections: List<String>? = null
    var sharedOnly: List<String>? = null
    var stageNow: List<String>? = null
    var durationMin: List<String>? = null
    var durationMax: List<String>? = null
    var recordedOnly: List<String>? = null
    var stageDuring: List<String>? = null
    var amountMin: List<String>? = null
    var amountMax: List<String>? = null
    // Bit n stands for the key at index n of options; all 32 bits start set, and each key seen
    // clears its bit, whether its value is a list or JSON null.
    var `_mask0` = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value, and its bit is simply cleared again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // is_call
          call = nullableListOfStringAdapter.fromJson(reader)
          // Each branch ANDs with a constant that has only bit n clear, so branch 5 uses
          // 0xffffffdf and branch 18 uses 0xfffbffff.
          `_mask0` = `_mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          // team_uuid
          teams = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          // user_email
          users = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          // accounts
          companies = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffff7.toInt()
        }
        4 -> {
          // is_internal
          externalOnly = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffffef.toInt()
        }
        5 -> {
          // is_call_answered
          callAns = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffffdf.toInt()
        }
        6 -> {
          // custom_category
          categories = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffffbf.toInt()
        }
        7 -> {
          // organizer_email
          organizers = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffff7f.toInt()
        }
        8 -> {
          // meeting_type_uuid
          purposes = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffeff.toInt()
        }
        9 -> {
          // meeting_outcome_uuid
          outcomes = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffdff.toInt()
        }
        10 -> {
          // call_direction
          callDirections = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffffbff.toInt()
        }
        11 -> {
          // shared_meetings_only
          sharedOnly = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffff7ff.toInt()
        }
        12 -> {
          // crm_opportunity_stage_now
          stageNow = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffefff.toInt()
        }
        13 -> {
          // recording_duration__gte
          durationMin = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffdfff.toInt()
        }
        14 -> {
          // recording_duration__lte
          durationMax = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffffbfff.toInt()
        }
        15 -> {
          // recording_duration__isnull
          recordedOnly = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xffff7fff.toInt()
        }
        16 -> {
          // crm_opportunity_stage_during
          stageDuring = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffeffff.toInt()
        }
        17 -> {
          // crm_opportunity_amount_now__gte
          amountMin = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffdffff.toInt()
        }
        18 -> {
          // crm_opportunity_amount_now__lte
          amountMax = nullableListOfStringAdapter.fromJson(reader)
          `_mask0` = `_mask0` and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 to 18 map to keys, so when all nineteen were seen the mask is 0xfff80000, with
    // the upper 13 bits still set. If only is_call and team_uuid arrive, the mask is 0xfffffffc,
    // which fails this test.
    return if (`_mask0` == 0xfff80000.toInt()) {
      // Every parameter was present, so the primary constructor can be used
      Rules(
        call = call,
        teams = teams,
        users = users,
        companies = companies,
        externalOnly = externalOnly,
        callAns = callAns,
        categories = categories,
        organizers = organizers,
        purposes = purposes,
        outcomes = outcomes,
        callDirections = callDirections,
        sharedOnly = sharedOnly,
        stageNow = stageNow,
        durationMin = durationMin,
        durationMax = durationMax,
        recordedOnly = recordedOnly,
        stageDuring = stageDuring,
        amountMin = amountMin,
        amountMax = amountMax,
      )
    } else {
      // Some parameters were absent: use the synthetic defaults constructor, passing the
      // bitmask of present parameters and a null marker.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Rules> = this.constructorRef ?: Rules::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup lists nineteen List parameters, then the int mask and the marker type, matching
      // the order of arguments here. The mask goes in unchanged: each bit still set marks a key
      // that never appeared, and the defaults constructor uses the parameter's default for it
      // instead of the passed null. So 0xfffffffc keeps call and teams and defaults the other
      // seventeen.
      localConstructor.newInstance(
        call,
        teams,
        users,
        companies,
        externalOnly,
        callAns,
        categories,
        organizers,
        purposes,
        outcomes,
        callDirections,
        sharedOnly,
        stageNow,
        durationMin,
        durationMax,
        recordedOnly,
        stageDuring,
        amountMin,
        amountMax,
        `_mask0`,
        null,
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: Rules?) {
    // A null Rules is rejected rather than written as JSON null; wrapping the adapter with
    // nullSafe() allows null.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, each paired with the property that fromJson fills from it; null lists
    // are emitted or dropped according to the writer's serializeNulls setting.
    writer.name("is_call")
    nullableListOfStringAdapter.toJson(writer, `value`.call)
    writer.name("team_uuid")
    nullableListOfStringAdapter.toJson(writer, `value`.teams)
    writer.name("user_email")
    nullableListOfStringAdapter.toJson(writer, `value`.users)
    writer.name("accounts")
    nullableListOfStringAdapter.toJson(writer, `value`.companies)
    writer.name("is_internal")
    nullableListOfStringAdapter.toJson(writer, `value`.externalOnly)
    writer.name("is_call_answered")
    nullableListOfStringAdapter.toJson(writer, `value`.callAns)
    writer.name("custom_category")
    nullableListOfStringAdapter.toJson(writer, `value`.categories)
    writer.name("organizer_email")
    nullableListOfStringAdapter.toJson(writer, `value`.organizers)
    writer.name("meeting_type_uuid")
    nullableListOfStringAdapter.toJson(writer, `value`.purposes)
    writer.name("meeting_outcome_uuid")
    nullableListOfStringAdapter.toJson(writer, `value`.outcomes)
    writer.name("call_direction")
    nullableListOfStringAdapter.toJson(writer, `value`.callDirections)
    writer.name("shared_meetings_only")
    nullableListOfStringAdapter.toJson(writer, `value`.sharedOnly)
    writer.name("crm_opportunity_stage_now")
    nullableListOfStringAdapter.toJson(writer, `value`.stageNow)
    writer.name("recording_duration__gte")
    nullableListOfStringAdapter.toJson(writer, `value`.durationMin)
    writer.name("recording_duration__lte")
    nullableListOfStringAdapter.toJson(writer, `value`.durationMax)
    writer.name("recording_duration__isnull")
    nullableListOfStringAdapter.toJson(writer, `value`.recordedOnly)
    writer.name("crm_opportunity_stage_during")
    nullableListOfStringAdapter.toJson(writer, `value`.stageDuring)
    writer.name("crm_opportunity_amount_now__gte")
    nullableListOfStringAdapter.toJson(writer, `value`.amountMin)
    writer.name("crm_opportunity_amount_now__lte")
    nullableListOfStringAdapter.toJson(writer, `value`.amountMax)
    writer.endObject()
  }

  /**
   * The first argument, 27, equals the length of the text it is given.
   */
  public override fun toString(): String = ComposeStringHelpers.concatWithCapacity(27, "GeneratedJsonAdapter(Rules)")
}
