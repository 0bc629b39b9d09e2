package com.bumptech.glide

import android.widget.ImageView
import app.json.DateUtils
import java.time.DateTimeException
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Loads a profile picture into this view as a circle. [placeholder] shows while it loads;
 * [fallback] shows when there is no picture or it cannot be loaded (the placeholder when unset).
 */
fun ImageView.loadAvatar(url: String?, placeholder: Int? = null, fallback: Int? = null) {
    var request = Glide.with(this).load(if (url.isNullOrBlank()) null else url).circleCrop()
    placeholder?.let { request = request.placeholder(it) }
    (fallback ?: placeholder)?.let { request = request.error(it).fallback(it) }
    request.into(this)
}

/**
 * The initials shown in place of a missing profile picture: the first letter of the first and of
 * the last word, upper case ("ann lee" gives "AL", "Ann" gives "A", a blank name "").
 */
fun String?.initials(): String {
    val words = orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return ""
    val first = words.first().first()
    val last = if (words.size > 1) words.last().first().toString() else ""
    return (first + last).uppercase(Locale.getDefault())
}

/**
 * The uuid that ends a resource URL ("https://host/api/v1/transcripts/abc/" gives "abc"); a value
 * without slashes is returned as it is, and null gives "".
 */
fun String?.uuidFromUrl(): String = orEmpty().trim().trimEnd('/').substringAfterLast('/')

/**
 * A server timestamp (UTC) as the same instant in the device's zone, written with its offset
 * ("2024-05-02T14:30:00Z" gives "2024-05-02T16:30:00+02:00" in Berlin). A bare date stays as it is,
 * null gives "", and text that is no timestamp is returned unchanged.
 */
fun String?.toLocalDateTime(): String {
    val text = orEmpty().trim()
    if (text.isEmpty() || text.length == 10) return text
    return try {
        DateUtils.parseDateTime(text).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    } catch (e: DateTimeException) {
        text
    }
}

/** The text with its first letter in upper case ("private" gives "Private"). */
fun String.capitalized(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }

/** The text without its last character ("a, b," gives "a, b"); "" stays "". */
fun String.dropLastChar(): String = dropLast(1)
