/*
 * Static helpers for meeting timelines, text formatting, status icons and HTTP parsing, together
 * with helpers for Kotlin reflection over annotations and classes, coroutine creation, credential
 * slices, a SQLite wrapper cache and view capture for session replay. Most methods depend only on
 * their arguments. Shared state is the fragmentCache field, field b of the holder given to
 * getOrCreateFramework, and the TimelineDataStore that buildSpeakerEntities writes.
 * visitAnnotation starts visitAnnotationArguments, which recurses for nested annotations and calls
 * toClassLiteral. buildViewHierarchyNode calls isClassListed, and withSampleRand calls
 * randomInRange.
 */
package com.google.android.play.core.ktx

import D6.B_2
import D6.C_2
import D6.E_2
import E1.H_2
import V6.D_2
import V6.m_2
import app.reflect.d_2
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.slice.Slice
import android.content.Context
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.h0_2
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Person
import com.pritara.android.domains.models.Speaker
import com.pritara.android.domains.models.TalkStat
import com.pritara.android.screens.entities.ConferenceEntity
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.SpeakerEntity
import com.pritara.android.screens.entities.TeamEntity
import com.pritara.android.screens.entities.VisibilityEntity
import datastore.TimelineDataStore
import format.TalkTimeUtils
import io.sentry.U1_2
import io.sentry.util.g_2
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ProtocolException
import java.time.Instant
import java.util.Locale
import java.util.Objects
import java.util.TreeSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import kotlin.reflect.jvm.internal.impl.name.h
import kotlin.reflect.jvm.internal.impl.renderer.k_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.f_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import okhttp3.Protocol
import app.json.EmailValidator

class MiscUtils() {

    /**
     * Delegates to the no-argument constructor; appUpdateManager is not stored.
     */
    constructor(appUpdateManager: i5.b_2) : this()

    companion object {
        const val ZERO_CODE_A = 0
        const val ZERO_CODE_B = 0
        const val ZERO_CODE_C = 0
        const val ZERO_CODE_D = 0
        const val ZERO_CODE_E = 0
        const val ZERO_CODE_F = 0

        // A mutable static slot, visible to Java as a plain field through @JvmField; it starts as
        // null.
        @JvmField
        var fragmentCache: h0_2? = null

        @JvmField
        val INSTANCE = MiscUtils()

        // Turns speakerTimeline into one SpeakerEntity row per key and returns the rows in groups:
        // rows with no organization match first, then each organization's rows in first-match
        // order. A row carries the speaker's shifted interval starts and ends, a list of silence
        // and talk segments covering the whole duration, a percentage and a "Talk time" text. No
        // rows are built for a null totalDurationSec or an empty speakerTimeline or tagInfo, yet
        // the TimelineDataStore arrays are replaced on every call.
        @JvmStatic
        fun buildSpeakerEntities(
            totalDurationSec: Double?,
            originalStartTime: Long,
            oddColors: ArrayList<String>,
            evenColors: ArrayList<String>,
            dataStore: TimelineDataStore,
            tagInfo: Map<String, Speaker>?,
            pritaraTagsAnalytics: Map<String, TalkStat>?,
            users: AttendeesPerOrg?,
            speakerTimeline: Map<String, List<List<Number>>?>?
        ): ArrayList<SpeakerEntity> {
            // Both lists collect the shifted start of every accepted interval across all speakers
            // and are written to dataStore at the end.
            val updatedSpeakerStartTimes = ArrayList<Double>()
            val startTimes = ArrayList<Double>()
            val updatedSpeakers = ArrayList<SpeakerEntity>()
            // Rows without tagInfo or without an organization match; its first row later holds the
            // group's summed figures.
            val globalOtherSpeakers = ArrayList<SpeakerEntity>()
            // Keyed by organization name; insertion order decides the order of the organization
            // groups in the result.
            val orgOtherSpeakers = LinkedHashMap<String, List<SpeakerEntity>>()

            // the start time is taken in whole seconds
            val startTimeSec = if (originalStartTime > 0) (originalStartTime / 1000).toDouble() else 0.0

            // A null totalDurationSec yields an empty list, though dataStore still receives empty
            // arrays.
            if (totalDurationSec != null) {
                if (!speakerTimeline.isNullOrEmpty() && !tagInfo.isNullOrEmpty()) {
                    // The untrimmed key reads the timeline and pritaraTagsAnalytics, and the
                    // trimmed key reads tagInfo and gives the number, so a padded key can match
                    // tagInfo but not analytics.
                    for (speaker in speakerTimeline.keys) {
                        val entries = speakerTimeline[speaker]
                        val userInfo = tagInfo[speaker.trim()]
                        var speakerName = userInfo?.name
                        // A key that is not a decimal integer after trimming throws
                        // NumberFormatException here.
                        val speakerNumber = speaker.trim().toInt()

                        // Falls back to the key plus one: key "2" becomes "Speaker 3".
                        if (speakerName.isNullOrBlank()) {
                            speakerName = "Speaker ${speakerNumber + 1}"
                        }

                        // No row at all for a key whose interval list is null or empty.
                        if (!entries.isNullOrEmpty()) {
                            val speakerStartTimes = ArrayList<Double>()
                            val speakerEndTimes = ArrayList<Double>()
                            // The color follows tagInfo's speakerNumber, or 0 when there is no
                            // tagInfo, never the key.
                            val indicatorColor =
                                pickAlternatingColor(
                                    userInfo?.speakerNumber,
                                    oddColors,
                                    evenColors
                                )
                            // Silence segments have os "" and talk segments have os set to the
                            // speaker's color; segmentLength is the length in seconds.
                            val microSegments = ArrayList<SpeakerEntity>()
                            var previousEndTime = 0.0
                            var totalTalkTimeSec = 0.0

                            for (entry in entries) {
                                // Entries that are not exactly [start, end] are ignored
                                // completely.
                                if (entry.isNotEmpty() && entry.size == 2) {
                                    var startTime = entry.first().toDouble()
                                    var endTime = entry.last().toDouble()

                                    // Times become relative to the recording start, floored to
                                    // whole seconds, and are clamped at 0. With originalStartTime
                                    // 10_999 ms the start is 10.0, so [12, 20] becomes [2, 10] and
                                    // [4, 9] becomes [0, 0].
                                    if (startTimeSec > 0.0) {
                                        endTime -= startTimeSec
                                        startTime -= startTimeSec
                                        if (startTime < 0.0) {
                                            startTime = 0.0
                                        }
                                        if (endTime < 0.0) {
                                            endTime = 0.0
                                        }
                                    }

                                    // Per-speaker lists go onto this row; the two shared lists go
                                    // to dataStore.
                                    speakerEndTimes.add(endTime)
                                    updatedSpeakerStartTimes.add(startTime)
                                    speakerStartTimes.add(startTime)
                                    startTimes.add(startTime)

                                    // silence before this talk segment
                                    if (startTime > previousEndTime) {
                                        // No gap is added when an interval starts at or before the
                                        // previous end, as with overlapping or out-of-order
                                        // intervals.
                                        microSegments.add(
                                            SpeakerEntity(
                                                "",
                                                0,
                                                startTime = "",
                                                os = "",
                                                segmentLength = startTime - previousEndTime,
                                            )
                                        )
                                    }

                                    // With a 100 s total and intervals [0, 30] and [50, 60],
                                    // segments are talk 30, gap 20, talk 10 and a closing gap of
                                    // 40; talk time sums to 40 s and the local percentage is 40.
                                    val talkTime = endTime - startTime
                                    microSegments.add(
                                        SpeakerEntity(
                                            "",
                                            0,
                                            startTime = "",
                                            os = indicatorColor,
                                            segmentLength = talkTime,
                                        )
                                    )

                                    totalTalkTimeSec += talkTime
                                    previousEndTime = endTime
                                }
                            }

                            // Only when the last end lies before the total; sorted intervals
                            // inside the range then make the segments add up to totalDurationSec.
                            if (previousEndTime < totalDurationSec) {
                                microSegments.add(
                                    SpeakerEntity(
                                        "",
                                        0,
                                        startTime = "",
                                        os = "",
                                        segmentLength = totalDurationSec - previousEndTime,
                                    )
                                )
                            }

                            // Analytics win when the raw key is present: talkPercentage rounded,
                            // or 1 when null. Otherwise the local share, 40 s of 100 s giving 40.
                            val percent =
                                if (!pritaraTagsAnalytics.isNullOrEmpty() && pritaraTagsAnalytics.containsKey(speaker)) {
                                    (pritaraTagsAnalytics[speaker]?.talkPercentage ?: 1.0).roundToInt()
                                } else ((100 * totalTalkTimeSec) / totalDurationSec).roundToInt()

                            // The same source rule picks the seconds shown, analytics
                            // totalTalkTime (0.0 when null) or the local sum, passed through
                            // TalkTimeUtils.roundTalkTime.
                            val calculatedTime =
                                if (!pritaraTagsAnalytics.isNullOrEmpty() && pritaraTagsAnalytics.containsKey(speaker)) {
                                    TalkTimeUtils.roundTalkTime(
                                        pritaraTagsAnalytics[speaker]?.totalTalkTime ?: 0.0
                                    )
                                } else TalkTimeUtils.roundTalkTime(
                                    totalTalkTimeSec
                                )

                            // The sixth positional argument is always the local sum, even when
                            // percent and helper come from analytics; zero gets tagInfo's
                            // speakerNumber or else the key number.
                            val mappedSpeaker =
                                SpeakerEntity(
                                    speakerName,
                                    0,
                                    percent,
                                    "",
                                    "",
                                    totalTalkTimeSec,
                                    zero = userInfo?.speakerNumber ?: speakerNumber,
                                    speakerDuration = totalDurationSec,
                                    os2 = indicatorColor,
                                    orgName = "",
                                    helper = "Talk time: $percent% (${
                                        formatTalkMinutes(calculatedTime)
                                    })",
                                    endTimes = speakerEndTimes,
                                    startTimes = speakerStartTimes,
                                    ms = microSegments,
                                )

                            // Matched by email against every organization's users; a speaker
                            // listed by two organizations is added to both groups, and only a
                            // speaker listed nowhere joins the global group.
                            if (userInfo != null) {
                                var hasOrgEmailMatch = false

                                users?.usersWithOrg?.forEach { (orgNameKey, userList) ->
                                    val orgUser = userList?.find { it.email == userInfo.email }

                                    if (orgUser != null) {
                                        // Rows after the first keep orgName "" and are appended to
                                        // a fresh read-only copy of the group.
                                        if (orgOtherSpeakers.containsKey(orgNameKey)) {
                                            val currentList = orgOtherSpeakers[orgNameKey]
                                            val tempList = ArrayList<SpeakerEntity>()
                                            if (currentList != null) {
                                                tempList.addAll(currentList)
                                            }
                                            tempList.add(mappedSpeaker)
                                            orgOtherSpeakers[orgNameKey] = tempList.toList()
                                        } else {
                                            // The first row in an organization is the only one
                                            // whose orgName equals the key, which is how the
                                            // aggregation below finds it.
                                            orgOtherSpeakers[orgNameKey] = listOf(mappedSpeaker.copy(orgName = orgNameKey))
                                        }
                                        hasOrgEmailMatch = true
                                    }
                                }

                                if (!hasOrgEmailMatch) {
                                    globalOtherSpeakers.add(mappedSpeaker)
                                }
                            } else {
                                globalOtherSpeakers.add(mappedSpeaker)
                            }
                        }
                    }
                }

                // The global group's lead row receives the summed total and percent and is
                // labelled "OTHERS"; Locale.ROOT makes that upper-casing independent of the device
                // locale.
                if (globalOtherSpeakers.isNotEmpty()) {
                    var finalPercent = 0
                    var finalCalculatedTime = 0.0
                    globalOtherSpeakers.forEach {
                        finalCalculatedTime += it.total
                        finalPercent += it.percent
                    }
                    var mappedSpeaker = globalOtherSpeakers.first()

                    // groupHelper is left "" when the summed percent or time is zero.
                    mappedSpeaker =
                        mappedSpeaker.copy(
                            percent = finalPercent,
                            total = finalCalculatedTime,
                            orgName = "OtherS".uppercase(Locale.ROOT),
                            groupHelper =
                                if (finalPercent > 0 && finalCalculatedTime > 0.0) {
                                    "Talk time: $finalPercent% (${
                                        formatTalkMinutes(finalCalculatedTime)
                                    })"
                                } else "",
                        )

                    globalOtherSpeakers[0] = mappedSpeaker
                }

                // For each organization, totals are summed over its rows and written onto the row
                // whose orgName equals the key, along with a groupHelper text that is filled even
                // for zero sums.
                if (orgOtherSpeakers.isNotEmpty()) {
                    for ((orgNameKey, orgOtherSpeakersList) in orgOtherSpeakers) {
                        var finalPercent = 0
                        var finalCalculatedTime = 0.0

                        orgOtherSpeakersList.forEach {
                            finalCalculatedTime += it.total
                            finalPercent += it.percent
                        }

                        // A group without such a row is skipped and left as built.
                        val mappedSpeaker = orgOtherSpeakersList.find { it.orgName == orgNameKey } ?: continue

                        val currentIndex = orgOtherSpeakersList.indexOf(mappedSpeaker)
                        if (currentIndex != -1) {
                            val mutableList = orgOtherSpeakersList.toMutableList()
                            mutableList[currentIndex] =
                                mappedSpeaker.copy(
                                    percent = finalPercent,
                                    total = finalCalculatedTime,
                                    groupHelper = "Talk time: $finalPercent% (${formatTalkMinutes(finalCalculatedTime)})"
                                )
                            // Assigning to an existing key leaves the map's structure unchanged,
                            // so the loop over it carries on.
                            orgOtherSpeakers[orgNameKey] = mutableList.toList()
                        }
                    }
                }

                // Global rows come first, then each organization's rows in map order.
                updatedSpeakers.addAll(globalOtherSpeakers + orgOtherSpeakers.flatMap { it.value })
            }

            // Replaced on every call, so a call that builds nothing leaves empty arrays here.
            dataStore.updatedSpeakerStartTimes = updatedSpeakerStartTimes.toDoubleArray()
            dataStore.startTimes = startTimes.toDoubleArray()

            return updatedSpeakers
        }

        // Maps a trimmed privacy key to label, description and drawable id. The first element is
        // whatever com.bumptech.glide.c_2.b0 returns for the private, public and organization
        // keys, and plain text otherwise, hence Any?. Null or blank input and unknown keys give
        // empty texts with different ids.
        @JvmStatic
        fun getPrivacyDisplay(
            rawPrivacy: String?,
            orgName: String?,
        ): Triple<Any?, String, Int> {

            if (rawPrivacy.isNullOrBlank()) return Triple("", "", 2131231078)

            // The team branch matches "team", which is "team-" with its dash dropped; the
            // organization text falls back to the word "organization" when orgName is null.
            return when (rawPrivacy.trim()) {
                "private" -> Triple(
                    com.bumptech.glide.c_2.b0("private"),
                    "Only meeting participants and people with whom it is shared can view",
                    2131231464
                )

                "public" -> Triple(
                    com.bumptech.glide.c_2.b0("public"),
                    "Anyone on the internet with the link and people with whom it is shared can view",
                    2131231466
                )

                "team-".dropLast(1) -> Triple("Specific Team", "Specific team with access and people with whom it is shared can view", 2131231495)
                "organization" -> {
                    val org = orgName ?: "organization"
                    Triple(
                        com.bumptech.glide.c_2.b0("organization"),
                        "Anyone from $org organization and people with whom it is shared can view",
                        2131231461
                    )
                }

                else -> Triple("", "", 2131231461)
            }
        }

        // Copies a Person into a PersonEntity with "" for null strings and false for a null
        // isActive. The name is first and last name joined by a space and trimmed: a blank first
        // name and "Lee" give "Lee". The two trailing fields stay empty.
        @JvmStatic
        fun toPersonEntitySimple(participant: Person): PersonEntity =
            PersonEntity(
                listOfNotNull(
                    participant.firstName?.takeIf { it.isNotBlank() } ?: "",
                    participant.lastName?.takeIf { it.isNotBlank() } ?: ""
                ).joinToString(" ").trim(),
                participant.uuid ?: "",
                participant.email ?: "",
                participant.comment ?: "",
                participant.position ?: "",
                participant.lastName ?: "",
                participant.firstName ?: "",
                participant.isActive == true,
                participant.personName ?: "",
                participant.commonName ?: "",
                participant.profilePic,
                participant.jobFunction,
                participant.responseStatus,
                "",
                "",
            )

        // Reads a credential create-entry Slice into the androidx.credentials.provider.h value.
        // Each item is routed by its hint to the account name, profile icon, pending intent,
        // credential counts, last-used time, note or auto-select flag. Items with none of these
        // hints are ignored. The result is null when the account name or pending intent is
        // missing.
        @JvmStatic
        fun parseCredentialSlice(slice: Slice): androidx.credentials.provider.h? {
            var accountName: CharSequence? = null
            var profileIcon: Icon? = null
            var pendingIntent: PendingIntent? = null
            var credentialCountByType: Map<String, Int> = mutableMapOf()
            var lastUsedTime: Instant? = null
            var note: CharSequence? = null
            var defaultProvider: Boolean = false

            // when takes the first hint that matches, so an item carrying several of these hints
            // fills only one field; a later item with the same hint overwrites the earlier value.
            slice.items.forEach { item ->
                when {
                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_USER_PROVIDER_ACCOUNT_NAME") -> {
                        accountName = item.text
                    }

                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_PROFILE_ICON") -> {
                        profileIcon = item.icon
                    }

                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_PENDING_INTENT") -> {
                        pendingIntent = item.action
                    }

                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_CREDENTIAL_COUNT_INFORMATION") -> {
                        val credCountBundle = item.bundle
                        val typesToCount: MutableMap<String, Int> = HashMap()

                        // getInt is read per key and any exception skips just that key, so the map
                        // keeps the keys that read cleanly.
                        credCountBundle?.keySet()?.forEach { key ->
                            try {
                                val count = credCountBundle.getInt(key)
                                typesToCount[key] = count
                            } catch (err: Exception) {
                                err.message
                            }
                        }

                        // A later count item replaces the whole map from an earlier one.
                        credentialCountByType = typesToCount
                    }

                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_LAST_USED_TIME_MILLIS") -> {
                        lastUsedTime = Instant.ofEpochMilli(item.long)
                    }

                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_NOTE") -> {
                        note = item.text
                    }

                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_LAST_USED_TIME_MILLIS") -> {
                        lastUsedTime = Instant.ofEpochMilli(item.long)
                    }

                    // Only text equal to "true" sets the flag; otherwise no branch matches and the
                    // item is skipped.
                    item.hasHint("androidx.credentials.provider.createEntry.SLICE_HINT_AUTO_SELECT_ALLOWED") &&
                        item.text == "true" -> {
                        defaultProvider = true
                    }
                }
            }

            // The !! checks throw when the account name or pending intent was never found, and the
            // catch turns that, or any exception from the constructor, into null.
            return try {
                androidx.credentials.provider.h(
                    accountName!!,
                    pendingIntent!!,
                    profileIcon,
                    note,
                    lastUsedTime,
                    credentialCountByType,
                    defaultProvider,
                )
            } catch (e: Exception) {
                e.message
                null
            }
        }

        // the bits of disabledOrg select the defaults of apiMode, disabledPublic and disabledPrivate
        @JvmStatic
        fun buildVisibilityOptions(
            organizationName: String?,
            apiMode: Boolean,
            disabledPublic: Boolean,
            disabledPrivate: Boolean,
            disabledTeam: Boolean,
            disabledOrg: Int
        ): ArrayList<VisibilityEntity> {
            // With disabledOrg 24 (bits 16 and 8) and bit 2 clear, pr follows apiMode while pu and
            // te are both true regardless of the arguments.
            val pr = if (disabledOrg and 2 != 0) false else apiMode
            val pu = if (disabledOrg and 8 != 0) true else disabledPublic
            val te = if (disabledOrg and 0x10 != 0) true else disabledPrivate
            val orgName = organizationName ?: "organization"
            // Always four options in the order private, team, organization, public; pr switches
            // every privacyHelper to the "added above can access" wording.
            val privacyOptions = ArrayList<VisibilityEntity>()

            privacyOptions += VisibilityEntity(
                privacy = "private",
                privacyHelper = if (pr) {
                    "Only meeting participants and people added above can access"
                } else {
                    "Only meeting participants and people with whom it is shared can view"
                }
            )

            privacyOptions += VisibilityEntity(
                privacy = "team-".dropLast(1),
                privacyHelper = if (pr) {
                    "Specific team of participants and people added above can access"
                } else {
                    "Specific team with access and people with whom it is shared can view"
                },
                isDisabled = pu,
                showPro = te,
            )

            privacyOptions += VisibilityEntity(
                privacy = "organization",
                privacyHelper = if (pr) {
                    "Anyone from the $orgName organization and people added above can access"
                } else {
                    "Anyone from $orgName organization and people with whom it is shared can view"
                }
            )

            // Only the team option takes isDisabled from pu and showPro from te; the public option
            // takes isDisabled from !disabledTeam, and the other two use the constructor defaults.
            privacyOptions += VisibilityEntity(
                privacy = "public",
                privacyHelper = if (pr) {
                    "Anyone with the link can access"
                } else {
                    "Anyone on the internet with the link and people with whom it is shared can view"
                },
                isDisabled = !disabledTeam,
            )
            return privacyOptions
        }

        // A null entity or null privacy gets the fallback icon of iconForPrivacy.
        @JvmStatic
        fun getPrivacyIconRes(it: PrivacySettingEntity?): Int {
            return iconForPrivacy(it?.privacy)
        }

        // Exact, case-sensitive match without trimming; "team" ("team-" less its dash) has its own
        // icon, and null or unknown keys share the organization icon.
        @JvmStatic
        fun iconForPrivacy(key: String?): Int =
            when (key) {
                "public" -> 2131231466
                "private" -> 2131231464
                "organization" -> 2131231461
                "team-".dropLast(1) -> 2131231495
                else -> 2131231461
            }

        // Adds a role to the simple mapping. "You" applies when userEmail equals the participant's
        // email, and "Host" when a non-blank assignedBy does. Both give "You, Host", so a label
        // might read "Ann Lee (You, Host)", with personName or the email in front.
        @JvmStatic
        fun toPersonEntity(userEmail: String, participant: Person, assignedBy: String?): PersonEntity {
            var role = if (userEmail == participant.email) "You" else ""
            if (!assignedBy.isNullOrBlank() && assignedBy == participant.email) {
                role = if (role.isBlank()) "Host" else "$role, Host"
            }

            // The last argument carries the email only when a non-blank personName is shown in the
            // label, and is "" otherwise.
            return PersonEntity(
                listOfNotNull(
                    participant.firstName?.takeIf { it.isNotBlank() } ?: "",
                    participant.lastName?.takeIf { it.isNotBlank() } ?: ""
                ).joinToString(" ").trim(),
                participant.uuid ?: "",
                participant.email ?: "",
                participant.comment ?: "",
                participant.position ?: "",
                participant.lastName ?: "",
                participant.firstName ?: "",
                participant.isActive == true,
                participant.personName ?: "",
                participant.commonName ?: "",
                participant.profilePic,
                participant.jobFunction,
                participant.responseStatus,
                "${participant.personName ?: participant.email}${if (role.isBlank()) "" else " ($role)"}",
                (if (!participant.personName.isNullOrBlank()) participant.email else null) ?: "",
            )
        }

        // Makes a k_2, lets changeOptions adjust it, then sets a to true after the block runs. The
        // block therefore cannot leave a false. The options then go to the renderer.h constructor.
        @JvmStatic
        fun buildRenderer(changeOptions: k_2.() -> Unit): kotlin.reflect.jvm.internal.impl.renderer.h {
            val options = k_2()
            options.changeOptions()
            options.a = true
            return kotlin.reflect.jvm.internal.impl.renderer.h(options)
        }

        // True for the first character that is a letter or has code 128 or more: "2024" gives
        // false, "v2" true, and any non-ASCII character true.
        @JvmStatic
        fun containsLetter(text: String): Boolean =
            text.any { it.code >= 128 || it.isLetter() }

        // Calls suspend function p with o on a new wrapper around c rather than on c itself. An
        // EmptyCoroutineContext picks the $1 wrapper, and any other context picks the $2 wrapper,
        // which also receives the context. The cast works because a suspend function type compiles
        // to a function taking the continuation as an extra last argument. The result is whatever
        // p returns, which may be the suspension marker instead of a value.
        @JvmStatic
        fun runSuspendBlock(p: suspend (Any?) -> Any?, o: Any?, c: Continuation<Any?>): Any? {
            val context = c.context
            val wrapperContinuation: BaseContinuationImpl =
                if (context === EmptyCoroutineContext) {
                    `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`(c)
                } else {
                    `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`(c, context)
                }
            @Suppress("UNCHECKED_CAST")
            return (p as Function2<Any?, Continuation<Any?>, Any?>).invoke(o, wrapperContinuation)
        }

        // Fills a Bundle with the Google ID sign-in options under fully qualified keys. The nonce
        // is stored as given, null included. No hosted domain filter is set, auto select is true,
        // and the token subtype names the credential type.
        @JvmStatic
        fun buildSignInBundle(nonce: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID",
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
            )
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE",
                nonce
            )
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER",
                null
            )
            bundle.putBoolean(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED",
                true
            )
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
            )
            return bundle
        }


        // Builds a continuation for p with argument o that reports to completion, and neither
        // branch calls p directly. A compiled suspend lambda, being a BaseContinuationImpl, makes
        // its own instance through create(o, completion). Other function values get the $3 wrapper
        // for an EmptyCoroutineContext and the $4 wrapper, which also takes the context,
        // otherwise.
        @JvmStatic
        fun createCoroutine(
            p: suspend (Any?) -> Any?,
            o: Any?,
            completion: Continuation<Any?>
        ): Continuation<kotlin.Unit> {
            return if (p is BaseContinuationImpl) {
                p.create(o, completion)
            } else {

                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`(
                        completion,
                        p,
                        o
                    )
                } else `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`(
                    completion,
                    context,
                    p,
                    o
                )
            }
        }

        // All five must hold: a non-blank meeting id and conference service, the logged-in email
        // exactly equal to the organizer's, and a desk bot with both url and state null.
        @JvmStatic
        fun canRejoinMeeting(
            meetingId: String?,
            loggedInEmail: String,
            organizerEmail: String,
            conference: ConferenceEntity
        ): Boolean {
            return (!meetingId.isNullOrBlank()) && !conference.service.isNullOrBlank() && (loggedInEmail == organizerEmail) && conference.deskBot.url == null && conference.deskBot.state == null
        }

        // A ContinuationImpl returns intercepted(), or itself when that is null; any other
        // continuation is returned as is.
        @JvmStatic
        fun intercept(c: Continuation<*>): Continuation<*> {
            return if (c is ContinuationImpl) {
                c.intercepted()
                    ?: c
            } else c
        }

        // Null gives defaultValue; NaN or any value outside the closed range 0..1 gives false, so
        // 0.0 and 1.0 pass and -0.1 fails.
        @JvmStatic
        fun isValidProbability(value: Double?, defaultValue: Boolean): Boolean {
            return value?.let { !it.isNaN() && it >= 0.0 && it <= 1.0 } ?: defaultValue
        }

        // A non-null lowerBound comes back unchanged with no draw. Otherwise d from
        // g_2.a().nextDouble() is scaled: lowerInclusive true gives d * upper, and false gives
        // upper + (1 - upper) * d. With upper 0.8 and d in [0, 1), these fall in [0, 0.8) and
        // [0.8, 1). Without upper or the flag, d is returned.
        @JvmStatic
        fun randomInRange(lowerBound: Double?, upper: Double?, lowerInclusive: Boolean?): Double {
            lowerBound?.let { return it }
            val normal = g_2.a().nextDouble()
            return if (upper != null && lowerInclusive != null) {
                if (lowerInclusive) normal * upper else ((1.0 - upper) * normal) + upper
            } else {
                normal
            }
        }

        // Integration first, then tag type. "oppo" and "oppo_h" share an icon within each
        // integration, other tag types get that integration's fallback, and an unknown integration
        // gets the same id as hubspot's account case.
        @JvmStatic
        fun getIntegrationIcon(tagType: String, integration: String): Int = when (integration) {
            "hubspot" -> when (tagType) {
                "account" -> 2131231078
                "oppo_h" -> 2131231080
                "oppo" -> 2131231080
                "lead" -> 2131231079
                else -> 2131231081
            }

            "zendesk" -> when (tagType) {
                "account" -> 2131231515
                "oppo_h" -> 2131231516
                "oppo" -> 2131231516
                "lead" -> 2131231517
                else -> 2131231518
            }

            "crm" -> when (tagType) {
                "account" -> 2131231483
                "oppo_h" -> 2131231485
                "oppo" -> 2131231485
                "lead" -> 2131231484
                else -> 2131231486
            }

            else -> 2131231078
        }

        // With bit 2 of i1 set, integer is minutes. Bit 4 clear keeps only the largest unit: 3000
        // gives "2 days" and 61 gives "1 hr". Bit 4 set shows hours and minutes: 3000 gives "50
        // hrs" and 61 gives "1 hr 1 min". Without bit 2, integer is days: 60 gives "2 months", 7
        // gives "1 week" and 1 gives "1 day". Null, zero and negative values give "".
        @JvmStatic
        fun formatDurationText(i1: Int, integer: Int?): String {
            val shouldAppendDurationSuffix = i1 and 2 != 0
            val shouldHideTime = i1 and 4 == 0
            if (integer == null) return ""
            return if (shouldAppendDurationSuffix) {
                val hour = integer / 60
                val minute = integer - hour * 60
                val days = hour / 24

                if (shouldHideTime) {
                    when {
                        days > 0 -> "$days${if (days > 1) " days" else " day"}"
                        hour > 0 && days == 0 -> "$hour${if (hour > 1) " hrs" else " hr"}"
                        minute > 0 && days == 0 && hour == 0 -> "$minute${if (minute > 1) " mins" else " min"}"
                        else -> ""
                    }
                } else {
                    when {
                        hour > 0 -> {
                            val hoursPart = "$hour${if (hour > 1) " hrs" else " hr"}"
                            val minutesPart =
                                if (minute > 0) " $minute${if (minute > 1) " mins" else " min"}" else ""
                            "$hoursPart$minutesPart"
                        }

                        minute > 0 -> {
                            "$minute${if (minute > 1) " mins" else " min"}"
                        }

                        else -> {
                            ""
                        }
                    }
                }
            } else {
                val weeks = integer / 7
                val months = integer / 30

                when {
                    months > 0 -> "$months${if (months > 1) " months" else " month"}"
                    weeks > 0 -> "$weeks${if (weeks > 1) " weeks" else " week"}"
                    integer > 0 -> "$integer${if (integer > 1) " days" else " day"}"
                    else -> ""
                }
            }
        }

        // One constant for each Variance; the when has no else, so a new Variance constant would
        // stop it compiling.
        @JvmStatic
        fun toTypeVariance(variance: Variance): TypeVariance {
            return when (variance) {
                Variance.INVARIANT -> {
                    TypeVariance.INV
                }

                Variance.IN_VARIANCE -> {
                    TypeVariance.IN
                }

                Variance.OUT_VARIANCE -> {
                    TypeVariance.OUT
                }
            }
        }

        // Parity picks the list, and the index is first reduced modulo both sizes together, then
        // modulo the chosen list. With 2 odd and 3 even colors, speaker 6 gives remainder 1 and
        // evenColors[1], and speaker 3 gives oddColors[1]; null is treated as 0. Empty lists or
        // negative numbers make the modulo or the index throw.
        @JvmStatic
        fun pickAlternatingColor(
            speakerNumber: Int?,
            oddColors: List<String>,
            evenColors: List<String>
        ): String {
            val oddColorsSize = oddColors.size
            val evenColorsSize = evenColors.size
            val index = (speakerNumber ?: 0)
            val remainder = index % (evenColorsSize + oddColorsSize)
            return if (index % 2 == 0) {
                evenColors[remainder % evenColorsSize]
            } else {
                oddColors[remainder % oddColorsSize]
            }
        }

        // A positive duration alone decides, between the selected and unselected icons. Otherwise
        // the order matters. Wait and disabled states and info_missing give one icon. The listed
        // errors give the same icon, except silent_rec with its own. Everything remaining, null
        // included, gets the last icon.
        @JvmStatic
        fun getStatusIcon(isSelected: Boolean, duration: Double, pritaraStatus: String?, meetingStatus: String?): Int? {
            return if (
                duration > 0.0
            ) {
                if (isSelected) {
                    2131231467
                } else {
                    2131231470
                }
            } else {
                if (
                    pritaraStatus == "wait" ||
                    pritaraStatus == "disabled" ||
                    meetingStatus == "disabled" ||
                    meetingStatus == "info_missing"
                ) {
                    2131231468
                } else if (
                    meetingStatus in listOf(
                        "trans_error", "silent_rec", "invalid_video",
                        "bot_waiting_for_approval_timeout", "bot_waiting_for_host_timeout",
                        "bot_recording_error", "zoom_meeting_not_recorded", "bot_invalid_rec_details",
                        "bot_denied_entry", "bot_no_participant", "bot_recording_consent_denied",
                        "no_pritara_user", "no_transcript"
                    )
                ) {
                    when (meetingStatus) {
                        "silent_rec" -> 2131231472
                        else -> 2131231468
                    }
                } else {
                    // All error statuses of this list returned above, so only "trans_ready" can
                    // produce null here.
                    if (meetingStatus in listOf(
                            "trans_ready", "trans_error", "silent_rec",
                            "invalid_video", "bot_waiting_for_approval_timeout", "bot_waiting_for_host_timeout",
                            "bot_recording_error", "zoom_meeting_not_recorded", "bot_invalid_rec_details",
                            "bot_denied_entry", "bot_no_participant", "bot_recording_consent_denied",
                            "no_pritara_user", "no_transcript"
                        )
                    ) {
                        null
                    } else {
                        2131231471
                    }
                }
            }
        }

        // Works on whole seconds. 0..60 gives seconds, and 61..300 gives minutes, plus seconds in
        // short form: 61 gives "1 min 1 sec" or "1 min", 300 gives "5 mins 0 sec" or "5 mins".
        // 301..3600 gives minutes only. Beyond that, hours: 7200 gives "2 hrs 0 min" or "2 hrs".
        // Null gives "".
        @JvmStatic
        fun formatDurationSeconds(seconds: Double?, shortFormat: Boolean): String {
            val input = seconds?.toInt() ?: return ""
            return when {
                input in 0..60 -> "$input ${if (input > 1) "secs" else "sec"}"
                input in 61..300 -> {
                    val sec = input % 60
                    val min = (input % 3600) / 60
                    if (shortFormat) {
                        "${if (min > 1) "$min mins" else "$min min"} ${if (sec > 1) "$sec secs" else "$sec sec"}"
                    } else {
                        "$min ${if (min > 1) "mins" else "min"}"
                    }
                }

                input in 301..3600 -> {
                    val min = input / 60
                    "$min mins"
                }

                else -> {
                    val hr = input / 3600
                    val min = (input % 3600) / 60
                    if (shortFormat) {
                        "${if (hr > 1) "$hr hrs" else "$hr hr"} ${if (min > 1) "$min mins" else "$min min"}"
                    } else {
                        if (hr > 1) "$hr hrs" else "$hr hr"
                    }
                }
            }
        }

        // Floors the seconds, divides by 60 and rounds with ties to even: 59 s gives "1 min", 210
        // s and 270 s both give "4 mins", and 30 s gives "<1 min". A null argument throws at !!.
        @JvmStatic
        fun formatTalkMinutes(time: Double?): String {
            val minutes = round(floor(time!!) / 60).toInt()
            return when {
                minutes <= 0 -> {
                    "<1 min"
                }

                minutes == 1 -> {
                    "$minutes min"
                }

                else -> {
                    "$minutes mins"
                }
            }
        }

        // SDK 31 and above return the result of b0.c_2.c; below that b0.b_2.a is called and
        // deltaDistance itself is returned.
        @JvmStatic
        fun onEdgePull(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                b0.c_2.c(effect, deltaDistance, displacement)
            } else {
                b0.b_2.a(effect, deltaDistance, displacement)
                deltaDistance
            }
        }

        // Below SDK 31 the distance is always 0.
        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                b0.c_2.b(effect)
            } else {
                0.0f
            }
        }

        // With convertToNeg true, 65_000 becomes 65 and gives "01:05", or "00:01:05" with
        // zeroCode; 36_000 seconds give "10:00:00". Both convertToNeg and timestamp must be
        // non-null, or !! throws. Negative values give "".
        @JvmStatic
        fun formatTimestampLong(
            timestamp: Long?,
            convertToNeg: Boolean?,
            zeroCode: Boolean
        ): String {
            val value = if (convertToNeg!!) (timestamp!!) / 1000 else timestamp!!
            val zero = "00:"
            val empty = ""
            return when {
                0 <= value && value < 60 -> {
                    "${if (zeroCode) zero else empty}${zero}${
                        if (value < 10) "0${value}" else value.toString()
                    }"
                }

                60 <= value && value < 3600 -> {
                    val m = value / 60
                    val s = value - (m * 60)
                    "${if (zeroCode) zero else empty}${
                        if (m < 10) "0${m}" else m.toString()
                    }:${
                        if (s < 10) "0${s}" else s.toString()
                    }"
                }

                3600 <= value -> {
                    val h = value / 3600
                    val m = (value - (h * 3600)) / 60
                    val s = (value - (h * 3600)) - (m * 60)
                    "${
                        if (h < 10) "0${h}" else h.toString()
                    }:${
                        if (m < 10) "0${m}" else m.toString()
                    }:${
                        if (s < 10) "0${s}" else s.toString()
                    }"
                }

                else -> {
                    empty
                }
            }
        }

        // 59 gives "00:59" or "00:00:59" with zeroCode, and 600 gives "10:00" or "00:10:00". From
        // an hour on zeroCode has no effect, so 86_399 gives "23:59:59". Negative input gives "".
        @JvmStatic
        fun formatTimestamp(timestamp: Int, zeroCode: Boolean): String {
            val value = timestamp
            val zero = "00:"
            return when {
                0 <= value && value < 60 -> {
                    "${if (zeroCode) "00:00:" else zero}${
                        if (value < 10) "0$value" else value.toString()
                    }"
                }

                60 <= value && value < 3600 -> {
                    val m = value / 60
                    val s = value - (m * 60)
                    "${if (zeroCode) zero else ""}${
                        if (m < 10) "0$m" else m.toString()
                    }:${
                        if (s < 10) "0$s" else s.toString()
                    }"
                }

                else -> if (3600 <= value) {
                    val h = value / 3600
                    val m = (value - (h * 3600)) / 60
                    val s = (value - (h * 3600)) - (m * 60)
                    "${
                        if (h < 10) "0$h" else h.toString()
                    }:${
                        if (m < 10) "0$m" else m.toString()
                    }:${
                        if (s < 10) "0$s" else s.toString()
                    }"
                } else {
                    ""
                }
            }
        }

        // Non-blank uploadProgress takes priority; then a verified local file, then an uploaded
        // one, and neither flag gives the last icon.
        @JvmStatic
        fun getRecordingIcon(
            isLocalFileVerified: Boolean,
            isUploaded: Boolean,
            uploadProgress: String?
        ): Int {
            return when (uploadProgress.isNullOrBlank()) {
                false -> 2131231239
                true -> when {
                    isLocalFileVerified -> {
                        2131231099
                    }

                    isUploaded && !isLocalFileVerified -> {
                        2131231228
                    }

                    else -> 2131231191
                }
            }
        }

        // Null input or a total of zero or less gives 0. The Long division truncates before ceil,
        // so 199 of 200 gives 99 and 1 of 200 gives 0.
        @JvmStatic
        fun percentOf(total: Long?, part: Long?): Int {
            val res = if (part == null || total == null || total <= 0) {
                0
            } else {
                val percent = (part * 100L) / total
                ceil(percent.toDouble()).toInt()
            }
            return res
        }

        // For each index whose name from c.b equals "Vary" in any case, splits the value from c.d
        // on commas and adds the trimmed parts to a set sorted and compared without case.
        // Differently cased repeats collapse into one entry, and an empty set comes back when no
        // Vary header is present.
        @JvmStatic
        fun parseVaryFields(c: C_2): Set<String> {
            var result: MutableSet<String>? = null
            for (i in 0 until c.size()) {
                if (!"Vary".equals(c.b(i), ignoreCase = true)) {
                    continue
                }

                val value = c.d(i)
                if (result == null) result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                for (varyField in value.split(',')) {
                    result!!.add(varyField.trim())
                }
            }
            return result ?: emptySet()
        }

        // Keeps everything before the first "?": "file.mp4?token=a?b" gives "file.mp4".
        @JvmStatic
        fun stripQueryString(passingUrl: String): String {
            var url = passingUrl
            if (url.contains("?", ignoreCase = true)) {
                url = url.substring(0, url.indexOf("?", 0, ignoreCase = true))
            }
            return url
        }

        // Caches one c_2 wrapper in refHolder.b and reuses it while its a equals database.
        // Otherwise a new wrapper is made from database and stored, replacing the previous one.
        // refHolder.b must hold null or a c_2, or the cast throws ClassCastException.
        @JvmStatic
        fun getOrCreateFramework(
            refHolder: androidx.media3.exoplayer.hls.l_2,
            database: SQLiteDatabase
        ): androidx.sqlite.db.framework.c_2 {
            val exist = refHolder.b as androidx.sqlite.db.framework.c_2?

            return if (exist != null && exist.a == database) {
                exist
            } else {
                val delegate = androidx.sqlite.db.framework.c_2(database)
                refHolder.b = delegate
                delegate
            }
        }

        // Adds name and then the trimmed value to b.a, in that order; the name is neither trimmed
        // nor checked here.
        @JvmStatic
        fun addHeader(b: B_2, name: String, value: String) {
            b.a.add(name)
            b.a += value.trim()
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in 0 until name.length) {
                val c = name[i]
                if (c !in '!'..'~') {
                    val c1 = Integer.toString(name[i].code, 16)
                    throw IllegalArgumentException("Unexpected char 0x" + (when {
                        c1.length < 2 -> "0$c1"
                        else -> c1
                    }) + " at $i in header name: $name")
                }
            }
        }

        // Tab and the printable ASCII range from space to '~' pass, and anything else throws with
        // its two-digit hex code and index. When E6.c_2.m(name) is true the value is left out of
        // the message.
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                if (c != '\t' && (c < ' ' || c >= '\u007F')) {
                    val c1 = Integer.toString(value[i].code, 16)
                    throw IllegalArgumentException(
                        "Unexpected char 0x" + (when {
                            c1.length < 2 -> "0$c1"
                            else -> c1
                        }) + " at " + i + " in " + name + " value" + (if (E6.c_2.m(name)) "" else ": $value")
                    )
                }
            }
        }


        // Gives 0 when the permission and its app-op both allow the call. It gives -1 when the
        // permission is denied or this uid has no package, and -2 when the op mode is not
        // MODE_ALLOWED. A permission without an app-op returns 0 right after the permission check.
        @JvmStatic
        fun checkOpPermission(context: Context, str: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var str2: String? = context.packageName
            return if (context.checkPermission(
                    str,
                    myPid,
                    myUid
                ) == -1
            ) {
                -1
            } else {
                val permissionToOp: String? = AppOpsManager.permissionToOp(str)
                if (permissionToOp == null) {
                    0
                } else {
                    // A null package name falls back to the first package of this uid, and none at
                    // all returns -1.
                    if (str2 == null) {
                        val packagesForUid: Array<String>? =
                            context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.isEmpty()) {
                            return -1
                        }
                        str2 = packagesForUid[0]
                    }
                    val myUid2 = Process.myUid()
                    val packageName: String? = context.packageName
                    // The uid test always holds, so the branch depends on the package name
                    // matching str2. On SDK 29 and above the op is checked for the Binder calling
                    // uid, and if allowed again for this uid with the package from
                    // N.c_2.a(context). A missing AppOpsManager counts as 1, which is not
                    // MODE_ALLOWED. Elsewhere a proxy op is noted.
                    val noteProxyOpNoThrow: Int =
                        if (myUid2 == myUid && Objects.equals(packageName, str2)) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                                val callingUid = Binder.getCallingUid()
                                var mode = appOpsManager?.checkOpNoThrow(permissionToOp, callingUid, str2) ?: 1
                                if (mode == AppOpsManager.MODE_ALLOWED) {
                                    val opPackageName = N.c_2.a(context)
                                    mode = appOpsManager?.checkOpNoThrow(permissionToOp, myUid, opPackageName) ?: 1
                                }
                                mode
                            } else {
                                context.getSystemService(AppOpsManager::class.java)!!
                                    .noteProxyOpNoThrow(permissionToOp, str2)
                            }
                        } else {
                            context.getSystemService(AppOpsManager::class.java)!!
                                .noteProxyOpNoThrow(permissionToOp, str2)
                        }
                    if (noteProxyOpNoThrow != AppOpsManager.MODE_ALLOWED) -2 else 0
                }
            }
        }

        // Builds one replay node for view, linked to parentNode at depth: an e_2 for a TextView, a
        // c_2 for an ImageView and a b_2 otherwise. Each gets the view's size and the sum of
        // parentNode.c (0 without a parent) and the view's elevation. Each also gets a mask
        // decision, the visibility result and the visible rectangle. The rectangle is null when
        // the attach, window or ancestor checks fail.
        @JvmStatic
        fun buildViewHierarchyNode(
            view: View,
            parentNode: io.sentry.android.replay.viewhierarchy.f_2?,
            depth: Int,
            options: U1_2
        ): io.sentry.android.replay.viewhierarchy.f_2 {
            val (isVisible, viewGlobalBounds) =
                if (view.isAttachedToWindow && view.windowVisibility == View.VISIBLE) {
                    // the view is hidden when it or any ancestor is transparent or not visible;
                    // the transition alpha is only read on SDK 29 and above
                    var isVisible = true
                    // The walk follows getParent while it returns a View, so it stops below the
                    // view root.
                    var parent: Any? = view
                    while (parent is View) {
                        val viewAlpha =
                            if (Build.VERSION.SDK_INT >= 29) parent.transitionAlpha else 1.0f
                        if (parent.alpha <= 0.0f || viewAlpha <= 0.0f || parent.visibility != View.VISIBLE) {
                            isVisible = false
                            break
                        } else {
                            parent = parent.parent
                        }
                    }

                    // Passing every ancestor is not enough: getGlobalVisibleRect must also report
                    // some part on screen, and rect then holds that part in global coordinates.
                    if (isVisible) {
                        val rect = Rect()
                        isVisible = view.getGlobalVisibleRect(rect, Point())
                        Pair(isVisible, rect)
                    } else {
                        Pair(false, null)
                    }
                } else {
                    Pair(false, null)
                }

            // Invisible views are never masked. For visible ones the first rule that matches wins.
            // A String tag containing "sentry-unmask" in any case, or "unmask" under the numbered
            // tag key, turns masking off, then "sentry-mask" or "mask" turns it on. Then the class
            // lists decide, with sessionReplay.d checked before sessionReplay.c, so a class listed
            // in both is not masked.
            val shouldMask =
                if (isVisible) {
                    when {
                        view.tag is String &&
                            (view.tag as String).lowercase(Locale.ROOT)
                                .contains("sentry-unmask") -> false
                        view.getTag(2131362871) == "unmask" -> false

                        (view.tag is String &&
                            (view.tag as String).lowercase(Locale.ROOT)
                                .contains("sentry-mask")) -> true
                        view.getTag(2131362871) == "mask" -> true

                        isClassListed(view.javaClass, options.sessionReplay.d) -> false
                        isClassListed(view.javaClass, options.sessionReplay.c) -> true

                        else -> false
                    }
                } else {
                    false
                }

            return when (view) {
                is TextView -> {
                    // flags every ancestor above the direct parent
                    if (parentNode != null) {
                        // The loop starts at parentNode.e, so parentNode itself is left as is, and
                        // it ends at the first null link.
                        var ancestor = parentNode.e
                        while (ancestor != null) {
                            ancestor.g = true
                            ancestor = ancestor.e
                        }
                    }
                    val textLayout = view.layout
                    // A TextView without a layout yet passes null layout info.
                    val layoutInfo =
                        textLayout?.let { androidx.media3.exoplayer.hls.c_2(it) }
                    // OR with -0x1000000 sets the alpha byte to 0xFF, so 0x80FF0000 is recorded as
                    // 0xFFFF0000.
                    val color = view.currentTextColor or -0x1000000
                    val paddingLeft = view.totalPaddingLeft
                    // Falls back to extendedPaddingTop when totalPaddingTop throws
                    // NullPointerException.
                    val paddingTop = try {
                        view.totalPaddingTop
                    } catch (e: NullPointerException) {
                        view.extendedPaddingTop
                    }
                    view.x
                    view.y
                    val textParams =
                        io.sentry.android.replay.viewhierarchy.e_2(
                            layoutInfo,
                            color,
                            paddingLeft,
                            paddingTop,
                            view.width,
                            view.height,
                            (parentNode?.c ?: 0f) + view.elevation,
                            depth,
                            parentNode,
                            shouldMask,
                            isVisible,
                            viewGlobalBounds
                        )
                    textParams
                }

                is ImageView -> {
                    // flags every ancestor above the direct parent
                    if (parentNode != null) {
                        // Same ancestor walk as for text: from parentNode.e upward until null,
                        // leaving parentNode itself untouched.
                        var ancestor = parentNode.e
                        while (ancestor != null) {
                            ancestor.g = true
                            ancestor = ancestor.e
                        }
                    }
                    view.x
                    view.y
                    val width = view.width
                    val height = view.height
                    val elevation = (parentNode?.c ?: 0f) + view.elevation
                    // An image is masked only when the view is masked and its drawable is worth
                    // hiding. No drawable, or an inset, color, vector or gradient drawable, stays
                    // unmasked. A bitmap must be present and not recycled, and any other drawable
                    // type is masked.
                    val imageShouldMask =
                        if (shouldMask) {
                            val drawable = view.drawable
                            when {
                                drawable == null -> false
                                drawable is InsetDrawable || drawable is ColorDrawable ||
                                    drawable is VectorDrawable || drawable is GradientDrawable -> false
                                // only bitmaps larger than 10x10 pixels are masked
                                drawable is BitmapDrawable -> {
                                    val bitmap = drawable.bitmap
                                    bitmap != null &&
                                        !bitmap.isRecycled &&
                                        bitmap.height > 10 &&
                                        bitmap.width > 10
                                }
                                else -> true
                            }
                        } else {
                            false
                        }
                    val imageParams =
                        io.sentry.android.replay.viewhierarchy.c_2(
                            width,
                            height,
                            elevation,
                            depth,
                            parentNode,
                            imageShouldMask,
                            true,
                            isVisible,
                            viewGlobalBounds
                        )
                    imageParams
                }

                else -> {
                    view.x
                    view.y
                    // Other views get the same size, elevation, mask and visibility values, with
                    // false in the place where ImageView passes true.
                    val viewParams =
                        io.sentry.android.replay.viewhierarchy.b_2(
                            view.width,
                            view.height,
                            (parentNode?.c ?: 0f) + view.elevation,
                            depth,
                            parentNode,
                            shouldMask,
                            false,
                            isVisible,
                            viewGlobalBounds
                        )
                    viewParams
                }
            }
        }

        // checks the class and its superclasses against a set of class names
        private fun isClassListed(viewClass: Class<*>, classNames: Set<String>): Boolean {
            // Checks the class, then every superclass up to Object, by Class.getName, so inner
            // classes must be listed with "$".
            var current: Class<*>? = viewClass
            while (current != null) {
                if (classNames.contains(current.name)) {
                    return true
                }
                current = current.superclass
            }
            return false
        }

        // Reads one decimal int that must fill the rest of its line. The first byte must be a
        // digit or '-'; the later bytes are only scanned, not checked. b.e0 then gives the number
        // and d.P the rest of the line. A negative value, one above Int.MAX_VALUE or any leftover
        // text throws IOException. A NumberFormatException from the first byte is rethrown as
        // IOException.
        @JvmStatic
        fun readStrictInt(d: D_2): Int {
            try {
                val b = d.b
                d.C0(1L)
                var pos = 0L
                while (d.l0(pos + 1)) {
                    val c = b.m(pos)
                    if ((c >= '0'.code.toByte() && c <= '9'.code.toByte()) || (pos == 0L && c == '-'.code.toByte())) {
                        pos++
                        continue
                    } else {
                        if (pos == 0L) {
                            throw NumberFormatException("Expected a digit or '-' but was 0x" + c.toString(16))
                        }
                        break
                    }
                }

                // The scan above only fixes how far d.l0 has been asked to read; b.e0 parses from
                // the start of b.
                val res = b.e0()
                val residue = d.P(Long.MAX_VALUE)

                if (res < 0L || res > Int.MAX_VALUE || residue.isNotEmpty()) {
                    throw IOException("expected an int but was \"$res$residue\"")
                }

                return res.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        // XORs the bytes from e[f] up to e[g] of each segment with key. keyIndex keeps counting
        // across segments, so key [7, 9] over two segments of three bytes uses 7, 9, 7 then 9, 7,
        // 9. An empty key throws ArithmeticException. A cursor whose d already equals buffer b
        // throws "no more bytes".
        @JvmStatic
        fun xorCursorBytes(cursor: V6.h, key: ByteArray) {
            val keySize: Int = key.size
            var keyIndex: Int = 0
            do {
                val dataArray: ByteArray? = cursor.e
                var index: Int = cursor.f
                val endIndex: Int = cursor.g
                if (dataArray != null) {
                    while (index < endIndex) {
                        keyIndex %= keySize
                        dataArray[index] = (dataArray[index].toInt() xor
                                key[keyIndex++].toInt()).toByte()
                        index++
                    }
                }

                val lastValidOffset: Long = cursor.d

                val buffer: V6.j_2 = cursor.a!!
                if (lastValidOffset == buffer.b) {
                    throw IllegalStateException("no more bytes")
                }

                // An unpositioned cursor (d == -1) starts at 0; a positioned one moves just past
                // its current segment, which is d plus g minus f.
                val newOffset: Long = if (cursor.d == -1L) {
                    0L
                } else {
                    cursor.d + (cursor.g - cursor.f)
                }

                // The loop stops only when h reports -1 for the new offset.
                if (cursor.h(newOffset) == -1) {
                    break
                }
            } while (true)

        }

        // Adds the configuration's font weight adjustment to the weight on SDK 31 and above,
        // clamped to 1..1000, and keeps italic: weight 700 with an adjustment of 400 is clamped
        // from 1100 to 1000. Null means no new typeface, returned for older platforms, an
        // adjustment of Int.MAX_VALUE or 0, or a null typeface.
        @JvmStatic
        fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT >= 31) {
                if ((configuration.fontWeightAdjustment != Int.MAX_VALUE) &&
                    (configuration.fontWeightAdjustment != 0) && typeface != null) {
                    return Typeface.create(
                        typeface, (configuration.fontWeightAdjustment + typeface.weight).coerceIn(1, 1000), typeface.isItalic
                    )
                }
            }
            return null
        }

        // Resolves the annotation's class through b_2.R and b_2.U and gives its class id from the
        // structure b_2.a, with a6.a_2(annotation), to visitor.b. When b returns null the
        // arguments are skipped; otherwise visitAnnotationArguments walks them.
        @JvmStatic
        fun visitAnnotation(visitor: q_2, annotation: Annotation) {
            val annotationType: Class<*> =
                android.support.v4.media.session.b_2.U(android.support.v4.media.session.b_2.R(annotation))
            val argumentVisitor = visitor.b(
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(annotationType),
                a6.a_2(annotation)
            )
            if (argumentVisitor != null) {
                visitAnnotationArguments(argumentVisitor, annotation, annotationType)
            }
        }

        // Reads every element method declared by annotationType and routes each value by kind.
        // Class values go through toClassLiteral to m, and values whose class is in d_2.a go to n.
        // Enum constants go to q as class id plus name, nested annotations to a visitor from p,
        // and arrays to a visitor from A. Each array visitor gets l() after its elements, and this
        // visitor gets l() after all elements, so nested visitors close before their parent.
        @JvmStatic
        fun visitAnnotationArguments(visitor: o_2, annotation: Annotation, annotationType: Class<*>) {
            for (method in annotationType.declaredMethods) {
                val value: Any = try {
                    // An element whose method throws IllegalAccessException is skipped; annotation
                    // element values cannot be null, so !! only narrows the declared Object?
                    // result.
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                // Element names, and later enum constant names, pass through h.e before they reach
                // any visitor.
                val argumentName = h.e(method.name)
                var valueClass: Class<*> = value.javaClass
                if (valueClass == Class::class.java) {
                    visitor.m(argumentName, toClassLiteral(value as Class<*>))
                } else if (d_2.a.contains(valueClass)) {
                    visitor.n(argumentName, value)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // enum constants with a body are subclasses of the enum
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass
                    }
                    visitor.q(
                        argumentName,
                        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(valueClass),
                        h.e((value as Enum<*>).name)
                    )
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // interfaces.single() takes the one interface the value's class implements and
                    // throws unless there is exactly one; a null nested visitor skips the
                    // recursion.
                    val annotationClass: Class<*> = valueClass.interfaces.single()
                    val nestedVisitor = visitor.p(
                        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(annotationClass),
                        argumentName
                    )
                    if (nestedVisitor != null) {
                        visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
                    }
                } else {
                    // A value that is none of the kinds above and not an array throws
                    // UnsupportedOperationException naming its class and value.
                    if (!valueClass.isArray) {
                        throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                    }
                    val arrayVisitor: p_2? = visitor.A(argumentName)
                    if (arrayVisitor != null) {
                        val componentType = valueClass.componentType
                        // Array elements are routed by component type. Enum constants go to Q with
                        // one class id for the whole array, and classes go through toClassLiteral
                        // to j0. Annotations each go to a nested visitor from c0, skipped when c0
                        // returns null. Everything else goes to B unchanged.
                        if (componentType.isEnum) {
                            val enumClassId =
                                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.Q(enumClassId, h.e((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.j0(toClassLiteral(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in value as Array<*>) {
                                val nestedVisitor = arrayVisitor.c0(
                                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(componentType)
                                )
                                if (nestedVisitor != null) {
                                    visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                arrayVisitor.B(element)
                            }
                        }
                        // Called only when A returned a visitor, and only after every element has
                        // been passed.
                        arrayVisitor.l()
                    }
                }
            }
            visitor.l()
        }

        // Reads a big-endian int count, then that many big-endian ints, and passes them in order
        // to h6.a_2. The bytes 00 00 00 02, 00 00 00 01, 00 00 00 04 give a_2(1, 4). A count of 0
        // or less reads nothing more, and a stream that ends early throws EOFException.
        @JvmStatic
        fun readBinaryVersion(stream: InputStream): h6.a_2 {
            val dataInput = DataInputStream(stream)
            val numbers = (1..dataInput.readInt()).map { dataInput.readInt() }
            return h6.a_2(*numbers.toIntArray())
        }

        // Combines style with the global styles named by styleIds, calling a once per looked-up
        // entry in array order, with null for unknown ids. Without style, null ids give null, and
        // a single id returns the global entry itself, which may be null. Several ids fill a new
        // A1.h. With a style, its own a is called for each entry and style is returned. Empty ids
        // return style unchanged.
        @JvmStatic
        fun chainStyles(
            style: A1.h?,
            styleIds: Array<String>?,
            globalStyles: Map<String, A1.h>
        ): A1.h? {
            if (style == null) {
                if (styleIds == null) {
                    return null
                }
                if (styleIds.size == 1) {
                    return globalStyles[styleIds[0]]
                }
                if (styleIds.size > 1) {
                    val chainedStyle = A1.h()
                    for (styleId in styleIds) {
                        chainedStyle.a(globalStyles[styleId])
                    }
                    return chainedStyle
                }
            } else {
                if (styleIds != null && styleIds.size == 1) {
                    style.a(globalStyles[styleIds[0]])
                    return style
                }
                if (styleIds != null && styleIds.size > 1) {
                    for (styleId in styleIds) {
                        style.a(globalStyles[styleId])
                    }
                }
            }
            return style
        }

        // "9" gives 9, or 10 with increment. Null, blank or unparsable text such as "9 " or "abc"
        // gives defaultValue, or 0 when that is null. Incrementing "2147483647" wraps to
        // Int.MIN_VALUE.
        @JvmStatic
        fun parseIntOrDefault(value: String?, defaultValue: Int?, increment: Boolean): Int {
            if (value != null && !value.isBlank()) {
                return try {
                    if (increment) {
                        value.toInt() + 1
                    } else {
                        value.toInt()
                    }
                } catch (e: Exception) {
                    defaultValue ?: 0
                }
            }
            return defaultValue ?: 0
        }

        // fills in a random sample value when the decision has none
        @JvmStatic
        fun withSampleRand(decision: A0.d_2): A0.d_2 {
            // A non-null c is kept and the decision returned as it is.
            if (decision.c as Double? != null) {
                return decision
            }
            // b is the upper bound and a the lowerInclusive flag of randomInRange. With b at 0.1,
            // a true draws in [0, 0.1) and a false in [0.1, 1). The new decision copies a, b, d
            // and e and puts the draw in the third place.
            val sampleRand = randomInRange(null, decision.b as Double?, decision.a as Boolean?)
            return A0.d_2(
                decision.a as Boolean?,
                decision.b as Double?,
                sampleRand,
                decision.d as Boolean?,
                decision.e as Double?
            )
        }

        // Turns a Java class into an f_2 made of a class id and an array depth. Array layers are
        // counted off first, so int[][] has depth 2 around int. A void class uses the id built
        // from l_2.d.g(). Other classes use their Java class id, or the id found in d_2.h_2 for
        // fqName.i() when the lookup succeeds: String[] gives that id with depth 1.
        @JvmStatic
        fun toClassLiteral(clazz: Class<*>): f_2 {
            var currentClass = clazz
            var dimensions = 0
            while (currentClass.isArray) {
                dimensions++
                currentClass = currentClass.componentType
            }
            if (currentClass.isPrimitive) {
                if (currentClass == Void.TYPE) {
                    return f_2(
                        kotlin.reflect.jvm.internal.impl.name.b_2.j(kotlin.reflect.jvm.internal.impl.builtins.l_2.d.g()),
                        dimensions
                    )
                }
                // For a primitive inside arrays, the innermost array becomes the primitive's array
                // type and the depth drops by one: int[][] gives the int array type with depth 1,
                // int[] the same type with depth 0, and plain int its own type with depth 0.
                val primitiveType: PrimitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
                if (dimensions > 0) {
                    return f_2(
                        kotlin.reflect.jvm.internal.impl.name.b_2.j(primitiveType.arrayTypeFqName),
                        dimensions - 1
                    )
                }
                return f_2(kotlin.reflect.jvm.internal.impl.name.b_2.j(primitiveType.typeFqName), dimensions)
            }
            // The mapped id replaces the Java one only when the lookup is non-null; the depth
            // counted above is kept either way.
            val javaClassId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2.a(currentClass)
            val fqName = javaClassId.b()
            val mappedClassId =
                kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.h_2.get(fqName.i()) as kotlin.reflect.jvm.internal.impl.name.b_2?
            return f_2(mappedClassId ?: javaClassId, dimensions)
        }

        // Renders text with +mentions as styled text. Text without "+" is returned trimmed.
        // Otherwise every space-separated word is written back with one trailing space. A + word
        // holding a valid email becomes the matching person's name, and a +team- word becomes the
        // matching team's name, each bold and colored. A valid email or team id with no match adds
        // nothing.
        @JvmStatic
        fun buildMentionText(
            color: Int,
            text: String?,
            mentions: List<PersonEntity>,
            teamMentions: List<TeamEntity>
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            // Null or blank text gives an empty builder.
            if (text != null && !text.isBlank()) {
                val trimmed = text.trim()
                if (!trimmed.contains("+", ignoreCase = true)) {
                    return builder.append(trimmed)
                }
                val words = trimmed.split(" ")
                if (words.isNotEmpty()) {
                    for (word in words) {
                        val token = word.trim()
                        if (token.startsWith("+", ignoreCase = true)) {
                            val mention = token.replace("+", "", ignoreCase = true)
                            if (EmailValidator.isValidEmail(mention)) {
                                val person = mentions.find { it.email == mention }
                                if (person != null) {
                                    val name = person.name
                                    val colorSpan = ForegroundColorSpan(color)
                                    // colorStart and boldStart are the same position, so both
                                    // spans cover the name and its trailing space.
                                    val colorStart = builder.length
                                    val boldSpan = StyleSpan(1)
                                    val boldStart = builder.length
                                    builder.append("$name ")
                                    builder.setSpan(boldSpan, boldStart, builder.length, 17)
                                    builder.setSpan(colorSpan, colorStart, builder.length, 17)
                                }
                                continue
                            }
                            // Reached only when EmailValidator.isValidEmail rejected the mention.
                            // The uuid compared is the mention with every "team-" removed, in any
                            // case.
                            if (mention.startsWith("team-", ignoreCase = true)) {
                                val team = teamMentions.find {
                                    it.uuid == mention.replace("team-", "", ignoreCase = true)
                                }
                                if (team != null) {
                                    val name = team.name
                                    val colorSpan = ForegroundColorSpan(color)
                                    val colorStart = builder.length
                                    val boldSpan = StyleSpan(1)
                                    val boldStart = builder.length
                                    builder.append("$name ")
                                    builder.setSpan(boldSpan, boldStart, builder.length, 17)
                                    builder.setSpan(colorSpan, colorStart, builder.length, 17)
                                }
                                continue
                            }
                            // All plus signs were stripped above, so these words come back with
                            // exactly one: "+++tag" becomes "+tag".
                            builder.append("+$mention ")
                            continue
                        }
                        builder.append("$token ")
                    }
                }
            }
            return builder
        }

        // Hex string of the MD5 digest of what m_2.c makes from url.i; equal inputs give equal
        // keys.
        @JvmStatic
        fun urlKey(url: E_2): String {
            return m_2.c(url.i).md5().hex()
        }

        // Parses HTTP/1.0 and HTTP/1.1 status lines plus the ICY and SOURCETABLE forms into
        // H_2(protocol, code, message). "HTTP/1.0 404 Not Found" gives HTTP_1_0, 404 and "Not
        // Found", and "ICY 200" gives HTTP_1_0, 200 and "". A minor version other than 0 or 1, no
        // space at index 8, or an unknown prefix throws ProtocolException.
        @JvmStatic
        fun parseStatusLine(statusLine: String): H_2 {
            val codeStart: Int
            val protocol: Protocol
            if (statusLine.startsWith("HTTP/1.")) {
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 9
                val minorVersion = statusLine[7] - '0'
                protocol = when (minorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else if (statusLine.startsWith("ICY ")) {
                // Shoutcast uses ICY instead of "HTTP/1.0"
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else if (statusLine.startsWith("SOURCETABLE ")) {
                protocol = Protocol.HTTP_1_1
                codeStart = 12
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            // The code is the three characters after the prefix and must parse: "HTTP/1.1  200",
            // with two spaces, reads " 20" and throws.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
                ?: throw ProtocolException("Unexpected status line: $statusLine")

            var message = ""
            // Anything after the code must start with a space; the message is the rest, which may
            // itself be empty, as in "HTTP/1.1 200 ".
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            }

            return H_2(protocol, code, message)
        }

        // Exact, case-sensitive match: "accepted" and "tentativelyaccepted" share one icon,
        // "declined" has its own, and null or anything else gets the fallback.
        @JvmStatic
        fun getResponseStatusIcon(status: String?): Int =
            when (status) {
                "accepted", "tentativelyaccepted" -> 2131231082
                "declined" -> 2131231129
                else -> 2131231083
            }
    }
}
