/*
 * Builds the screen for creating a one-on-one scheduler page: a form split into an event section,
 * an extra section and a preferences section, each with its own header, content, arrow and
 * back/next buttons. onCreate first fills the option lists and registers on the EventBus;
 * onCreateView then binds every view by id; onViewCreated sets hints, default choices and
 * listeners and starts flowCollector on the view model. Results come back through the overridden
 * callbacks: a Slug opens the preferences section and pre-fills the link, and a created
 * SchedulerEntity refreshes the list and closes the screen. A chosen purpose arrives as a
 * BusEvent, and the submit button sends everything to viewModel.createScheduler.
 */
package com.pritara.android.screens.schedulers.create

import org.greenrobot.eventbus.EventBus
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import databinding.TextFieldBinding
import databinding.AvatarBinding
import bindings.LoaderBinding
import databinding.AgendaFieldBinding
import app.extras.getExtraTabType
import com.pritara.android.screens.customs.auto.PritaraAutoCompleteView
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.Slug
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.domains.models.SchedulerPayload
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.schedulers.SchedulerViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.compat.BuildVersion
import databinding.DropdownFieldBinding
import java.time.LocalDateTime
import java.time.ZoneId
import databinding.FragmentOneSchedulerBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.picker.Normal
import app.picker.OptionAdapter
import app.picker.ResolvedSuggestion
import android.text.style.RelativeSizeSpan
import app.json.DateUtils
import com.bumptech.glide.loadAvatar

/**
 * Every callback that dereferences binding with !! may only run while the view exists, that is
 * between onCreateView and onDestroyView, because onDestroyView sets binding back to null.
 */
class OneSchedulerFragment : InjectedSchedulerFragment() {

    /**
     * The view model is scoped to this fragment through viewModels(), so it lives as long as the
     * fragment instance and not just its view.
     */
    val viewModel: SchedulerViewModel by viewModels()
    /**
     * Holds the views found in onCreateView; it is null before that call and again after
     * onDestroyView.
     */
    var binding: FragmentOneSchedulerBinding? = null
    /**
     * Set in onViewCreated from the "EXTRA_TYPE" argument, and left as DEFAULT when there are no
     * arguments or the value is not a TabType.
     */
    var tabType: TabType = TabType.DEFAULT

    /**
     * The option lists are built in onCreate, which runs before onViewCreated, so they already
     * exist when onViewCreated attaches them to the dropdowns and reads their default items.
     */
    @JvmField var repeatUnitAdapter: OptionAdapter? = null
    @JvmField var repeatCountAdapter: OptionAdapter? = null
    @JvmField var durationAdapter: OptionAdapter? = null
    @JvmField var timeAdapter: OptionAdapter? = null
    @JvmField var reminderAdapter: OptionAdapter? = null
    @JvmField var frequencyAdapter: OptionAdapter? = null

    /**
     * Filled only by a PurposeSelected bus event; while it is null, submit sends a null
     * purposeUuid.
     */
    var selectedPurpose: PurposeEntity? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558516, container, false)
        // Views are looked up in layout order; the first missing one is reported by its id
        var missingId = 2131361965
        run {
            // The loader is the first view checked; when it is absent, run ends here and missingId
            // still holds its id for the exception below.
            val loaderView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val pbLoading = LoaderBinding.bind(loaderView)
            // The inflated root is cast directly and is not looked up, so the layout's top element
            // must be a ConstraintLayout or this cast throws ClassCastException.
            val root = view as ConstraintLayout
            missingId = 2131362705
            val schedulerEventArrow = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362706
            val schedulerEventBack = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362707
            val schedulerEventContent = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362708
            val agendaView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            // The agenda's inner views are looked up inside agendaView and throw at once with
            // their own id, because missingId only tracks lookups in the top-level layout.
            val agendaLayout = ViewBindings.findChildViewById(agendaView, 2131362487) as TextInputLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + agendaView.resources.getResourceName(2131362487)
                )
            val agendaText = ViewBindings.findChildViewById(agendaView, 2131362488) as TextInputEditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + agendaView.resources.getResourceName(2131362488)
                )
            val schedulerEventAgenda = AgendaFieldBinding(agendaView as ConstraintLayout, agendaLayout, agendaText)
            missingId = 2131362710
            // The result is discarded: this lookup only checks that the view is there, and the
            // same holds for the other lookups below that are not assigned.
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362711
            val schedulerEventHeader = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362712
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362715
            val frequencyView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerEventFrequency = DropdownFieldBinding.bind(frequencyView)
            missingId = 2131362720
            val topicView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerEventTopic = TextFieldBinding.bind(topicView)
            missingId = 2131362722
            val schedulerEventNext = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362723
            val purposeView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerEventPurpose = DropdownFieldBinding.bind(purposeView)
            missingId = 2131362728
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362730
            val schedulerExtraArrow = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362731
            val schedulerExtraBack = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362732
            val schedulerExtraNext = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362733
            val schedulerExtraContent = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362736
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362737
            val schedulerExtraHeader = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362738
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362739
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362743
            ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362744
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362745
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362747
            ViewBindings.findChildViewById(view, missingId) as PritaraRecyclerView? ?: return@run
            missingId = 2131362770
            val schedulerPrefArrow = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362771
            ViewBindings.findChildViewById(view, missingId) as PritaraRecyclerView? ?: return@run
            missingId = 2131362773
            ViewBindings.findChildViewById(view, missingId) as LinearLayoutCompat? ?: return@run
            missingId = 2131362774
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362780
            val schedulerPrefBack = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362781
            val reminderView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerPrefReminder = DropdownFieldBinding.bind(reminderView)
            missingId = 2131362784
            val durationView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerPrefDuration = DropdownFieldBinding.bind(durationView)
            missingId = 2131362787
            val schedulerPrefClose = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362788
            val schedulerPrefContent = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362791
            val timeView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerPrefTime = DropdownFieldBinding.bind(timeView)
            missingId = 2131362796
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = 2131362797
            val schedulerPrefHeader = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@run
            missingId = 2131362798
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = 2131362799
            val repeatCountView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerPrefRepeatCount = DropdownFieldBinding.bind(repeatCountView)
            missingId = 2131362800
            val repeatUnitView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerPrefRepeatUnit = DropdownFieldBinding.bind(repeatUnitView)
            missingId = 2131362801
            ViewBindings.findChildViewById(view, missingId) as LinearLayoutCompat? ?: return@run
            missingId = 2131362802
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362804
            val linkView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerPrefLink = TextFieldBinding.bind(linkView)
            missingId = 2131362807
            val schedulerPrefLinkPrefix = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362810
            val schedulerPrefSubmit = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@run
            missingId = 2131362813
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362818
            val schedulerUserName = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131362828
            ViewBindings.findChildViewById(view, missingId) as NestedScrollView? ?: return@run
            missingId = 2131363040
            val schedulerTimeZone = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@run
            missingId = 2131363098
            val avatarView = ViewBindings.findChildViewById(view, missingId) as View? ?: return@run
            val schedulerUserAvatar = AvatarBinding.bind(avatarView)
            // The binding is stored only once every lookup has succeeded, so a half-filled binding
            // is never kept.
            binding = FragmentOneSchedulerBinding(
                root,
                pbLoading,
                schedulerEventArrow,
                schedulerEventBack,
                schedulerEventContent,
                schedulerEventAgenda,
                schedulerEventHeader,
                schedulerEventFrequency,
                schedulerEventTopic,
                schedulerEventNext,
                schedulerEventPurpose,
                schedulerExtraArrow,
                schedulerExtraBack,
                schedulerExtraNext,
                schedulerExtraContent,
                schedulerExtraHeader,
                schedulerPrefArrow,
                schedulerPrefBack,
                schedulerPrefReminder,
                schedulerPrefDuration,
                schedulerPrefClose,
                schedulerPrefContent,
                schedulerPrefTime,
                schedulerPrefHeader,
                schedulerPrefRepeatCount,
                schedulerPrefRepeatUnit,
                schedulerPrefLink,
                schedulerPrefLinkPrefix,
                schedulerPrefSubmit,
                schedulerUserName,
                schedulerTimeZone,
                schedulerUserAvatar
            )
            // Returning from inside run skips the throw below; reaching that throw means one of
            // the return@run exits fired.
            return root
        }
        // getResourceName turns the failing numeric id into its resource name, so the message
        // names the view that is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreate has already registered this instance; the check avoids a second register call,
        // which EventBus rejects for a subscriber that is already registered. It registers again
        // after onDestroyView has unregistered and the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        arguments?.let {
            // From API 33 the tab type is read through getExtraTabType; older versions use the
            // untyped getSerializable with a safe cast, so a value of the wrong type becomes null.
            val serializable = if (BuildVersion.isAtLeast(33)) {
                it.getExtraTabType()
            } else {
                it.getSerializable("EXTRA_TYPE") as? TabType
            }
            // Any null result from either branch falls back to TabType.DEFAULT.
            tabType = serializable as TabType? ?: TabType.DEFAULT
        }

        // The current local time is read as if it were in DateUtils.zoneId and then moved to the
        // device zone; only the offset and zone are used below, and both come from
        // ZoneId.systemDefault().
        val zonedDateTime = LocalDateTime
            .now()
            .atZone(DateUtils.zoneId)
            .withZoneSameInstant(ZoneId.systemDefault())


        // Everything below assumes onCreateView has already set binding, which the fragment
        // lifecycle guarantees before onViewCreated.
        binding!!.apply {
            (schedulerUserAvatar.c as ImageView).loadAvatar(viewModel.profile, 2131231207, null)

            schedulerUserName.text = viewModel.name
            // ZonedDateTime's offset and zone print in their standard forms, so a device in
            // Asia/Kolkata shows "(GMT+05:30) Asia/Kolkata".
            schedulerTimeZone.text =
                "(GMT" + zonedDateTime.offset + ") " + zonedDateTime.zone

            // Hint text followed by a coloured "required" marker
            val topicHint = SpannableStringBuilder()
            // The label is followed by a space so that the marker starts one character after it.
            // For a 5-character label and a 1-character marker, topicStart is 6 and the final
            // length is 7.
            topicHint.append(getString(2131886745) + " ")
            // The color is read from the current context, so requireContext() throws if the
            // fragment is not attached, which cannot happen during onViewCreated.
            val topicColorSpan = ForegroundColorSpan(requireContext().getColor(2131100499))
            val topicStart = topicHint.length
            topicHint.append(getString(2131886150))
            // The color span covers the marker, from topicStart to the end. INCLUSIVE_EXCLUSIVE
            // means text inserted at the marker's start takes the color too.
            topicHint.setSpan(topicColorSpan, topicStart, topicHint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Only the last character is scaled, to 0.2 of the normal size. With the 7-character
            // example above, the range is 6 to 7.
            topicHint.setSpan(
                RelativeSizeSpan(0.2f),
                topicHint.length - 1,
                topicHint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            (schedulerEventTopic.c as TextInputLayout).hint = topicHint


            (schedulerEventTopic.b as TextInputEditText).addTextChangedListener(
                HintColorTextWatcher(
                    schedulerEventTopic,
                    this@OneSchedulerFragment
                )
            )

            (schedulerEventAgenda.b as TextInputLayout).hint = getString(2131886304)

            // The agenda binding's c view is cast to the edit text here, while the topic binding's
            // b view is cast to the edit text above, so the two binding types place their views
            // differently.
            val edtAgenda = schedulerEventAgenda.c as TextInputEditText
            edtAgenda.apply {
                // Keeps the keyboard opening on focus and lets a touch give the field focus, so
                // the field works with its own touch listener.
                showSoftInputOnFocus = true
                isFocusableInTouchMode = true

                // The Scroller and ScrollingMovementMethod together let long agenda text scroll
                // inside the field.
                setScroller(Scroller(requireContext()))
                movementMethod = ScrollingMovementMethod()

                // The same watcher class as for the topic is used, each time given its own field
                // binding and this fragment.
                addTextChangedListener(HintColorTextWatcher(schedulerEventAgenda, this@OneSchedulerFragment))
                setOnTouchListener(
                    TouchFocusListener(this, 0)
                )
            }



            (schedulerEventPurpose.b as PritaraAutoCompleteView).apply {
                // TYPE_NULL together with a null keyListener stops typing, so the purpose can only
                // be set by the click handler and the PurposeSelected event.
                inputType = InputType.TYPE_NULL
                keyListener = null

                (schedulerEventPurpose.c as TextInputLayout).hint = getString(2131886254)
                // The listener takes this fragment and a number that it receives; the same class
                // with other numbers drives the section headers and buttons further below.
                setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 9))
            }

            (schedulerEventFrequency.b as PritaraAutoCompleteView).apply {
                // frequencyAdapter holds ResolvedSuggestion items, not Normal items, and no
                // default is picked for it below.
                setAdapter(this@OneSchedulerFragment.frequencyAdapter)
                // The last argument tells SuggestionClickListener which dropdown it serves; each
                // dropdown gets its own number, from 0 for frequency through 5 for repeat unit.
                setOnItemClickListener(
                    SuggestionClickListener(this@OneSchedulerFragment, schedulerEventFrequency, 0)
                )
            }
            (schedulerEventFrequency.c as TextInputLayout).apply {
                // This hint follows the same pattern as the topic hint: label, space, colored
                // marker, and a 0.2 size on the marker's last character.
                val spanned = SpannableStringBuilder()
                spanned.append(getString(2131886522) + " ")
                val colorSpan = ForegroundColorSpan(requireContext().getColor(2131100499))
                val start = spanned.length
                spanned.append(getString(2131886150))
                spanned.setSpan(colorSpan, start, spanned.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spanned.setSpan(
                    RelativeSizeSpan(0.2f),
                    spanned.length - 1,
                    spanned.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.hint = spanned
            }

            val linkLayout = schedulerPrefLink.c as TextInputLayout
            val linkText: TextView = schedulerPrefLink.b as TextInputEditText
            // The link gets the same required-marker hint as the topic and frequency fields.
            val linkHint = SpannableStringBuilder()
            linkHint.append(getString(2131886964) + " ")
            val linkColorSpan = ForegroundColorSpan(requireContext().getColor(2131100499))
            val linkStart = linkHint.length
            linkHint.append(getString(2131886150))
            linkHint.setSpan(linkColorSpan, linkStart, linkHint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            linkHint.setSpan(
                RelativeSizeSpan(0.2f),
                linkHint.length - 1,
                linkHint.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            linkLayout.hint = linkHint
            // NO_SUGGESTIONS keeps the keyboard from offering corrections for the typed link.
            linkText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // The link field is given its binding and this fragment. The submit button depends on
            // this field, as updatePrefSubmitState shows.
            linkText.addTextChangedListener(SeparatorTextWatcher(schedulerPrefLink, this@OneSchedulerFragment))

            (schedulerPrefTime.c as TextInputLayout).hint = getString(2131886329)
            (schedulerPrefTime.b as PritaraAutoCompleteView).apply {
                // Each preference dropdown is wired the same way: a hint, its adapter, and a
                // SuggestionClickListener with its own number.
                setAdapter(this@OneSchedulerFragment.timeAdapter)
                setOnItemClickListener(SuggestionClickListener(this@OneSchedulerFragment, schedulerPrefTime, 1))
            }

            (schedulerPrefReminder.c as TextInputLayout).hint = getString(2131886162)
            (schedulerPrefReminder.b as PritaraAutoCompleteView).apply {
                setAdapter(this@OneSchedulerFragment.reminderAdapter)
                setOnItemClickListener(
                    SuggestionClickListener(this@OneSchedulerFragment, schedulerPrefReminder, 2)
                )
            }

            (schedulerPrefDuration.c as TextInputLayout).hint = getString(2131886172)
            (schedulerPrefDuration.b as PritaraAutoCompleteView).apply {
                setAdapter(this@OneSchedulerFragment.durationAdapter)
                setOnItemClickListener(
                    SuggestionClickListener(this@OneSchedulerFragment, schedulerPrefDuration, 3)
                )
            }

            (schedulerPrefRepeatCount.c as TextInputLayout).hint = getString(2131886515)
            (schedulerPrefRepeatCount.b as PritaraAutoCompleteView).apply {
                setAdapter(this@OneSchedulerFragment.repeatCountAdapter)
                setOnItemClickListener(
                    SuggestionClickListener(this@OneSchedulerFragment, schedulerPrefRepeatCount, 4)
                )
            }

            (schedulerPrefRepeatUnit.c as TextInputLayout).hint = getString(2131887134)
            (schedulerPrefRepeatUnit.b as PritaraAutoCompleteView).apply {
                setAdapter(this@OneSchedulerFragment.repeatUnitAdapter)
                setOnItemClickListener(
                    SuggestionClickListener(this@OneSchedulerFragment, schedulerPrefRepeatUnit, 5)
                )
            }


            // Item 1 is the second entry built in onCreate, Normal("30 min", "30"). If the adapter
            // is null or the item is not a Normal, the field stays empty.
            val defaultTime = this@OneSchedulerFragment.timeAdapter?.getItem(1)
            // setText is called with false so that AutoCompleteTextView does not filter its list
            // or open the dropdown.
            if (defaultTime is Normal) {
                (schedulerPrefTime.b as PritaraAutoCompleteView).setText(defaultTime.text, false)
            }
            (schedulerPrefTime.c as TextInputLayout).apply {
                // Giving the focused and unfocused hint the same color keeps the label color the
                // same whether or not the field has focus.
                setHintTextColor(ColorStateList.valueOf(requireContext().getColor(2131100506)))
                defaultHintTextColor = ColorStateList.valueOf(requireContext().getColor(2131100506))
            }

            // The reminder default is index 0, Normal("15 mins", "15"), while the other preference
            // dropdowns use index 1.
            val defaultReminder = this@OneSchedulerFragment.reminderAdapter?.getItem(0)
            if (defaultReminder is Normal) {
                (schedulerPrefReminder.b as PritaraAutoCompleteView).setText(defaultReminder.text, false)
            }
            (schedulerPrefReminder.c as TextInputLayout).apply {
                setHintTextColor(ColorStateList.valueOf(requireContext().getColor(2131100506)))
                defaultHintTextColor = ColorStateList.valueOf(requireContext().getColor(2131100506))
            }

            // Index 1 of the duration list is Normal("15 min", "15"), since index 0 is "0 min".
            val defaultDuration = this@OneSchedulerFragment.durationAdapter?.getItem(1)
            if (defaultDuration is Normal) {
                (schedulerPrefDuration.b as PritaraAutoCompleteView).setText(defaultDuration.text, false)
            }
            (schedulerPrefDuration.c as TextInputLayout).apply {
                setHintTextColor(ColorStateList.valueOf(requireContext().getColor(2131100506)))
                defaultHintTextColor = ColorStateList.valueOf(requireContext().getColor(2131100506))
            }

            // Index 1 of the repeat count list is Normal("2", "2").
            val defaultRepeatCount = this@OneSchedulerFragment.repeatCountAdapter?.getItem(1)
            if (defaultRepeatCount is Normal) {
                (schedulerPrefRepeatCount.b as PritaraAutoCompleteView).setText(defaultRepeatCount.text, false)
            }
            (schedulerPrefRepeatCount.c as TextInputLayout).apply {
                setHintTextColor(ColorStateList.valueOf(requireContext().getColor(2131100506)))
                defaultHintTextColor = ColorStateList.valueOf(requireContext().getColor(2131100506))
            }

            // Index 1 of the repeat unit list is Normal("Weeks", "7").
            val defaultRepeatUnit = this@OneSchedulerFragment.repeatUnitAdapter?.getItem(1)
            if (defaultRepeatUnit is Normal) {
                (schedulerPrefRepeatUnit.b as PritaraAutoCompleteView).setText(defaultRepeatUnit.text, false)
            }
            (schedulerPrefRepeatUnit.c as TextInputLayout).apply {
                setHintTextColor(ColorStateList.valueOf(requireContext().getColor(2131100506)))
                defaultHintTextColor = ColorStateList.valueOf(requireContext().getColor(2131100506))
            }

            // Collection starts only after every field has its adapter and default value, so the
            // results it delivers meet views that are already set up.
            flowCollector(this@OneSchedulerFragment, viewModel)
            // Each header and navigation button gets SchedulerToggleListener with its own number,
            // from 0 to 8; 9 is taken by the purpose field above.
            schedulerEventHeader.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 1))
            schedulerEventBack.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 0))
            schedulerEventNext.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 2))
            schedulerPrefHeader.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 3))
            schedulerPrefBack.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 4))
            schedulerPrefClose.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 5))
            schedulerExtraHeader.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 6))
            schedulerExtraBack.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 7))
            schedulerExtraNext.setOnClickListener(SchedulerToggleListener(this@OneSchedulerFragment, 8))
            // Submit creates a one-on-one page named by the topic, at the checked link, with the
            // chosen purpose.
            schedulerPrefSubmit.setOnClickListener {
                // Both texts are read when the button is pressed, and purposeUuid is null unless a
                // purpose was chosen.
                viewModel.createScheduler(SchedulerPayload(
                    name = (schedulerEventTopic.b as TextInputEditText).text.toString(),
                    slug = (schedulerPrefLink.b as TextInputEditText).text.toString(),
                    pageType = 1, purposeUuid = selectedPurpose?.purposeUuid))
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the isRegistered check in onViewCreated, so a recreated
        // view registers again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // binding is cleared after super.onDestroyView() so that the views can be garbage
        // collected.
        binding = null
    }

    /**
     * Shows the loader; the loader is hidden again by showMessage, onShown, onHidden,
     * onNetworkError and onValueChanged.
     */
    override fun onBackPressedHook() {
        (binding!!.pbLoading.c as FrameLayout).isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is undone in onDestroyView and made again in onViewCreated.
        EventBus.getDefault().register(this)

        // The progress state and the ShowSchedulerFilter(false) event are sent before any view
        // exists, through the inherited helpers.
        setProgressVisible(true)
        postEvent(BusEvent.ShowSchedulerFilter(false))

        // Each option pairs a label with a number. Here Days goes with "1", Weeks with "7" and
        // Months with "30".
        repeatUnitAdapter = OptionAdapter(
            requireContext(),
            arrayListOf(
                *arrayOf(
                    Normal("Days", "1"),
                    Normal("Weeks", "7"),
                    Normal("Months", "30"),
                )
            )
        )

        // The repeat count choices run from 1 to 6, and each label equals its value.
        repeatCountAdapter = OptionAdapter(
            requireContext(),
            arrayListOf(
                *arrayOf(
                    Normal("1", "1"),
                    Normal("2", "2"),
                    Normal("3", "3"),
                    Normal("4", "4"),
                    Normal("5", "5"),
                    Normal("6", "6"),
                )
            )
        )

        // The second value is the label in minutes; for example, "1 h 30 min" is 60 + 30 = 90.
        durationAdapter = OptionAdapter(
            requireContext(),
            arrayListOf(
                *arrayOf(
                    Normal("0 min", "0"),
                    Normal("15 min", "15"),
                    Normal("30 min", "30"),
                    Normal("45 min", "45"),
                    Normal("1 h", "60"),
                    Normal("1 h 15 min", "75"),
                    Normal("1 h 30 min", "90")
                )
            )
        )

        // The frequency list is built from ResolvedSuggestion items in the order 3, 4, 1, 2, and
        // that order is the order the dropdown shows.
        frequencyAdapter = OptionAdapter(
            requireContext(),
            arrayListOf(
                *arrayOf(
                    ResolvedSuggestion(3),
                    ResolvedSuggestion(4),
                    ResolvedSuggestion(1),
                    ResolvedSuggestion(2)
                )
            )
        )

        // The list runs from 15 to 360 minutes in steps of 15, and each value is the label in
        // minutes; for example, "2 h 45 min" is 165.
        timeAdapter = OptionAdapter(
            requireContext(),
            arrayListOf(
                *arrayOf(
                    Normal("15 min", "15"),
                    Normal("30 min", "30"),
                    Normal("45 min", "45"),
                    Normal("1 h", "60"),
                    Normal("1 h 15 min", "75"),
                    Normal("1 h 30 min", "90"),
                    Normal("1 h 45 min", "105"),
                    Normal("2 h", "120"),
                    Normal("2 h 15 min", "135"),
                    Normal("2 h 30 min", "150"),
                    Normal("2 h 45 min", "165"),
                    Normal("3 h", "180"),
                    Normal("3 h 15 min", "195"),
                    Normal("3 h 30 min", "210"),
                    Normal("3 h 45 min", "225"),
                    Normal("4 h", "240"),
                    Normal("4 h 15 min", "255"),
                    Normal("4 h 30 min", "270"),
                    Normal("4 h 45 min", "285"),
                    Normal("5 h", "300"),
                    Normal("5 h 15 min", "315"),
                    Normal("5 h 30 min", "330"),
                    Normal("5 h 45 min", "345"),
                    Normal("6 h", "360")
                )
            )
        )

        // The reminder values are also in minutes, so "1 day" is 1440 and "6 days" is 6 × 1440 =
        // 8640.
        reminderAdapter = OptionAdapter(
            requireContext(),
            arrayListOf(
                *arrayOf(
                    Normal("15 mins", "15"),
                    Normal("30 mins", "30"),
                    Normal("1 hour", "60"),
                    Normal("2 hours", "120"),
                    Normal("3 hours", "180"),
                    Normal("4 hours", "240"),
                    Normal("5 hours", "300"),
                    Normal("6 hours", "360"),
                    Normal("1 day", "1440"),
                    Normal("2 days", "2880"),
                    Normal("3 days", "4320"),
                    Normal("6 days", "8640")
                )
            )
        )
    }

    /**
     * Hides the loader before showing the toast, so a message also ends the loading state.
     */
    override fun showMessage(message: String) {
        (binding!!.pbLoading.c as FrameLayout).isVisible = false
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onShown() {
        (binding!!.pbLoading.c as FrameLayout).isVisible = false
    }

    override fun onHidden() {
        (binding!!.pbLoading.c as FrameLayout).isVisible = false
    }

    /**
     * A retry does not repeat a request here; it only posts ClearSession on the bus.
     */
    override fun onRetryRequested() {
        postEvent(BusEvent.ClearSession)
    }

    /**
     * The loader is hidden for any value, but only a Slug or a created page changes the screen.
     */
    override fun onValueChanged(value: Any) {
        (binding!!.pbLoading.c as FrameLayout).isVisible = false
        // A Slug moves the form from the event section to the preferences section by swapping
        // which content is visible and changing both arrow images.
        if (value is Slug) {
            binding!!.schedulerEventContent.isVisible = false

            binding!!.schedulerEventArrow.setImageResource(2131231134)
            binding!!.schedulerPrefContent.isVisible = true

            binding!!.schedulerPrefArrow.setImageResource(2131231287)

            // The prefix text is set even when it is blank, but it is shown only when it holds
            // non-space characters.
            binding!!.schedulerPrefLinkPrefix.text = value.prefix
            binding!!.schedulerPrefLinkPrefix.isVisible = value.prefix.isNotBlank()
            val edtSlugUrl = binding!!.schedulerPrefLink.b as TextInputEditText
            val text = edtSlugUrl.text
            // The suggested slug is written only when the field exists and is empty, so a link the
            // user has already typed is kept. The cursor then goes to the end, for example to
            // position 5 for a 5-character slug.
            if (text != null && text.length <= 0) {
                edtSlugUrl.setText(value.slug)
                edtSlugUrl.setSelection(value.slug.length)
            }
            // Runs after the prefix and slug are set, so the submit button reflects the new
            // values.
            updatePrefSubmitState()
        }
        // The page was created: the list reloads and this screen closes.
        if (value is SchedulerEntity) {
            // RefreshData is posted before PopScreen, so the refresh request is already out when
            // the screen closes.
            postEvent(BusEvent.RefreshData)
            postEvent(BusEvent.PopScreen)
        }
    }

    override fun onNetworkError() {
        (binding!!.pbLoading.c as FrameLayout).isVisible = false
    }

    /**
     * Submit is enabled only when both the prefix label and the typed link are non-empty. For
     * example, a filled link with a blank prefix still leaves it disabled.
     */
    fun updatePrefSubmitState() {
        val length = binding!!.schedulerPrefLinkPrefix.text.length
        val lengthA = (binding!!.schedulerPrefLink.b as TextInputEditText).text?.length ?: 0
        binding!!.schedulerPrefSubmit.isEnabled = length > 0 && lengthA > 0
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which is needed because the
     * handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // Other BusEvent types reaching this subscriber are ignored.
        if (event is BusEvent.PurposeSelected) {
            // selectedPurpose is replaced even when the event's entity is null; in that case the
            // field keeps its old text.
            selectedPurpose = event.entity
            selectedPurpose?.let {
                // The purpose name is shown in upper case, but selectedPurpose keeps the original
                // entity, and submit sends its purposeUuid.
                binding!!.schedulerEventPurpose.apply {
                    val tilPurpose = c as TextInputLayout
                    (b as PritaraAutoCompleteView).setText(it.purposeName.uppercase(), false)
                    // Same focused and unfocused hint color as the preference dropdowns once they
                    // show a value.
                    tilPurpose.setHintTextColor(
                        ColorStateList.valueOf(
                            requireContext().getColor(
                                2131100506
                            )
                        )
                    )
                    tilPurpose.defaultHintTextColor =
                        ColorStateList.valueOf(requireContext().getColor(2131100506))
                }
            }
        }
    }

    /**
     * Next is enabled only when both the topic and the frequency text are non-empty; clearing
     * either one disables it again. A null text counts as length 0.
     */
    fun updateEventNextState() {
        val schedulerTopicLength = (binding!!.schedulerEventTopic.b as TextInputEditText).text?.length ?: 0
        val schedulerFrequency = (binding!!.schedulerEventFrequency.b as PritaraAutoCompleteView).text?.length ?: 0

        binding!!.schedulerEventNext.isEnabled = schedulerTopicLength > 0 && schedulerFrequency > 0
    }
}
