/*
 * Converts PlaylistPayload to and from a JSON object with keys playlist, meeting_uuids,
 * snippet_uuids, change_permission and playlist_content_uuids. Reading walks the object key by key
 * and records in a bitmask which properties were seen. It then builds the object through the
 * primary constructor, or, when some key was absent, through the Kotlin defaults constructor,
 * which is found by reflection and cached. Writing emits all five names in a fixed order through
 * the shared nullable delegate adapters.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PlaylistPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistPayload>() {
  /**
   * selectName returns the index of a matched key in this list, so the order here must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlist", "meeting_uuids",
      "snippet_uuids", "change_permission", "playlist_content_uuids")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "playlistUuid")

  /**
   * One list adapter serves meeting_uuids, snippet_uuids and playlist_content_uuids.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "meetingUuids")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "changePermission")

  /**
   * The defaults constructor is looked up on first need; two threads may both look it up, and
   * whichever write lands last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PlaylistPayload>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(PlaylistPayload)") }

  override fun fromJson(reader: JsonReader): PlaylistPayload {
    var playlistUuid: String? = null
    var meetingUuids: List<String>? = null
    var snippetUuids: List<String>? = null
    var changePermission: Boolean? = null
    var playlistContentUuids: List<String>? = null
    // Starts with all bits set; each key read clears its bit, so bits still set mark properties
    // that take their default.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          playlistUuid = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, and a repeated key overwrites the earlier
          // value.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          meetingUuids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          snippetUuids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          changePermission = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          playlistContentUuids = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // All five properties were present, so the primary constructor can be used directly
    if (mask0 == 0x1f.inv()) {
      return PlaylistPayload(
          playlistUuid = playlistUuid,
          meetingUuids = meetingUuids,
          snippetUuids = snippetUuids,
          changePermission = changePermission,
          playlistContentUuids = playlistContentUuids
      )
    } else {
      var localConstructor: Constructor<PlaylistPayload>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
            PlaylistPayload::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, List::class.java, Boolean::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Example: when only playlist is present, mask0 is -2 (binary ...11110), so the constructor
      // applies defaults for the four properties whose bits 1 to 4 stay set; slot 6 holds the
      // marker argument, passed as null.
      val structConstructorArguments = arrayOfNulls<Any>(7)
      run {
        structConstructorArguments[0] = playlistUuid
        structConstructorArguments[1] = meetingUuids
        structConstructorArguments[2] = snippetUuids
        structConstructorArguments[3] = changePermission
        structConstructorArguments[4] = playlistContentUuids
        structConstructorArguments[5] = mask0
        structConstructorArguments[6] = null
      }
      return localConstructor!!.newInstance(*structConstructorArguments)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist")
    nullableStringAdapter.toJson(writer, value_.playlistUuid)
    writer.name("meeting_uuids")
    nullableListOfStringAdapter.toJson(writer, value_.meetingUuids)
    writer.name("snippet_uuids")
    nullableListOfStringAdapter.toJson(writer, value_.snippetUuids)
    writer.name("change_permission")
    nullableBooleanAdapter.toJson(writer, value_.changePermission)
    writer.name("playlist_content_uuids")
    nullableListOfStringAdapter.toJson(writer, value_.playlistContentUuids)
    writer.endObject()
  }
}
