/*
 * Stand-in for the backend's search of meetings (PritaraApi.meetings on filter_search, and the
 * filter lists' search): the places of a meeting that hold the searched words, in the fields the
 * app's search offers (filters/FilterRepository: subject, participants, notes, transcripts), as the
 * results' highlighted_search_text (domains/models/SearchFields) names them.
 */
package backend

/** Where [m] holds [search] among [fields], keyed as highlighted_search_text's fields; empty when nowhere. */
fun Store.searchHits(m: Json, search: String, fields: List<String>): Json {
    fun hit(data: List<Json>, phrases: List<Any?>? = null) = obj("count" to data.size, "phrases" to phrases, "data" to data)
    val out = obj()
    if ("subject" in fields && (m["subject"] as String).contains(search, true)) out["meeting_subject"] = hit(listOf(obj("text" to m["subject"])))
    val people = m["attendees"].asList().map { person(it as String)!! }.filter { p -> listOf(p["person_name"], p["email"]).any { (it as String).contains(search, true) } }
    if (people.isNotEmpty() && ("participants" in fields || "attendees" in fields)) {
        out["meeting_participants"] = hit(people.map { obj("name" to it["person_name"], "email" to it["email"]) }, people.map { it["person_name"] })
    }
    val lines = transcriptOf(m).filter { (it["transcript"] as String).contains(search, true) }
    if (lines.isNotEmpty() && ("transcripts" in fields || "transcript" in fields)) out["transcriptions"] = hit(lines.map { l ->
        val speaker = speakers(m)[l["speaker"]]
        obj("text" to l["transcript"], "name" to speaker?.get("name"), "email" to speaker?.get("email"),
            "start_ts" to l["timestamps"].asList().first(), "speaker_id" to (l["speaker"] as String).toInt())
    })
    val notes = m["notes"].asList().map { it.asObj() }.filter { (it["text_html"] as String).contains(search, true) }
    if (notes.isNotEmpty() && "notes" in fields) out["collab_note_text"] = hit(notes.map { obj("text" to it["text_html"]) })
    return out
}
