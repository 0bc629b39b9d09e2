/*
 * Gathers unrelated callbacks behind one class whose single field, target, holds whatever object
 * the chosen constructor or the caller supplied. Each method casts target to the type it needs, so
 * an instance only serves the callbacks that match what it holds, and any other call fails on the
 * cast. The filter-screen callbacks put ids and current values into argument bundles and open the
 * matching dialog on the filter fragment's child fragment manager. The playlist and participant
 * callbacks copy text, show toasts or build a popup menu. The exception helpers and writeValue,
 * writeCollection and writeMap recurse through cause chains, collections and maps.
 */
package androidx.media3.exoplayer.hls

import androidx.core.content.ContextCompat
import androidx.credentials.ToastUtils
import android.content.ClipData
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import androidx.core.view.iterator
import androidx.appcompat.widget.PopupMenu
import androidx.work.impl.WorkDatabase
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
import com.pritara.android.screens.meetings.filters.all.Filter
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
import com.squareup.moshi.Types
import com.bumptech.glide.load.Option
import app.dispatch.ComposeStringHelpers
import io.sentry.JsonReflectionObjectSerializer
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.exception.ExceptionMechanismException
import io.sentry.protocol.Mechanism
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackTrace
import io.sentry.JsonSerializable
import io.sentry.SentryStackTraceFactory
import io.sentry.ObjectWriter
import io.sentry.util.JsonSerializationUtils
import app.meetings.filters.FilterListener
import androidx.core.os.bundleOf
import androidx.appcompat.view.ContextThemeWrapper
import timber.log.Timber
import io.sentry.DateUtils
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
 * Implements several listener interfaces at once. The no-argument constructor leaves target null,
 * so target must be assigned before any method that casts it is called.
 */
class c_2() : ParticipantActionListener, FilterActionListener,
    PlaylistActionListener,
    Option.CacheKeyUpdater<Any>, FilterListener {

    /**
     * Every method reads this one field. For example, update needs the ByteBuffer made by the (15,
     * _) constructor, onItemSelected needs an AllFiltersFragment, and writeValue needs the
     * reflective serializer.
     */
    @JvmField
    var target: Any? = null

    constructor(value: Any?) : this() {
        target = value
    }

    constructor(workDatabase: WorkDatabase) : this() {
        target = workDatabase
    }

    /**
     * Type 15 makes a four-byte buffer, which holds exactly one Int for update. Any other number
     * gives an empty SparseArray, and the boolean is ignored.
     */
    constructor(type: Int, unused: Boolean) : this() {
        target = when (type) {
            15 -> ByteBuffer.allocate(4)
            else -> SparseArray<Any>()
        }
    }

    companion object {
        /** Throws when the list holds any element. */
        @JvmStatic
        fun checkEmpty(list: List<*>) {
            // Only one hasNext check is made. An empty list returns normally, and a non-empty one
            // throws whatever ComposeStringHelpers.throwClassCast builds from the iterator,
            // without consuming an element.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw ComposeStringHelpers.throwClassCast(iterator)
            }
        }

        /**
         * Fills one Sentry exception record from a throwable. The type is the class name without
         * its package prefix, the module is the package name and the value is the message. The
         * thread id, mechanism and frames are stored as passed.
         */
        @JvmStatic
        fun buildSentryException(
            throwable: Throwable,
            mechanism: Mechanism?,
            tid: Long?,
            stacktrace: List<*>?,
            snapshot: Boolean
        ): SentryException {
            val exceptionPackage = throwable.javaClass.getPackage()
            var type = throwable.javaClass.getName()
            val exception = SentryException()
            val message = throwable.message

            if (exceptionPackage != null) {
                val packageName: String = exceptionPackage.getName()
                // For example, java.lang.IllegalStateException in package java.lang becomes
                // IllegalStateException. A nested class a.b.Outer$Inner keeps Outer$Inner, because
                // only the package name plus its dot is removed.
                type = type.replace("$packageName.", "")
            }
            // Null when the class has no package, and in that case the type keeps the full class
            // name.
            val module = exceptionPackage?.getName()

            // A null or empty frame list leaves the record without a stack trace, so the snapshot
            // flag is dropped as well.
            if (!stacktrace.isNullOrEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val st =
                    SentryStackTrace(stacktrace as List<Nothing>)
                // The flag is only ever set to true here, never cleared.
                if (snapshot) {
                    st.snapshot = true
                }
                exception.stacktrace = st
            }
            exception.threadId = tid
            exception.type = type
            exception.mechanism = mechanism
            exception.module = module
            exception.value = message
            return exception
        }
    }

    /**
     * These listener callbacks do nothing in this class.
     */
    override fun onFilterSelected(filter: DashboardFilter) {}

    override fun onItemSelected2(position: Int?) {}

    override fun onQueryChanged(query: String) {}

    override fun onPersonSelected(name: String, email: String) {}

    /**
     * Picks a dialog by the filter's field type and, for multi_select, by its rule id. It attaches
     * the group, filter and extra ids plus the current values, then shows the dialog on the
     * fragment's child fragment manager with the dialog's class name as tag. An unknown field type
     * is logged as NotSupported and opens nothing.
     */
    override fun onItemSelected(item: Filter) {
        // Inside with, childFragmentManager, gson and moshi are read from the AllFiltersFragment
        // held in target.
        with(target as AllFiltersFragment) {
            val groupUuid = item.groupUuid
            val filterUuid = item.filterId
            // EXTRA_UUID carries item.groupId, while GROUP_UUID carries item.groupUuid; the two
            // come from separate fields.
            val extraUuid = item.groupId

            when (item.fieldType) {
                "boolean" -> {
                    val dialog = BooleanFilterFragment()
                    // Only a Boolean first value counts. A null list, an empty list or a
                    // non-Boolean first entry gives null, and HAS_VALUE is then false.
                    val data = item.values?.firstOrNull() as? Boolean
                    val hasValue = data != null

                    dialog.setArguments(
                        bundleOf(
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
                    dialog.show(
                        childFragmentManager,
                        BooleanFilterFragment::class.java.name
                    )
                }

                "date" -> {
                    val dialog = DateFilterFragment()
                    val data = item.details
                    // The first value goes under EXTRA_KEY only if it is a String; anything else
                    // sends null.
                    val filterType = item.values?.firstOrNull() as? String

                    dialog.setArguments(
                        bundleOf(
                            "RULE_UID" to item.ruleId,
                            "EXTRA_DATA" to data,
                            "EXTRA_UUID" to extraUuid,
                            "FILTER_UUID" to filterUuid,
                            "GROUP_UUID" to groupUuid,
                            "FIELD_TYPE" to item.fieldType,
                            "EXTRA_KEY" to filterType
                        )
                    )
                    dialog.show(
                        childFragmentManager,
                        DateFilterFragment::class.java.name
                    )
                }

                "multi_select" -> {
                    // Each rule id in this list has its own dialog below. Any other multi_select
                    // rule falls through to the generic multi-select dialog.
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
                                // Values are cast with as?, so a non-String entry becomes null
                                // inside the list instead of being dropped. A null values list
                                // sends null.
                                dialog.setArguments(
                                    bundleOf(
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
                                dialog.show(
                                    childFragmentManager,
                                    TeamFilterFragment::class.java.name
                                )
                            }

                            "member_selection", "meeting_organizer" -> {
                                // Both rule ids open the same member-type team dialog, and only
                                // RULE_UID tells them apart.
                                val dialog = TeamFilterFragment()
                                dialog.setArguments(
                                    bundleOf(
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
                                dialog.show(
                                    childFragmentManager,
                                    TeamFilterFragment::class.java.name
                                )
                            }

                            "meeting_purpose", "meeting_outcome" -> {
                                val dialog = TypeFilterFragment()
                                // meeting_purpose maps to PURPOSE. The only other rule that
                                // reaches this branch, meeting_outcome, maps to OUTCOME.
                                val type =
                                    if (item.ruleId == "meeting_purpose") FilterType.PURPOSE else FilterType.OUTCOME
                                dialog.setArguments(
                                    bundleOf(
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
                                dialog.show(
                                    childFragmentManager,
                                    TypeFilterFragment::class.java.name
                                )
                            }

                            "deal_stage_now", "deal_stage_during" -> {
                                val dialog = StageFilterFragment()
                                // deal_stage_now maps to NOW and deal_stage_during to DURING.
                                val type =
                                    if (item.ruleId == "deal_stage_now") FilterType.NOW else FilterType.DURING

                                dialog.setArguments(
                                    bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_SELECTED" to item.values?.map { it as? String },
                                        "EXTRA_TYPE" to type
                                    )
                                )
                                dialog.show(
                                    childFragmentManager,
                                    StageFilterFragment::class.java.name
                                )
                            }

                            "company_selection" -> {
                                val companyFilter = ArrayList<CompanyFilter>()
                                // toBeUsed wins whenever it is non-null, and data is read only
                                // when it is null. A result that is not a List leaves the company
                                // list empty.
                                val accounts = item.details?.toBeUsed ?: item.details?.data
                                if (accounts is List<*>) {

                                    // If the list already holds any CompanyFilter entries, only
                                    // those are kept and other entries are dropped.
                                    val toCompanySearch = accounts.filterIsInstance<CompanyFilter>()
                                    if (toCompanySearch.isNotEmpty()) {
                                        companyFilter.addAll(toCompanySearch)
                                    } else {
                                        // Otherwise the raw list goes through a gson-to-moshi
                                        // round trip: it is written as JSON with gson and read
                                        // back leniently as Account objects. For example, two
                                        // JSON-writable entries yield two CompanyFilter items,
                                        // named after each account's company, or "" when the
                                        // company or its name is null.
                                        val fromGson = gson.toJson(accounts)
                                        val type = Types.newParameterizedType(
                                            List::class.java,
                                            Account::class.java
                                        )
                                        val fromMoshi =
                                            moshi.adapter<List<Account>>(type).lenient()
                                                .fromJson(fromGson)

                                        // A null parse result adds nothing.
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
                                // The dialog opens even with no companies, and EXTRA_DATA gets a
                                // read-only copy of whatever was collected.
                                val dialog = CompanyFilterFragment()
                                dialog.setArguments(
                                    bundleOf(
                                        "RULE_UID" to item.ruleId,
                                        "EXTRA_UUID" to extraUuid,
                                        "FILTER_UUID" to filterUuid,
                                        "GROUP_UUID" to groupUuid,
                                        "FIELD_TYPE" to item.fieldType,
                                        "EXTRA_DATA" to companyFilter.toList(),
                                        "EXTRA_TYPE" to FilterType.COMPANY
                                    )
                                )
                                dialog.show(
                                    childFragmentManager,
                                    CompanyFilterFragment::class.java.name
                                )
                            }

                            "custom_category" -> {
                                val dialog = CategoryFilterFragment()
                                dialog.setArguments(
                                    bundleOf(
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
                                dialog.show(
                                    childFragmentManager,
                                    CategoryFilterFragment::class.java.name
                                )
                            }

                            else -> {
                                Timber.e(
                                    NotSupported(
                                        "AllFilters:NotRuleId:$item"
                                    )
                                )
                            }
                        }
                    } else {
                        // A rule outside the list needs option choices. Null or empty choices are
                        // logged as NoOptions and no dialog opens.
                        if (item.optionsChoices.isNullOrEmpty()) {
                            Timber.e(
                                NotSupported(
                                    "AllFilters:NoOptions:$item"
                                )
                            )
                        } else {
                            val dialog = MultiSelectFilterFragment()
                            dialog.setArguments(
                                bundleOf(
                                    "EXTRA_UUID" to extraUuid,
                                    "FILTER_UUID" to filterUuid,
                                    "GROUP_UUID" to groupUuid,
                                    "EXTRA_TITLE" to item.ruleName,
                                    "FIELD_TYPE" to item.fieldType,
                                    "EXTRA_DATA" to item.optionsChoices,
                                    "EXTRA_SELECTED" to item.values?.map { it as? String }
                                )
                            )
                            dialog.show(
                                childFragmentManager,
                                MultiSelectFilterFragment::class.java.name
                            )
                        }
                    }
                }

                "select" -> {
                    val dialog = AllFiltersFragment2()
                    // select keeps a single choice: the first value if it is a String, otherwise
                    // null.
                    val selected = item.values?.firstOrNull() as? String

                    dialog.setArguments(
                        bundleOf(
                            "EXTRA_UUID" to extraUuid,
                            "FILTER_UUID" to filterUuid,
                            "GROUP_UUID" to groupUuid,
                            "EXTRA_TITLE" to item.ruleName,
                            "FIELD_TYPE" to item.fieldType,
                            "EXTRA_DATA" to item.optionsChoices,
                            "EXTRA_SELECTED" to selected
                        )
                    )
                    dialog.show(
                        childFragmentManager,
                        AllFiltersFragment2::class.java.name
                    )
                }

                "text" -> {
                    // Only keyword_search opens a dialog. Any other text rule does nothing and,
                    // unlike the other unmatched cases, is not logged.
                    when (item.ruleId) {
                        "keyword_search" -> {
                            val dialog = KeywordFilterFragment()
                            dialog.setArguments(
                                bundleOf(
                                    "EXTRA_UUID" to extraUuid,
                                    "FILTER_UUID" to filterUuid,
                                    "GROUP_UUID" to groupUuid,
                                    "EXTRA_TITLE" to item.ruleName,
                                    "FIELD_TYPE" to item.fieldType,
                                    "EXTRA_DATA" to item.values?.map { it as? String }
                                )
                            )
                            dialog.show(
                                childFragmentManager,
                                KeywordFilterFragment::class.java.name
                            )
                        }
                    }
                }

                else -> Timber.e(
                    NotSupported("AllFilters:Unknown:$item")
                )
            }
        }
    }

    override fun onPlaylistClicked(playlist: PlaylistEntity) {}

    /**
     * Walks a throwable and its cause chain, adding one Sentry record per throwable to the front
     * of result and recursing into suppressed throwables. Ids come from the shared counter, so
     * each record can point at its parent. circularityDetector is shared across the recursion, so
     * a throwable already seen anywhere ends that walk and a cause cycle cannot loop forever.
     */
    fun addExceptionChain(
        t: Throwable?,
        exceptionCounter: AtomicInteger,
        circularityDetector: HashSet<Throwable?>,
        result: ArrayDeque<SentryException?>,
        parentId: String?
    ) {
        var parentId: String? = parentId
        var currentThrowable = t
        // id starts at the counter's current value. In a recursive call this is the exceptionId
        // just given to the throwable whose suppressed list is being walked, so suppressed
        // children record that throwable as their parent.
        var id = exceptionCounter.get()
        // HashSet.add returns false for a throwable already present, which stops the loop.
        while (currentThrowable != null && circularityDetector.add(currentThrowable)) {
            val mechanism: Mechanism
            val throwable: Throwable
            val thread: Thread?
            val snapshot: Boolean

            // Only the first throwable of a walk uses the label passed in, and the label becomes
            // chained when none was passed. parentId is reset to null after each step, so every
            // later cause is labeled chained.
            if (parentId == null) {
                parentId = "chained"
            }

            // A wrapper supplies its own mechanism, thread and snapshot flag and is unwrapped to
            // its inner throwable. Any other throwable gets a fresh mechanism, the current thread
            // and no snapshot.
            if (currentThrowable is ExceptionMechanismException) {
                val ex = currentThrowable
                mechanism = ex.exceptionMechanism
                throwable = ex.throwable
                thread = ex.thread
                snapshot = ex.isSnapshot
            } else {
                mechanism = Mechanism()
                thread = Thread.currentThread()
                throwable = currentThrowable
                snapshot = false
            }

            // Only an explicit false counts as not handled; a null handled flag is treated like
            // handled when the frames are built.
            val isNotHandled = mechanism.isHandled == false
            val frames = (target as SentryStackTraceFactory).getStackFrames(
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
            // addFirst puts later records in front. For A with suppressed S and cause B, the deque
            // reads B, S, A, so the outermost throwable ends up last.
            result.addFirst(sentryEx)
            // The walk's label is written only into a mechanism whose type is still null, so a
            // type already set on a wrapper's mechanism is kept.
            if (mechanism.type == null) {
                mechanism.type = parentId
            }

            // A counter below zero leaves the first record without a parentId. Starting at -1, A
            // gets exceptionId 0 and no parentId, and its cause B gets parentId 0 and exceptionId
            // 1.
            if (exceptionCounter.get() >= 0) {
                mechanism.parentId = id
            }
            id = exceptionCounter.incrementAndGet()
            mechanism.exceptionId = id

            // Suppressed throwables are walked before the cause, each as its own chain labeled
            // suppressed.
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

            // Continues with the cause of the unwrapped throwable. The loop ends when there is no
            // cause or the cause was already seen.
            currentThrowable = throwable.cause
            parentId = null
        }
    }

    /**
     * Writes any value as one JSON value by testing types in a fixed order. It checks scalars,
     * then Date and TimeZone, self-serializing objects, collections, arrays, maps and several JDK
     * types, and finally falls back to the reflective serializer in target. The order matters: a
     * JsonSerializable that is also a Collection serializes itself, and enums are reached only
     * after the specific types.
     */
    fun writeValue(writer: ObjectWriter, logger: ILogger, value: Any?) {
        // A null value writes a JSON null and returns.
        if (value == null) {
            writer.nullValue()
            return
        }
        // A Char is written as a one-character string.
        if (value is Char) {
            writer.value(value.toString())
        } else if (value is String) {
            writer.value(value)
        } else if (value is Boolean) {
            writer.value(value)
        } else if (value is Number) {
            writer.value(value)
        } else if (value is Date) {
            // A failure while formatting a Date or TimeZone is logged at ERROR and replaced by
            // null, so the enclosing array or object still gets a value.
            try {
                writer.value(DateUtils.getTimestamp(value))
            } catch (e: Exception) {
                logger.log(SentryLevel.ERROR, "Error when serializing Date", e)
                writer.nullValue()
            }
        } else if (value is TimeZone) {
            try {
                writer.value(value.getID())
            } catch (e: Exception) {
                logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                writer.nullValue()
            }
        } else if (value is JsonSerializable) {
            value.serialize(writer, logger)
        } else if (value is Collection<*>) {
            this@c_2.writeCollection(writer, logger, value)
        } else if (value.javaClass.isArray) {
            // An object array is wrapped as a list and written like any collection.
            this@c_2.writeCollection(
                writer,
                logger,
                Arrays.asList(*(value as Array<*>))
            )
        } else if (value is Map<*, *>) {
            this@c_2.writeMap(writer, logger, value)
        } else if (value is Locale) {
            writer.value(value.toString())
        } else if (value is AtomicIntegerArray) {
            // Copies each slot in index order into a plain list, so the result is written as a
            // JSON array of ints.
            val length = value.length()
            val list = ArrayList<Int>(length)
            for (i in 0 until length) {
                list.add(value.get(i))
            }
            this@c_2.writeCollection(writer, logger, list)
        } else if (value is AtomicBoolean) {
            writer.value(value.get())
        } else if (value is URI) {
            writer.value(value.toString())
        } else if (value is InetAddress) {
            writer.value(value.toString())
        } else if (value is UUID) {
            writer.value(value.toString())
        } else if (value is Currency) {
            writer.value(value.toString())
        } else if (value is Calendar) {
            // A Calendar is turned into a map by JsonSerializationUtils.calendarToMap and written
            // as a JSON object.
            this@c_2.writeMap(writer, logger, JsonSerializationUtils.calendarToMap(value))
        } else if (value.javaClass.isEnum) {
            writer.value(value.toString())
        } else {
            // Any other value is reduced by the reflective serializer and written again
            // recursively. If that throws, the error is logged and the string [OBJECT] is written
            // instead.
            try {
                val serializedObject: Any? =
                    (target as JsonReflectionObjectSerializer).serialize(value, logger)
                this@c_2.writeValue(writer, logger, serializedObject)
            } catch (e: Exception) {
                logger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e)
                writer.value("[OBJECT]")
            }
        }
    }

    /**
     * Writes the elements in iteration order inside one array, and nested values recurse through
     * writeValue.
     */
    fun writeCollection(writer: ObjectWriter, logger: ILogger, collection: Collection<*>) {
        writer.beginArray()
        for (element in collection) {
            this@c_2.writeValue(writer, logger, element)
        }
        writer.endArray()
    }

    /**
     * Only String keys are written, and any other key is skipped together with its value: {"a" to
     * 1, 2 to "b"} writes just a: 1. A key mapped to null writes a JSON null.
     */
    fun <T> writeMap(writer: ObjectWriter, logger: ILogger, map: Map<*, T>) {
        writer.beginObject()
        for (key in map.keys) {
            if (key is String) {
                writer.name(key)
                this@c_2.writeValue(writer, logger, map[key])
            }
        }
        writer.endObject()
    }

    /**
     * Removes the top loader only while the adapter reports loading, then reloads with false. A
     * null adapter goes straight to the reload.
     */
    override fun onRefresh() {
        with(target as PlaylistContentFragment) {
            val contentAdapter = adapter
            if (contentAdapter != null && contentAdapter.isLoading()) {
                contentAdapter.removeTopLoader()
            }
            loadContent(false)
        }
    }

    override fun onUuidClicked(meetingUuid: String) {
        with(target as PlaylistContentFragment) {
            // Removes -api from the base address regardless of case, then drops its last
            // character, the trailing slash, before /meetings/ and the uuid are appended.
            var link = "https://app-api.example/".replace("-api", "", ignoreCase = true)
            link = "${link.substring(0, link.length - 1)}/meetings/$meetingUuid"
            // The toast below appears even when clipboardManager is null and nothing was copied.
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", link))
            ToastUtils.showToast(requireContext(), getString(R.string.uuid_copied))
        }
    }

    /**
     * Opens the filter chooser with the active rule ids copied into a new list by toList, so later
     * changes to the view model's collection do not reach this list.
     */
    override fun onToggleChanged(groupUuid: String?, extraUuid: String?, isOperator: Boolean) {
        with(target as AllFiltersFragment) {
            val selectedList = viewModel.activeRuleUids.toList()
            val dialog = ChooseFilterFragment()
            dialog.setArguments(
                bundleOf(
                    "EXTRA_UUID" to extraUuid,
                    "GROUP_UUID" to groupUuid,
                    "SINGLE_SHOT" to selectedList,
                    "EXTRA_OPERATOR" to isOperator
                )
            )
            dialog.show(childFragmentManager, ChooseFilterFragment::class.java.name)
        }
    }

    override fun onFiltersCleared() {
        (target as AllFiltersFragment).openLoginPage()
    }

    /**
     * Adds input and then the Int value to the digest as four big-endian bytes; for example, 1
     * adds 00 00 00 01. A null value adds nothing, not even input.
     */
    override fun update(input: ByteArray, v: Any, messageDigest: MessageDigest) {
        val intData = v as Int?
        if (intData == null) {
            return
        }

        messageDigest.update(input)
        // The lock is needed because every call rewrites the one shared buffer. The position must
        // go back to 0 first: the buffer holds exactly one Int, so a second putInt without the
        // reset would overflow it.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putInt(intData).array())
        }
    }

    override fun onEmailSelected(email: String) {
        with(target as ParticipantFragment) {
            // As in onUuidClicked, the toast is shown even when no clipboard manager is available.
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("email", email))
            ToastUtils.showToast(requireContext(), getString(R.string.email_copied))
        }
    }

    override fun onContentClicked(data: PlaylistContentEntity) {
        (target as PlaylistContentFragment).trackPlaylistWatched(data)
    }

    /**
     * Only the custom option opens the date picker, and only if one exists. The apply button is
     * refreshed for every option.
     */
    override fun onEmailChanged(option: String) {
        with(target as DateFilterFragment) {
            if (option == "custom") {
                datePicker?.show(childFragmentManager, getString(R.string.title_select_dates))
            }
            updateApplyButton()
        }
    }

    override fun onPlaylistSelected(playlist: PlaylistEntity) {}

    /**
     * Opens the same chooser as onToggleChanged, but also passes the rule id, the rule name and
     * the filter id.
     */
    override fun onRangeSelected(
        groupUuid: String?,
        extraUuid: String?,
        filterUuid: String?,
        ruleUid: String?,
        ruleName: String?,
        isOperator: Boolean
    ) {
        with(target as AllFiltersFragment) {
            val selectedList = viewModel.activeRuleUids.toList()
            val dialog = ChooseFilterFragment()
            dialog.setArguments(
                bundleOf(
                    "RULE_UID" to ruleUid,
                    "RULE_NAME" to ruleName,
                    "EXTRA_UUID" to extraUuid,
                    "GROUP_UUID" to groupUuid,
                    "FILTER_UUID" to filterUuid,
                    "SINGLE_SHOT" to selectedList,
                    "EXTRA_OPERATOR" to isOperator
                )
            )
            dialog.show(childFragmentManager, ChooseFilterFragment::class.java.name)
        }
    }

    /**
     * Builds the operator dialog from the arguments alone and reads target only for its child
     * fragment manager.
     */
    override fun onMultiSelectChanged(
        extraUuid: String?,
        filterUuid: String?,
        choice: List<String>?,
        selectedOperator: String?
    ) {
        val dialog = OperatorFilterFragment()
        dialog.setArguments(
            bundleOf(
                "EXTRA_UUID" to extraUuid,
                "FILTER_UUID" to filterUuid,
                "EXTRA_DATA" to choice,
                "EXTRA_OPERATOR" to selectedOperator
            )
        )
        dialog.show(
            (target as AllFiltersFragment).childFragmentManager,
            OperatorFilterFragment::class.java.name
        )
    }

    override fun onItemSelected(position: Int?) {}

    /**
     * Builds a popup with three entries for one playlist item: download, copy and delete, in that
     * order. A first pass sets titles, icons and enabled state. A second pass replaces the
     * download and delete icons and titles with tinted ones, while copy keeps its plain icon. The
     * click listener receives the item, the fragment, the snippet flag and the position i.
     */
    override fun onContentMenuClicked(
        view: View,
        item: PlaylistContentEntity,
        i: Int
    ) {
        with(target as PlaylistContentFragment) {
            val isSnippet = item.isSnippet
            val contextThemeWrapper = ContextThemeWrapper(
                requireContext(),
                2131952017
            )

            val popup = PopupMenu(contextThemeWrapper, view)
            val menu = popup.menu

            // Download
            val download = menu.add(
                0,
                2131362111,
                0,
                if (item.meetingEntity?.downloaded == true) getString(R.string.download_saved) else getString(R.string.download)
            )
            // Download is enabled only when the meeting has a non-blank download URL, so a missing
            // meeting disables it.
            download.isEnabled = item.meetingEntity?.downloadUrl.isNullOrBlank().not()
            download.icon = ContextCompat.getDrawable(
                requireContext(),
                if (item.meetingEntity?.downloaded == true) {
                    R.drawable.ic_menu_download_1
                } else {
                    R.drawable.ic_menu_download
                }
            )
            // A disabled icon is dimmed to alpha 108 of 255. Copy and delete are always enabled,
            // so their icons stay at 255.
            download.icon?.alpha = if (download.isEnabled) 255 else 108

            // Copy
            val copy = menu.add(
                0,
                2131362874,
                1,
                getString(R.string.action_copy)
            )
            copy.isEnabled = true
            copy.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_copy)
            copy.icon?.alpha = if (copy.isEnabled) 255 else 108

            // Remove
            val remove = menu.add(
                0,
                2131362664,
                2,
                getString(R.string.delete)
            )
            remove.isEnabled = true
            remove.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_menu_remove)
            remove.icon?.alpha = if (remove.isEnabled) 255 else 108

            popup.setForceShowIcon(true)
            popup.setOnMenuItemClickListener(PlaylistContentMenuClickListener2(
                item, this@with, isSnippet, i
            ))

            // Matches entries by the ids given to them above. The copy entry has no branch and is
            // left as built.
            for (menuItem in menu) {
                when (menuItem.itemId) {
                    2131362111 -> {
                        // A saved download uses the same color resource as delete, whatever its
                        // enabled state. Otherwise, enabled and disabled entries get different
                        // colors.
                        val color = requireContext().getColor(
                            if (item.meetingEntity?.downloaded == true) {
                                2131100499
                            } else if (menuItem.isEnabled) {
                                2131100478
                            } else {
                                2131100504
                            }
                        )
                        val icon = ContextCompat.getDrawable(
                            requireContext(),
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

                        // The title becomes a span string colored over its full length, matching
                        // the icon tint.
                        menuItem.title = SpannableString(
                            if (item.meetingEntity?.downloaded == true) {
                                getString(R.string.download_saved)
                            } else {
                                getString(R.string.download)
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
                        val color = requireContext().getColor(2131100499)
                        val icon = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_menu_remove
                        )
                        if (icon != null) {
                            icon.setTint(color)
                            menuItem.icon = icon
                        }
                        menuItem.title = SpannableString(
                            getString(R.string.delete)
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

            // The popup is shown only after both passes, so it opens with the tinted entries.
            popup.show()
        }
    }

    /**
     * Only Filter items change state. Every active rule id equal to the item's rule id is removed,
     * duplicates included, and other FilterItem types are ignored.
     */
    override fun onItemChanged(item: FilterItem) {
        if (item is Filter) {
            val model = (target as AllFiltersFragment).viewModel
            val ruleId = item.ruleId
            model.activeRuleUids.removeIf { it == ruleId }
        }
    }

    override fun onOrganizerChanged(parent: String, organizer: Boolean) {}
}
