/*
 * Gathers unrelated callbacks behind one class whose single target field holds the object each
 * method casts to. They cover filter dialogs, playlist and participant actions, text layout
 * queries, stream reads, scrolling, SQL argument binding, digests and Sentry exception and JSON
 * writing. An instance serves only the callbacks that match what target holds, and any other call
 * fails on the cast. The exception and JSON helpers recurse through causes, suppressed throwables,
 * collections and maps, sharing a counter, a seen-set and a writer. The stream readers build
 * values from single bytes and report end of data by throwing EndOfFileException.
 */
package androidx.media3.exoplayer.hls

import actionbar.ToolbarBar
import android.content.ClipData
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.core.view.iterator
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.h0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import cache.CacheKey
import com.pritara.android.R
import com.pritara.android.crashlytics.NotSupported
import com.pritara.android.domains.models.Account
import com.pritara.android.domains.models.DashboardFilter
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.meetings.details.participants.ParticipantActionListener
import com.pritara.android.screens.meetings.details.participants.ParticipantFragment
import com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment
import com.pritara.android.screens.meetings.filters.all.AllFiltersFragment2
import com.pritara.android.screens.meetings.filters.all.BooleanFilterFragment
import com.pritara.android.screens.meetings.filters.all.ChooseFilterFragment
import com.pritara.android.screens.meetings.filters.all.Filter2
import com.pritara.android.screens.meetings.filters.all.FilterActionListener
import com.pritara.android.screens.meetings.filters.all.FilterItem
import com.pritara.android.screens.meetings.filters.all.KeywordFilterFragment
import com.pritara.android.screens.meetings.filters.all.MultiSelectFilterFragment
import com.pritara.android.screens.meetings.filters.all.OperatorFilterFragment
import com.pritara.android.screens.meetings.filters.categories.CategoryFilterFragment
import com.pritara.android.screens.meetings.filters.company.CompanyFilterFragment
import com.pritara.android.screens.meetings.filters.date.DateFilterFragment
import com.pritara.android.screens.meetings.filters.stages.StageFilterFragment
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment
import com.pritara.android.screens.meetings.filters.type.TypeFilterFragment
import com.pritara.android.screens.playlists.PlaylistActionListener
import com.pritara.android.screens.playlists.PlaylistContentFragment
import com.pritara.android.screens.playlists.PlaylistContentMenuClickListener2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.squareup.moshi.H_2
import command.ViewCommand
import common.Failures
import common.ObjectConverter
import app.database.DatabaseQuery
import database.QueryBinder
import databinding.FragmentTranscriptSearchBinding
import digest.DigestUpdater
import envelopes.CachedEnvelopeSender
import events.EventListener
import failure.FailureHandler
import inject.ValueProvider
import io.sentry.D1_2
import io.sentry.K_2
import io.sentry.S_2
import io.sentry.SentryLevel
import io.sentry.U1_2
import io.sentry.e0_2
import io.sentry.exception.ExceptionMechanismException
import io.sentry.i1_2
import io.sentry.protocol.j_2
import io.sentry.protocol.r_2
import io.sentry.protocol.x_2
import io.sentry.r0_2
import io.sentry.u0_2
import io.sentry.vendor.gson.stream.b_2
import keys.KeyFactory
import kotlin.reflect.full.a_2
import app.media.ListHolder
import menu.MenuCallback
import menu.MenuModel
import selection.SelectionListener
import support.Bundles
import support.ProvidedValue
import theme.ThemedContext
import timber.log.Timber
import util.FileUtils
import widget.StateListener
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.URI
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * Implements many small interfaces at once. target must be assigned, either by a constructor or
 * directly, before any method that casts it runs.
 */
class c_2() : DatabaseQuery, androidx.core.view.h, ParticipantActionListener, FilterActionListener,
    FailureHandler, PlaylistActionListener, KeyFactory, com.bumptech.glide.load.resource.bitmap.k_2,
    DigestUpdater, com.google.android.material.internal.f_2, SelectionListener, ViewCommand,
    EventListener, MenuCallback, ValueProvider, e0_2, i1_2, io.sentry.android.replay.util.e_2 {

    /**
     * What this holds decides which methods work. A, m, skip and z need an InputStream; B and the
     * line queries need a Layout; updateDigest needs the buffer from the (15, _) constructor.
     */
    @JvmField
    var target: Any? = null

    constructor(value: Any?) : this() {
        target = value
    }

    constructor(workDatabase: WorkDatabase) : this() {
        target = workDatabase
    }

    constructor(type: Int, unused: Boolean) : this() {
        target = when (type) {
            // 15 gives the four-byte buffer that updateDigest fills with one Int; any other type
            // gives an empty SparseArray.
            15 -> ByteBuffer.allocate(4)
            else -> SparseArray<Any>()
        }
    }

    companion object {
        /** Throws when the list holds any element. */
        @JvmStatic
        fun checkEmpty(list: List<*>) {
            // An empty list returns normally. Otherwise the exception built by
            // Failures.fromIterator is thrown, and no element is consumed.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw Failures.fromIterator(iterator)
            }
        }

        /**
         * Creates a record from the class name with its package prefix removed, plus the package
         * name, the message, the thread id and the mechanism. For example,
         * java.lang.IllegalStateException becomes IllegalStateException. Frames are attached only
         * when the list is non-empty.
         */
        @JvmStatic
        fun buildSentryException(
            throwable: Throwable,
            mechanism: j_2?,
            tid: Long?,
            stacktrace: List<*>?,
            snapshot: Boolean
        ): r_2 {
            val exceptionPackage = throwable.javaClass.getPackage()
            var type = throwable.javaClass.getName()
            val exception = r_2()
            val message = throwable.message

            if (exceptionPackage != null) {
                val packageName: String = exceptionPackage.getName()
                type = type.replace("$packageName.", "")
            }
            val module = exceptionPackage?.getName()

            if (!stacktrace.isNullOrEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val st =
                    x_2(stacktrace as List<Nothing>)
                // Set only when the flag is true, never cleared.
                if (snapshot) {
                    st.c = true
                }
                exception.e = st
            }
            exception.d = tid
            exception.a = type
            exception.f = mechanism
            exception.c = module
            exception.b = message
            return exception
        }
    }

    /**
     * Reads one byte and returns it in 0..255. End of stream throws EndOfFileException instead of
     * returning -1, so callers never see the sentinel.
     */
    override fun A(): Short {
        val readByte: Int = (target as InputStream).read()
        if (readByte == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        } else {
            return readByte.toShort()
        }
    }

    /**
     * Finds the color of the longest ForegroundColorSpan in the layout text. Text that is not
     * Spanned, or has no such span, yields null. For example, a span colored 0x00FF0000 comes back
     * as 0xFFFF0000.
     */
    override fun B(): Int? {
        if ((target as Layout).text !is Spanned) return null

        val spanns = ((target as Layout).text as Spanned).getSpans(
            0,
            (target as Layout).text.length,
            ForegroundColorSpan::class.java
        )

        var dominantColor: Int? = null
        // Starting below any real length means the first valid span always wins, even a
        // zero-length one.
        var biggestLength = Int.MIN_VALUE

        for (span in spanns) {
            val spanStart = ((target as Layout).text as Spanned).getSpanStart(span)
            val spanEnd = ((target as Layout).text as Spanned).getSpanEnd(span)

            // A span that reports -1 for its start or end is skipped.
            if (spanStart != -1 && spanEnd != -1) {
                val length = spanEnd - spanStart
                // Only a strictly longer span replaces the current one, so ties keep the earlier
                // span in getSpans order.
                if (length > biggestLength) {
                    biggestLength = length
                    dominantColor = span.foregroundColor
                }
            }
        }
        // Forces the colour to be fully opaque.
        return dominantColor?.or(0xFF000000.toInt())
    }

    override fun C(line: Int): Int {
        return (target as Layout).getLineVisibleEnd(line)
    }

    /**
     * A zero velocity returns false and leaves any running animation alone. Otherwise O stops the
     * current animation, and the velocity goes to the view's d truncated toward zero (-250.7f
     * becomes -250) before true is returned.
     */
    override fun D(velocityY: Float): Boolean {
        if (velocityY == 0f) {
            return false
        }
        O()
        (target as NestedScrollView).d(velocityY.toInt())
        return true
    }

    /**
     * These listener callbacks do nothing here.
     */
    override fun onFilterSelected(filter: DashboardFilter) {}

    override fun onItemSelected2(position: Int?) {}

    override fun onQueryChanged(query: String) {}

    override fun onPersonSelected(name: String, email: String) {}

    override fun J(line: Int): Int {
        return (target as Layout).getEllipsisCount(line)
    }

    /**
     * Dispatches on the field type and, for multi_select, on the rule id to one of several filter
     * dialogs. Each dialog gets its bundle through S and is passed to Z with i() and its own class
     * name. Unmatched field types are logged through Timber as NotSupported.
     */
    override fun onItemSelected(item: Filter2) {
        with(target as AllFiltersFragment) {
            val groupUuid = item.groupUuid
            val filterUuid = item.filterId
            // EXTRA_UUID carries groupId, while GROUP_UUID carries groupUuid; the two are distinct
            // fields.
            val extraUuid = item.groupId

            when (item.fieldType) {
                "boolean" -> {
                    val dialog = BooleanFilterFragment()
                    // The first value counts only if it is a Boolean. Otherwise data is null and
                    // HAS_VALUE is false.
                    val data = item.values?.firstOrNull() as? Boolean
                    val hasValue = data != null

                    dialog.S(
                        Bundles.bundleOf(
                            "EXTRA_UUID" to extraUuid,
                            "EXTRA_SELECTED" to data,
                            "FILTER_UUID" to filterUuid,
                            "GROUP_UUID" to groupUuid,
                            "EXTRA_TITLE" to item.ruleName,
                            "FIELD_TYPE" to item.fieldType,
                            "HAS_VALUE" to hasValue,
                            "EXTRA_DATA" to item.optionsChoices
                        )
                    )
                    dialog.Z(
                        i(),
                        BooleanFilterFragment::class.java.name
                    )
                }

                "date" -> {
                    val dialog = DateFilterFragment()
                    val data = item.details
                    // A non-String or missing first value sends null under EXTRA_KEY.
                    val filterType = item.values?.firstOrNull() as? String

                    dialog.S(
                        Bundles.bundleOf(
                            "RULE_UID" to item.ruleId,
                            "EXTRA_DATA" to data,
                            "EXTRA_UUID" to extraUuid,
                            "FILTER_UUID" to filterUuid,
                            "GROUP_UUID" to groupUuid,
                            "FIELD_TYPE" to item.fieldType,
                            "EXTRA_KEY" to filterType
                        )
                    )
                    dialog.Z(
                        i(),
                        DateFilterFragment::class.java.name
                    )
                }

                "multi_select" -> {
                    // Listed rule ids each get a dedicated dialog, and other rules fall back to
                    // the generic multi-select dialog.
                    val ruleType = listOf(
                        "team_selection",
                        "member_selection",
                        "company_selection",
                        "meeting_purpose",
                        "meeting_outcome",
                        "deal_stage_now",
                        "meeting_organizer",
                        "deal_stage_during",
                        "custom_category"
                    )
                    if (item.ruleId in ruleType) {
                        when (item.ruleId) {
                            "team_selection" -> {
                                val dialog = TeamFilterFragment()
                                // The as? cast turns a non-String value into a null entry instead
                                // of dropping it.
                                dialog.S(
                                    Bundles.bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_TYPE" to FilterType.TEAM,
                                        "EXTRA_NAME" to TeamMember.TEAM,
                                        "EXTRA_SELECTED" to item.values?.map { it as? String }
                                    )
                                )
                                dialog.Z(
                                    i(),
                                    TeamFilterFragment::class.java.name
                                )
                            }

                            "member_selection", "meeting_organizer" -> {
                                // Both rule ids share one member-type team dialog, and RULE_UID
                                // alone tells them apart.
                                val dialog = TeamFilterFragment()
                                dialog.S(
                                    Bundles.bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_TYPE" to FilterType.MEMBER,
                                        "EXTRA_NAME" to TeamMember.MEMBER,
                                        "EXTRA_SELECTED" to item.values?.map { it as? String }
                                    )
                                )
                                dialog.Z(
                                    i(),
                                    TeamFilterFragment::class.java.name
                                )
                            }

                            "meeting_purpose", "meeting_outcome" -> {
                                val dialog = TypeFilterFragment()
                                val type =
                                    if (item.ruleId == "meeting_purpose") FilterType.PURPOSE else FilterType.OUTCOME
                                dialog.S(
                                    Bundles.bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_FLOW" to FilterFlow.MEETING,
                                        "EXTRA_SELECTED" to item.values?.map { it as? String },
                                        "EXTRA_TYPE" to type
                                    )
                                )
                                dialog.Z(
                                    i(),
                                    TypeFilterFragment::class.java.name
                                )
                            }

                            "deal_stage_now", "deal_stage_during" -> {
                                val dialog = StageFilterFragment()
                                val type =
                                    if (item.ruleId == "deal_stage_now") FilterType.NOW else FilterType.DURING

                                dialog.S(
                                    Bundles.bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_SELECTED" to item.values?.map { it as? String },
                                        "EXTRA_TYPE" to type
                                    )
                                )
                                dialog.Z(
                                    i(),
                                    StageFilterFragment::class.java.name
                                )
                            }

                            "company_selection" -> {
                                val companyFilter = ArrayList<CompanyFilter>()
                                // toBeUsed is preferred, and data is used only when toBeUsed is
                                // null. Anything that is not a List leaves the company list empty.
                                val accounts = item.details?.toBeUsed ?: item.details?.data
                                if (accounts is List<*>) {

                                    // Existing CompanyFilter entries are used as they are, and any
                                    // other entries in the same list are dropped.
                                    val toCompanySearch = accounts.filterIsInstance<CompanyFilter>()
                                    if (toCompanySearch.isNotEmpty()) {
                                        companyFilter.addAll(toCompanySearch)
                                    } else {
                                        // Otherwise the list is written as JSON with gson and
                                        // parsed back leniently by moshi as Account objects. Each
                                        // account becomes a CompanyFilter with its company name,
                                        // or "" when the name is missing.
                                        val fromGson = gson.toJson(accounts)
                                        val type = H_2.f(
                                            List::class.java,
                                            Account::class.java
                                        )
                                        val fromMoshi =
                                            moshi.b<List<Account>>(type).lenient()
                                                .fromJson(fromGson)

                                        fromMoshi?.forEach { account ->
                                            val uuid = account.uuid
                                            companyFilter.add(
                                                CompanyFilter(
                                                    account.company?.name ?: "",
                                                    uuid
                                                )
                                            )
                                        }
                                    }
                                }
                                // Opens even when the list is empty, and receives a read-only
                                // copy.
                                val dialog = CompanyFilterFragment()
                                dialog.S(
                                    Bundles.bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_DATA" to companyFilter.toList(),
                                        "EXTRA_TYPE" to FilterType.COMPANY
                                    )
                                )
                                dialog.Z(
                                    i(),
                                    CompanyFilterFragment::class.java.name
                                )
                            }

                            "custom_category" -> {
                                val dialog = CategoryFilterFragment()
                                dialog.S(
                                    Bundles.bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_FLOW" to FilterFlow.MEETING,
                                        "EXTRA_TYPE" to FilterType.CATEGORIES,
                                        "EXTRA_SELECTED" to item.values?.map { it as? String }
                                    )
                                )
                                dialog.Z(
                                    i(),
                                    CategoryFilterFragment::class.java.name
                                )
                            }

                            else -> {
                                Timber.a.b(
                                    NotSupported(
                                        "AllFilters:NotRuleId:$item"
                                    )
                                )
                            }
                        }
                    } else {
                        // Without option choices, a rule outside the list is logged as NoOptions
                        // instead of opening a dialog.
                        if (item.optionsChoices.isNullOrEmpty()) {
                            Timber.a.b(
                                NotSupported(
                                    "AllFilters:NoOptions:$item"
                                )
                            )
                        } else {
                            val dialog = MultiSelectFilterFragment()
                            dialog.S(
                                Bundles.bundleOf(
                                    "EXTRA_UUID" to extraUuid,
                                    "FILTER_UUID" to filterUuid,
                                    "GROUP_UUID" to groupUuid,
                                    "EXTRA_TITLE" to item.ruleName,
                                    "FIELD_TYPE" to item.fieldType,
                                    "EXTRA_DATA" to item.optionsChoices,
                                    "EXTRA_SELECTED" to item.values?.map { it as? String }
                                )
                            )
                            dialog.Z(
                                i(),
                                MultiSelectFilterFragment::class.java.name
                            )
                        }
                    }
                }

                "select" -> {
                    val dialog = AllFiltersFragment2()
                    val selected = item.values?.firstOrNull() as? String

                    dialog.S(
                        Bundles.bundleOf(
                            "EXTRA_UUID" to extraUuid,
                            "FILTER_UUID" to filterUuid,
                            "GROUP_UUID" to groupUuid,
                            "EXTRA_TITLE" to item.ruleName,
                            "FIELD_TYPE" to item.fieldType,
                            "EXTRA_DATA" to item.optionsChoices,
                            "EXTRA_SELECTED" to selected
                        )
                    )
                    dialog.Z(
                        i(),
                        AllFiltersFragment2::class.java.name
                    )
                }

                "text" -> {
                    // Any text rule other than keyword_search is silently ignored.
                    when (item.ruleId) {
                        "keyword_search" -> {
                            val dialog = KeywordFilterFragment()
                            dialog.S(
                                Bundles.bundleOf(
                                    "EXTRA_UUID" to extraUuid,
                                    "FILTER_UUID" to filterUuid,
                                    "GROUP_UUID" to groupUuid,
                                    "EXTRA_TITLE" to item.ruleName,
                                    "FIELD_TYPE" to item.fieldType,
                                    "EXTRA_DATA" to item.values?.map { it as? String }
                                )
                            )
                            dialog.Z(
                                i(),
                                KeywordFilterFragment::class.java.name
                            )
                        }
                    }
                }

                else -> Timber.a.b(
                    NotSupported("AllFilters:Unknown:$item")
                )
            }
        }
    }

    /**
     * Returns the view's vertical scroll factor with its sign flipped.
     */
    override fun L(): Float {
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun onPlaylistSelected2(playlist: PlaylistEntity) {}

    override fun onError(error: Exception) {
        (target as kotlinx.coroutines.channels.h).g(error)
    }

    /**
     * Called by D before each new velocity is passed on, so only one animation runs at a time.
     */
    override fun O() {
        (target as NestedScrollView).d.abortAnimation()
    }

    /**
     * Adds a record to the front of result for each throwable in the cause chain and recurses into
     * suppressed throwables under the label suppressed. The shared seen-set stops cycles, and the
     * shared counter hands out ids so each record can name its parent.
     */
    fun addExceptionChain(
        t: Throwable?,
        exceptionCounter: AtomicInteger,
        circularityDetector: HashSet<Throwable?>,
        result: ArrayDeque<r_2?>,
        parentId: String?
    ) {
        var parentId: String? = parentId
        var currentThrowable = t
        // In a recursive call, this is the id just given to the throwable that owns the suppressed
        // list, so its children point back at it.
        var id = exceptionCounter.get()
        while (currentThrowable != null && circularityDetector.add(currentThrowable)) {
            val mechanism: j_2
            val throwable: Throwable
            val thread: Thread?
            val snapshot: Boolean

            // The passed label applies to the first throwable only. After each step it is reset to
            // null, so later causes become chained.
            if (parentId == null) {
                parentId = "chained"
            }

            // A wrapper contributes its own mechanism, thread and snapshot flag and is unwrapped.
            // Any other throwable gets a fresh mechanism, the current thread and no snapshot.
            if (currentThrowable is ExceptionMechanismException) {
                val ex = currentThrowable
                mechanism = ex.exceptionMechanism
                throwable = ex.throwable
                thread = ex.thread
                snapshot = ex.isSnapshot
            } else {
                mechanism = j_2()
                thread = Thread.currentThread()
                throwable = currentThrowable
                snapshot = false
            }

            // Only an explicit false in d counts here; null is treated like true.
            val isNotHandled = mechanism.d == false
            val frames = (target as u0_2).b(
                throwable.stackTrace,
                isNotHandled
            )
            val sentryEx = buildSentryException(
                throwable,
                mechanism,
                thread!!.id,
                frames,
                snapshot
            )
            // For A with suppressed S and cause B, the deque ends up ordered B, S, A.
            result.addFirst(sentryEx)
            // The label is written only while a is still null, so a value already set on a
            // wrapper's mechanism is kept.
            if (mechanism.a == null) {
                mechanism.a = parentId
            }

            // If the counter starts at -1, A gets no value in i and 0 in h, and its cause B gets i
            // = 0 and h = 1. A counter starting at 0 gives A i = 0 and h = 1 instead.
            if (exceptionCounter.get() >= 0) {
                mechanism.i = id
            }
            id = exceptionCounter.incrementAndGet()
            mechanism.h = id

            // Suppressed throwables are walked before the cause is followed.
            val suppressed: Array<Throwable?>? = throwable.suppressed
            if (suppressed != null && suppressed.isNotEmpty()) {
                for (childThrowable in suppressed) {
                    addExceptionChain(
                        childThrowable,
                        exceptionCounter,
                        circularityDetector,
                        result,
                        "suppressed"
                    )
                }
            }

            // The walk ends when there is no cause or the cause was already seen.
            currentThrowable = throwable.cause
            parentId = null
        }
    }

    /**
     * Only a view that has a parent gets its visibility changed. The listener is told 0 in every
     * case, even for a detached view.
     */
    fun hideView(v: View) {
        if (v.parent != null) {
            v.visibility = 8
        }

        (target as StateListener).onStateChanged(0)
    }

    /**
     * Checks types in a fixed order and writes each value once. Nulls, including the fallback for
     * a failed Date or TimeZone, go through k on the wrapped b_2 writer; everything else goes
     * through writer itself. An r0_2 value serializes itself before the Collection, array and Map
     * branches are tried.
     */
    fun writeValue(writer: io.sentry.internal.debugmeta.c_2, logger: K_2, value: Any?) {
        val jsonWriter = writer.b as b_2
        if (value == null) {
            jsonWriter.k()
            return
        }
        if (value is Char) {
            writer.i0(value.toString())
        } else if (value is String) {
            writer.i0(value)
        } else if (value is Boolean) {
            writer.j0(value)
        } else if (value is Number) {
            writer.h0(value)
        } else if (value is Date) {
            try {
                writer.i0(FileUtils.toTimestamp(value))
            } catch (e: Exception) {
                logger.d(SentryLevel.ERROR, "Error when serializing Date", e)
                jsonWriter.k()
            }
        } else if (value is TimeZone) {
            try {
                writer.i0(value.getID())
            } catch (e: Exception) {
                logger.d(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                jsonWriter.k()
            }
        } else if (value is r0_2) {
            value.serialize(writer, logger)
        } else if (value is Collection<*>) {
            this@c_2.writeCollection(writer, logger, value)
        } else if (value.javaClass.isArray) {
            // An object array is wrapped as a list and written like a collection.
            this@c_2.writeCollection(
                writer,
                logger,
                Arrays.asList(*(value as Array<*>))
            )
        } else if (value is Map<*, *>) {
            this@c_2.writeMap(writer, logger, value)
        } else if (value is Locale) {
            writer.i0(value.toString())
        } else if (value is AtomicIntegerArray) {
            // Copies the slots in index order into a plain list before writing.
            val length = value.length()
            val list = ArrayList<Int>(length)
            for (i in 0 until length) {
                list.add(value.get(i))
            }
            this@c_2.writeCollection(writer, logger, list)
        } else if (value is AtomicBoolean) {
            writer.j0(value.get())
        } else if (value is URI) {
            writer.i0(value.toString())
        } else if (value is InetAddress) {
            writer.i0(value.toString())
        } else if (value is UUID) {
            writer.i0(value.toString())
        } else if (value is Currency) {
            writer.i0(value.toString())
        } else if (value is Calendar) {
            // A Calendar is converted to a map and written like any map.
            this@c_2.writeMap(writer, logger, io.sentry.util.b_2.a(value))
        } else if (value.javaClass.isEnum) {
            writer.i0(value.toString())
        } else {
            // The fallback converts the value with the ObjectConverter in target and writes the
            // result recursively. If conversion throws, the error is logged and [OBJECT] is
            // written.
            try {
                val serializedObject: Any? =
                    (target as ObjectConverter).convert(logger, value)
                this@c_2.writeValue(writer, logger, serializedObject)
            } catch (e: Exception) {
                logger.d(SentryLevel.ERROR, "Failed serializing unknown object.", e)
                writer.i0("[OBJECT]")
            }
        }
    }

    /**
     * Writes the array directly on the wrapped b_2 writer, pushing scope 1 before the elements and
     * passing 1, 2 and ']' to h after them.
     */
    fun writeCollection(writer: io.sentry.internal.debugmeta.c_2, logger: K_2, collection: Collection<*>) {
        val jsonWriter = writer.b as b_2
        jsonWriter.B()
        jsonWriter.a()

        // Grows the scope stack before pushing the array scope.
        val stackSize = jsonWriter.c
        val stack = jsonWriter.b
        // For example, a full stack of 32 entries becomes 64, so the write at index c below stays
        // in bounds.
        if (stackSize == stack.size) {
            jsonWriter.b = Arrays.copyOf(stack, stackSize * 2)
        }
        // Stores 1 at the old top and then advances c, so c always counts the pushed scopes.
        jsonWriter.b[jsonWriter.c++] = 1
        jsonWriter.a.write(91)
        for (element in collection) {
            this@c_2.writeValue(writer, logger, element)
        }
        jsonWriter.h(1, 2, ']')
    }

    /**
     * Keys that are not Strings are skipped along with their values: {"a" to 1, 2 to "b"} writes
     * only a.
     */
    fun <T> writeMap(writer: io.sentry.internal.debugmeta.c_2, logger: K_2, map: Map<*, T>) {
        writer.C()
        for (key in map.keys) {
            if (key is String) {
                writer.P(key)
                this@c_2.writeValue(writer, logger, map[key])
            }
        }
        writer.H()
    }

    /**
     * Hides the loader only while it is shown, then reloads with false; a null adapter goes
     * straight to the reload.
     */
    override fun onRefresh() {
        with(target as PlaylistContentFragment) {
            val contentAdapter = adapter
            if (contentAdapter != null && contentAdapter.isLoaderShown) {
                contentAdapter.hideLoader()
            }
            loadContent(false)
        }
    }

    override fun onUuidClicked(meetingUuid: String) {
        with(target as PlaylistContentFragment) {
            // Drops -api from the base regardless of case, then removes its trailing slash before
            // /meetings/ and the uuid are appended.
            var link = "https://app-api.example/".replace("-api", "", ignoreCase = true)
            link = "${link.substring(0, link.length - 1)}/meetings/$meetingUuid"
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", link))
            // The toast appears even when clipboardManager is null.
            androidx.credentials.x_2.e0(P(), n(R.string.uuid_copied))
        }
    }

    /**
     * The target index is one less than the passed view's current item, but the move is applied to
     * the pager held in the target's e field. It happens only when that pager's r flag is true,
     * and true is returned either way.
     */
    override fun scrollToPreviousPage(view: View): Boolean {
        with((view as ViewPager2)) {
            val currentEntry = currentItem - 1
            val pager = (target as h0_2).e as ViewPager2

            if (pager.r) {
                pager.c(currentEntry)
            }
            return true
        }
    }

    override fun onToggleChanged(groupUuid: String, extraUuid: String, isOperator: Boolean) {
        with(target as AllFiltersFragment) {
            // toList takes a separate copy of the active rule ids for the dialog's arguments.
            val selectedList = viewModel.activeRuleUids.toList()
            val dialog = ChooseFilterFragment()
            dialog.S(
                Bundles.bundleOf(
                    "EXTRA_UUID" to extraUuid,
                    "GROUP_UUID" to groupUuid,
                    "SINGLE_SHOT" to selectedList,
                    "EXTRA_OPERATOR" to isOperator
                )
            )
            dialog.Z(i(), ChooseFilterFragment::class.java.name)
        }
    }

    override fun onFiltersCleared() {
        (target as AllFiltersFragment).openLoginPage()
    }

    override fun getDatabaseName(): String {
        return (target as androidx.room.driver.f_2).b
    }

    /**
     * Adds input and then the value as four big-endian bytes, so 258 adds 00 00 01 02. A null
     * value returns before anything is added, input included.
     */
    override fun updateDigest(input: ByteArray, v: Any?, messageDigest: MessageDigest) {
        val intData = v as Int?
        if (intData == null) {
            return
        }

        messageDigest.update(input)
        // Every call rewrites the one shared buffer, hence the lock. The position reset is
        // required because the buffer fits exactly one Int, so putInt would overflow on the second
        // use without it.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putInt(intData).array())
        }
    }

    override fun onEmailSelected(email: String) {
        with(target as ParticipantFragment) {
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("email", email))
            androidx.credentials.x_2.e0(P(), n(R.string.email_copied))
        }
    }

    override fun getLineBottom(line: Int): Int {
        return (target as Layout).getLineBottom(line)
    }

    override fun getLineCount(): Int {
        return (target as Layout).getLineCount()
    }

    override fun getLineStart(line: Int): Int {
        return (target as Layout).getLineStart(line)
    }

    override fun getLineTop(line: Int): Int {
        return (target as Layout).getLineTop(line)
    }

    override fun onContentClicked(data: PlaylistContentEntity) {
        (target as PlaylistContentFragment).trackPlaylistWatched(data)
    }

    /**
     * Only custom opens the date picker, when it exists. The apply button is refreshed for every
     * option.
     */
    override fun onEmailChanged(option: String) {
        with(target as DateFilterFragment) {
            if (option == "custom") {
                datePicker?.Z(i(), n(R.string.title_select_dates))
            }
            updateApplyButton()
        }
    }

    override fun j(): Boolean {
        return D1_2.d().c((target as U1_2).getFatalLogger())
    }

    override fun onPlaylistSelected(playlist: PlaylistEntity) {}

    override fun l(cursor: Int, line: Int): Float {
        return (target as Layout).getPrimaryHorizontal(line)
    }

    /** Reads two bytes as a big-endian value. */
    override fun m(): Int {
        // Kotlin evaluates left to right, so the first A call is the high byte: 0x12 then 0x34
        // give 0x1234, 4660. End of stream on either byte throws.
        return A().toInt() shl 8 or A().toInt()
    }

    /**
     * When the toolbar's menu is showing, the window callback is told the panel closed. Otherwise
     * it is asked to prepare panel 0, and only if that returns true is it told the menu opened.
     * Both notifications pass 108.
     */
    override fun onPanelClosed(menu: MenuModel) {
        val actionBar = target as ToolbarBar
        val cb = actionBar.windowCallback

        if (actionBar.decorToolbar.toolbar.isMenuShowing()) {
            cb.onPanelClosed(108, menu)
        } else if (cb.onPreparePanel(0, null, menu)) {
            cb.onMenuOpened(108, menu)
        }
    }

    /**
     * Builds the key from the holder's source key and signature. Either cast fails if the holder
     * carries other types.
     */
    override fun createEngineKey(): Any {
        val holder = target as ListHolder
        return com.bumptech.glide.load.engine.h(
            holder.sourceKey as CacheKey,
            holder.signature as FragmentTranscriptSearchBinding
        )
    }

    /**
     * Same chooser as onToggleChanged, with the rule id, rule name and filter id added to its
     * arguments.
     */
    override fun onRangeSelected(
        groupUuid: String,
        extraUuid: String,
        filterUuid: String,
        ruleUid: String,
        ruleName: String,
        isOperator: Boolean
    ) {
        with(target as AllFiltersFragment) {
            val selectedList = viewModel.activeRuleUids.toList()
            val dialog = ChooseFilterFragment()
            dialog.S(
                Bundles.bundleOf(
                    "RULE_UID" to ruleUid,
                    "RULE_NAME" to ruleName,
                    "EXTRA_UUID" to extraUuid,
                    "GROUP_UUID" to groupUuid,
                    "FILTER_UUID" to filterUuid,
                    "SINGLE_SHOT" to selectedList,
                    "EXTRA_OPERATOR" to isOperator
                )
            )
            dialog.Z(i(), ChooseFilterFragment::class.java.name)
        }
    }

    /**
     * target is read only for the fragment manager passed to Z.
     */
    override fun onMultiSelectChanged(
        extraUuid: String,
        filterUuid: String,
        choice: MutableList<*>,
        selectedOperator: String
    ) {
        val dialog = OperatorFilterFragment()
        dialog.S(
            Bundles.bundleOf(
                "EXTRA_UUID" to extraUuid,
                "FILTER_UUID" to filterUuid,
                "EXTRA_DATA" to choice,
                "EXTRA_OPERATOR" to selectedOperator
            )
        )
        dialog.Z(
            (target as AllFiltersFragment).i(),
            OperatorFilterFragment::class.java.name
        )
    }

    override fun onItemSelected(position: Int?) {}

    /**
     * Returns false for every item, leaving selection unhandled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * Skips up to n bytes and returns how many were actually skipped; a negative n skips nothing.
     * For example, asking for 10 with 4 bytes left skips 4, then hits end of stream and returns 4.
     */
    override fun skip(n: Long): Long {
        val inputStream = target as InputStream
        if (n < 0) {
            return 0
        }
        var remaining = n
        while (remaining > 0) {
            var skipped = inputStream.skip(remaining)
            // skip may return 0 before the end. One read tells a stall from end of stream, and a
            // byte read this way counts as one skipped.
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    skipped = 1
                }
            }
            remaining -= skipped
        }
        return n - remaining
    }

    /**
     * Builds a popup with download, copy and delete entries in that order, then recolors the
     * download and delete icons and titles in a second pass. The listener is stored in e with the
     * item, fragment, snippet flag and position.
     */
    override fun onContentMenuClicked(
        view: View,
        item: PlaylistContentEntity,
        i: Int
    ) {
        with(target as PlaylistContentFragment) {
            val isSnippet = item.isSnippet
            val contextThemeWrapper = ThemedContext(
                P(),
                2131952017
            )

            val popup = h0_2(contextThemeWrapper, view)
            val menu = popup.b as MenuModel

            // Download
            val download = menu.addEntry(
                0,
                2131362111,
                0,
                if (item.meetingEntity?.downloaded == true) n(R.string.download_saved) else n(R.string.download)
            )
            // Download is enabled only for a meeting with a non-blank download URL.
            download.isEnabled = item.meetingEntity?.downloadUrl.isNullOrBlank().not()
            download.icon = a_2.u(
                P(),
                if (item.meetingEntity?.downloaded == true) {
                    R.drawable.ic_menu_download_1
                } else {
                    R.drawable.ic_menu_download
                }
            )
            // Disabled icons get alpha 108 of 255; copy and delete are always enabled and stay at
            // 255.
            download.icon?.alpha = if (download.isEnabled) 255 else 108

            // Copy
            val copy = menu.addEntry(
                0,
                2131362874,
                1,
                n(R.string.action_copy)
            )
            copy.isEnabled = true
            copy.icon = a_2.u(P(), R.drawable.ic_menu_copy)
            copy.icon?.alpha = if (copy.isEnabled) 255 else 108

            // Remove
            val remove = menu.addEntry(
                0,
                2131362664,
                2,
                n(R.string.delete)
            )
            remove.isEnabled = true
            remove.icon = a_2.u(P(), R.drawable.ic_menu_remove)
            remove.icon?.alpha = if (remove.isEnabled) 255 else 108

            popup.J()
            popup.e = PlaylistContentMenuClickListener2(
                item, this@with, isSnippet, i
            )

            // Entries are matched by the ids used when adding them; copy has no branch and keeps
            // its first-pass look.
            for (menuItem in menu) {
                when (menuItem.itemId) {
                    2131362111 -> {
                        // A saved download takes delete's color resource whatever its enabled
                        // state; otherwise enabled and disabled entries differ.
                        val color = P().getColor(
                            if (item.meetingEntity?.downloaded == true) {
                                2131100499
                            } else if (menuItem.isEnabled) {
                                2131100478
                            } else {
                                2131100504
                            }
                        )
                        val icon = a_2.u(
                            P(),
                            if (item.meetingEntity?.downloaded == true) {
                                R.drawable.ic_menu_download_1
                            } else {
                                R.drawable.ic_menu_download
                            }
                        )
                        if (icon != null) {
                            icon.setTint(color)
                            menuItem.icon = icon
                        }

                        // The whole title is colored with the same color as the icon tint.
                        menuItem.title = SpannableString(
                            if (item.meetingEntity?.downloaded == true) {
                                n(R.string.download_saved)
                            } else {
                                n(R.string.download)
                            }
                        ).apply {
                            setSpan(
                                ForegroundColorSpan(color),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    2131362664 -> {
                        val color = P().getColor(2131100499)
                        val icon = a_2.u(
                            P(),
                            R.drawable.ic_menu_remove
                        )
                        if (icon != null) {
                            icon.setTint(color)
                            menuItem.icon = icon
                        }
                        menuItem.title = SpannableString(
                            n(R.string.delete)
                        ).apply {
                            setSpan(
                                ForegroundColorSpan(color),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }

            popup.M()
        }
    }

    /**
     * Builds a cached-envelope sender only when the target exposes a cache directory path and the
     * i1_2.I check on it passes. A null path and a failed check both log the same error and return
     * null.
     */
    override fun u(
        scopes: S_2,
        options: U1_2
    ): CachedEnvelopeSender? {
        a_2.I(scopes, "Scopes are required")
        a_2.I(options, "SentryOptions is required")
        val cacheDirPath = (target as io.sentry.android.core.k_2).a.cacheDirPath
        return if (cacheDirPath != null && i1_2.I(options.getLogger(), cacheDirPath)) {
            // The inner sender takes the scopes plus the serializer, logger, flush timeout and
            // maximum queue size from options.
            val sender = io.sentry.u_2(
                scopes,
                options.getSerializer(),
                options.getLogger(),
                options.getFlushTimeoutMillis(),
                options.getMaxQueueSize()
            )

            CachedEnvelopeSender(options.getLogger(), cacheDirPath, sender, File(cacheDirPath))
        } else {
            options.getLogger().l(SentryLevel.ERROR, "No cache dir path is defined in options.")
            null
        }
    }

    /**
     * Only Filter2 items matter. Every active rule id equal to the item's is removed, duplicates
     * included.
     */
    override fun onFilterRemoved(item: FilterItem) {
        if (item is Filter2) {
            val model = (target as AllFiltersFragment).viewModel
            val ruleId = item.ruleId
            model.activeRuleUids.removeIf { it == ruleId }
        }
    }

    override fun w(typeface: Typeface) {
        val fontHelper = target as com.google.android.material.internal.b_2
        if (fontHelper.o(typeface)) {
            fontHelper.i(false)
        }
    }

    override fun onOrganizerChanged(parent: String, organizer: Boolean) {}

    /**
     * Binds each slot by its code in d, using the same index for the arrays and the binding; index
     * 0 is never read. For example, codes [0, 1, 3] bind e[1] as a long at 1 and g[2] as a string
     * at 2. Codes outside 1..5 leave the slot unbound.
     */
    override fun bindArguments(d: QueryBinder) {
        val statement = target as androidx.room.driver.f_2
        val argCount = statement.d.size
        for (i in 1 until argCount) {
            when (statement.d[i]) {
                1 -> d.bindLong(i, statement.e[i])
                2 -> d.bindDouble(i, statement.f[i])
                3 -> {
                    // A slot coded 3 or 4 must hold a non-null value; null throws
                    // NullPointerException.
                    val string = statement.g[i]!!
                    d.bindString(i, string)
                }

                4 -> {
                    val bytes = statement.h[i]!!
                    d.bindBlob(bytes, i)
                }

                5 -> d.bindNull(i)
            }
        }
    }

    /**
     * Reads until bytesToRead bytes are in the buffer or the stream ends, and returns the count.
     */
    override fun z(buffer: ByteArray, bytesToRead: Int): Int {
        var offset = 0
        var read = 0
        while (offset < bytesToRead) {
            read = (target as InputStream).read(buffer, offset, bytesToRead - offset)
            if (read != -1) {
                offset += read
            } else {
                break
            }
        }

        // End of stream is an error only when nothing was read. Asking for 8 with 5 left returns
        // 5, and the next call throws; asking for 0 skips the loop and returns 0.
        if (offset == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        } else {
            return offset
        }
    }

    /**
     * Passes on the wrapped provider's value and throws NullPointerException when it is null.
     */
    override fun getProvidedValue(): Any {
        val value = (target as ValueProvider).getProvidedValue() as ProvidedValue?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }
}
