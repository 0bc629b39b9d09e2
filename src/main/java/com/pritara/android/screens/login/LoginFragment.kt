/*
 * Runs the sign-in screen, which offers three ways in: Google, Microsoft, and an email lookup that
 * leads to a SAML or OIDC provider. onCreateView finds the required views by id and packs them
 * into a DetailBinding, and the private extension properties at the end read them back under their
 * sign-in names. Each button sets loginStep, then calls showLoading, then starts its flow.
 * Provider pages return through the activity-result launchers or, for deep links, through
 * onBusEvent. Errors end in showMessage, and showMessage calls onSetupViews to make the buttons
 * usable again. binding is shared by all methods and is only set while the view exists;
 * microsoftAuthState is kept across recreation so the Microsoft callback can be matched to its
 * request.
 */
package com.pritara.android.screens.login

import analytics2.AnalyticsEvents
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.json.EmailValidator
import app.ui.binding.DetailBinding
import app.webview.WebViewFragment
import com.pritara.android.R
import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.SsoResponse
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.customs.loader.LoaderView
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.os.bundleOf
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.data.DataStore
import timber.log.Timber

/**
 * Hilt injects analytics and dataStore before onCreate runs. loginClient and credentialManager are
 * set by hand in onCreate, so nothing may read them earlier.
 */
@AndroidEntryPoint
class LoginFragment : HiltLoginFragment() {

    /**
     * Used only to record the "Login" screen view in onViewCreated.
     */
    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Built in onCreate from the hosting activity. Every flow uses it for its context and for
     * generateNonce, and the Google flow also uses it for the authorization request.
     */
    lateinit var loginClient: GoogleSignInHelper

    /**
     * In submitEmail, its isGoogleLoginEnabled flag decides whether a valid email goes on to the
     * SSO lookup or is refused with a message.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Created in onCreate from the fragment's context; requestGoogleSignIn reads it.
     */
    lateinit var credentialManager: CredentialManager

    /**
     * Scoped to this fragment. Other code reaches it through the viewModel getter below.
     */
    private val viewModelDelegate: LoginViewModel by viewModels()
    /**
     * All four launchers are registered while the fragment is being constructed, because the
     * result API must be registered before the fragment reaches the started state. This one
     * receives the Google authorization resolution that handleAuthorizationResult launches. Each
     * launcher passes the fragment and a different integer code to LoginResultHandler.
     */
    private val googleAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        LoginResultHandler(this, 0)
    )
    /**
     * Launched by startMicrosoftLogin. It passes code 4 to LoginResultHandler.
     */
    private val microsoftAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this, 4)
    )
    /**
     * Launched from the "oidc" branch of onValueChanged. It passes code 1.
     */
    private val oidcAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this, 1)
    )
    /**
     * Launched from the "saml" branch of onValueChanged. It passes code 2. onBusEvent builds
     * another handler with the same code for SAML deep links.
     */
    private val samlAuthLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LoginResultHandler(this, 2)
    )
    /**
     * Records which button started the current attempt: 1 means Google, 2 means Microsoft, 3 means
     * email. showLoading reads it to choose which progress bar to show. At its initial value 0, no
     * bar is shown.
     */
    var loginStep = 0
    /**
     * Set only when onCreateView returns normally and cleared in onDestroyView. Every `binding!!`
     * read therefore throws if it runs outside that window.
     */
    var binding: DetailBinding? = null
    /**
     * Holds the state value of the last Microsoft request. The deep-link callback must return the
     * same value. It is cleared after a match, so a second delivery of the same link is refused.
     */
    private var microsoftAuthState: String? = null

    companion object {
        /**
         * Shows WebViewFragment as a dialog in this fragment's child fragment manager, tagged with
         * its class name. The url and header reach it as arguments under "EXTRA_URL" and
         * "EXTRA_HEADER", and either may be null.
         */
        fun openWebDialog(fragment: LoginFragment, header: String?, url: String?) {
            val webViewFragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_URL", url)
            bundle.putString("EXTRA_HEADER", header)
            webViewFragment.arguments = bundle
            webViewFragment.show(
                fragment.childFragmentManager,
                WebViewFragment::class.java.name
            )
        }
    }

    /**
     * Looks up every required view, in order, before building the binding. missingId is updated
     * before each lookup, so when a lookup returns null and `return@run` leaves the block, the
     * exception below names that view. For example, if footnote is absent, missingId is
     * R.id.footnote when the block exits. appLogo, headerTitle, headerSubtitle, ssoPanel and
     * ssoButton are only checked for presence and are not kept.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.login_fragment, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.appLogo
        run {
            if (ViewBindings.findChildViewById<View>(rootView, R.id.appLogo) == null) return@run
            missingId = R.id.gProgressBar
            val gProgressBar = ViewBindings.findChildViewById(rootView, R.id.gProgressBar) as FrameLayout? ?: return@run
            missingId = R.id.googleSignIn
            val googleSignIn = ViewBindings.findChildViewById(rootView, R.id.googleSignIn) as RelativeLayout? ?: return@run
            missingId = R.id.headerTitle
            ViewBindings.findChildViewById(rootView, R.id.headerTitle) as TextView? ?: return@run
            missingId = R.id.headerSubtitle
            ViewBindings.findChildViewById(rootView, R.id.headerSubtitle) as TextView? ?: return@run
            missingId = R.id.msLoader
            val msLoader = ViewBindings.findChildViewById<View>(rootView, R.id.msLoader) as LoaderView? ?: return@run
            missingId = R.id.microsoftSignIn
            val microsoftSignIn = ViewBindings.findChildViewById(rootView, R.id.microsoftSignIn) as RelativeLayout? ?: return@run
            missingId = R.id.msProgressBar
            val msProgressBar = ViewBindings.findChildViewById(rootView, R.id.msProgressBar) as FrameLayout? ?: return@run
            missingId = R.id.okLoader
            val okLoader = ViewBindings.findChildViewById<View>(rootView, R.id.okLoader) as LoaderView? ?: return@run
            missingId = R.id.okProgressBar
            val okProgressBar = ViewBindings.findChildViewById(rootView, R.id.okProgressBar) as FrameLayout? ?: return@run
            missingId = R.id.okSignIn
            val okSignIn = ViewBindings.findChildViewById(rootView, R.id.okSignIn) as RelativeLayout? ?: return@run
            missingId = R.id.footnote
            val footnote = ViewBindings.findChildViewById(rootView, R.id.footnote) as TextView? ?: return@run
            missingId = R.id.email
            val email = ViewBindings.findChildViewById(rootView, R.id.email) as TextInputEditText? ?: return@run
            missingId = R.id.emailLayout
            val emailLayout = ViewBindings.findChildViewById(rootView, R.id.emailLayout) as TextInputLayout? ?: return@run
            missingId = R.id.ssoPanel
            ViewBindings.findChildViewById(rootView, R.id.ssoPanel) as LinearLayoutCompat? ?: return@run
            missingId = R.id.ssoButton
            ViewBindings.findChildViewById(rootView, R.id.ssoButton) as Button? ?: return@run
            missingId = R.id.ssoNotConfigured
            val ssoNotConfigured = ViewBindings.findChildViewById(rootView, R.id.ssoNotConfigured) as TextView? ?: return@run
            missingId = R.id.notSignedIn
            val notSignedIn = ViewBindings.findChildViewById(rootView, R.id.notSignedIn) as TextView? ?: return@run
            // The layout's root must be a RelativeLayout, or this cast throws.
            val root = rootView as RelativeLayout
            binding = DetailBinding(
                root, gProgressBar, googleSignIn, msLoader, microsoftSignIn,
                msProgressBar, okLoader, okProgressBar, okSignIn, footnote,
                email, emailLayout, ssoNotConfigured, notSignedIn
            )
            // onCreate has already registered the fragment, so the first time through this guard
            // skips a second registration. After onDestroyView unregisters, a new view registers
            // again here.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            return root
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(missingId)
            )
        )
    }

    /**
     * The fragment unregisters before binding is cleared, so no bus event can reach the view code
     * once the views are gone.
     */
    public override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding = null
    }

    /**
     * Restores the idle state: all three buttons enabled and every spinner hidden. The email
     * spinner becomes INVISIBLE and keeps its layout space, while the other two become GONE.
     */
    public override fun onSetupViews() {
        binding!!.okSignIn.setEnabled(true)
        binding!!.googleSignIn.setEnabled(true)
        binding!!.microsoftSignIn.setEnabled(true)

        binding!!.gProgressBar.setVisibility(View.GONE)
        binding!!.msProgressBar.setVisibility(View.GONE)
        binding!!.okProgressBar.setVisibility(View.INVISIBLE)
    }

    /**
     * Routes a generic error through showMessage, which also resets the buttons and the view
     * model.
     */
    public override fun onInitialize() {
        val string = getString(R.string.unable_to_process_request)
        this@LoginFragment.showMessage(string)
    }

    /**
     * Shows the progress bar of the email sign-in button.
     */
    fun showProgress() {
        binding!!.okProgressBar.setVisibility(View.VISIBLE)
        binding!!.okProgressBar.setVisibility(View.VISIBLE)
    }

    /**
     * Connects each button, the email field and the footnote links after the view exists. It also
     * hands the fragment and its view model to flowCollector.
     */
    public override fun onViewCreated(view: View) {
        analytics.screen("Login")
        binding!!.msLoader.setColor(requireContext().getColor(R.color.white))
        binding!!.okLoader.setColor(requireContext().getColor(R.color.white))
        // loginStep is set before showLoading so that the Google spinner is the one shown.
        binding!!.googleSignIn.setOnClickListener {
            loginStep = 1
            showLoading()
            doGoogleSignIn()
        }
        // Step 2 selects the Microsoft spinner. The launch runs in the fragment's lifecycle scope.
        binding!!.microsoftSignIn.setOnClickListener {
            loginStep = 2
            showLoading()
            lifecycleScope.launch {
                startMicrosoftLogin()
            }
        }
        // Any edit removes the error shown under the email field. The safe call keeps a late text
        // event harmless once binding is null.
        binding!!.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.emailLayout?.setErrorEnabled(false)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding!!.msLoader.setColor(requireContext().getColor(R.color.white))
        binding!!.okLoader.setColor(requireContext().getColor(R.color.white))
        // The button and the keyboard action both go through submitEmail. Returning true marks the
        // editor action as handled.
        binding!!.okSignIn.setOnClickListener {
            this@LoginFragment.submitEmail()
        }
        binding!!.email.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, _ ->
            this@LoginFragment.submitEmail()
            true
        })
        flowCollector(this, viewModel)
        // Makes the terms and privacy phrases in the footnote clickable. Each phrase is found
        // ignoring case, and its span covers start to start plus length. For example, in "By
        // continuing you accept the Terms and Privacy Policy", with the terms string "terms", the
        // search finds index 29 and the span is 29 to 34. Each action string must occur in the
        // footnote, because indexOf returns -1 otherwise and setSpan rejects that range.
        val footnote = getString(R.string.login_footnote)
        val spannableString = SpannableString(footnote)
        val termsClickableSpan = LoginLinkSpan(this, 0)
        val privacyClickableSpan = LoginLinkSpan(this, 1)
        val termsStart = footnote.indexOf(getString(R.string.login_action_terms), 0, true)
        spannableString.setSpan(
            termsClickableSpan,
            termsStart,
            getString(R.string.login_action_terms).length + termsStart,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val privacyStart = footnote.indexOf(getString(R.string.login_action_privacy), 0, true)
        spannableString.setSpan(
            privacyClickableSpan,
            privacyStart,
            getString(R.string.login_action_privacy).length + privacyStart,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what passes taps on the footnote to the LoginLinkSpan spans.
        binding!!.footnote.setText(spannableString)
        binding!!.footnote.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Every error path ends here. The views are reset and the view model is cleared first, so the
     * buttons work again whatever the message is. A blank message only resets. One exact message
     * is shown in the inline notSignedIn view instead of a toast; because the match is on the
     * exact text, any other wording becomes a toast.
     */
    public override fun showMessage(message: String) {
        this@LoginFragment.onSetupViews()

        viewModel.clearAll(false)

        if (!message.isBlank()) {
            when (message) {
                "Oops! You are not Signed-In in other device with same email" -> {
                    binding!!.notSignedIn.setVisibility(View.VISIBLE)
                }

                else -> {
                    ToastUtils.showToast(
                        requireContext(),
                        message
                    )
                }
            }
        }
    }

    /**
     * Resets the views and the view model as showMessage does, then always shows the not-logged-in
     * toast.
     */
    public override fun onRetryRequested() {
        this@LoginFragment.onSetupViews()

        viewModel.clearAll(false)

        ToastUtils.showToast(
            requireContext(),
            getString(R.string.you_are_not_logged_in_please_login)
        )
    }

    /**
     * Handles results pushed to the fragment. An SsoResponse leads to the SAML or OIDC redirect.
     * Any other value is treated as a finished sign-in, and the screen moves to its content.
     */
    public override fun onValueChanged(value: Any) {
        when (value) {
            is SsoResponse -> {
                val response = value
                // The response is stored even when it only carries a message.
                viewModel.ssoResponse = response
                // A message means there is no redirect to start. The "not configured" text shows
                // the inline view and resets the buttons; any other message goes to showMessage.
                // The return keeps the protocol switch from running.
                if (!response.message.isNullOrBlank()) {
                    when (response.message) {
                        "Oops! SSO for this email is not configured" -> {
                            binding!!.ssoNotConfigured.setVisibility(View.VISIBLE)
                            onSetupViews()
                        }

                        else -> {
                            showMessage(response.message.orEmpty())
                        }
                    }
                    return
                }
                // Protocols are matched on the exact lower-case strings. Any other value,
                // including null, ends in the generic message.
                when (response.ssoProtocol) {
                    "saml" -> {
                        // Runs on the view's lifecycle scope, so the launch is dropped if the view
                        // is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineName("Saml")) {
                            val loginHint = getEmail()
                            val context = loginClient.context
                            val metadataUrl = response.metadataUrl
                            // Identity provider base URL: the metadata URL up to "/app"
                            val baseUrl = if (metadataUrl != null && metadataUrl.contains("/app", true)) {
                                metadataUrl.substring(0, metadataUrl.indexOf("/app", 0, true))
                            } else {
                                ""
                            }
                            var entityName = ""
                            val lastPathSegment = response.metadata?.entityDescriptor?.entityId
                                ?.let { Uri.parse(it) }?.lastPathSegment
                            if (lastPathSegment != null && response.metadataUrl?.contains(lastPathSegment, true) == true) {
                                entityName = lastPathSegment
                            }
                            val clientId = if (entityName.isBlank()) "default" else entityName
                            // The authorization endpoint is samlLocation and the redirect is the
                            // fixed ACS URI. The typed email goes in as the login hint, and the
                            // state is the fixed value "sso-state".
                            val request = AuthorizationRequest.Builder(
                                AuthorizationServiceConfiguration(
                                    Uri.parse(response.samlLocation.toString()),
                                    Uri.parse(baseUrl + "/oauth2/v1/token")
                                ),
                                clientId,
                                context.getString(R.string.request_body_key_auth_code),
                                Uri.parse("https://prod-api.example/saml2/acs")
                            )
                                .setScope(context.getString(R.string.saml_scopes))
                                .setNonce(loginClient.generateNonce())
                                .setResponseType(context.getString(R.string.request_body_key_auth_code))
                                .setCodeVerifier(null)
                                .setLoginHint(loginHint)
                                .setState("sso-state")
                                .build()
                            samlAuthLauncher.launch(
                                AuthorizationService(context).getAuthorizationRequestIntent(request)
                            )
                        }
                    }

                    "oidc" -> {
                        // Both endpoints are built by appending the standard paths to issuerUrl.
                        // Prompt "login" asks the provider to show its sign-in page again. The
                        // result returns to oidcAuthLauncher.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineName("Okta")) {
                            val context = loginClient.context
                            val request = AuthorizationRequest.Builder(
                                AuthorizationServiceConfiguration(
                                    Uri.parse("${response.issuerUrl}/oauth2/v1/authorize"),
                                    Uri.parse("${response.issuerUrl}/oauth2/v1/token")
                                ),
                                response.clientId.toString(),
                                context.getString(R.string.request_body_key_auth_code),
                                Uri.parse("com.example.app:/callback")
                            )
                                .setScope(context.getString(R.string.oidc_scopes))
                                .setPrompt("login")
                                .setNonce(loginClient.generateNonce())
                                .setResponseType(context.getString(R.string.request_body_key_auth_code))
                                .setCodeVerifier(null)
                                .build()
                            oidcAuthLauncher.launch(
                                AuthorizationService(context).getAuthorizationRequestIntent(request)
                            )
                        }
                    }

                    else -> {
                        showMessage(getString(R.string.unable_to_process_request))
                    }
                }
            }

            else -> {
                // loginMethod 8 selects the calls tab; any other value selects the meetings tab.
                val itemId = if (viewModel.loginMethod == 8) {
                    R.id.menu_calls
                } else {
                    R.id.menu_meetings
                }
                val activity = getPritaraActivity()
                // The bottom bar is changed only when getPritaraActivity returns an activity.
                if (activity != null) {
                    activity.binding.bottomBar.selectedItemId = itemId
                }
                val pritaraFragment = PritaraFragment()
                // loginMethod 1 opens the content fragment as MEETING; any other value opens it as
                // CALLS.
                val pritaraType = if (viewModel.loginMethod == 1) {
                    PritaraType.MEETING
                } else {
                    PritaraType.CALLS
                }
                pritaraFragment.arguments = bundleOf(Pair("EXTRA_TYPE", pritaraType))
                replaceChildFragment(
                    pritaraFragment,
                    PritaraFragment::class.java.name,
                    false
                )
            }
        }
    }

    /**
     * Shows the spinner for the current loginStep; any value other than 1 to 3 shows none. All
     * three buttons are disabled whatever the step, so only one attempt runs until onSetupViews
     * enables them again.
     */
    fun showLoading() {
        when (loginStep) {
            1 -> {
                binding!!.gProgressBar.setVisibility(View.VISIBLE)
            }
            2 -> {
                binding!!.msProgressBar.setVisibility(View.VISIBLE)
            }
            3 -> {
                binding!!.okProgressBar.setVisibility(View.VISIBLE)
            }
        }
        binding!!.googleSignIn.setEnabled(false)
        binding!!.microsoftSignIn.setEnabled(false)
        binding!!.okSignIn.setEnabled(false)
    }

    /**
     * Returns the field's raw text, untrimmed. Validation and the SSO lookup both see exactly what
     * was typed.
     */
    fun getEmail(): String {
        return binding!!.email.text.toString()
    }

    fun submitEmail() {
        binding!!.emailLayout.setErrorEnabled(
            !binding!!.email.text.isNullOrBlank() && EmailValidator.isValid(getEmail())
        )

        // A blank or invalid email only shows the error. A valid one goes to the SSO lookup when
        // the flag allows it, and otherwise ends in a message.
        if (binding!!.email.text.isNullOrBlank() || !EmailValidator.isValid(getEmail())) {
            binding!!.emailLayout.setError(requireContext().getString(R.string.error_invalid_email))
        } else if (dataStore.isGoogleLoginEnabled) {
            // Step 3 selects the email spinner. The inline errors from any earlier attempt are
            // hidden first.
            loginStep = 3
            binding!!.ssoNotConfigured.visibility = View.GONE
            binding!!.notSignedIn.visibility = View.GONE
            showLoading()
            // The lookup runs on the view's lifecycle scope and is canceled with the view.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineName("Okta")) {
                viewModel.ssoLogin(getEmail())
            }
        } else {
            showMessage(getString(R.string.err_cannot_be_autheniticated_directly))
        }
    }

    /**
     * Gives the suspending Google request a coroutine tied to the fragment's lifecycle.
     */
    private fun doGoogleSignIn() {
        lifecycleScope.launch {
            requestGoogleSignIn()
        }
    }

    /**
     * This is the second stage of Google sign-in. If the user must act, the pending intent is
     * launched through googleAuthLauncher. Otherwise the server auth code goes to the view model,
     * and a missing or blank code is logged and reported.
     */
    fun handleAuthorizationResult(result: AuthorizationResult) {
        if (result.hasResolution()) {
            result.pendingIntent?.intentSender?.let {
                googleAuthLauncher.launch(
                    IntentSenderRequest.Builder(it).build()
                )
            }
        } else {
            val authCode = result.serverAuthCode
            if (!authCode.isNullOrBlank()) {
                viewModel.googleSign(authCode)
            } else {
                Timber.e(Failed("GoogleLogin:BlankCode", null))
                showMessage(getString(R.string.unable_to_process_request))
            }
        }
    }

    private fun onGoogleAuthCanceled() {
        Timber.e(
            Failed("GoogleLogin:Canceled", null)
        )
        showMessage(getString(R.string.err_google_sign_n_canceled))
    }

    fun onGoogleAuthFailure(exception: Exception) {
        Timber.e(
            Failed("GoogleLogin:Failure", exception)
        )
        showMessage(getString(R.string.unable_to_process_request))
    }

    /**
     * The Google flow has two steps. First Credential Manager must return a Google ID token
     * credential, requested with a fresh nonce. The credential's data is not read here; its type
     * check only lets the authorization step go ahead. Then the authorization client runs
     * loginClient's request, and its success, cancel and failure listeners route to the methods
     * above. Every other outcome, including a GetCredentialException, is logged and shown as the
     * generic message.
     */
    suspend fun requestGoogleSignIn() {
        try {
            val manager = credentialManager
            val context = requireContext()
            val credentialOptions = ArrayList<CredentialOption>()
            credentialOptions.add(
                GetGoogleIdOption.Builder()
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setNonce(loginClient.generateNonce())
                    .build()
            )
            val credentialRequest = GetCredentialRequest(credentialOptions.toList())
            val credential = manager.getCredential(context, credentialRequest).credential
            if (credential is CustomCredential) {
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    Identity.getAuthorizationClient(requireContext())
                        .authorize(loginClient.buildAuthorizationRequest())
                        .addOnSuccessListener { result -> handleAuthorizationResult(result) }
                        .addOnCanceledListener { onGoogleAuthCanceled() }
                        .addOnFailureListener { exception -> onGoogleAuthFailure(exception) }
                } else {
                    Timber.e(
                        Failed("GoogleLogin:NotIdTokenCredential", null)
                    )
                    showMessage(getString(R.string.unable_to_process_request))
                }
            } else {
                Timber.e(Failed("GoogleLogin:NotCustomCredential", null))
                showMessage(getString(R.string.unable_to_process_request))
            }
        } catch (e: GetCredentialException) {
            Timber.e(
                Failed("GoogleLogin:CredentialException", e)
            )
            showMessage(getString(R.string.unable_to_process_request))
        }
    }

    /**
     * Builds an AppAuth request from the endpoints, scopes and code key in the resources, with
     * prompt "select_account" and a fresh nonce. The builder generates a random state by default.
     * That state is saved before the launch so that onBusEvent can check the deep-link callback
     * against it.
     */
    fun startMicrosoftLogin() {
        val context = loginClient.context
        val uri: Uri = Uri.parse(context.getString(R.string.ms_auth_endpoint))
        val tokenEndpointUri: Uri = Uri.parse(
            context.getString(
                R.string.ms_auth_token_endpoint
            )
        )
        val authorizationRequestBuilder: AuthorizationRequest.Builder =
            AuthorizationRequest.Builder(
                AuthorizationServiceConfiguration(uri, tokenEndpointUri),
                "YOUR_MICROSOFT_CLIENT_ID",
                context.getString(R.string.request_body_key_auth_code),
                Uri.parse("msauth://com.example.app/SIGNATURE_HASH")
            )
                .setScope(context.getString(R.string.ms_auth_scopes))
                .setPrompt("select_account")
                .setNonce(loginClient.generateNonce())
                .setResponseType(context.getString(R.string.request_body_key_auth_code))
                .setCodeVerifier(null)
        val authorizationService: AuthorizationService = AuthorizationService(context)
        val authorizationRequest = authorizationRequestBuilder.build()
        microsoftAuthState = authorizationRequest.state
        val intent =
            authorizationService.getAuthorizationRequestIntent(authorizationRequest)
        microsoftAuthLauncher.launch(intent)
    }

    /**
     * The state is restored before anything else so that a callback arriving after recreation can
     * still be matched. Registering here lets bus events arrive before the view exists.
     * loginClient and credentialManager need the activity and context, so they are set here and
     * not at construction.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pending request's state outlives the fragment being rebuilt while the provider's page is open.
        microsoftAuthState = savedInstanceState?.getString("KEY_MICROSOFT_STATE")
        EventBus.getDefault().register(this)
        loginClient = GoogleSignInHelper(requireActivity())
        credentialManager = CredentialManager.create(requireContext())
    }

    /**
     * Saved under the same key that onCreate reads, so a pending Microsoft request survives
     * recreation.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("KEY_MICROSOFT_STATE", microsoftAuthState)
    }

    val viewModel: LoginViewModel
        get() {
            return viewModelDelegate
        }

    /**
     * Delivered on the main thread, so the view code here runs safely on the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(busEvent: BusEvent) {
        when (busEvent) {
            is BusEvent.MicrosoftLogin -> {
                val intent = busEvent.intent
                val data = intent.data
                if (data != null) {
                    val scheme = data.scheme
                    // Links with any other scheme, or with none, are ignored: no message is shown
                    // and the buttons stay as they were.
                    if (!TextUtils.isEmpty(scheme) && scheme == getString(R.string.cb_ms_deeplink_scheme)) {
                        val error = data.getQueryParameter(getString(R.string.deeplink_param_oauth_error))
                        // Only the exact access-denied value gets its own message. Any other error
                        // value falls through to the code check below, which fails and shows the
                        // generic message.
                        if (error != null && !error.isBlank() && error == getString(R.string.access_denied)) {
                            Timber.e(
                                Failed("Microsoft:AccessDenied", null)
                            )
                            showMessage(getString(R.string.err_access_denied))
                        } else {
                            val authCode = data.getQueryParameter(getString(R.string.request_body_key_auth_code))
                            val expectedState = microsoftAuthState
                            // The code is accepted only if it is non-blank, a state is pending,
                            // and the link's "state" parameter equals it. For example, with "abc"
                            // stored, "?code=X&state=abc" signs in. A second delivery of the same
                            // link finds the state already cleared and ends in the generic
                            // message.
                            if (!authCode.isNullOrBlank() && expectedState != null && data.getQueryParameter("state") == expectedState) {
                                microsoftAuthState = null
                                viewModel.microsoftSign(authCode)
                            } else {
                                Timber.e(Failed("Microsoft:BlankCode", null))
                                showMessage(getString(R.string.unable_to_process_request))
                            }
                        }
                    }
                } else {
                    Timber.e(Failed("Microsoft:BlankIntent", null))
                    showMessage(getString(R.string.unable_to_process_request))
                }
            }
            // The identity provider's SAML redirect, opened as the app's link: handled as its page's result.
            is BusEvent.SamlLogin -> LoginResultHandler(this, 2).onActivityResult(ActivityResult(Activity.RESULT_OK, busEvent.intent))
            else -> {}
        }
    }

    // The sign-in views, read under their own names; DetailBinding keeps them in its shared slots.
    private val DetailBinding.gProgressBar get() = action as FrameLayout
    /**
     * Each getter reads back a view stored by onCreateView. The casts hold only while the order of
     * the constructor arguments there matches these slots.
     */
    private val DetailBinding.googleSignIn get() = mainBar as RelativeLayout
    private val DetailBinding.msLoader get() = header as LoaderView
    private val DetailBinding.microsoftSignIn get() = footerCallPanel as RelativeLayout
    private val DetailBinding.msProgressBar get() = addBg as FrameLayout
    private val DetailBinding.okLoader get() = userList as LoaderView
    private val DetailBinding.okProgressBar get() = objectView as FrameLayout
    private val DetailBinding.okSignIn get() = previewView as RelativeLayout
    private val DetailBinding.footnote get() = headline
    private val DetailBinding.email get() = bodyView as TextInputEditText
    private val DetailBinding.emailLayout get() = inputLayout as TextInputLayout
    private val DetailBinding.ssoNotConfigured get() = subtitleTv
    private val DetailBinding.notSignedIn get() = detailView as TextView
}
