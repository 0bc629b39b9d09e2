/*
 * Converts FeaturePlansV2 to and from a JSON object whose ten keys each hold an optional
 * PlanWithAddOn, all handled by one shared nested adapter. Writing emits every key in a fixed
 * order. Reading stores each value found and clears that key's bit in a mask. When all ten keys
 * appeared, the primary constructor is called. Otherwise a default-arguments constructor, found by
 * reflection and cached in constructorRef, fills the absent properties.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

public class FeaturePlansV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeaturePlansV2>() {
  /**
   * The order here fixes the selectName index for each key, and that index is both the when branch
   * and the mask bit (index i clears bit 1 shl i).
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("copilot", "snippets", "comments", "playlists", "recording", "scorecards",
      "transcription", "scheduler_group", "scheduler_one_on_one", "scheduler_round_robin")

  /**
   * All ten properties share this adapter because they have the same type; "copilot" is only the
   * name passed to the lookup.
   */
  private val nullablePlanWithAddOnAdapter: JsonAdapter<PlanWithAddOn?> =
      moshi.adapter(PlanWithAddOn::class.java, emptySet(), "copilot")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, each
   * just performs the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FeaturePlansV2>? = null

  public override fun toJson(writer: JsonWriter, value_: FeaturePlansV2?) {
    if (value_ == null) {
      // Null input is rejected here; nullSafe is what handles a null top-level value.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("copilot")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.copilot)
    writer.name("snippets")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.snippets)
    writer.name("comments")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.comments)
    writer.name("playlists")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.playlists)
    writer.name("recording")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.recording)
    writer.name("scorecards")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.scorecards)
    writer.name("transcription")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.transcription)
    writer.name("scheduler_group")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.schedulerGroup)
    writer.name("scheduler_one_on_one")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.schedulerOne)
    writer.name("scheduler_round_robin")
    nullablePlanWithAddOnAdapter.toJson(writer, value_.schedulerRobin)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FeaturePlansV2? {
    var copilot: PlanWithAddOn? = null
    var snippets: PlanWithAddOn? = null
    var comments: PlanWithAddOn? = null
    var playlists: PlanWithAddOn? = null
    var recording: PlanWithAddOn? = null
    var scorecards: PlanWithAddOn? = null
    var transcription: PlanWithAddOn? = null
    var schedulerGroup: PlanWithAddOn? = null
    var schedulerOne: PlanWithAddOn? = null
    var schedulerRobin: PlanWithAddOn? = null
    // Starts with all bits set; a set bit among the low ten later tells the synthetic constructor
    // to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // copilot
          copilot = nullablePlanWithAddOnAdapter.fromJson(reader)
          // Example: reading only "copilot" turns the mask from 0xFFFFFFFF into 0xFFFFFFFE.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // snippets
          snippets = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // comments
          comments = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          // playlists
          playlists = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          // recording
          recording = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // scorecards
          scorecards = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // transcription
          transcription = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // scheduler_group
          schedulerGroup = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // scheduler_one_on_one
          schedulerOne = nullablePlanWithAddOnAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // scheduler_round_robin
          schedulerRobin = nullablePlanWithAddOnAdapter.fromJson(reader)
          // Bit 9 (0x200) is the highest of the ten bits in use.
          mask0 = mask0 and 0x00000200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its value are both consumed so the next hasNext sees the
          // following pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return when (mask0) {
      // All ten low bits are cleared only when every key was present, even with a JSON null value.
      // Example: if only "copilot" is missing, the mask is 0xFFFFFC01 and the else branch runs.
      0xfffffc00.toInt() -> {
        FeaturePlansV2(
          copilot = copilot,
          snippets = snippets,
          comments = comments,
          playlists = playlists,
          recording = recording,
          scorecards = scorecards,
          transcription = transcription,
          schedulerGroup = schedulerGroup,
          schedulerOne = schedulerOne,
          schedulerRobin = schedulerRobin
        )
      }
      else -> {
        // Reflective instantiation for default parameter handling
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            FeaturePlansV2::class.java.getDeclaredConstructor(
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                PlanWithAddOn::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
              // Caching means the reflective lookup runs only the first time a partial object is
              // read.
              this.constructorRef = it
            }
        // The ten values are passed, then mask0, whose set bits make the constructor apply those
        // parameters' defaults, then a null marker argument. Because every default is null, the
        // result has the same values as a direct call would.
        localConstructor.newInstance(
            copilot,
            snippets,
            comments,
            playlists,
            recording,
            scorecards,
            transcription,
            schedulerGroup,
            schedulerOne,
            schedulerRobin,
            mask0,
            null
        )
      }
    }
  }

  /**
   * The capacity 36 equals the length of "GeneratedJsonAdapter(FeaturePlansV2)".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeaturePlansV2").append(')')
  }
}
