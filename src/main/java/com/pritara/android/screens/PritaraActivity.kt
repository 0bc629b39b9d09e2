/*
 * Hosts the app's single-activity shell: a main container for screens, with a player card, a
 * details panel and a snippet overlay above it, plus a header of floating buttons and a bottom
 * bar. Most screens reach it through the default EventBus; onBusEvent runs on the main thread and
 * turns each BusEvent into fragment transactions, header changes, snackbars or upload work. Links
 * and notification extras come in through parseDeepLink from onCreate and onNewIntent. They are
 * held in pendingDeepLink and acted on by handlePendingDeepLink only once deepLinkReady is true.
 * Back presses go through handleBackPress, which closes overlays before it touches the back stack.
 * Every back stack entry added here carries the name from getBackStackName, so a sign-out can
 * clear them all in one pop.
 */
package com.pritara.android.screens

import analytics2.AnalyticsEvents
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.obvavan.UnsupportedDeviceFragment
import app.preferences.PreferenceStore
import com.pritara.android.data.DataStore
import com.pritara.android.R
import com.pritara.android.crashlytics.DeepLinkBroken
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.BurgerMenuItem
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.extensions.MediaControlClickListener
import com.pritara.android.screens.extensions.PlayPauseIconListener
import com.pritara.android.screens.extensions.dateFilterFor
import com.pritara.android.screens.extensions.extractCommentId
import com.pritara.android.screens.extensions.extractMeetingId
import com.bumptech.glide.loadAvatar
import androidx.credentials.ToastUtils.showToast
import com.pritara.android.screens.login.LoginCarouselFragment
import com.pritara.android.screens.meetings.code.AccessCodeFragment
import com.pritara.android.screens.meetings.details.DetailsFragment
import com.pritara.android.screens.meetings.details.copilot.CopilotBSFragment
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import com.pritara.android.screens.meetings.upload.PendingManager
import com.pritara.android.screens.meetings.upload.UploadFragment
import com.pritara.android.screens.meetings.upload.UploadWorker
import com.pritara.android.screens.playlists.PlaylistContentFragment
import com.pritara.android.screens.playlists.create.CreatePlaylistFragment
import com.pritara.android.screens.schedulers.SchedulerFragment
import com.pritara.android.screens.schedulers.TeamFilterLauncher
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.meetings.filters.categories.CategoryFilterFragment
import com.pritara.android.screens.meetings.filters.company.CompanyFilterFragment
import com.pritara.android.screens.meetings.filters.stages.StageFilterFragment
import com.pritara.android.screens.meetings.filters.team.TeamFilterFragment
import com.pritara.android.screens.meetings.filters.type.TypeFilterFragment
import com.pritara.android.screens.profile.ProfileFragment
import com.pritara.android.screens.searches.SearchPritaraFragment
import com.pritara.android.screens.searches.SearchFragment
import com.pritara.android.screens.splash.SplashFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityBinding
import dialogs.ConfirmDialog
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import links.isValidId
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class PritaraActivity : PritaraBaseActivity(0), OnMenuItemClickListener {

    /**
     * Container for the current full screen. navigateTo replaces into it, showBaseFragment adds on
     * top of it, and handleBackPress and handleNotification read what it holds to decide what to
     * do.
     */
    private val mainContainerId = R.id.main_container
    /**
     * The process-wide default bus. The activity subscribes in onCreate, unsubscribes in
     * onDestroy, and posts filter, login and playlist events to it.
     */
    @JvmField
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * Holds a deep link waiting for handlePendingDeepLink; a null or blank value means nothing
     * waits. It is set only while a token is stored, is cleared on sign-out, and is set to null as
     * soon as a link is taken, so each link runs once.
     */
    private var pendingDeepLink: String? = ""
    /**
     * Holds SnippetPlayerFragment. The visibility of snippet_layout is what isSnippetShown
     * reports, so every path that empties this container also hides that layout.
     */
    private val snippetContainerId = R.id.snippet_layout
    /**
     * Holds PlayerFragment inside the motion-layout card. playVideo and PlayOffline reuse a
     * PlayerFragment already here instead of replacing it.
     */
    private val playerContainerId = R.id.player_content_container
    /**
     * Holds DetailsFragment under the player. It is filled or updated together with the player
     * container.
     */
    private val detailsContainerId = R.id.backstack_container
    /**
     * Alias of supportFragmentManager, also exposed as a Java field. All transactions in this
     * class go through it.
     */
    @JvmField
    val fragmentManager: FragmentManager = supportFragmentManager
    private val logTag = PritaraActivity::class.java.name
    private val viewModel by viewModels<PritaraViewModel>()
    /**
     * Used in onCreate to build the first screen from a class name.
     */
    private val fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory

    /**
     * Registered in a field initializer, which runs before the activity reaches STARTED, as
     * registerForActivityResult requires. Results of the launched IntentSender go to
     * AppUpdateResultHandler.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), AppUpdateResultHandler(this))

    /**
     * Menu item ids of the current sort and date choices in the popup. onMenuItemClick changes one
     * of them per click but always posts both, so picking a date range keeps the last sort, and
     * the reverse.
     */
    var sortOptionId = R.id.action_desc
    var filterOptionId = R.id.monthly

    lateinit var binding: ActivityBinding
    lateinit var splashScreen: SplashScreen
    lateinit var modelDialog: ConfirmDialog

    @Inject
    lateinit var analytics: AnalyticsEvents

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * Nullable, so updateUploadBadge falls back to a count of 0 when nothing is injected.
     */
    @JvmField
    @Inject
    var uploadCounter: PendingManager? = null

    /**
     * Key read from notification extras, or set by the downloads menu entry. handleNotification
     * acts on download_complete, and handlePendingDeepLink switches to the offline tab while the
     * key is non-blank.
     */
    @JvmField
    var notificationKey: String? = null
    @JvmField
    var notificationData: String? = null
    /**
     * Set from the second and fourth path segments of a playlist deep link, then posted with
     * PlaylistDeepLinked when the offline tab is already selected.
     */
    var playlistId: String? = null
    var playlistItemId: String? = null
    /**
     * Gate for handlePendingDeepLink: while it is false, a stored link is kept and nothing else
     * runs.
     */
    var deepLinkReady = false
    /**
     * Set when a MeetingDeleted event collapses a visible player. playVideo and PlayOffline clear
     * it once a new item is loaded.
     */
    @JvmField
    var meetingDeleted = false

    /**
     * The last snackbar shown. Each new snackbar dismisses this one first, so only one is on
     * screen.
     */
    private var snackbar: Snackbar? = null
    /**
     * True from a PendingUpload until a failure status, the 'both' status or CantUpload.
     * ProgressChanged and UploadStatusChanged are ignored while it is false.
     */
    var uploadInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash library needs the system splash installed before super.onCreate. The keep
        // condition returns true on every check, so the splash stays up for as long as this
        // condition is the one in place.
        splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { true }
        super.onCreate(savedInstanceState)
        // Transparent bar colours passed to SystemBarStyle.auto let content draw behind the status
        // and navigation bars. The light or dark icon style is chosen from the system theme.
        val statusBarColor = getColor(android.R.color.transparent)
        val statusBarStyle = SystemBarStyle.auto(statusBarColor, statusBarColor)
        val navigationBarColor = getColor(android.R.color.transparent)
        enableEdgeToEdge(statusBarStyle, SystemBarStyle.auto(navigationBarColor, navigationBarColor))
        // Sets CrashHandler as the process default handler for uncaught exceptions on any thread
        // that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // System back and the PopScreen event both end in handleBackPress, so both kinds of back
        // behave the same.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
        // Registration comes after setContentView, so every event handler here can use binding.
        eventBus.register(this)
        // monitorNetwork runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            monitorNetwork()
        }
        checkAppUpdate()
        // The header and profile row stay hidden until a ShowProfile event turns them on.
        binding.floatingButtons.headerView.visibility = View.GONE
        binding.floatingButtons.profileLayout.visibility = View.GONE
        // The number passed to each NavigationClickListener selects its action. The same listener
        // type serves the header arrows, the card close button, the second menu and the upload
        // submit button.
        binding.floatingButtons.headerLeftArrow.setOnClickListener(NavigationClickListener(this, 1))
        binding.floatingButtons.uploadIcon.setOnClickListener(ViewClickListener(0))
        binding.floatingButtons.headerRightArrow.setOnClickListener(NavigationClickListener(this, 2))
        binding.card.closeButton.setOnClickListener(NavigationClickListener(this, 3))
        binding.card.motionLayout.addTransitionListener(MotionTransitionListener(this))
        // Separate ActivityHolderListener instances handle taps on a new tab and taps on the tab
        // that is already selected.
        binding.bottomBar.setOnItemReselectedListener(ActivityHolderListener(this))
        binding.bottomBar.setOnItemSelectedListener(ActivityHolderListener(this))
        // Clears the bottom bar's window-insets listener, so the bar does not adjust itself to
        // system-bar insets through it under edge-to-edge.
        binding.bottomBar.setOnApplyWindowInsetsListener(null)
        // The download badge shows the stored count from the first frame, and the meetings tab
        // starts out checked.
        updateDownloadBadge()
        binding.bottomBar.menu.findItem(R.id.menu_meetings).isChecked = true

        // register the callback for the back stack changes
        val activityHolder = ActivityHolder(this)
        fragmentManager.addOnBackStackChangedListener(activityHolder)

        // show the default fragment: the activity is exported (launcher and links), so a screen
        // that another app's intent names is not shown; the splash decides between login and main
        var arguments = intent.getBundleExtra("EXTRA_BUNDLE")
        var fragmentClass = intent.getStringExtra("FRAGMENT_CLASS")
        val addToBackstack = intent.getBooleanExtra("EXTRA_ADD_TO_BACKSTACK", false)
        // A class name other than SplashFragment, or no name at all, is replaced by the splash
        // with empty arguments. Only a splash request keeps the intent's bundle. The back-stack
        // flag from the intent is applied in both cases.
        applicationContext?.let {
            if (fragmentClass != SplashFragment::class.java.name) {
                arguments = Bundle()
                fragmentClass = SplashFragment::class.java.name
            }

            val fragmentName = fragmentClass!!
            val classLoader = it.classLoader
            // FragmentFactory builds the instance by class name with the app class loader.
            // fragmentName cannot be null here, because the branch above sets it whenever it
            // differs from the splash name.
            val fragment = fragmentFactory.instantiate(classLoader, fragmentName)

            fragment.arguments = arguments
            // Replaces the main container with transitions and uses the class name as the tag.
            navigateTo(fragment, fragmentName, addToBackstack, true, "")
        }

        // A launch intent can also carry a link or notification extras. These are parsed after the
        // first screen's transaction has been queued.
        parseDeepLink(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to the running activity go through the same parsing as the launch
        // intent.
        parseDeepLink(intent)
    }

    override fun onDestroy() {
        // modelDialog is lateinit and may never have been assigned, so it is dismissed only when
        // initialized. The bus keeps a reference to the activity until unregister, which pairs
        // with the register call in onCreate.
        if (::modelDialog.isInitialized) {
            modelDialog.dismiss()
        }
        eventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Items in group_action change the sort and items in group_filter change the date range. After
     * either change, both current values are posted in one ApplyFilter. For example, picking the
     * monthly item while sortOptionId is action_desc posts ApplyFilter("ACTION_DESC",
     * dateFilterFor(R.id.monthly)). Any id other than action_desc counts as ascending.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.let {
            val groupId = it.groupId
            val itemId = it.itemId
            if (groupId == R.id.group_action) {
                sortOptionId = itemId
            }
            if (groupId == R.id.group_filter) {
                filterOptionId = itemId
            }
            val uiAction = if (sortOptionId == R.id.action_desc) {
                "ACTION_DESC"
            } else {
                "ACTION_ASC"
            }
            // dateFilterFor turns the chosen menu id into the date filter value sent with the
            // event.
            val filterByDate = dateFilterFor(filterOptionId)
            eventBus.post(BusEvent.ApplyFilter(uiAction, filterByDate))
        }
        // The popup's click is handled whenever it names an item.
        return item != null
    }

    /**
     * Main-thread subscriber for every BusEvent on the default bus. Sign-out and session clearing
     * are checked before the when because that branch ends in a return. Every other handled event
     * changes its own part of the screen, and events with no branch reach else and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event == BusEvent.SignOut || event == BusEvent.ClearSession) {
            // The order is: the player and details fragments are removed, the stack is cleared by
            // the shared back stack name, the session is dropped, and any pending link is
            // discarded. Only then does the login screen replace the main container, with no back
            // stack entry. Because every entry added here carries that name, the inclusive pop
            // takes all of them.
            resetPlayer()
            fragmentManager.popBackStack(getBackStackName(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
            viewModel.clearSession()
            pendingDeepLink = ""
            setBackButtonIcon(true)
            binding.floatingButtons.uploadLayout.visibility = View.GONE
            binding.floatingButtons.headerView.visibility = View.GONE
            binding.floatingButtons.secondMenu.visibility = View.GONE
            binding.floatingButtons.headerRightArrow.visibility = View.GONE
            binding.floatingButtons.profileLayout.visibility = View.GONE
            binding.floatingButtons.pendingUploads.visibility = View.GONE
            navigateTo(LoginCarouselFragment(), LoginCarouselFragment::class.java.name, false, true, "")
            return
        }
        when (event) {
            is BusEvent.ShowSchedulerFilter -> event.run {
                // INVISIBLE keeps the arrow's space in the header layout, unlike GONE. ShowUpload,
                // ShowPlaylistFilter and HideMenu handle the same arrow in the same way.
                binding.floatingButtons.headerRightArrow.visibility =
                    if (this.showHide) View.VISIBLE else View.INVISIBLE
                binding.floatingButtons.headerRightArrow.setImageResource(R.drawable.outline_tune_24)
            }

            // A filter chip asks for its picker: the create-playlist sheet, when shown, is the one
            // that asked (its smart filters come back in the dialog flow); otherwise the
            // schedulers list under the main screen did.
            is BusEvent.ShowFilter -> event.run {
                // findFragment also searches child managers, because the sheet can be shown from
                // inside another fragment's manager. Without a create sheet, a scheduler list is
                // looked up instead, and if neither is found the event does nothing.
                val create = findFragment(fragmentManager, CreatePlaylistFragment::class.java.name) as? CreatePlaylistFragment
                if (create != null) {
                    showPlaylistFilter(create, type)
                } else {
                    (findFragment(fragmentManager, SchedulerFragment::class.java.name) as? SchedulerFragment)
                        ?.let { TeamFilterLauncher(it, 1)(type) }
                }
            }

            is BusEvent.ShowProfile -> event.run {
                // When showHide is false, the header and profile row are hidden but the title,
                // avatar and click listener are still written.
                if (::binding.isInitialized) {
                    binding.floatingButtons.headerView.visibility = if (this.showHide) View.VISIBLE else View.GONE
                    binding.floatingButtons.profileLayout.visibility = if (this.showHide) View.VISIBLE else View.GONE
                    binding.floatingButtons.profileName.text = this.title
                    // Loads the user's avatar from the view model's profile, with the logo
                    // drawable passed alongside it.
                    binding.floatingButtons.profilePic.loadAvatar(viewModel.userProfile, R.drawable.pritara_logo)
                    // A tap on the name is passed to BusEventClickListener together with this
                    // event.
                    binding.floatingButtons.profileName.setOnClickListener(BusEventClickListener(event, this@PritaraActivity))
                }
            }

            is BusEvent.ShowUpload -> event.run {
                binding.floatingButtons.headerRightArrow.visibility =
                    if (this.showHide) View.VISIBLE else View.INVISIBLE
                binding.floatingButtons.headerRightArrow.setImageResource(R.drawable.baseline_upload_24)
            }

            is BusEvent.ShowSearch -> event.run {
                // Opens search on top of the current screen; see showSearch.
                showSearch(this.entity)
            }

            is BusEvent.ShowPlaylistFilter -> event.run {
                binding.floatingButtons.headerRightArrow.visibility =
                    if (this.showHide) View.VISIBLE else View.INVISIBLE
                binding.floatingButtons.headerRightArrow.setImageResource(R.drawable.outline_tune_24)
                // Besides the header arrow, this also refreshes the download badge.
                updateDownloadBadge()
            }

            is BusEvent.ShowSecondMenu -> event.run {
                // MEETING and PLAYLIST each set their own icon and click action on the second
                // menu. Any other type hides the menu whatever showHide says.
                when (type) {
                    PritaraType.MEETING -> {
                        binding.floatingButtons.secondMenu.setImageResource(R.drawable.trending_up_24)
                        binding.floatingButtons.secondMenu.setOnClickListener(NavigationClickListener(this@PritaraActivity, 4))
                        binding.floatingButtons.secondMenu.visibility = if (showHide) View.VISIBLE else View.GONE
                    }

                    PritaraType.PLAYLIST -> {
                        binding.floatingButtons.secondMenu.setImageResource(R.drawable.org_chart)
                        binding.floatingButtons.secondMenu.setOnClickListener(NavigationClickListener(this@PritaraActivity, 5))
                        binding.floatingButtons.secondMenu.visibility = if (showHide) View.VISIBLE else View.GONE
                    }

                    else -> {
                        binding.floatingButtons.secondMenu.visibility = View.GONE
                    }
                }
            }

            is BusEvent.HideMenu -> event.run {
                binding.floatingButtons.headerRightArrow.visibility =
                    if (this.showHide) View.VISIBLE else View.INVISIBLE
            }

            is BusEvent.ShowDownloadsComplete -> event.run {
                // The badge is refreshed first. Any snackbar still showing is dismissed so the new
                // one replaces it.
                updateDownloadBadge()
                snackbar?.let {
                    if (it.isShown) {
                        it.dismiss()
                    }
                }
                // The combined message is used only when more than one item is ongoing and extra
                // is set. For example, ongoing 2 with extra "x" formats downloads_complete_both
                // with "x", while ongoing 1 shows the plain downloads_complete text.
                val title = when {
                    this.ongoing > 1 && this.extra != null -> {
                        getString(R.string.downloads_complete_both, extra)
                    }

                    else -> {
                        getString(R.string.downloads_complete)
                    }
                }
                // Anchored to mainLayout. The action label opens downloads through
                // BusEventClickListener with this event.
                val snack = Snackbar.make(this@PritaraActivity, binding.mainLayout, title, Snackbar.LENGTH_LONG)
                val snackbarView = snack.view as ViewGroup
                snack.setAction(getString(R.string.open_downloads), BusEventClickListener(this@PritaraActivity, event))
                // The colour casts require the snackbar view's first child to be a
                // SnackbarContentLayout, which is how the Material snackbar builds its view. Any
                // other child type throws ClassCastException.
                snackbarView.backgroundTintList = ColorStateList.valueOf(getColor(R.color.surface))
                val colorText = getColor(R.color.primary_text)
                (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(colorText)
                val colorAction = getColor(R.color.primary_text)
                (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(colorAction)
                snackbar = snack
                snackbar?.show()
            }

            is BusEvent.RequestCode -> event.run {
                // Opens the access-code dialog with everything needed to resume the same playback
                // request after the code is entered.
                val fragment = AccessCodeFragment().apply {
                    arguments = bundleOf(
                        "EXTRA_FLOW" to this@run.playFlow,
                        "PRITARA_TYPE" to this@run.pritaraType,
                        "EXTRA_TYPE" to this@run.meetingType,
                        "EXTRA_UUID" to this@run.meetingUuid,
                        "EXTRA_DEEPLINK_URL" to this@run.deepLinkUrl,
                        "EXTRA_SNIPPET_UUID" to this@run.snippetUuid
                    )
                }
                fragment.show(fragmentManager, AccessCodeFragment::class.java.name)
            }

            is BusEvent.PlayVideo -> event.run {
                playVideo(event)
            }

            is BusEvent.PlayOffline -> event.run {
                // Without details there is nothing to play. Because run is inline, this return
                // leaves onBusEvent entirely.
                val details = download.details ?: return
                // The back arrow shows only for MEETING items; any other type gets the wave icon.
                setBackButtonIcon(details.meetingType == MeetingType.MEETING)
                val isSnippet = details.snippetEntity != null
                val motionLayout = binding.card.motionLayout
                motionLayout.visibility = View.VISIBLE
                motionLayout.transitionToEnd()
                // A snippet titled Intro from a meeting named Sync shows "Intro from Sync". A
                // meeting shows only its name, which may be null.
                binding.card.title.text = if (isSnippet) {
                    "${details.snippetEntity?.title} from ${details.meetingEntity?.name}"
                } else {
                    details.meetingEntity?.name
                }
                // A PlayerFragment already in the container is updated in place, so the player is
                // not rebuilt for each offline item.
                var fragment = fragmentManager.findFragmentById(playerContainerId)
                if (fragment != null && fragment is PlayerFragment) {
                    // Null host, email, name, url and recording uuid become empty strings, because
                    // updatePlayback takes non-null text.
                    fragment.updatePlayback(
                        email = download.email ?: "",
                        hostName = download.host ?: "",
                        offline = true,
                        playFlow = details.playFlow,
                        meetingName = details.meetingEntity?.name ?: "",
                        meetingUuid = details.meetingEntity?.uuid,
                        snippetUuid = details.snippetEntity?.uuid,
                        recordingUrl = details.meetingEntity?.recordingUrl ?: "",
                        recordingUuid = details.meetingEntity?.recordingUuid ?: "",
                        meetingType = details.meetingType,
                        requestId = download.requestId,
                        offlineEntity = download.recording
                    )
                } else {
                    fragment = PlayerFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_OFFLINE" to true,
                            "EXTRA_HOST" to download.host,
                            "EXTRA_EMAIL" to download.email,
                            "EXTRA_FLOW" to details.playFlow,
                            "EXTRA_TYPE" to details.meetingType,
                            "OFFLINE_ENTITY" to download.recording,
                            "EXTRA_REQUEST_ID" to download.requestId,
                            "EXTRA_NAME" to details.meetingEntity?.name,
                            "EXTRA_UUID" to details.meetingEntity?.uuid,
                            "EXTRA_URL" to details.meetingEntity?.recordingUrl,
                            "EXTRA_SNIPPET_UUID" to details.snippetEntity?.uuid,
                            "EXTRA_RECORDING_UUID" to details.meetingEntity?.recordingUuid
                        )
                    }
                    // Tagged with the back stack name but not added to the back stack, so back
                    // never pops the player fragment itself.
                    fragmentManager.commit {
                        replace(playerContainerId, fragment, getBackStackName())
                    }
                }
                // A fresh item clears any earlier deletion flag.
                meetingDeleted = false
                // Same pattern for the details panel: update an existing DetailsFragment, or
                // replace the container with a new one built from the offline details.
                var snippetFragment = fragmentManager.findFragmentById(detailsContainerId)
                if (snippetFragment != null && snippetFragment is DetailsFragment) {
                    snippetFragment.updateDetails(
                        email = download.email ?: "",
                        offline = true,
                        hostName = download.host ?: "",
                        playFlow = details.playFlow,
                        meetingUuid = details.meetingEntity?.uuid,
                        snippetUuid = details.snippetEntity?.uuid,
                        meetingUrl = details.meetingEntity?.recordingUrl ?: "",
                        recordingUuid = details.meetingEntity?.recordingUuid ?: "",
                        meetingType = details.meetingType,
                        pritaraType = download.pritaraType ?: PritaraType.DEFAULT,
                        deepLinkUrl = null,
                        details = download.details,
                        entity = null
                    )
                } else {
                    snippetFragment = DetailsFragment().apply {
                        arguments = bundleOf(
                            "EXTRA_ENTITY" to null,
                            "EXTRA_OFFLINE" to true,
                            "OFFLINE_ENTITY" to details,
                            "EXTRA_DEEPLINK_URL" to null,
                            "EXTRA_HOST" to download.host,
                            "EXTRA_EMAIL" to download.email,
                            "EXTRA_FLOW" to details.playFlow,
                            "PRITARA_TYPE" to download.pritaraType,
                            "EXTRA_TYPE" to details.meetingType,
                            "EXTRA_UUID" to details.meetingEntity?.uuid,
                            "EXTRA_URL" to details.meetingEntity?.recordingUrl,
                            "EXTRA_SNIPPET_UUID" to details.snippetEntity?.uuid,
                            "EXTRA_RECORDING_UUID" to details.meetingEntity?.recordingUuid
                        )
                    }
                    fragmentManager.commit {
                        replace(detailsContainerId, snippetFragment, getBackStackName())
                    }
                }
            }

            is BusEvent.PlaySnippet -> event.run {
                // The header shows the wave icon while a snippet plays. The layout is made visible
                // first because isSnippetShown reads its visibility.
                setBackButtonIcon(false)
                binding.snippetLayout.visibility = View.VISIBLE
                val existingFragment = fragmentManager.findFragmentById(snippetContainerId)
                // Any snippet already shown is removed in its own commit before the new one
                // replaces the container.
                existingFragment?.let {
                    fragmentManager.commit {
                        remove(it)
                    }
                }
                val fragment = SnippetPlayerFragment()
                fragment.arguments = bundleOf(
                    "EXTRA_FLOW" to playFlow,
                    "EXTRA_ENTITY" to snippet,
                    "EXTRA_UUID" to meetingUuid,
                    "EXTRA_TYPE" to meetingType
                )
                fragmentManager.commit {
                    // Slides up on enter and down on exit and pop, with no pop-enter animation.
                    setCustomAnimations(R.anim.fragment_up, R.anim.fragment_down, 0, R.anim.fragment_down)
                    replace(snippetContainerId, fragment, getBackStackName())
                }
            }

            is BusEvent.PopScreen -> handleBackPress()

            is BusEvent.GoToOffline -> selectBottomMenuItem(R.id.menu_offline)

            is BusEvent.UpdateTitle -> event.run {
                // The card title changes only while the card is visible. TitleChanged below sets
                // it without that check.
                if (isPlayerVisible()) {
                    binding.card.title.text = this.title
                }
            }

            is BusEvent.MeetingFrmSnippet -> event.run {
                // Plays the whole meeting the snippet came from. snippetUuid is null, and a
                // missing url or recording uuid becomes an empty string.
                playVideo(
                    BusEvent.PlayVideo(
                        mail = this.mail,
                        hostName = this.hostName,
                        meetingName = this.meetingName,
                        meetingUuid = this.meetingUuid,
                        snippetUuid = null,
                        recordingUrl = this.recordingUrl ?: "",
                        recordingUuid = this.recordingUuid ?: "",
                        deepLinkUrl = this.deepLinkUrl,
                        playFlow = this.playFlow,
                        entity = null,
                        meetingType = this.meetingType
                    )
                )
            }

            is BusEvent.BurgerMenuSelected -> event.run {
                // Each menu entry maps to a bottom tab, except the three below. PLAYLISTS opens
                // the menu_offline tab.
                when (this.menuItem) {
                    BurgerMenuItem.CALLS -> selectBottomMenuItem(R.id.menu_calls)
                    BurgerMenuItem.MEETINGS -> selectBottomMenuItem(R.id.menu_meetings)
                    BurgerMenuItem.PLAYLISTS -> selectBottomMenuItem(R.id.menu_offline)
                    BurgerMenuItem.SCHEDULER -> selectBottomMenuItem(R.id.menu_scheduler)
                    BurgerMenuItem.DOWNLOADS -> {
                        // The key is stored as well as handled, so handlePendingDeepLink later
                        // treats it like a notification tap.
                        notificationKey = "download_complete"
                        handleNotification("download_complete")
                    }

                    BurgerMenuItem.ACCOUNT -> {
                        val profileFragment = ProfileFragment()
                        profileFragment.isCancelable = false
                        profileFragment.dialog?.setOnDismissListener(PritaraDismissListener())
                        profileFragment.show(fragmentManager, ProfileFragment::class.java.name)
                    }

                    BurgerMenuItem.COPILOT -> {
                        // Opens the copilot sheet with CONTEXT_TYPE set to 2.
                        val fragment = CopilotBSFragment().apply {
                            arguments = bundleOf(
                                "CONTEXT_TYPE" to 2
                            )
                        }
                        fragment.show(fragmentManager, CopilotBSFragment::class.java.name)
                    }

                    else -> {}
                }
            }

            is BusEvent.MeetingDeleted -> event.run {
                // Runs only while the card is visible: it moves to the end_to_start state and
                // records the deletion in meetingDeleted.
                if (isPlayerVisible()) {
                    binding.card.motionLayout.transitionToState(R.id.end_to_start)
                    meetingDeleted = true
                }
            }

            is BusEvent.SetUrl -> event.run {
                // The card's motion layout keeps the current recording url in its own property.
                binding.card.motionLayout.recordingUrl = this.recordingUrl
            }

            is BusEvent.SwipeDown -> {
                // Has an effect only while the player card is visible.
                if (isPlayerVisible()) {
                    binding.card.motionLayout.transitionToState(R.id.end_to_start)
                }
            }

            is BusEvent.RemoveFromSnippet -> {
                // Runs only while a snippet is shown, and takes the same steps as the snippet case
                // of handleBackPress: remove the fragment, hide the layout.
                if (isSnippetShown()) {
                    val snippet = fragmentManager.findFragmentById(snippetContainerId)
                    snippet?.let {
                        fragmentManager.commit {
                            remove(it)
                        }
                    }
                    binding.snippetLayout.visibility = View.GONE
                }
            }

            is BusEvent.UpdateDownloadBadge -> {
                updateDownloadBadge()
            }

            is BusEvent.TitleChanged -> event.run {
                // Sets the card title even when the card is hidden, unlike UpdateTitle.
                binding.card.title.text = this.title
            }

            is BusEvent.ShowSnack -> event.run {
                // Same snackbar handling as ShowDownloadsComplete, but with the event's message
                // and no action.
                snackbar?.let {
                    if (it.isShown) {
                        it.dismiss()
                    }
                }
                val snack = Snackbar.make(this@PritaraActivity, binding.mainLayout, this.message, Snackbar.LENGTH_LONG)
                val snackbarView = snack.view as ViewGroup
                val colorBackground = getColor(R.color.surface)
                snackbarView.backgroundTintList = ColorStateList.valueOf(colorBackground)
                val colorText = getColor(R.color.primary_text)
                (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(colorText)
                val colorAction = getColor(R.color.primary_text)
                (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(colorAction)
                snackbar = snack
                snackbar?.show()
            }

            is BusEvent.ViewMeeting -> event.run {
                // Plays a meeting known only by its uuid, using the deep-link flow with empty
                // names and urls, the same way handlePendingDeepLink does.
                val tempEvent = BusEvent.PlayVideo(
                    mail = "",
                    hostName = "",
                    meetingName = "",
                    meetingUuid = this@run.meetingUuid,
                    snippetUuid = null,
                    recordingUrl = "",
                    recordingUuid = "",
                    deepLinkUrl = null,
                    playFlow = PlayFlow.DEEPLINK,
                    entity = null,
                    meetingType = MeetingType.MEETING
                )
                playVideo(tempEvent)
            }

            is BusEvent.UpdatePendingUploads -> updateUploadBadge()

            is BusEvent.PendingUpload -> event.run {
                // The flag is set before the work is enqueued, so progress and status events from
                // this upload are shown.
                uploadInProgress = true
                val itemName = this.item.name
                val itemPath = this.item.path
                val fileItem = File(itemPath)
                // The item name is kept on the progress view's tag while the upload runs. The
                // failure, 'both' and CantUpload branches clear it.
                binding.floatingButtons.uploadProgress.tag = itemName
                val uploadButton = binding.floatingButtons.uploadSubmit
                // The submit button is disabled and dimmed: with isEnabled now false, the alpha is
                // 128 out of 255, about half opacity.
                uploadButton.isEnabled = false
                uploadButton.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        getColor(R.color.secondary_color),
                        if (uploadButton.isEnabled) 255 else 128
                    )
                )
                // Asks for expedited work but runs as regular work once the expedited quota is
                // used up. It waits for any connected network and retries with exponential backoff
                // starting at 30 seconds (30, 60, 120 s and so on). The file is passed as a file
                // Uri string with a fixed audio/mpeg type.
                val uploadWork = OneTimeWorkRequestBuilder<UploadWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(
                        workDataOf(
                            "FILE_NAME" to itemName,
                            "PENDING_UPLOAD" to true,
                            "FROM_RECORDING" to true,
                            "EXTRA_SIZE" to event.item.size,
                            "EXTRA_EMAIL" to viewModel.userMail,
                            "PATH_URI" to Uri.fromFile(fileItem).toString(),
                            "MIME_TYPE" to "audio/mpeg"
                        )
                    )
                    .addTag(getString(R.string.app_name))
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .build()
                // The trimmed item name is the unique work name, with KEEP. Enqueueing a name
                // whose work is still pending or running keeps that work and drops the new
                // request, and " a.mp3" and "a.mp3" count as the same name.
                WorkManager.getInstance(this@PritaraActivity).enqueueUniqueWork(
                    itemName.trim(),
                    ExistingWorkPolicy.KEEP,
                    uploadWork
                )
            }

            is BusEvent.ProgressChanged -> event.run {
                // progress is a fraction. For example, 0.423 becomes ceil(42.3) = 43 on the bar.
                // At 1.0 the bar shows 100, is hidden and the upload badge is recounted.
                if (uploadInProgress) {
                    binding.floatingButtons.uploadProgress.progress = ceil(this.progress * 100).toInt()
                    binding.floatingButtons.uploadProgress.visibility =
                        if (this.progress < 1f) View.VISIBLE else View.GONE
                    if (this.progress >= 1f) {
                        updateUploadBadge()
                    }
                }
            }

            is BusEvent.UploadStatusChanged -> {
                // Status strings are compared exactly. Any status other than the five failures and
                // "both" changes nothing.
                if (uploadInProgress) {
                    when (event.status) {
                        "failed", "meeting_creation_failed", "validation_failed", "network", "aws_failed" -> {
                            // A failure ends the upload: the flag is cleared, the button is
                            // re-enabled at full alpha, the tag is cleared, the bar is hidden and
                            // a toast is shown.
                            uploadInProgress = false
                            val uploadButton = binding.floatingButtons.uploadSubmit
                            uploadButton.isEnabled = true
                            uploadButton.setBackgroundColor(
                                ColorUtils.setAlphaComponent(
                                    getColor(R.color.secondary_color),
                                    if (uploadButton.isEnabled) 255 else 128
                                )
                            )
                            binding.floatingButtons.uploadProgress.tag = null
                            binding.floatingButtons.uploadProgress.visibility = View.GONE
                            val toast = getString(R.string.upload_failed)
                            showToast(this@PritaraActivity, toast)
                        }

                        "both" -> {
                            // "both" is handled as success: the badge is recounted and the flag
                            // and tag are cleared. The bar is left to ProgressChanged, which hides
                            // it at 1.
                            updateUploadBadge()
                            uploadInProgress = false
                            binding.floatingButtons.uploadProgress.tag = null
                            val toast = getString(R.string.items_uploaded)
                            showToast(this@PritaraActivity, toast)
                        }

                        else -> {}
                    }
                }
            }

            is BusEvent.CantUpload -> {
                // The badge is always recounted. The button reset and the toast happen only while
                // an upload is marked in progress.
                updateUploadBadge()
                if (uploadInProgress) {
                    uploadInProgress = false
                    val uploadButton = binding.floatingButtons.uploadSubmit
                    uploadButton.isEnabled = true
                    uploadButton.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            getColor(R.color.secondary_color),
                            if (uploadButton.isEnabled) 255 else 128
                        )
                    )
                    binding.floatingButtons.uploadProgress.tag = null
                    val toast = getString(R.string.error_cant_upload_burst)
                    showToast(this@PritaraActivity, toast)
                }
            }

            is BusEvent.BindPlayer -> event.run {
                // A null player changes nothing. Otherwise the card's media-control icon follows
                // play and pause through PlayPauseIconListener, and taps on it go to
                // MediaControlClickListener.
                val player: Player? = this.player
                player?.let {
                    val imageView = binding.card.mediaControl
                    it.addListener(PlayPauseIconListener(imageView))
                    imageView.setOnClickListener(MediaControlClickListener(it, 1))
                }
            }

            else -> {}
        }
    }

    /** The fragment tagged [tag] under [manager] or any of its fragments' own managers (sheets show theirs there). */
    private fun findFragment(manager: FragmentManager, tag: String): Fragment? =
        manager.findFragmentByTag(tag) ?: manager.fragments.firstNotNullOfOrNull { findFragment(it.childFragmentManager, tag) }

    /**
     * Opens the picker of a smart playlist's filter [type] over the create sheet, starting from the
     * sheet's selection (its teams are kept in companies, its companies in tags). Call types,
     * amount and more filters have no picker.
     */
    private fun showPlaylistFilter(create: CreatePlaylistFragment, type: FilterType) {
        // The sheet's view model supplies the picker's starting selection.
        val model = create.viewModel
        // TEAM and MEMBER share the team picker and are told apart by EXTRA_NAME. PURPOSE and
        // OUTCOME share the type picker, and DURING and NOW share the stage picker. Any other type
        // returns before anything is shown.
        val dialog = when (type) {
            FilterType.TEAM, FilterType.MEMBER -> TeamFilterFragment()
            FilterType.CATEGORIES -> CategoryFilterFragment()
            FilterType.COMPANY -> CompanyFilterFragment()
            FilterType.PURPOSE, FilterType.OUTCOME -> TypeFilterFragment()
            FilterType.DURING, FilterType.NOW -> StageFilterFragment()
            else -> return
        }
        // Lists are copied into ArrayList so bundleOf can store them as Serializable values. Only
        // TEAM and COMPANY get EXTRA_DATA; every other type gets null.
        dialog.arguments = bundleOf(
            "EXTRA_TYPE" to type,
            "EXTRA_FLOW" to FilterFlow.DIALOG,
            "EXTRA_NAME" to if (type == FilterType.MEMBER) TeamMember.MEMBER else TeamMember.TEAM,
            "EXTRA_DATA" to when (type) {
                FilterType.TEAM -> ArrayList(model.companies)
                FilterType.COMPANY -> ArrayList(model.tags)
                else -> null
            },
            "EXTRA_USER" to ArrayList(model.users),
            "EXTRA_STATUS" to model.isActive
        )
        // Shown through the sheet's child manager, so the picker sits above the sheet and belongs
        // to it.
        dialog.show(create.childFragmentManager, dialog.javaClass.name)
    }

    /**
     * Reads an intent in a fixed order. The upload shortcut action ends parsing. Otherwise a link
     * in data is routed by scheme, and then notification extras are read. A null intent does
     * nothing.
     */
    fun parseDeepLink(intent: Intent?) {
        intent?.let {
            // Signed in means a non-blank KEY_TOKEN. With a token the upload dialog opens; without
            // one the user gets a toast. Either way, nothing else in this intent is read.
            if (intent.action == getString(R.string.app_shortcut_upload)) {
                val token = preference.sharedPreferences.getString("KEY_TOKEN", null)
                if (!token.isNullOrBlank()) {
                    lifecycleScope.launch {
                        showUploadFragment()
                    }
                    return
                }
                showToast(this@PritaraActivity, getString(R.string.login_to_continue))
                return
            }

            val data = intent.data
            val extras = intent.extras

            data?.let {
                val scheme = data.scheme
                // Only two schemes, both taken from string resources, are recognised. A link with
                // any other scheme, or with none, falls through to the extras.
                if (!TextUtils.isEmpty(scheme)) {
                    when (scheme) {
                        getString(R.string.app_deeplink_microsoft_scheme) -> {
                            // The whole intent is posted for the login screen to read.
                            eventBus.post(BusEvent.MicrosoftLogin(intent))
                        }

                        getString(R.string.app_deeplink_scheme) -> {
                            // A link containing the SAML callback path (matched
                            // case-insensitively) is posted as SamlLogin, and parsing stops.
                            if (data.toString().contains(getString(R.string.deeplink_saml_callback), true)) {
                                eventBus.post(BusEvent.SamlLogin(data, intent))
                                return
                            }
                            // Links are stored only for a signed-in user; without a token the link
                            // is dropped. Even when stored, handlePendingDeepLink acts on it only
                            // once deepLinkReady is true.
                            val token = preference.sharedPreferences.getString("KEY_TOKEN", null)
                            if (!token.isNullOrBlank()) {
                                pendingDeepLink = data.toString()
                                handlePendingDeepLink()
                            }
                        }
                    }
                }
            }

            // Notification extras are read after any link. A missing or blank NOTIFICATION_KEY
            // ends parsing.
            if (extras != null) {
                notificationKey = extras.getString("NOTIFICATION_KEY")
                if (notificationKey.isNullOrBlank()) {
                    return
                }
                // Only download_complete is handled. Its data is stored before handleNotification
                // runs.
                if (notificationKey == "download_complete") {
                    notificationData = extras.getString("NOTIFICATION_DATA")
                    notificationKey?.let { key ->
                        handleNotification(key)
                    }
                }
            }
        }
    }

    /**
     * Shows the online player for a meeting or snippet. The card is made visible and moved to its
     * end state, and the title is set. The player and details containers are then either updated
     * in place, when they already hold the right fragment type, or given new fragments built from
     * the event's fields.
     */
    fun playVideo(event: BusEvent.PlayVideo) {
        // Online playback always shows the back arrow, unlike PlayOffline, which depends on the
        // meeting type.
        setBackButtonIcon(true)
        val motionLayout = binding.card.motionLayout
        motionLayout.visibility = View.VISIBLE
        motionLayout.transitionToEnd()
        binding.card.title.text = event.meetingName
        var fragment = fragmentManager.findFragmentById(playerContainerId)
        if (fragment != null && fragment is PlayerFragment) {
            fragment.updatePlayback(
                email = event.mail,
                hostName = event.hostName,
                offline = false,
                playFlow = event.playFlow,
                meetingName = event.meetingName,
                meetingUuid = event.meetingUuid,
                snippetUuid = event.snippetUuid,
                recordingUrl = event.recordingUrl,
                recordingUuid = event.recordingUuid,
                cookies = event.cookies,
                meetingType = event.meetingType,
                thumbnail = event.thumbnail,
                pritaraType = event.pritaraType,
                playlistUuid = event.playlistUuid,
                startTime = event.startTimestamp
            )
        } else {
            fragment = PlayerFragment().apply {
                arguments = bundleOf(
                    "EXTRA_OFFLINE" to false,
                    "EXTRA_EMAIL" to event.mail,
                    "EXTRA_FLOW" to event.playFlow,
                    "EXTRA_HOST" to event.hostName,
                    "PRITARA_TYPE" to event.pritaraType,
                    "EXTRA_COOKIES" to event.cookies,
                    "EXTRA_NAME" to event.meetingName,
                    "EXTRA_TYPE" to event.meetingType,
                    "EXTRA_UUID" to event.meetingUuid,
                    "EXTRA_URL" to event.recordingUrl,
                    "START_TIME" to event.startTimestamp,
                    "EXTRA_THUMBNAIL" to event.thumbnail,
                    "PLAYLISTS_UUID" to event.playlistUuid,
                    "EXTRA_SNIPPET_UUID" to event.snippetUuid,
                    "EXTRA_RECORDING_UUID" to event.recordingUuid
                )
            }
            // Tagged with the back stack name but not added to the back stack, so back leaves the
            // player in place until the card is closed.
            fragmentManager.commit {
                replace(playerContainerId, fragment, getBackStackName())
            }
        }
        // Loading a new item clears the deletion flag set by MeetingDeleted.
        meetingDeleted = false
        var snippetFragment = fragmentManager.findFragmentById(detailsContainerId)
        if (snippetFragment != null && snippetFragment is DetailsFragment) {
            snippetFragment.updateDetails(
                email = event.mail,
                offline = false,
                hostName = event.hostName,
                playFlow = event.playFlow,
                meetingUuid = event.meetingUuid,
                snippetUuid = event.snippetUuid,
                meetingUrl = event.recordingUrl,
                recordingUuid = event.recordingUuid,
                meetingType = event.meetingType,
                pritaraType = event.pritaraType,
                deepLinkUrl = event.deepLinkUrl,
                playlistUuid = event.playlistUuid,
                startTimestamp = event.startTimestamp,
                entity = event.entity
            )
        } else {
            snippetFragment = DetailsFragment().apply {
                arguments = bundleOf(
                    "EXTRA_OFFLINE" to false,
                    "EXTRA_EMAIL" to event.mail,
                    "EXTRA_FLOW" to event.playFlow,
                    "EXTRA_ENTITY" to event.entity,
                    "EXTRA_HOST" to event.hostName,
                    "PRITARA_TYPE" to event.pritaraType,
                    "EXTRA_TYPE" to event.meetingType,
                    "EXTRA_UUID" to event.meetingUuid,
                    "EXTRA_URL" to event.recordingUrl,
                    "START_TIME" to event.startTimestamp,
                    "PLAYLISTS_UUID" to event.playlistUuid,
                    "EXTRA_DEEPLINK_URL" to event.deepLinkUrl,
                    "EXTRA_SNIPPET_UUID" to event.snippetUuid,
                    "EXTRA_RECORDING_UUID" to event.recordingUuid
                )
            }
            fragmentManager.commit {
                replace(detailsContainerId, snippetFragment, getBackStackName())
            }
        }
    }

    /**
     * Lowercases the app name with Locale.ROOT, so the result does not change with the device
     * language (for example, the Turkish dotless i). Every addToBackStack here and several tags
     * use this value, and the inclusive pop on sign-out depends on all entries sharing it.
     */
    fun getBackStackName(): String {
        return getString(R.string.app_name).lowercase(Locale.ROOT)
    }

    /**
     * Only download_complete is handled. It closes the snippet overlay, collapses the player if it
     * is expanded, and then opens the offline tab. Any other key does nothing.
     */
    fun handleNotification(key: String) {
        when (key) {
            "download_complete" -> {
                if (isSnippetShown()) {
                    val snippet = fragmentManager.findFragmentById(snippetContainerId)
                    snippet?.let {
                        fragmentManager.commit {
                            remove(it)
                        }
                        binding.snippetLayout.visibility = View.GONE
                    }
                }
                if (isPlayerVisible()) {
                    // Collapses the player only from its end state; the card stays visible.
                    if (binding.card.motionLayout.currentState == binding.card.motionLayout.endState) {
                        binding.card.motionLayout.transitionToStart()
                    }
                }
                val currentFragment = fragmentManager.findFragmentById(mainContainerId)
                // The offline tab is selected only while the main container holds the tabbed
                // PritaraFragment. On splash or login the key stays in notificationKey, and
                // handlePendingDeepLink selects the tab once deepLinkReady is true.
                if (currentFragment !is PritaraFragment) {
                    return
                }
                selectBottomMenuItem(R.id.menu_offline)
            }
        }
    }

    /**
     * Adds the screen on top instead of replacing. The fragment under hideTag, if there is one, is
     * hidden so it keeps its state. The whole change goes on the back stack, so back removes the
     * new screen and shows the hidden one again.
     */
    fun showBaseFragment(fragment: BaseFragment, tag: String, hideTag: String, title: String) {
        val previous = fragmentManager.findFragmentByTag(hideTag)
        fragmentManager.commit {
            setCustomAnimations(R.anim.fragment_enter, R.anim.fade_out, R.anim.fade_in, R.anim.fragment_exit)
            if (previous != null) {
                hide(previous)
            }
            add(mainContainerId, fragment, tag)
            addToBackStack(getBackStackName())
        }
    }

    /**
     * Replaces whatever the main container holds, using the class path as the tag. Without
     * addToBackstack, back cannot return to the replaced screen.
     */
    fun navigateTo(screen: Fragment, classPath: String, addToBackstack: Boolean, transitions: Boolean, title: String) {
        fragmentManager.commit {
            if (transitions) {
                setCustomAnimations(R.anim.fragment_enter, R.anim.fade_out, R.anim.fade_in, R.anim.fragment_exit)
            }
            replace(mainContainerId, screen, classPath)
            if (addToBackstack) {
                addToBackStack(getBackStackName())
            }
        }
    }

    /**
     * Setting selectedItemId runs the selection listener registered in onCreate, as a tap would.
     * performClick is then called on the bar view itself.
     */
    fun selectBottomMenuItem(itemId: Int) {
        val bottomBar = binding.bottomBar
        bottomBar.selectedItemId = itemId
        bottomBar.performClick()
    }

    // Hides the header and the bottom bar while the player is shown; the header stays hidden on the search tab.
    fun showNavigation(show: Boolean) {
        // Nothing changes while the player card is hidden. For example, with show false on the
        // search tab while search is open, both the header and the bar are hidden. With show true
        // there, the bar is shown but the header stays hidden.
        if (isPlayerVisible()) {
            val searchFragment = fragmentManager.findFragmentByTag(SearchPritaraFragment::class.java.name)
            val showHeader = if (searchFragment != null && searchFragment is SearchPritaraFragment &&
                binding.bottomBar.selectedItemId == R.id.menu_search
            ) {
                false
            } else {
                show
            }
            binding.floatingButtons.root.visibility = if (showHeader) View.VISIBLE else View.GONE
            binding.bottomBar.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun setHeaderTitle(title: String) {
        // A hidden header keeps its old title: the text is written only while the floating buttons
        // are visible.
        if (::binding.isInitialized && binding.floatingButtons.root.visibility == View.VISIBLE) {
            binding.floatingButtons.headerTitle.text = title
        }
    }

    /**
     * The tag records which icon is showing: 1 for the back arrow, 0 for the wave. The icon is
     * made visible in both cases.
     */
    fun setBackButtonIcon(back: Boolean) {
        if (::binding.isInitialized) {
            binding.floatingButtons.headerLeftArrow.run {
                setImageResource(if (back) R.drawable.baseline_arrow_back_24 else R.drawable.audio_wave)
                visibility = View.VISIBLE
                tag = if (back) 1 else 0
            }
        }
    }

    /**
     * The overlay's layout visibility is the only record of whether a snippet is shown.
     */
    fun isSnippetShown(): Boolean {
        return binding.snippetLayout.visibility == View.VISIBLE
    }

    fun showUploadFragment() {
        // Opens the upload dialog for a meeting. The upload shortcut in parseDeepLink uses it too.
        val uploadFragment = UploadFragment().apply {
            arguments = bundleOf("EXTRA_TYPE" to PritaraType.MEETING)
        }
        uploadFragment.show(fragmentManager, UploadFragment::class.java.name)
    }

    /**
     * Closes things from the top down, one per press. First the snippet overlay. Next an expanded
     * player, which is collapsed. With an empty back stack, it then finishes or returns to the
     * meetings tab. Otherwise it pops the current screen's child stack, and finally the activity
     * stack. Each step returns, so later steps run only when the earlier ones did not apply.
     */
    fun handleBackPress() {
        if (isSnippetShown()) {
            val snippet = fragmentManager.findFragmentById(snippetContainerId)
            snippet?.let {
                fragmentManager.commit {
                    remove(it)
                }
            }
            binding.snippetLayout.visibility = View.GONE
            return
        }
        if (isPlayerVisible()) {
            // A collapsed player does not use up the press; back continues to the screens
            // underneath.
            if (binding.card.motionLayout.currentState == binding.card.motionLayout.endState) {
                binding.card.motionLayout.transitionToStart()
                return
            }
        }
        val currentFragment = fragmentManager.findFragmentById(mainContainerId) as? BaseFragment
        // With no entries, back depends on the root screen. On the splash it does nothing. Login
        // and the unsupported-device screen finish the activity, as does the tabbed screen when it
        // is on the meetings tab. Every other case switches to the meetings tab.
        if (fragmentManager.backStackEntryCount <= 0) {
            when {
                currentFragment != null && currentFragment is SplashFragment -> {
                    Timber.d("$logTag:SplashFragment")
                    return
                }

                currentFragment is LoginCarouselFragment -> {
                    finish()
                    return
                }
                currentFragment is UnsupportedDeviceFragment -> {
                    finish()
                    return
                }
                currentFragment is PritaraFragment -> {
                    val menuItem = binding.bottomBar.selectedItemId
                    if (menuItem == R.id.menu_meetings) {
                        finish()
                        return
                    }
                }
            }
            selectBottomMenuItem(R.id.menu_meetings)
            return
        }
        // A child back stack inside the current screen is popped before the activity's own stack.
        if (currentFragment != null && currentFragment.childFragmentManager.backStackEntryCount > 0) {
            if (currentFragment.childFragmentManager.backStackEntryCount > 0) {
                currentFragment.childFragmentManager.popBackStack()
            }
            return
        }
        // Returning to the meetings tab restores its header: the wave icon, the user title, and
        // the header and profile row.
        if (binding.bottomBar.selectedItemId == R.id.menu_meetings) {
            setBackButtonIcon(false)
            val usr = getString(R.string.user_specific_data)
            setHeaderTitle(usr)
            binding.floatingButtons.headerView.visibility = View.VISIBLE
            binding.floatingButtons.profileLayout.visibility = View.VISIBLE
        }
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }

    fun resetPlayer() {
        // Playback speed goes back to 1.0 for the next item.
        dataStore.playbackSpeed = 1.0f
        // The player and details fragments are removed in separate commits, and the card is
        // cleared and hidden, so isPlayerVisible reports false afterwards.
        var fragment = fragmentManager.findFragmentById(playerContainerId)
        fragment?.let {
            fragmentManager.commit {
                remove(it)
            }
        }
        fragment = fragmentManager.findFragmentById(detailsContainerId)
        fragment?.let {
            fragmentManager.commit {
                remove(it)
            }
        }
        binding.card.title.text = ""
        binding.card.motionLayout.visibility = View.GONE
    }

    fun isPlayerVisible(): Boolean {
        // The card's visibility is the only record of whether the player is shown.
        return binding.card.motionLayout.visibility == View.VISIBLE
    }

    /**
     * The upgrade prompt shown after a cancelled update was closed: the update is offered again.
     */
    fun handleUpgradeDialogClosed() {
        checkAppUpdate()
    }

    private fun checkAppUpdate() {
        // Asks the Play Core update manager for update info. AdapterTask handles the result only
        // when the request succeeds, so a failed check shows nothing.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(AdapterTask(this, appUpdateManager)::invoke)
    }

    /**
     * Acts only when deepLinkReady is true and a link is stored. The link is tested against the
     * markers notes, ask-pritara, comments#, playlists, transcript and scorecards, in that order,
     * and the first match wins. Anything else is read as a snippet or meeting path. Matching links
     * play in the deep-link flow. When it is still unreadable, a broken-link snackbar is shown.
     */
    fun handlePendingDeepLink() {
        val deepLink = pendingDeepLink
        if (deepLinkReady && !deepLink.isNullOrBlank()) {
            // Set to null before handling, so a later call or a failure part way through does not
            // replay the same link.
            pendingDeepLink = null
            val uri = Uri.parse(deepLink)
            // All markers are matched case-insensitively anywhere in the link.
            val isNotes = deepLink.contains("/notes", true)
            val isAskPritara = deepLink.contains("/ask-pritara", true)
            val isComments = deepLink.contains("/comments#", true)
            val isPlaylists = deepLink.contains("/playlists/", true)
            val isTranscript = deepLink.contains("/transcript", true)
            val isScorecards = deepLink.contains("/scorecards", true)
            if (isNotes) {
                // extractMeetingId gets the meeting id from the part of the link around the
                // "/notes" marker. The same helper serves ask-pritara and scorecards.
                val meetingId = extractMeetingId(deepLink, "/notes")
                analytics.trackEvent("APP_DEEPLINK_NOTES", buildJsonObject { put("meeting_id", meetingId) })
                playVideo(
                    BusEvent.PlayVideo(
                        mail = "",
                        hostName = "",
                        meetingName = "",
                        meetingUuid = meetingId,
                        snippetUuid = null,
                        recordingUrl = "",
                        recordingUuid = "",
                        deepLinkUrl = deepLink,
                        playFlow = PlayFlow.DEEPLINK,
                        entity = null,
                        meetingType = MeetingType.MEETING
                    )
                )
                return
            }
            if (isAskPritara) {
                val meetingId = extractMeetingId(deepLink, "/ask-pritara")
                analytics.trackEvent("APP_DEEPLINK_ASK_PRITARA", buildJsonObject { put("meeting_id", meetingId) })
                playVideo(
                    BusEvent.PlayVideo(
                        mail = "",
                        hostName = "",
                        meetingName = "",
                        meetingUuid = meetingId,
                        snippetUuid = null,
                        recordingUrl = "",
                        recordingUuid = "",
                        deepLinkUrl = deepLink,
                        playFlow = PlayFlow.DEEPLINK,
                        entity = null,
                        meetingType = MeetingType.MEETING
                    )
                )
                return
            }
            if (isComments) {
                // Cuts the link just before "/comments#" and uses the last segment of the
                // remainder. For example, a path ending in /meetings/m1/comments#c9 gives meeting
                // id m1, and extractCommentId reads the comment id.
                val meetingLink = deepLink.substring(
                    0,
                    if (deepLink.contains("/comments#", true)) deepLink.indexOf("/comments#", 0, true) else deepLink.length
                )
                val meetingId = Uri.parse(meetingLink).lastPathSegment ?: ""
                val commentId = extractCommentId(deepLink)
                analytics.trackEvent(
                    "APP_DEEPLINK_COMMENT",
                    buildJsonObject {
                        put("meeting_id", meetingId)
                        put("comment_id", commentId)
                    }
                )
                playVideo(
                    BusEvent.PlayVideo(
                        mail = "",
                        hostName = "",
                        meetingName = "",
                        meetingUuid = meetingId,
                        snippetUuid = null,
                        recordingUrl = "",
                        recordingUuid = "",
                        deepLinkUrl = deepLink,
                        playFlow = PlayFlow.DEEPLINK,
                        entity = null,
                        meetingType = MeetingType.MEETING
                    )
                )
                return
            }
            if (isPlaylists) {
                // A path of [playlists, p1, items, i1] gives playlist p1 and item i1. With two or
                // three segments the item is null.
                val pathSegments = uri.pathSegments
                if (pathSegments.size > 1) {
                    playlistId = pathSegments[1]
                    playlistItemId = if (pathSegments.size >= 4) pathSegments[3] else null
                    analytics.trackEvent("APP_DEEPLINK_PLAYLIST", buildJsonObject { put("playlist_id", playlistId) })
                    val bottomBar = binding.bottomBar
                    // If the offline tab is already selected, the player is collapsed and any open
                    // playlist content is removed before PlaylistDeepLinked is posted. Otherwise
                    // only the tab is switched, and the ids stay in the fields.
                    if (bottomBar.selectedItemId == R.id.menu_offline) {
                        if (isPlayerVisible()) {
                            binding.card.motionLayout.transitionToState(R.id.end_to_start)
                        }
                        val currentFragment = fragmentManager.findFragmentById(mainContainerId)
                        if (currentFragment != null && currentFragment is PlaylistContentFragment) {
                            fragmentManager.commit {
                                remove(currentFragment)
                            }
                        }
                        eventBus.post(BusEvent.PlaylistDeepLinked(playlistId, playlistItemId))
                        return
                    }
                    bottomBar.selectedItemId = R.id.menu_offline
                    return
                }
                // A playlist link with one segment or fewer is dropped with nothing shown.
                return
            }
            if (isTranscript) {
                // Cuts the link just before "/transcript" and takes the last segment. For example,
                // a path ending in /meetings/m1/transcript gives m1.
                val meetingLink = deepLink.substring(
                    0,
                    if (deepLink.contains("/transcript", true)) deepLink.indexOf("/transcript", 0, true) else deepLink.length
                )
                val meetingId = Uri.parse(meetingLink).lastPathSegment ?: ""
                analytics.trackEvent("APP_DEEPLINK_TRANSCRIPT", buildJsonObject { put("meeting_id", meetingId) })
                playVideo(
                    BusEvent.PlayVideo(
                        mail = "",
                        hostName = "",
                        meetingName = "",
                        meetingUuid = meetingId,
                        snippetUuid = null,
                        recordingUrl = "",
                        recordingUuid = "",
                        deepLinkUrl = deepLink,
                        playFlow = PlayFlow.DEEPLINK,
                        entity = null,
                        meetingType = MeetingType.MEETING
                    )
                )
                return
            }
            if (isScorecards) {
                val meetingId = extractMeetingId(deepLink, "/scorecards")
                analytics.trackEvent("APP_DEEPLINK_SCORECARD", buildJsonObject { put("meeting_id", meetingId) })
                playVideo(
                    BusEvent.PlayVideo(
                        mail = "",
                        hostName = "",
                        meetingName = "",
                        meetingUuid = meetingId,
                        snippetUuid = null,
                        recordingUrl = "",
                        recordingUuid = "",
                        deepLinkUrl = deepLink,
                        playFlow = PlayFlow.DEEPLINK,
                        entity = null,
                        meetingType = MeetingType.MEETING
                    )
                )
                return
            }
            // Links without a snippets marker use their last segment as the meeting id. Snippet
            // links are read by position from the path segments.
            var isSnippet = deepLink.contains("/snippets", true)
            var meetingId: String?
            val matched: Boolean
            val snippetId: String?
            if (!isSnippet) {
                val lastPathSegment = uri.lastPathSegment
                meetingId = lastPathSegment
                if (lastPathSegment != null && !lastPathSegment.isBlank()) {
                    analytics.trackEvent("APP_DEEPLINK_MEETING", buildJsonObject { put("meeting_id", lastPathSegment) })
                    // Removes any slash left inside the last segment before it is used as the id.
                    if (lastPathSegment.contains("/")) {
                        meetingId = lastPathSegment.replace("/", "", true)
                    }
                }
                // A meeting link counts as matched only when its id is not blank.
                matched = !meetingId.isNullOrBlank()
                snippetId = null
            } else {
                // With exactly three segments the link plays as a meeting using segment 1, and
                // isSnippet is reset to false. With four or more, segment 3 becomes the snippet id
                // and the link plays as a snippet.
                val pathSegments = uri.pathSegments
                if (pathSegments.size > 1) {
                    meetingId = pathSegments[1]
                    if (pathSegments.size == 3) {
                        analytics.trackEvent(
                            "APP_DEEPLINK_SNIPPET",
                            buildJsonObject {
                                put("meeting_id", meetingId)
                                put("snippet_id", null as String?)
                            }
                        )
                        matched = true
                        isSnippet = false
                    } else {
                        matched = false
                    }
                    if (pathSegments.size >= 4) {
                        snippetId = pathSegments[3]
                        analytics.trackEvent(
                            "APP_DEEPLINK_SNIPPET",
                            buildJsonObject {
                                put("meeting_id", meetingId)
                                put("snippet_id", snippetId)
                            }
                        )
                    } else {
                        snippetId = null
                    }
                } else {
                    matched = false
                    snippetId = null
                    meetingId = null
                }
            }
            // The broken-link path is reached only by non-snippet links whose id is blank and
            // whose last segment isValidId rejects. The link is logged as a DeepLinkBroken error
            // and a snackbar is shown instead of playback.
            if (!matched && !isNotes && !isAskPritara && !isComments && !isPlaylists && !isTranscript &&
                !isScorecards && !isSnippet && !isValidId(uri.lastPathSegment)
            ) {
                val report = buildJsonObject { put("ReceivedDeepLink", deepLink) }.toString()
                Timber.e(DeepLinkBroken(report))
                snackbar?.let {
                    if (it.isShown) {
                        it.dismiss()
                    }
                }
                // Same snackbar handling as in onBusEvent: the previous snackbar is dismissed, the
                // new one is styled and kept in the snackbar field.
                val snack = Snackbar.make(this, binding.mainLayout, getString(R.string.broken_link), Snackbar.LENGTH_LONG)
                val snackbarView = snack.view as ViewGroup
                snackbarView.backgroundTintList = ColorStateList.valueOf(getColor(R.color.surface))
                val colorText = getColor(R.color.primary_text)
                (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(colorText)
                val colorAction = getColor(R.color.primary_text)
                (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(colorAction)
                snackbar = snack
                snack.show()
                return
            }
            // Snippet links play as MeetingType.SNIPPET, and all others as meetings with a null
            // snippetId.
            playVideo(
                BusEvent.PlayVideo(
                    mail = "",
                    hostName = "",
                    meetingName = "",
                    meetingUuid = meetingId,
                    snippetUuid = snippetId,
                    recordingUrl = "",
                    recordingUuid = "",
                    deepLinkUrl = deepLink,
                    playFlow = PlayFlow.DEEPLINK,
                    entity = null,
                    meetingType = if (isSnippet) MeetingType.SNIPPET else MeetingType.MEETING
                )
            )
        }
        // Runs after any link and even when none was pending. While a notification key is set, the
        // offline tab is selected.
        if (deepLinkReady) {
            if (!notificationKey.isNullOrBlank()) {
                selectBottomMenuItem(R.id.menu_offline)
            }
        }
    }

    fun updateDownloadBadge() {
        // The count is read from preferences. For example, 0 hides the badge and 3 shows "3".
        val badge = binding.bottomBar.getOrCreateBadge(R.id.menu_offline)
        val count = preference.sharedPreferences.getInt("KEY_DOWNLOAD_BADGE", 0)
        badge.number = count
        badge.isVisible = count > 0
    }

    fun updateUploadBadge() {
        if (::binding.isInitialized) {
            // Counts pending recordings, or 0 without a counter. The pending view is shown only
            // when the count is above 0.
            val counter = uploadCounter?.countRecordings() ?: 0
            val activeColor = getColor(R.color.secondary_color)
            val inactiveColor = getColor(R.color.app_background)
            val upload = binding.floatingButtons.pendingUploads
            upload.visibility = if (counter > 0) View.VISIBLE else View.GONE
            val badgeBackground = ContextCompat.getDrawable(this, R.drawable.count_background)
            badgeBackground?.let {
                it.setTint(inactiveColor)
                upload.background = it
            }
            val uploadHeader = binding.floatingButtons.uploadTitle
            uploadHeader.setTextColor(activeColor)
            uploadHeader.text = getString(R.string.upload_process_count, counter)
            val uploadButton = binding.floatingButtons.uploadSubmit
            // The button is re-enabled, so the alpha below is 255, and it now leads to the offline
            // tab.
            uploadButton.isEnabled = true
            uploadButton.setTextColor(inactiveColor)
            uploadButton.setOnClickListener(NavigationClickListener(this, 0))
            uploadButton.text = getString(R.string.go_to_offline)
            uploadButton.setBackgroundColor(ColorUtils.setAlphaComponent(activeColor, if (uploadButton.isEnabled) 255 else 128))
        }
    }

    fun showSearch(entity: SearchEntity?) {
        // Search is added on top of SearchFragment, which is hidden rather than removed. Back
        // therefore returns to it with its state.
        val fragment = SearchPritaraFragment().apply {
            arguments = bundleOf(
                "EXTRA_ENTITY" to entity,
            )
        }
        showBaseFragment(
            fragment = fragment,
            tag = SearchPritaraFragment::class.java.name,
            hideTag = SearchFragment::class.java.name,
            title = ""
        )
    }
}
