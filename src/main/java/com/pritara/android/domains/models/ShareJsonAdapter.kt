/*
 * Reads and writes the JSON object for Share with Moshi, mapping snake_case keys such as
 * public_url and privacy_settings onto Share's properties. fromJson matches each key by its index
 * in the options table, passes the value to one of five delegate adapters built once from the
 * Moshi instance, and uses a bitmask to record whether the last two keys appeared. When both
 * appeared it calls Share's constructor directly; otherwise it looks up, caches and invokes the
 * defaults-aware constructor by reflection. toJson writes every property back under the same keys
 * in a fixed order.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.dispatch.ComposeStringHelpers
import java.lang.reflect.Constructor

class ShareJsonAdapter(moshi: Moshi) : JsonAdapter<Share>() {
    /**
     * selectName returns a position in this list, so the order here must stay in step with the
     * numbered branches in fromJson; inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "meeting", "emails", "teams", "public_url", "show_notes", "share_until",
        "show_topics", "show_snippets", "show_insights", "show_keywords", "show_speakers",
        "show_questions", "show_transcript", "privacy_settings", "auto_allow_same_domain_access",
        "notify_sharer_when_link_viewed"
    )
    /**
     * One instance serves all four string-valued keys; the trailing name only labels this adapter
     * request and does not tie it to the uuid key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val nullableMutableListOfPersonAdapter: JsonAdapter<List<Person>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Person::class.java), emptySet(), "emails")
    private val nullableMutableListOfSharedTeamAdapter: JsonAdapter<List<SharedTeam>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SharedTeam::class.java), emptySet(), "teams")
    /**
     * javaObjectType requests the boxed Boolean, so a JSON null reads as null rather than failing;
     * the ten boolean keys share this one instance.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showNotes")
    private val nullablePrivacySettingAdapter: JsonAdapter<PrivacySetting?> =
        moshi.adapter(PrivacySetting::class.java, emptySet(), "privacySetting")

    /**
     * The reflective constructor is cached here after the first lookup; volatile lets other
     * threads see it, and two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Share>? = null

    override fun toString(): String = ComposeStringHelpers.concatWithCapacity(27, "GeneratedJsonAdapter(Share)")

    /**
     * Keys may come in any order, a repeated key overwrites the earlier value, and an absent key
     * leaves its local null; an empty object reaches the reflective path with mask0 still -1.
     */
    override fun fromJson(reader: JsonReader): Share {
        reader.beginObject()
        // Starts with every bit set; only keys 15 and 16 clear a bit (32768 is bit 15, 65536 is
        // bit 16), and the bit is cleared when the key is present even if its value is null.
        var mask0 = -1
        var uuid: String? = null
        var meeting: String? = null
        var emails: List<Person>? = null
        var teams: List<SharedTeam>? = null
        var publicUrl: String? = null
        var showNotes: Boolean? = null
        var shareUntil: String? = null
        var showTopics: Boolean? = null
        var showSnippets: Boolean? = null
        var showInsights: Boolean? = null
        var showKeywords: Boolean? = null
        var showSpeakers: Boolean? = null
        var showQuestions: Boolean? = null
        var showTranscript: Boolean? = null
        var privacySetting: PrivacySetting? = null
        var autoAllowSameDomainAccess: Boolean? = null
        var notifySharerWhenLinkViewed: Boolean? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> meeting = nullableStringAdapter.fromJson(reader)
                2 -> emails = nullableMutableListOfPersonAdapter.fromJson(reader)
                3 -> teams = nullableMutableListOfSharedTeamAdapter.fromJson(reader)
                4 -> publicUrl = nullableStringAdapter.fromJson(reader)
                5 -> showNotes = nullableBooleanAdapter.fromJson(reader)
                6 -> shareUntil = nullableStringAdapter.fromJson(reader)
                7 -> showTopics = nullableBooleanAdapter.fromJson(reader)
                8 -> showSnippets = nullableBooleanAdapter.fromJson(reader)
                9 -> showInsights = nullableBooleanAdapter.fromJson(reader)
                10 -> showKeywords = nullableBooleanAdapter.fromJson(reader)
                11 -> showSpeakers = nullableBooleanAdapter.fromJson(reader)
                12 -> showQuestions = nullableBooleanAdapter.fromJson(reader)
                13 -> showTranscript = nullableBooleanAdapter.fromJson(reader)
                14 -> privacySetting = nullablePrivacySettingAdapter.fromJson(reader)
                15 -> {
                    autoAllowSameDomainAccess = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    notifySharerWhenLinkViewed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
            }
        }
        reader.endObject()
        
        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask0 == 0xFFFE7FFF.toInt()) {
            return Share(
                uuid, meeting, emails, teams, publicUrl, showNotes, shareUntil, showTopics,
                showSnippets, showInsights, showKeywords, showSpeakers, showQuestions,
                showTranscript, privacySetting, autoAllowSameDomainAccess, notifySharerWhenLinkViewed
            )
        }
        
        // The signature is the 17 property types followed by the int mask and the marker type,
        // matching the 19 slots below; if the lookup throws, nothing is cached.
        val constructor = constructorRef ?: Share::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, List::class.java,
            String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            PrivacySetting::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        
        // Slots 0 to 16 follow the option indexes, slot 17 carries mask0 so the constructor knows
        // which parameters to default, and slot 18 stays null for the marker parameter.
        val arguments = arrayOfNulls<Any>(19).apply {
            this[0] = uuid
            this[1] = meeting
            this[2] = emails
            this[3] = teams
            this[4] = publicUrl
            this[5] = showNotes
            this[6] = shareUntil
            this[7] = showTopics
            this[8] = showSnippets
            this[9] = showInsights
            this[10] = showKeywords
            this[11] = showSpeakers
            this[12] = showQuestions
            this[13] = showTranscript
            this[14] = privacySetting
            this[15] = autoAllowSameDomainAccess
            this[16] = notifySharerWhenLinkViewed
            this[17] = mask0
            this[18] = null
        }
        // Any exception thrown inside the constructor surfaces wrapped in an
        // InvocationTargetException.
        return constructor.newInstance(*arguments)
    }

    /**
     * A null Share is rejected rather than written as JSON null; all 17 names are always written
     * in option order, and whether null values reach the output depends on the writer's null
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: Share?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid"); nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("meeting"); nullableStringAdapter.toJson(writer, value_.meeting)
        writer.name("emails"); nullableMutableListOfPersonAdapter.toJson(writer, value_.emails)
        writer.name("teams"); nullableMutableListOfSharedTeamAdapter.toJson(writer, value_.teams)
        writer.name("public_url"); nullableStringAdapter.toJson(writer, value_.publicUrl)
        writer.name("show_notes"); nullableBooleanAdapter.toJson(writer, value_.showNotes)
        writer.name("share_until"); nullableStringAdapter.toJson(writer, value_.shareUntil)
        writer.name("show_topics"); nullableBooleanAdapter.toJson(writer, value_.showTopics)
        writer.name("show_snippets"); nullableBooleanAdapter.toJson(writer, value_.showSnippets)
        writer.name("show_insights"); nullableBooleanAdapter.toJson(writer, value_.showInsights)
        writer.name("show_keywords"); nullableBooleanAdapter.toJson(writer, value_.showKeywords)
        writer.name("show_speakers"); nullableBooleanAdapter.toJson(writer, value_.showSpeakers)
        writer.name("show_questions"); nullableBooleanAdapter.toJson(writer, value_.showQuestions)
        writer.name("show_transcript"); nullableBooleanAdapter.toJson(writer, value_.showTranscript)
        // The key is the plural privacy_settings while the property is privacySetting, and both
        // directions use that spelling.
        writer.name("privacy_settings"); nullablePrivacySettingAdapter.toJson(writer, value_.privacySetting)
        writer.name("auto_allow_same_domain_access"); nullableBooleanAdapter.toJson(writer, value_.autoAllowSameDomainAccess)
        writer.name("notify_sharer_when_link_viewed"); nullableBooleanAdapter.toJson(writer, value_.notifySharerWhenLinkViewed)
        writer.endObject()
    }
}
