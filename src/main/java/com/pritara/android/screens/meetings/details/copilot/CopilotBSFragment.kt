/*
 * Runs a Copilot chat sheet for one entity: it binds its views by hand, reads the entity and
 * context type from its arguments, and then either connects the socket and loads messages or shows
 * gated-feature text. Questions all go through sendMessage. It appends the user's message to the
 * view model's messages, then sends it over the socket once a chat uuid exists, or asks the view
 * model to create a chat. Replies come back through onValueChanged and through EventBus events
 * handled in onBusEvent on the main thread. The binding lives only from a successful onCreateView
 * until the end of onDestroyView, which also unsubscribes from the bus and closes the socket.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.core.content.ContextCompat
import analytics2.AnalyticsEvents
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.LoaderBinding
import databinding.FragmentCopilotBSBinding
import com.pritara.android.R
import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.ChatData
import com.pritara.android.domains.models.ChatDataJson
import com.pritara.android.domains.models.ChatDbObject
import com.pritara.android.domains.models.ChatMeta
import com.pritara.android.domains.models.ChatPayload
import com.pritara.android.domains.models.Chats
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.screens.entities.RefreshContent
import com.pritara.android.screens.events.BusEvent
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import gating.GatedBinding
import com.pritara.android.databinding.HeaderBinding
import javax.inject.Inject
import com.pritara.android.utils.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.databinding.EmptyStateBinding
import app.compat.dp
import com.pritara.android.data.DataStore
import app.json.DateUtils
import timber.log.Timber
import state.LoadResult.Loading
import state.LoadResult.Success
import app.pritara.util.EntityMappers
import com.bumptech.glide.toLocalDateTime

@AndroidEntryPoint
class CopilotBSFragment : InjectableFragment() {

	@Inject
	lateinit var analytics: AnalyticsEvents

	@Inject
	lateinit var socket: CopilotSocket

	@Inject
	lateinit var dataStore: DataStore

	/**
	 * The subscriber method is onBusEvent; registration can happen twice per view lifetime, so
	 * onViewCreated checks isRegistered first.
	 */
	private val eventBus: EventBus = EventBus.getDefault()

	val viewModel: CopilotViewModel by viewModels()

	/**
	 * Both adapters are built in onCreate, so they outlive any one view and are attached again to
	 * the new RecyclerViews on every onViewCreated.
	 */
	var copilotAdapter: CopilotChatAdapter? = null
	var bottomSheetAdapter: CopilotBottomSheetHolder? = null
	var clipboardManager: ClipboardManager? = null

	/**
	 * Non-null only after onCreateView succeeds and before onDestroyView finishes; reading binding
	 * outside that window throws from the !!.
	 */
	private var _binding: FragmentCopilotBSBinding? = null
	val binding get() = _binding!!

	/**
	 * Once arguments exist, getInt gives 0 for a missing CONTEXT_TYPE, so type is then 0 rather
	 * than null.
	 */
	var type: Int? = null
	var entityUuid: String? = ""
	/**
	 * Keeps "Other" only when there are no arguments; a missing EXTRA_NAME gives "anything"
	 * instead.
	 */
	private var parentName: String? = "Other"

	companion object {

		/**
		 * Puts the chat entity and the like flag into the dialog's arguments and shows it on the
		 * parent fragment manager under the dialog's class name.
		 */
		fun openFeedback(fragment: CopilotBSFragment, entity: ChatEntity, like: Boolean) {
			val copilotFeedback = CopilotFeedback()
			copilotFeedback.arguments = bundleOf(
				"EXTRA_ENTITY" to entity,
				"EXTRA_DATA" to like
			)
			copilotFeedback.show(fragment.parentFragmentManager, CopilotFeedback::class.java.name)
		}

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = LayoutInflater.from(context).inflate(R.layout.fragment_copilot_b_s, container, false)
		// Holds the id looked up last, reported when a required view is missing
		var missingId = R.id.loader
		// The first null lookup leaves the labelled block through return@bind, with missingId
		// still naming that view, and execution falls through to the throw; after the last lookup,
		// return root leaves onCreateView entirely. Three of the looked-up views must exist but
		// are not kept in the binding.
		run bind@{
			val loaderView = ViewBindings.findChildViewById<View>(view, R.id.loader) ?: return@bind
			val loader = LoaderBinding.bind(loaderView)
			missingId = R.id.input_container
			(ViewBindings.findChildViewById(view, R.id.input_container) as RelativeLayout?) ?: return@bind
			missingId = R.id.chat_container
			(ViewBindings.findChildViewById(view, R.id.chat_container) as LinearLayoutCompat?) ?: return@bind
			missingId = R.id.header
			val headerView = ViewBindings.findChildViewById<View>(view, R.id.header) ?: return@bind
			val header = HeaderBinding.bind(headerView)
			// An unchecked cast, so a layout whose root is not a ConstraintLayout fails here with
			// ClassCastException rather than the NullPointerException below.
			val root = view as ConstraintLayout
			missingId = R.id.attach
			val attach = (ViewBindings.findChildViewById(view, R.id.attach) as ImageView?) ?: return@bind
			missingId = R.id.empty
			val emptyView = ViewBindings.findChildViewById<View>(view, R.id.empty) ?: return@bind
			val empty = GatedBinding.bind(emptyView)
			missingId = R.id.entity_title
			val entityTitle = (ViewBindings.findChildViewById(view, R.id.entity_title) as TextView?) ?: return@bind
			missingId = R.id.history_layout
			val historyLayout = (ViewBindings.findChildViewById(view, R.id.history_layout) as LinearLayoutCompat?) ?: return@bind
			missingId = R.id.empty_state
			val emptyStateView = ViewBindings.findChildViewById<View>(view, R.id.empty_state) ?: return@bind
			val emptyState = EmptyStateBinding.bind(emptyStateView)
			missingId = R.id.input_layout
			(ViewBindings.findChildViewById(view, R.id.input_layout) as RelativeLayout?) ?: return@bind
			missingId = R.id.recycler_view
			val recyclerView = (ViewBindings.findChildViewById(view, R.id.recycler_view) as PritaraRecyclerView?) ?: return@bind
			missingId = R.id.suggestions
			val suggestions = (ViewBindings.findChildViewById(view, R.id.suggestions) as PritaraRecyclerView?) ?: return@bind
			missingId = R.id.send
			val send = (ViewBindings.findChildViewById(view, R.id.send) as ImageView?) ?: return@bind
			missingId = R.id.title
			val title = (ViewBindings.findChildViewById(view, R.id.title) as TextView?) ?: return@bind
			missingId = R.id.refresh
			val refresh = (ViewBindings.findChildViewById(view, R.id.refresh) as ImageView?) ?: return@bind
			missingId = R.id.swipe
			val swipe = (ViewBindings.findChildViewById(view, R.id.swipe) as SwipeRefreshLayout?) ?: return@bind
			missingId = R.id.clear
			val clear = (ViewBindings.findChildViewById(view, R.id.clear) as ImageView?) ?: return@bind
			missingId = R.id.loader_placeholder
			val loaderPlaceholder = ViewBindings.findChildViewById<View>(view, R.id.loader_placeholder) ?: return@bind
			missingId = R.id.input
			val input = (ViewBindings.findChildViewById(view, R.id.input) as TextInputEditText?) ?: return@bind

			// The arguments are positional and must follow FragmentCopilotBSBinding's constructor
			// order.
			_binding = FragmentCopilotBSBinding(
				root, loader, header, attach, empty, entityTitle, historyLayout, emptyState,
				recyclerView, suggestions, send, title, refresh, swipe, clear, loaderPlaceholder, input
			)
			return root
		}
		// Reached only when a lookup above returned null.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered here and again with each new view, and unregistered in onDestroyView.
		eventBus.register(this)

		// Becomes null if there is no context yet or the service is not a ClipboardManager;
		// onCopyText then silently copies nothing.
		clipboardManager =
			context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

		copilotAdapter = CopilotChatAdapter().also { it.listener = this }
			.apply { setHasStableIds(true) }

		bottomSheetAdapter = CopilotBottomSheetHolder()
			.apply {
				setHasStableIds(true)
				// A tapped suggestion goes straight into sendMessage as a question.
				listener = { text: String -> sendMessage(text) }
			}
	}

	override fun getPeekHeight() = 0.dp

	/**
	 * Lets other subscribers on the default bus react when the sheet closes.
	 */
	override fun onDismissed() {
		eventBus.post(BusEvent.CopilotDismissed)
	}

	/**
	 * Runs while the sheet loads: shows the loader and stops any pull-to-refresh spinner left running.
	 */
	override fun onLoading() {
		binding.loader.loader.visibility = View.VISIBLE
		binding.swipe.isRefreshing = false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// On the first view the registration from onCreate is still active, and EventBus throws
		// when a subscriber registers twice, so this only re-registers after onDestroyView has
		// unregistered.
		if (!eventBus.isRegistered(this)) eventBus.register(this)
		arguments?.let {
			type = it.getInt("CONTEXT_TYPE")
			entityUuid = it.getString("EXTRA_UUID", "")
			parentName = it.getString("EXTRA_NAME", "anything")

			// The view model uses copilotType when it builds the user's ChatEntity in sendMessage.
			viewModel.copilotType = type ?: return@let
		}

		// Sent on every view creation, after the arguments are read, so both fields hold their
		// argument values.
		analytics.trackEvent("COPILOT_VIEWED", buildJsonObject {
			put("meeting_id", entityUuid)
			put("context_type", type)
		})

		flowCollector(viewModel)
		// The text watcher below enables send again as soon as the input has text; onChatReceived
		// and onChatFinished also enable it.
		setSendButtonEnabled(false)

		binding.recyclerView.apply {
			itemAnimationsEnabled = false
			adapter = copilotAdapter
			isNestedScrollingEnabled = true

			// One message under the other, each as tall as its bubble (a span of a grid gave each row
			// the span's height, 0 px in a list sized to its content); the list grows as messages come.
			layoutManager = LinearLayoutManager(requireContext())
			setHasFixedSize(false)

			val itemDecorator =
				ItemSpacingDecoration(requireContext())
			addItemDecoration(itemDecorator)
		}

		binding.header.apply {
			root.visibility = View.VISIBLE
			headerClose.setOnClickListener { dismiss() }
			titleText.text = getString(R.string.copilot)
		}

		binding.suggestions.apply {
			itemAnimationsEnabled = false
			adapter = bottomSheetAdapter
			isNestedScrollingEnabled = false
		}

		// Starting state until the first messages arrive: the observers below later hide the
		// placeholder and change the buttons.
		binding.loaderPlaceholder.visibility = View.VISIBLE
		binding.attach.isEnabled = false
		binding.clear.visibility = View.GONE
		binding.refresh.isEnabled = false

		binding.send.setOnClickListener { sendMessage(binding.input.text.toString()) }
		binding.attach.setOnClickListener(CopilotClickListener(this, 5))
		binding.title.setOnClickListener { toggleHistoryVisibility() }

		// The history title row is shown only when the feature gate allows Copilot.
		binding.historyLayout.visibility = if (isCopilotEnabled()) View.VISIBLE else View.GONE

		binding.clear.setOnClickListener(CopilotClickListener(this, 4))
		binding.refresh.setOnClickListener {
			// Re-sends the last asked question; it does nothing before any question or after
			// resetChat clears lastQuery.
			viewModel.lastQuery?.let { sendMessage(it) }
		}

		binding.entityTitle.text = resolveTitle(null)
		binding.empty.root.visibility = if (!isCopilotEnabled()) View.VISIBLE else View.GONE
		// The second lambda is onTextChanged; any non-empty text enables send, whitespace
		// included, although sendMessage ignores blank queries.
		binding.input.addTextChangedListener({ _, _, _, _ -> }, { s, _, _, _ ->
			binding.send.apply {
				isEnabled = !s.isNullOrEmpty()
			}
		})

		binding.swipe.setOnRefreshListener {
			// Passes true, unlike the first load in this method, which passes false.
			viewModel.loadMessages(entityUuid, true)
		}

		binding.title.text = getString(R.string.copilot_chat_unit, getString(R.string.pritara))

		// A fresh copy is submitted each time, so an adapter that skips a list instance it already
		// holds still receives the change.
		viewModel.messages.observe(viewLifecycleOwner) {
			binding.loaderPlaceholder.visibility = View.GONE
			copilotAdapter?.submitList(it.toMutableList())
		}

		// Empty state, list scrolling and the attach and refresh buttons follow the messages too.
		viewModel.messages.observe(viewLifecycleOwner, FunctionObserver(CopilotDataObserver(this, 0), 0))

		// The prompts come with the saved prompts: their button shows when there are some.
		viewModel.prompts.observe(viewLifecycleOwner) {
			bottomSheetAdapter?.submitList(it)
			// Visibility here follows savedPrompts, while onValueChanged decides the same button
			// from userPrompts.
			binding.clear.visibility = if (viewModel.savedPrompts.isNullOrEmpty()) View.GONE else View.VISIBLE
		}

		// The socket keeps a reference to this fragment until onDestroyView clears it.
		if (isCopilotEnabled()) {
			if (::socket.isInitialized) {
				socket.fragment = this@CopilotBSFragment
				socket.connect()
			}

			viewModel.loadMessages(entityUuid, false)
		} else {
			setEmptyState(true)
			binding.attach.isEnabled = false
			binding.title.isEnabled = false
			binding.refresh.isEnabled = false
			binding.clear.visibility = View.GONE
			binding.empty.text.text = EntityMappers.buildGatedFeatureText(
				context = requireContext(),
				featureKey = "copilot",
				planCode = dataStore.planName,
				plans = dataStore.plans,
				featurePlans = dataStore.featurePlans,
				restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense
			)
		}
	}

	/**
	 * Hides the loader and stops the swipe spinner for every value, then reacts to three value
	 * types; Pair, Triple and RefreshContent are distinct classes, so at most one branch applies.
	 */
	override fun onValueChanged(value: Any) {
		binding.loader.loader.visibility = View.GONE
		binding.swipe.isRefreshing = false

		if (value is Pair<*, *>) {
			(value.second as? String)
				?.takeIf { !viewModel.chatUuid.isNullOrBlank() }
				?.let { query ->
					sendMessage(query)
				}
		}

		if (value is Triple<*, *, *>) {
			(value.first as? Chats).let { chat ->
				binding.entityTitle.tag = chat?.uuid
				binding.entityTitle.text = resolveTitle(chat?.name)
			}

			(value.second as? Boolean)?.let { success ->
				if (success) eventBus.post(
					BusEvent.HistoryUpdated(
						(value.first as? Chats)?.uuid,
						viewModel.copilotChats
					)
				)
			}
		}

		// Matches the RefreshContent built in the PromptDeleted handler, whose flag is true only
		// when a prompt was removed.
		if (value is RefreshContent && value.refresh) {
			binding.clear.visibility =
				if (!viewModel.userPrompts.isNullOrEmpty()) View.VISIBLE else View.GONE
		}
	}

	override fun onDestroyView() {
		// Unregistering first keeps bus events from reaching views that are being torn down.
		eventBus.unregister(this)

		if (::socket.isInitialized) {
			// Runs for any non-null entityUuid, which includes the empty default, and sends an
			// unsub message for the meeting before the socket closes.
			entityUuid?.let { uuid ->
				socket.send(
					ChatPayload(
						dbObject = ChatDbObject(
							uuid = uuid,
							entityKey = "meeting"
						),
						msg = "unsub",
						meta = ChatMeta(
							ts = DateUtils.timestamp(),
							userEmail = viewModel.mail
						),
						action = "meeting_meta"
					)
				)
			}

			val client = socket.client
			// Closes with status 1000 and releases the client's worker threads and pooled
			// connections; any exception is only logged, so the rest of the teardown still runs.
			try {
				socket.webSocket?.close(1000, "pritara")
				client.dispatcher.executorService.shutdown()
				client.connectionPool.evictAll()
				socket.fragment = null
				Timber.d("Disconnected")
			} catch (e: Exception) {
				Timber.e(Failed("Copilot:disconnect", e))
			}
		}

		KeyboardUtils.hideKeyboard(requireActivity())
		// Binding is cleared only after super returns, so nothing after this line may touch
		// binding.
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Callable from any thread: the button and suggestion changes are switched onto the main
	 * dispatcher.
	 */
	fun onChatReceived() {
		lifecycleScope.launch {
			withContext(Dispatchers.Main) {
				setSendButtonEnabled(true)
				bottomSheetAdapter?.refresh()
			}
		}
	}

	/**
	 * Ignores a null entity or a blank message, and otherwise copies the message as plain text
	 * labelled "copilot".
	 */
	private fun onCopyText(entity: ChatEntity?) {
		if (entity == null || entity.message.isBlank()) return

		val clipData = ClipData.newPlainText("copilot", entity.message)
		clipboardManager?.setPrimaryClip(clipData)
	}

	/**
	 * Toggles the message list; the title shows the history label while the list is visible and
	 * the Pritara label while it is hidden.
	 */
	fun toggleHistoryVisibility() {
		if (binding.recyclerView.visibility == View.VISIBLE) {
			binding.recyclerView.visibility = View.GONE
			binding.title.text = getString(
				R.string.copilot_chat_unit,
				getString(R.string.pritara)
			)
		} else {
			binding.recyclerView.visibility = View.VISIBLE
			binding.title.text =
				getString(R.string.copilot_chat_unit, getString(R.string.history))
		}
	}

	/**
	 * The empty state and the swipe container are never visible together; the icon and text are
	 * set only when the empty state is shown.
	 */
	fun setEmptyState(isEmpty: Boolean) {
		binding.emptyState.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
		binding.swipe.visibility = if (!isEmpty) View.VISIBLE else View.GONE
		if (binding.emptyState.root.visibility == View.VISIBLE) {
			binding.emptyState.icon.setImageResource(R.drawable.ic_copilot)
			binding.emptyState.message.text =
				getString(R.string.pritara_copilot_empty_copilot, parentName)
		}
	}

	/**
	 * With chatUuid cleared, the next sendMessage creates a chat instead of using the socket, and
	 * the empty list goes to every messages observer.
	 */
	fun resetChat() {
		viewModel.chatUuid = null
		viewModel.lastQuery = null
		viewModel.messages.value = emptyList()

		binding.entityTitle.tag = null
		binding.entityTitle.text = resolveTitle(null)
		binding.input.setText("")
	}

	/**
	 * For example, "Weekly sync" is returned as it is, while null or blank gives the
	 * ask_copilot_about string filled with parentName, with every double quote stripped when type
	 * is 2.
	 */
	fun resolveTitle(name: String?): String = if (!name.isNullOrBlank()) {
		name
	} else getString(R.string.ask_copilot_about, parentName).let { text ->
		// Quotes around the entity name are dropped for context type 2
		if (type == 2) {
			text.replace("\"", "", ignoreCase = true)
		} else text
	}

	/**
	 * pendingText is cleared even for a blank query. A user message (author 1) whose trimmed text
	 * equals the query is not added again, so re-asking through refresh keeps one bubble. Either
	 * way the query is sent: over the socket when a chat uuid exists, otherwise through
	 * createChat.
	 */
	fun sendMessage(query: String) {
		viewModel.pendingText = ""
		if (query.isBlank()) return
		viewModel.apply {
			if (query.trim().isNotBlank()) {
				// Kept for the refresh button, which asks the same question again.
				lastQuery = query
				// return@apply leaves only the apply block, so with no messages value yet, nothing
				// is appended and finished and cache stay as they were, yet the query is still
				// sent below.
				val list = messages.value?.toMutableList() ?: return@apply

				finished = false
				cache.clear()

				val question: ChatEntity? = list.find {
					it.message.trim() == query.trim() && it.author == 1
				}

				if (question == null) {
					list.add(
						ChatEntity(
							1,
							chatUuid,
							DateUtils.timestamp().toLocalDateTime(),
							query,
							userName,
							copilotType,
							true
						)
					)

					messages.value = list
				}
			}
		}

		if (!viewModel.chatUuid.isNullOrBlank()) {
			// The payload carries context type 0 when type is null.
			val payload = ChatPayload(
				data = ChatData(
					message = query,
					dataJson = ChatDataJson(type ?: 0, entityUuid)
				),
				userEmail = viewModel.mail,
				dbObject = ChatDbObject(
					uuid = viewModel.chatUuid,
					entityKey = "copilot_chat"
				)
			)
			// Without an injected socket nothing is sent, and the method still returns without
			// creating a chat.
			if (::socket.isInitialized) {
				socket.send(payload)
			}
			return
		}

		// A null entityUuid is passed as an empty string.
		lifecycleScope.launch { viewModel.createChat(message = query, meetingUuid = entityUuid.orEmpty()) }
	}

	/**
	 * ThreadMode.MAIN delivers every event on the main thread, so the handlers below touch views
	 * directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onBusEvent(event: BusEvent) {
		when (event) {
			is BusEvent.ShowCopilotHistory -> {
				event.chat?.let {
					binding.entityTitle.tag = it.uuid
					binding.entityTitle.text = it.name

					lifecycleScope.launch { viewModel.showMessages(it) }
				}
			}

			is BusEvent.CopilotHistory -> {
				when (event.flow) {
					// A rename is applied only when the renamed chat is the one whose uuid sits in
					// the title's tag.
					1 -> event.renamed?.let {
						if (binding.entityTitle.tag == it.uuid) {
							binding.entityTitle.tag = it.uuid
							binding.entityTitle.text = it.name
						}
					}

					// current tells the view model whether the deleted chat is the one now on
					// screen.
					2 -> if (event.deleted) {
						lifecycleScope.launch {
							viewModel.historyDeleted(
								current = binding.entityTitle.tag == event.uuid,
								passedUuid = event.uuid.orEmpty()
							)
						}
					}
				}
			}

			is BusEvent.NewCopilotChat -> resetChat()

			is BusEvent.PromptSelected -> event.prompt?.let { _prompt ->
				setSendButtonEnabled(false)
				// Send stays disabled after a selected prompt, and the analytics event is logged
				// even when the prompt has no text.
				_prompt.text?.let { sendMessage(it) }
				analytics.trackEvent("COPILOT_SAVED_PROMPT_SENT", buildJsonObject {
					put("prompt_type", "saved")
					put("meeting_id", entityUuid)
					put("context_type", type)
				})
			}

			is BusEvent.PromptDeleted -> {
				// Runs only when userPrompts is non-empty; for example, deleting b from [a, b]
				// leaves [a] and posts RefreshContent(true), while an unknown uuid leaves the list
				// unchanged and posts RefreshContent(false).
				val promptUuid = event.promptUuid
				val state = viewModel.uiState
				if (!viewModel.userPrompts.isNullOrEmpty()) {
					state.value = Loading
					val prompts = viewModel.userPrompts?.toMutableList()
					val removed = prompts?.removeIf { it.uuid == promptUuid }
					if (removed == true) {
						viewModel.userPrompts = prompts.toList()
					}
					state.value = Success(RefreshContent(removed == true))
				}
			}

			else -> {}
		}
	}

	/**
	 * A streamed answer has finished, so another question can be sent.
	 */
	fun onChatFinished() {
		setSendButtonEnabled(true)
	}

	fun setSendButtonEnabled(enabled: Boolean) {
		binding.send.isEnabled = enabled
		// The tint is read back from isEnabled: purple_700 when sending is allowed, gray_500
		// otherwise.
		ContextCompat.getDrawable(requireContext(), android.R.drawable.ic_menu_send)?.let { drawable ->
			drawable.setTint(
				requireContext().getColor(
					if (binding.send.isEnabled) R.color.purple_700 else R.color.gray_500
				)
			)
			binding.send.setImageDrawable(drawable)
		}
	}

	/**
	 * The chat's context type as the analytics events report it.
	 */
	val contextType: Int? get() = type

	/**
	 * The context type under the name the chat rows' actions read.
	 */
	val chatContextType: Int? get() = type

	/**
	 * False when dataStore is not injected or gatedFeature is null, so the gated empty state is
	 * shown.
	 */
	fun isCopilotEnabled() =
		::dataStore.isInitialized && dataStore.gatedFeature?.isFeatureEnabled("copilot") == true
}
