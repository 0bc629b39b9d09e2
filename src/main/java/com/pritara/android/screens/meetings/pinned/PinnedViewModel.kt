/*
 * Loads a dashboard's pinned views and turns their saved filter rules into rules ready for
 * display. pinnedViews clears the old state and collects the repository's pinned views through
 * PinnedTabsCollector. resolveRules matches each saved rule to a reference filter in
 * dataStore.dashboardFilters, works out concrete from/to times for date presets, and builds
 * display labels through formatRuleValues, formatValues, then formatByFieldType or
 * formatByFilterKey and the add helpers. The date flag, the invalid-rule list and the cached
 * dashboard filters are shared between these steps, so the cache must be filled before rules are
 * resolved.
 */
package com.pritara.android.screens.meetings.pinned

import androidx.lifecycle.viewModelScope
import com.pritara.android.crashlytics.NotSupported
import com.pritara.android.domains.models.Account
import com.pritara.android.domains.models.CustomCategory
import com.pritara.android.domains.models.FilterRule
import com.pritara.android.domains.models.OptionChoices
import com.pritara.android.domains.models.OrgUser
import com.pritara.android.domains.models.RuleDetails
import com.pritara.android.domains.models.Stages
import com.pritara.android.domains.models.Team
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.domains.repositories.pinnedViews
import com.pritara.android.screens.enums.ApiCache
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.enums.PritaraType
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.pritara.android.data.DataStore
import app.json.DateUtils
import java.time.DayOfWeek
import java.time.temporal.IsoFields
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import com.pritara.android.screens.meetings.filters.all.toOperatorName
import kotlinx.coroutines.launch
import timber.log.Timber
import state.LoadResult.Loading

class PinnedViewModel(
    val gson: Gson,
    val moshi: Moshi,
    val repository: Repository,
    val dataStore: DataStore
) : StatefulViewModel() {

  /**
   * Set to true by resolveRules when a date rule with values and details is resolved, and back to
   * false by resetPinnedViews.
   */
  var dateFilterActive = false
  /**
   * Read afresh on each access, so every resolveRules pass ranges against the current time.
   */
  private val now get() = DateUtils.currentDateTime()

  private var userTeams = listOf<String>()
  var isAdmin = false

  /**
   * Runs once at construction, so a profile change later is not seen; with no profile the team
   * list stays empty and isAdmin stays false.
   */
  init {
    // user teams
    dataStore.userProfile?.let {
      val ( mail, organizationId, teamUuid, role) = it

      // Team ids are stored as one string joined with "&"; each piece is trimmed, so "a & b" gives
      // ["a", "b"].
      userTeams = teamUuid.split("&").map { it.trim() }
      // The role check ignores case and surrounding spaces, and uses Locale.ROOT so the
      // lowercasing does not depend on the device language.
      isAdmin = role.trim().lowercase(Locale.ROOT) == "admin"
    }
  }

  /**
   * Collects the rules that had no matching reference filter, each copied with isRemoved set.
   */
  val invalidRules = arrayListOf<FilterRule>()
  /**
   * Returns an empty list for null or empty input; input order is kept for the rules that match.
   */
  fun resolveRules(model: PinnedViewModel, rules: List<FilterRule>?): ArrayList<FilterRule> {
    val resolvedRules = arrayListOf<FilterRule>()

    if (!rules.isNullOrEmpty()) {
      rules.forEach { rule ->

        val filter = model.dataStore.dashboardFilters?.flatMap { it.filters.orEmpty() }?.firstOrNull { it.ruleUid == rule.ruleUid }

        // The resolved rule takes its data type, label, lookup operators and option choices from
        // the reference filter and its other fields from the saved rule.
        if (filter != null) {
          // match with reference filters
          val order = rule.order
          val operator = rule.operator
          val values = rule.values
          val dataType = filter.dataType
          val ruleUid = rule.ruleUid
          val lookupOps = filter.lookupOps
          val ruleOperator = rule.ruleOperator
          val rulexValues = rule.values
          val ruleFieldType = rule.fieldType
          val ruleDetails = rule.details

          // resolve the date range of date rules
          var details: RuleDetails? = null
          val now = model.now

          // Only a rule with a field type, at least one value and details gets its range worked
          // out; otherwise the details are copied through, or left null when missing.
          if (ruleFieldType != null && !ruleFieldType.isBlank() && !rulexValues.isNullOrEmpty() && ruleDetails != null) {
            if (ruleFieldType == "date") {
              model.dateFilterActive = true
              // Only the first value names the date preset; any further values are ignored.
              val ruleValue = rulexValues.first()
              var toD: String? = null
              var fromD: String? = null
              // Each preset starts fromD at 00:00:00 of its first day and ends toD at 23:59:59 of
              // its last day, with a literal "Z" added to the text form of the time.
              when (ruleValue) {
                "lastSeven" -> {
                  fromD = now.minusDays(7).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "lastThirty" -> {
                  fromD = now.minusDays(30).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "lastNinety" -> {
                  fromD = now.minusDays(90).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "lastWeek" -> {
                  // Moving back one week and then to Monday gives the Monday of the previous week,
                  // whatever weekday today is.
                  val startOfWeek = now.minusWeeks(1).with(DayOfWeek.MONDAY)
                  val endOfWeek = startOfWeek.plusDays(6)
                  fromD = startOfWeek.withHour(0).withMinute(0).withSecond(0).toString().plus("Z") // Monday 00:00:00
                  toD = endOfWeek.withHour(23).withMinute(59).withSecond(59).toString().plus("Z") // Sunday 23:59:59
                }

                "lastMonth" -> {
                  // Both ends come from the same month one back, so the last day adapts to its
                  // length, such as 28, 30 or 31 days.
                  val startOfLastMonth = now.minusMonths(1).with(TemporalAdjusters.firstDayOfMonth())
                  val endOfLastMonth = now.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth())
                  fromD = startOfLastMonth.withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = endOfLastMonth.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "lastQuarter" -> {
                  // Setting day-of-quarter to 1 gives the first day of this quarter, and three
                  // months back gives the first day of the previous one. For a day in the second
                  // quarter, that is the first day of the first quarter, and the end is the last
                  // day of its third month.
                  val startOfLastQuarter = now.with(IsoFields.DAY_OF_QUARTER, 1).minusMonths(3)
                  val endOfLastQuarter = startOfLastQuarter.plusMonths(2).with(TemporalAdjusters.lastDayOfMonth())
                  fromD = startOfLastQuarter.withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = endOfLastQuarter.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "weekToDate" -> {
                  // Runs from Monday of the current week through the end of today.
                  fromD = now.with(DayOfWeek.MONDAY).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "monthToDate" -> {
                  val startOfMonth = now.with(TemporalAdjusters.firstDayOfMonth())
                  fromD = startOfMonth.withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "quarterToDate" -> {
                  // Runs from the first day of the current quarter through the end of today.
                  val startOfQuarter = now.with(IsoFields.DAY_OF_QUARTER, 1)
                  fromD = startOfQuarter.withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "thisMonth" -> {
                  fromD = now.withYear(now.year).withMonth(now.monthValue).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withYear(now.year).withMonth(now.monthValue).withDayOfMonth(now.with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth).withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "thisQuarter" -> {
                  fromD = now.with(IsoFields.DAY_OF_QUARTER, 1).withDayOfMonth(now.with(TemporalAdjusters.firstDayOfMonth()).dayOfMonth).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.with(IsoFields.DAY_OF_QUARTER, 1).plusMonths(2).with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "thisYear" -> {
                  fromD = now.withYear(now.year).withMonth(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withYear(now.year).withMonth(12).withDayOfMonth(31).withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "nextMonth" -> {
                  val startOfNextMonth = now.plusMonths(1).withDayOfMonth(now.plusMonths(1).with(TemporalAdjusters.firstDayOfMonth()).dayOfMonth).withHour(0).withMinute(0).withSecond(0)
                  val endOfNextMonth = now.plusMonths(1).withDayOfMonth(now.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth).withHour(23).withMinute(59).withSecond(59)
                  fromD = startOfNextMonth.toString().plus("Z")
                  toD = endOfNextMonth.toString().plus("Z")
                }

                "nextQuarter" -> {
                  val startOfNextQuarter = now.withMonth(now[IsoFields.QUARTER_OF_YEAR] * 3).plusMonths(3)
                  val endOfNextQuarter = startOfNextQuarter.with(TemporalAdjusters.lastDayOfMonth())
                  fromD = endOfNextQuarter.with(IsoFields.DAY_OF_QUARTER, 1).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = startOfNextQuarter.with(TemporalAdjusters.lastDayOfMonth()).with(IsoFields.DAY_OF_QUARTER, 1).plusMonths(2).with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "allTime" -> {
                  fromD = now.withDayOfMonth(1).withMonth(7).withYear(2018).withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "yesterday" -> {
                  val yesterday = now.minusDays(1)

                  fromD = yesterday.withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = yesterday.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }

                "custom" -> {
                  // The stored from/to are used exactly as saved, without time adjustment or an
                  // added "Z".
                  fromD = ruleDetails.from
                  toD = ruleDetails.to
                }

                else -> {
                  // Any preset not listed here is treated as today only.
                  fromD = now.withHour(0).withMinute(0).withSecond(0).toString().plus("Z")
                  toD = now.withHour(23).withMinute(59).withSecond(59).toString().plus("Z")
                }
              }

              details = RuleDetails(toD, fromD, ruleDetails.data, ruleDetails.data, ruleDetails.viewTypes, ruleDetails.timeRanges)
            } else {
              details = RuleDetails(ruleDetails.to, ruleDetails.from, ruleDetails.data, ruleDetails.data, ruleDetails.viewTypes, ruleDetails.timeRanges)
            }
          } else {
              details = RuleDetails(ruleDetails?.to, ruleDetails?.from, ruleDetails?.data, ruleDetails?.data, ruleDetails?.viewTypes, ruleDetails?.timeRanges)
          }

          // Labels are built from the saved rule's values and details, but with the reference
          // filter's option choices.
          val values1 = model.formatRuleValues(rule.ruleUid, rule.fieldType, rule.values?.filterNotNull(), rule.details, filter.optionsChoices)
          resolvedRules.add(FilterRule(order, operator, values, dataType, filter.fieldLabel ?: "", false, toOperatorName(rule.operator), details, values1, lookupOps, filter.optionsChoices, ruleUid, rule.fieldType ?: "", ruleOperator, rule.ruleObjectType ?: "", rule.invalidFilter))
        } else {
          // invalid / unsupported rule
          model.invalidRules.add(rule.copy(isRemoved = true))
        }
      }
    }

    return resolvedRules
  }

  fun formatRuleValues(ruleUid: String?, fieldType: String?, values: List<Any>?, details: RuleDetails?, optionsChoices: List<OptionChoices>?): ArrayList<String> {
    // Formatting fills this list in place, so labels added before an exception are kept and the
    // exception is only logged.
    var formattedValues = arrayListOf<String>()
    if (fieldType != null && !fieldType.isBlank() && !values.isNullOrEmpty()) {
      formatValues(ruleUid, fieldType, values, details, optionsChoices, formattedValues)?.let { Timber.e(it) }
    }

    // With two or more labels, "OR" goes between each pair: ["A", "B", "C"] becomes ["A", "OR",
    // "B", "OR", "C"]; a single label is left as it is.
    if (!formattedValues.isNullOrEmpty()) {
      // join multiple values with "OR"
      val joinCount = formattedValues.size
      if (joinCount > 1) {
        val newFormattedValues = arrayListOf<String>()
        formattedValues.forEachIndexed { index, item ->
          val vals = arrayOf(item).toMutableList()
          // not the last item
          if (index != joinCount - 1) {
            vals.add("OR")
          }
          newFormattedValues.addAll(vals)
        }

        formattedValues = newFormattedValues
      }
    }

    return formattedValues
  }

  // value types
  private val selectedValue = 1
  /**
   * These codes are returned by formatByFieldType to ask formatValues for another pass; -1 means
   * the field type has been handled already or is not supported.
   */
  private val multiSelectedValue = 2

  /**
   * Returns the caught exception instead of throwing, so a bad value cannot stop the rest of
   * resolveRules.
   */
  private fun formatValues(ruleUid: String?, fieldType: String, values: List<Any>, details: RuleDetails?, optionsChoices: List<OptionChoices>?, formattedValues: ArrayList<String>): Exception? {
    return try {
      val type = formatByFieldType(ruleUid, fieldType, values, details, optionsChoices, formattedValues)
      when (type) {
        multiSelectedValue -> {
          addChoiceLabels(values, optionsChoices, formattedValues)
        }

        selectedValue -> {
          // A known rule key is formatted from the rule's details; any other key, or a null one,
          // falls back to the option-choice labels.
          val done = ruleUid != null && formatByFilterKey(ruleUid, values, details, optionsChoices, formattedValues)
          if (!done) addChoiceLabels(values, optionsChoices, formattedValues)
        }

        else -> {}
      }

      null
    } catch (e: Exception) {
      e
    }
  }

  /**
   * Adds labels for simple field types directly and returns a code when the values need resolving
   * by rule key or by option choices.
   */
  private fun formatByFieldType(ruleUid: String?, fieldType: String, values: List<Any>, details: RuleDetails?, optionsChoices: List<OptionChoices>?, formattedValues: ArrayList<String>): Int {
    var valuesType = -1
    when (fieldType) {
      "multi_select" -> {
        // rule specific values are resolved by the rule key
        valuesType = if (ruleUid != null) selectedValue else multiSelectedValue
      }

      "number" -> {
        // format number values
        values.forEach {
          // Doubles are cut toward zero, so 3.0 shows as "3" and 2.7 as "2"; other values use
          // toString.
          when (it) {
            is Double -> formattedValues += it.toInt().toString()
            else -> formattedValues += it.toString()
          }
        }
      }

      "textarea", "text" -> {
        // Values are added as they are; the cast is not checked on each element.
        formattedValues.addAll(values as List<String>)
      }

      "select", "date" -> { // format single option values

        // Only the first value is shown, as the label of the option choice that matches it; with
        // no match nothing is added.
        val value = values.first()
        addChoiceLabel(value, optionsChoices, formattedValues)
      }

      "boolean" -> { // format boolean values

        for (value in values) {
          // With option choices, each value is shown by its label; without them, only real
          // Booleans become "Yes" or "No" and other values are dropped.
          if (!optionsChoices.isNullOrEmpty()) {
            // un-stringify boolean with optionsChoices
            addChoiceLabel(value, optionsChoices, formattedValues)
          } else when (value) {
            is Boolean -> formattedValues += if (value) "Yes" else "No"
          }
        }
      }

      else -> {
        // Unknown field types add no labels, so the rule shows no value text.
        Timber.e(NotSupported("Rule:$ruleUid, Type:$fieldType, Details:$details, Value:$values"))
      }
    }

    return valuesType
  }

  /**
   * Returns false when the key has no formatter here, so the caller can fall back to option
   * labels.
   */
  private fun formatByFilterKey(ruleUid: String, values: List<Any>, details: RuleDetails?, optionsChoices: List<OptionChoices>?, formattedValues: ArrayList<String>): Boolean {
    var formatted = true
    when (ruleUid) {
      "member_selection", "meeting_organizer" -> {
        addMembers(values, details, formattedValues)
      }

      "team_selection" -> {
        addTeams(values, details, formattedValues)
      }

      "company_selection" -> {
        addCompanies(values, details, formattedValues)
      }

      "deal_stage_now", "deal_stage_during" -> {
        addStages(values, details, formattedValues)
      }

      "conf_service", "meeting_privacy", "said_by" -> {
        addChoiceLabels(values, optionsChoices, formattedValues)
      }

      "custom_category" -> {
        addCategories(values, details, formattedValues)
      }

      else -> formatted = false
    }

    return formatted
  }

  // format details types
  private fun <T> fromDetails(
    details: RuleDetails?,
    type: Class<T>
  ): List<T>? {

    // Returns null when the details are missing or their data is not a list, and every caller then
    // adds nothing.
    val data = details?.data as? List<*>
    if (data == null) return null

    // The loosely typed data is written to JSON with Gson and read back with a lenient Moshi
    // adapter, which turns generic maps into the requested model type.
    val json = gson.toJson(data)
    val listType = Types.newParameterizedType(List::class.java, type)
    val list = moshi.adapter<List<T>>(listType).lenient()
    return list.fromJson(json)
  }

  /**
   * A member is found by matching a value against the user's email. Blank first or last names
   * become empty, so a user with only a first name shows as that name followed by a space.
   */
  private fun addMembers(values: List<Any>, details: RuleDetails?, formattedValues: ArrayList<String>) {

    val members = fromDetails(details, OrgUser::class.java) ?: return
    for (value in values) {
      members.firstOrNull {
        it.user?.email == value
      }?.let {
        formattedValues.add("${if (it.user?.firstName.isNullOrBlank()) "" else it.user?.firstName.orEmpty()} ${if (it.user?.lastName.isNullOrBlank()) "" else it.user?.lastName.orEmpty()}")
      }
    }
  }

  /**
   * A stage is found by its external id and shown by its master label, or as empty text when the
   * label is null.
   */
  private fun addStages(values: List<Any>, details: RuleDetails?, formattedValues: ArrayList<String>) {

    val stages = fromDetails(details, Stages::class.java) ?: return
    for (value in values) {
      stages.firstOrNull {
        it.externalId == value
      }?.let {
        formattedValues.add(it.masterLabel.orEmpty())
      }
    }
  }

  /**
   * A team is found by its uuid and shown by its name.
   */
  private fun addTeams(values: List<Any>, details: RuleDetails?, formattedValues: ArrayList<String>) {

    val teams = fromDetails(details, Team::class.java) ?: return
    for (value in values) {
      teams.firstOrNull {
        it.uuid == value
      }?.let {
        formattedValues.add(it.name.orEmpty())
      }
    }
  }

  /**
   * A category is shown by its name, with its keyword count in brackets when it has keywords, such
   * as "name (3)"; a null name gives an empty label.
   */
  private fun addCategories(values: List<Any>, details: RuleDetails?, formattedValues: ArrayList<String>) {
    val categories = fromDetails(details, CustomCategory::class.java) ?: return
    for (value in values) {
      categories.firstOrNull { it.uuid == value }?.let {
        formattedValues.add(
          if (it.name != null) {
            it.name + (if (!it.keywords.isNullOrEmpty()) " (${it.keywords.size})" else "")
          } else ""

        )
      }
    }
  }

  /**
   * A company is found by the account uuid and shown by the name of the account's company.
   */
  private fun addCompanies(values: List<Any>, details: RuleDetails?, formattedValues: ArrayList<String>) {

    val companies = fromDetails(details, Account::class.java) ?: return
    for (value in values) {
      companies.firstOrNull {
        it.uuid == value
      }?.let {
        formattedValues.add(it.company?.name.orEmpty())
      }
    }
  }

  // other options types
  private fun addChoiceLabel(value: Any, optionsChoices: List<OptionChoices?>?, formattedValues: ArrayList<String>) {
    // Uses the first choice whose value equals the given value; null entries in the list are
    // skipped.
    if (!optionsChoices.isNullOrEmpty()) {
      optionsChoices.firstOrNull { it?.value == value }?.let { formattedValues.add(it.label.orEmpty()) }
    }
  }

  private fun addChoiceLabels(values: List<Any>, optionsChoices: List<OptionChoices?>?, formattedValues: ArrayList<String>) {
    for (value in values) {
      addChoiceLabel(value, optionsChoices, formattedValues)
    }
  }

  /**
   * Each call clears the old state before loading, and collection runs in viewModelScope, so it
   * stops when the view model is cleared.
   */
  fun pinnedViews(type: PritaraType?, limit: Int, clear: Boolean) {
    viewModelScope.launch {
      resetPinnedViews()
      // The calls screen's views are those of dashboard 8, the meetings screen's those of
      // dashboard 1; limit is the past (1) or upcoming (2) list the filters count for.
      val dashboard = if (type == PritaraType.CALLS) 8 else 1
      // Any limit other than 2 is treated as the past list.
      val timeRange = if (limit == 2) "upcoming" else "past"
      repository.pinnedViews(dashboard, timeRange, ApiCache.DEFAULT)
        .collect(PinnedTabsCollector(this@PinnedViewModel, type ?: PritaraType.MEETING, clear))
    }
  }

  /**
   * Clearing the cached dashboard filters means resolveRules finds no match for any rule until
   * filters are stored again, and Loading is shown until results arrive.
   */
  private fun resetPinnedViews() {
    dateFilterActive = false
    dataStore.dashboardFilters = null
    uiState.value = Loading
  }
}
