/*
 * Converts Scheduler objects to and from JSON objects for Moshi. Each value type has its own
 * delegate adapter, which is fetched from the Moshi instance once, when this adapter is built.
 * Writing emits all 34 properties in a fixed order under their snake_case keys. Reading matches
 * each incoming key against a prebuilt option table and stores the value in a local variable that
 * later feeds the Scheduler constructor. The order of the option table, the case indexes in
 * fromJson and the keys written by toJson must be kept in step whenever a property is added or
 * renamed.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
public class SchedulerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Scheduler>() {
  /**
   * Key table used by selectName in fromJson: a key's position here is the case number it maps to,
   * so "views" at index 9 lands in views. Inserting a key in the middle shifts every later index,
   * and the when branches must shift with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "slug", "user",
      "created", "location", "modified", "booking", "description", "views", "page_type", "is_default",
      "is_enabled", "event_title", "public_link", "public_slug", "events_booked", "location_type",
      "redirect_url", "internal_name", "is_managed_page", "round_robin_type", "meeting_type",
      "default_duration", "page_description", "add_info_to_redirect_url", "availability_type",
      "page_members", "sections_locked", "is_master_managed_page", "allow_multiple_duration",
      "is_crm_ownership_checked", "invitee_questions", "round_robin_reschedule_preference")

  /**
   * One adapter instance is shared by every String? property, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullablePersonAdapter: JsonAdapter<Person?> = moshi.adapter(Person::class.java, emptySet(), "user")

  private val nullableBookingAdapter: JsonAdapter<Booking?> = moshi.adapter(Booking::class.java, emptySet(),
      "booking")

  /**
   * Int::class.javaObjectType is the boxed java.lang.Integer rather than the primitive int, so the
   * lookup is for a nullable integer. The Boolean adapter below uses the same approach.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "views")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDefault")

  /**
   * Decodes and encodes the meeting_type value, so its JSON shape is whatever the TypeOutCome
   * adapter produces.
   */
  private val nullableTypeOutComeAdapter: JsonAdapter<TypeOutCome?> = moshi.adapter(TypeOutCome::class.java,
      emptySet(), "meetingType")

  /**
   * Types.newParameterizedType builds the full List<GroupMember> type at run time, because
   * List::class.java alone carries no element type and the members could not be decoded.
   */
  private val nullableListOfGroupMemberAdapter: JsonAdapter<List<GroupMember>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupMember::class.java), emptySet(), "pageMembers")

  /**
   * This adapter reads a JSON object with string keys and boxed Boolean values, and serves the
   * sections_locked key stored in locked.
   */
  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "locked")

  private val nullableListOfInviteeQuestionsAdapter: JsonAdapter<List<InviteeQuestions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InviteeQuestions::class.java), emptySet(),
      "inviteeQuestions")

  /**
   * The capacity of 31 matches the exact length of "GeneratedJsonAdapter(Scheduler)": 21 + 9 + 1
   * characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Scheduler").append(')') }

  public override fun toJson(writer: JsonWriter, value_: Scheduler?): Unit {
    // A null Scheduler is rejected instead of being written as JSON null, so this adapter on its
    // own cannot encode an absent Scheduler.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written each time, including for null properties; whether a null pair actually
    // appears in the output depends on the writer's null setting.
    writer.beginObject()
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("user")
    nullablePersonAdapter.toJson(writer, value_.user)
    writer.name("created")
    nullableStringAdapter.toJson(writer, value_.created)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("modified")
    nullableStringAdapter.toJson(writer, value_.modified)
    writer.name("booking")
    nullableBookingAdapter.toJson(writer, value_.booking)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("views")
    nullableIntAdapter.toJson(writer, value_.views)
    writer.name("page_type")
    nullableIntAdapter.toJson(writer, value_.pageType)
    writer.name("is_default")
    nullableBooleanAdapter.toJson(writer, value_.isDefault)
    writer.name("is_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("event_title")
    nullableStringAdapter.toJson(writer, value_.eventTitle)
    writer.name("public_link")
    nullableStringAdapter.toJson(writer, value_.publicLink)
    writer.name("public_slug")
    nullableStringAdapter.toJson(writer, value_.publicSlug)
    writer.name("events_booked")
    nullableIntAdapter.toJson(writer, value_.eventsBooked)
    writer.name("location_type")
    nullableIntAdapter.toJson(writer, value_.locationType)
    writer.name("redirect_url")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.name("internal_name")
    nullableStringAdapter.toJson(writer, value_.internalName)
    writer.name("is_managed_page")
    // Several JSON keys differ from their property names, such as is_managed_page for managedPage
    // and add_info_to_redirect_url for addInfo; each pairing here must match the one used in
    // fromJson.
    nullableBooleanAdapter.toJson(writer, value_.managedPage)
    writer.name("round_robin_type")
    nullableIntAdapter.toJson(writer, value_.roundRobinType)
    writer.name("meeting_type")
    nullableTypeOutComeAdapter.toJson(writer, value_.meetingType)
    writer.name("default_duration")
    nullableIntAdapter.toJson(writer, value_.defaultDuration)
    writer.name("page_description")
    nullableStringAdapter.toJson(writer, value_.pageDescription)
    writer.name("add_info_to_redirect_url")
    nullableBooleanAdapter.toJson(writer, value_.addInfo)
    writer.name("availability_type")
    nullableStringAdapter.toJson(writer, value_.availabilityType)
    writer.name("page_members")
    nullableListOfGroupMemberAdapter.toJson(writer, value_.pageMembers)
    writer.name("sections_locked")
    // The JSON key sections_locked carries the locked map.
    nullableMapOfStringBooleanAdapter.toJson(writer, value_.locked)
    writer.name("is_master_managed_page")
    nullableBooleanAdapter.toJson(writer, value_.masterManaged)
    writer.name("allow_multiple_duration")
    nullableBooleanAdapter.toJson(writer, value_.multiDuration)
    writer.name("is_crm_ownership_checked")
    nullableBooleanAdapter.toJson(writer, value_.crmOwnershipChecked)
    writer.name("invitee_questions")
    nullableListOfInviteeQuestionsAdapter.toJson(writer, value_.inviteeQuestions)
    writer.name("round_robin_reschedule_preference")
    // round_robin_reschedule_preference is stored in roundRobinPreference and is the last key
    // written, matching its last place in options.
    nullableIntAdapter.toJson(writer, value_.roundRobinPreference)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Scheduler {
    // The reader must be positioned at the start of a JSON object; any other token makes
    // beginObject throw before any fields are read.
    reader.beginObject()
    // Every local starts as null, so a missing key leaves that property null, and an empty object
    // yields a Scheduler with all properties null.
    var uuid: String? = null
    var name: String? = null
    var slug: String? = null
    var user: Person? = null
    var created: String? = null
    var location: String? = null
    var modified: String? = null
    var booking: Booking? = null
    var description: String? = null
    var views: Int? = null
    var pageType: Int? = null
    var isDefault: Boolean? = null
    var isEnabled: Boolean? = null
    var eventTitle: String? = null
    var publicLink: String? = null
    var publicSlug: String? = null
    var eventsBooked: Int? = null
    var locationType: Int? = null
    var redirectUrl: String? = null
    var internalName: String? = null
    var managedPage: Boolean? = null
    var roundRobinType: Int? = null
    var meetingType: TypeOutCome? = null
    var defaultDuration: Int? = null
    var pageDescription: String? = null
    var addInfo: Boolean? = null
    var availabilityType: String? = null
    var pageMembers: List<GroupMember>? = null
    var locked: Map<String, Boolean>? = null
    var masterManaged: Boolean? = null
    var multiDuration: Boolean? = null
    var crmOwnershipChecked: Boolean? = null
    var inviteeQuestions: List<InviteeQuestions>? = null
    var roundRobinPreference: Int? = null
    // Keys can arrive in any order; if a key appears twice, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is discarded together with its whole value, including any nested object
          // or array, so extra fields do not stop the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> uuid = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> slug = nullableStringAdapter.fromJson(reader)
        3 -> user = nullablePersonAdapter.fromJson(reader)
        4 -> created = nullableStringAdapter.fromJson(reader)
        5 -> location = nullableStringAdapter.fromJson(reader)
        6 -> modified = nullableStringAdapter.fromJson(reader)
        7 -> booking = nullableBookingAdapter.fromJson(reader)
        8 -> description = nullableStringAdapter.fromJson(reader)
        9 -> views = nullableIntAdapter.fromJson(reader)
        10 -> pageType = nullableIntAdapter.fromJson(reader)
        11 -> isDefault = nullableBooleanAdapter.fromJson(reader)
        12 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
        13 -> eventTitle = nullableStringAdapter.fromJson(reader)
        14 -> publicLink = nullableStringAdapter.fromJson(reader)
        15 -> publicSlug = nullableStringAdapter.fromJson(reader)
        16 -> eventsBooked = nullableIntAdapter.fromJson(reader)
        17 -> locationType = nullableIntAdapter.fromJson(reader)
        18 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        19 -> internalName = nullableStringAdapter.fromJson(reader)
        20 -> managedPage = nullableBooleanAdapter.fromJson(reader)
        21 -> roundRobinType = nullableIntAdapter.fromJson(reader)
        22 -> meetingType = nullableTypeOutComeAdapter.fromJson(reader)
        23 -> defaultDuration = nullableIntAdapter.fromJson(reader)
        24 -> pageDescription = nullableStringAdapter.fromJson(reader)
        25 -> addInfo = nullableBooleanAdapter.fromJson(reader)
        26 -> availabilityType = nullableStringAdapter.fromJson(reader)
        27 -> pageMembers = nullableListOfGroupMemberAdapter.fromJson(reader)
        28 -> locked = nullableMapOfStringBooleanAdapter.fromJson(reader)
        29 -> masterManaged = nullableBooleanAdapter.fromJson(reader)
        30 -> multiDuration = nullableBooleanAdapter.fromJson(reader)
        31 -> crmOwnershipChecked = nullableBooleanAdapter.fromJson(reader)
        32 -> inviteeQuestions = nullableListOfInviteeQuestionsAdapter.fromJson(reader)
        33 -> roundRobinPreference = nullableIntAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    // Consuming the closing brace leaves the reader just past this object, ready for an enclosing
    // adapter to continue.
    reader.endObject()
    // No property is required, so missing keys never cause a failure here; each local is passed by
    // name to the matching constructor parameter.
    return Scheduler(
      uuid = uuid,
      name = name,
      slug = slug,
      user = user,
      created = created,
      location = location,
      modified = modified,
      booking = booking,
      description = description,
      views = views,
      pageType = pageType,
      isDefault = isDefault,
      isEnabled = isEnabled,
      eventTitle = eventTitle,
      publicLink = publicLink,
      publicSlug = publicSlug,
      eventsBooked = eventsBooked,
      locationType = locationType,
      redirectUrl = redirectUrl,
      internalName = internalName,
      managedPage = managedPage,
      roundRobinType = roundRobinType,
      meetingType = meetingType,
      defaultDuration = defaultDuration,
      pageDescription = pageDescription,
      addInfo = addInfo,
      availabilityType = availabilityType,
      pageMembers = pageMembers,
      locked = locked,
      masterManaged = masterManaged,
      multiDuration = multiDuration,
      crmOwnershipChecked = crmOwnershipChecked,
      inviteeQuestions = inviteeQuestions,
      roundRobinPreference = roundRobinPreference,
    )
  }
}
