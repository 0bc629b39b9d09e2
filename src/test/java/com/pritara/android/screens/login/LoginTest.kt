/*
 * Drives the login page in a Robolectric activity against the test server, whose request log and
 * store the assertions read. openLoginPage must run first: it sets the login field that view,
 * submitEmail and assertButtonsTakeTaps all read. SSO flows run email, then the sso_details
 * lookup, then a started provider activity carrying AppAuth's authRequest JSON, then a result
 * handed back through providerReturns or an app link. Google flows instead call
 * handleAuthorizationResult directly. Success is judged by a token saved in prefs under KEY_TOKEN
 * that server.store.tokens maps to the expected email; failure by a toast, re-enabled buttons and
 * no token.
 */
package com.pritara.android.screens.login

import com.pritara.android.screens.tap
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.material.textfield.TextInputLayout
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Signing in from the login page by each way it offers, as the user does: the organisation's SSO
 * (OpenID Connect or SAML) from the email field, Google, and what comes back from the provider's
 * page. The providers themselves are the real packages, unconfigured: the tests hand the app what
 * a provider returns (its redirect, its code, its refusal).
 */
class LoginTest : ScreenTest() {

    /**
     * Set by openLoginPage; reading it before that call throws
     * UninitializedPropertyAccessException, as do the helpers that use it.
     */
    private lateinit var login: LoginFragment

    /** Starts signed out and moves from the prompt to the login page, as the user does. */
    private fun openLoginPage(carousel: LoginCarouselFragment = launchTo<LoginCarouselFragment>()): LoginFragment {
        // The default argument calls launchTo for a fresh carousel; the sign-out test passes the
        // carousel already shown instead.
        settle { activity.findViewById<View>(R.id.login_sign_textView) != null }
        tap(activity.findViewById<View>(R.id.login_sign_textView))
        // Waits for the LoginFragment to be resumed, not just present, before keeping it in login.
        settle { carousel.childFragmentManager.fragments.any { it is LoginFragment && it.isResumed } }
        login = carousel.childFragmentManager.fragments.first { it is LoginFragment } as LoginFragment
        installBrowser()
        return login
    }

    /**
     * The caller picks T, so one helper serves TextView, TextInputLayout and plain View lookups on
     * the login page.
     */
    private fun <T : View> view(id: Int): T = login.requireView().findViewById(id)

    /** Types [email] and taps the SSO sign-in button. */
    private fun submitEmail(email: String) {
        // Sets the field's text directly rather than typing; the okSignIn tap then acts on
        // whatever the field holds.
        view<TextView>(R.id.email).text = email
        tap(view<View>(R.id.okSignIn))
    }

    /** The provider's page the app opened, and AppAuth's request in it. */
    private fun providerPage(): Intent {
        // Peeks first so the wait leaves the intent in place; nextStartedActivityForResult then
        // removes it, so each provider page can be taken once.
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** The provider's page closes, handing the app [data] (AppAuth puts the redirect in its data). */
    private fun providerReturns(page: Intent, data: Intent?, result: Int = Activity.RESULT_OK) {
        // receiveResult delivers the result as if the started page had finished, and idling the
        // main looper lets the app handle it before the caller asserts.
        shadowOf(activity).receiveResult(page, result, data)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Reads a string field from the JSON text of the last request to path with a regex. For a body
     * {"code":"code-chen"} and key code it yields code-chen. It returns null when the key is
     * absent or its value is not a quoted string, and it does no unescaping.
     */
    private fun sent(path: String, key: String) =
        Regex("\"$key\":\"([^\"]*)\"").find(lastRequest(path).body)?.groupValues?.get(1)

    /**
     * The flows disable these buttons while one is running (okSignIn in the SSO test,
     * microsoftSignIn in the Google test), so each failure test uses this to confirm the page was
     * released.
     */
    private fun assertButtonsTakeTaps() {
        assertTrue(view<View>(R.id.googleSignIn).isEnabled)
        assertTrue(view<View>(R.id.microsoftSignIn).isEnabled)
        assertTrue(view<View>(R.id.okSignIn).isEnabled)
    }

    @Test
    fun theOrganisationsOpenIdSignInSignsTheUserIn() {
        openLoginPage()
        submitEmail("chen.li@northwind.example")

        val page = providerPage()
        assertEquals("chen.li@northwind.example", sent("/avomalogins/sso_details/", "email"))
        // AppAuth's request is serialized as JSON in the authRequest extra; the endpoint and
        // client id are read from it.
        val request = JSONObject(page.getStringExtra("authRequest")!!)
        assertEquals("http://sso.northwind.example/oauth2/oauth2/v1/authorize",
            request.getJSONObject("configuration").getString("authorizationEndpoint"))
        assertEquals("northwind-mobile", request.getString("clientId"))
        // While the provider page is open the SSO button stays disabled, so a second tap cannot
        // start another flow.
        assertFalse(view<View>(R.id.okSignIn).isEnabled)

        providerReturns(page, Intent().setData(Uri.parse("com.example.app:/callback?code=code-chen&state=s1")))
        settle { mainFragment() is PritaraFragment }

        assertEquals("code-chen", sent("/avomalogins/okta_oidc/", "code"))
        assertEquals("chen.li@northwind.example", sent("/avomalogins/okta_oidc/", "email"))
        // Checks that the saved token is one the server maps to the typed email, not merely that
        // some token exists.
        assertEquals("chen.li@northwind.example", server.store.tokens[prefs.getString("KEY_TOKEN", null)])
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun anEmailThatIsNotOneIsRefusedBeforeAnythingIsSent() {
        openLoginPage()
        // Counting requests before submitting shows the malformed email is rejected locally: the
        // count must not move.
        val before = server.requests.size

        submitEmail("chen.li@")

        assertEquals(activity.getString(R.string.error_invalid_email), view<TextInputLayout>(R.id.emailLayout).error)
        assertEquals(before, server.requests.size)
        assertButtonsTakeTaps()
    }

    @Test
    fun anEmailWhoseDomainHasNoSsoShowsTheNotice() {
        openLoginPage()

        submitEmail("someone@elsewhere.example")
        settle { view<View>(R.id.ssoNotConfigured).visibility == View.VISIBLE }

        assertButtonsTakeTaps()
        // No provider page was started for a domain without SSO.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }

    @Test
    fun aServerErrorAtTheSsoLookupIsToldAndFreesTheButtons() {
        val sso = server.store.org["sso"]
        // Replacing the org's sso settings with a plain string makes the lookup fail on the
        // server. The finally block restores the earlier value so later tests see the original
        // settings.
        server.store.org["sso"] = "settings the server cannot read"
        try {
            openLoginPage()
            submitEmail("chen.li@northwind.example")
            settle { ShadowToast.getLatestToast() != null }

            assertEquals("chen.li@northwind.example", sent("/avomalogins/sso_details/", "email"))
            assertButtonsTakeTaps()
            assertNull(shadowOf(activity).peekNextStartedActivityForResult())
            // On this error the user stays on the carousel; no navigation to the main screen
            // happens.
            assertTrue(mainFragment() is LoginCarouselFragment)
        } finally {
            server.store.org["sso"] = sso
        }
    }

    @Test
    fun whatTheProviderPageReturnsWithoutACodeIsToldAndNothingIsSigned() {
        openLoginPage()

        // The user closes the provider's page: no redirect comes back.
        submitEmail("chen.li@northwind.example")
        // A closed page gives RESULT_CANCELED with null data, which the app reports with
        // auth_error_try_again.
        providerReturns(providerPage(), null, Activity.RESULT_CANCELED)
        assertEquals(activity.getString(R.string.auth_error_try_again), ShadowToast.getTextOfLatestToast())
        assertButtonsTakeTaps()

        // A redirect that carries no parameters at all.
        val sent = server.requests.size
        submitEmail("chen.li@northwind.example")
        val page = providerPage()
        // Resetting the toast makes the next assertion read this attempt's toast, not the one left
        // by the cancelled attempt.
        ShadowToast.reset()
        providerReturns(page, Intent().setData(Uri.parse("com.example.app:/callback")))
        assertEquals(activity.getString(R.string.auth_error_try_again), ShadowToast.getTextOfLatestToast())
        // Exactly one request, the second lookup, goes out: a redirect with no code never reaches
        // the login endpoint.
        assertEquals("only the SSO lookup went out", sent + 1, server.requests.size)
        assertNull(prefs.getString("KEY_TOKEN", null))
        assertTrue(mainFragment() is LoginCarouselFragment)
    }

    @Test
    fun aCodeOfAnotherAccountThanTheEmailIsRefusedAndTheUserStays() {
        openLoginPage()
        submitEmail("chen.li@northwind.example")

        // The provider signed in another account (ben's) than the email typed.
        providerReturns(providerPage(), Intent().setData(Uri.parse("com.example.app:/callback?code=code-ben")))
        // The code belongs to a different account than the typed email. It is still sent for
        // exchange, but no token is saved and the user stays on the carousel.
        settle { ShadowToast.getLatestToast() != null }

        assertEquals("code-ben", sent("/avomalogins/okta_oidc/", "code"))
        assertNull(prefs.getString("KEY_TOKEN", null))
        assertTrue(mainFragment() is LoginCarouselFragment)
        assertButtonsTakeTaps()
    }

    /** The organisation signs in through SAML for the test's length. */
    private fun <T> withSaml(block: () -> T): T {
        // Swaps the org's sso setting for a SAML map while block runs and restores it in finally,
        // even if an assertion throws. Returning block's result lets a test be written as an
        // expression body.
        val oidc = server.store.org["sso"]
        server.store.org["sso"] = linkedMapOf<String, Any?>(
            "sso_protocol" to "saml",
            "metadata_url" to "https://idp.northwind.example/app/northwind/sso/saml/metadata",
            "saml_location" to "https://idp.northwind.example/app/northwind/sso/saml",
        )
        try {
            return block()
        } finally {
            server.store.org["sso"] = oidc
        }
    }

    @Test
    fun theOrganisationsSamlSignInSignsTheUserIn() = withSaml {
        openLoginPage()
        submitEmail("ana.reyes@northwind.example")

        val page = providerPage()
        val request = JSONObject(page.getStringExtra("authRequest")!!)
        val configuration = request.getJSONObject("configuration")
        assertEquals("https://idp.northwind.example/app/northwind/sso/saml", configuration.getString("authorizationEndpoint"))
        // The SAML map holds no token endpoint, yet the request carries one on the same host as
        // the SAML location.
        assertEquals("https://idp.northwind.example/oauth2/v1/token", configuration.getString("tokenEndpoint"))
        // The typed email travels to the provider as login_hint.
        assertEquals("ana.reyes@northwind.example", request.getString("login_hint"))

        // For SAML the value comes in a jwt query parameter, and the app sends it as a code header
        // to /saml/login/ rather than in a JSON body.
        providerReturns(page, Intent().setData(Uri.parse("https://prod-api.example/saml2/acs?jwt=code-ana")))
        settle { mainFragment() is PritaraFragment }

        assertEquals("code-ana", lastRequest("/saml/login/").header("code"))
        assertEquals("ana.reyes@northwind.example", server.store.tokens[prefs.getString("KEY_TOKEN", null)])
    }

    @Test
    fun theSamlCallbackLinkSignsTheUserIn() = withSaml {
        openLoginPage()
        submitEmail("ben.okafor@northwind.example")
        // The page is taken only to confirm it opened; sign-in then completes through the app link
        // delivered to the activity as a new intent.
        providerPage()

        // The identity provider sends the browser back to the app's own link.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pritara://auth/saml-callback?jwt=code-ben")))
        settle { mainFragment() is PritaraFragment }

        assertEquals("ben.okafor@northwind.example", server.store.tokens[prefs.getString("KEY_TOKEN", null)])
    }

    /** What Google's authorization gives the app: its server code, or a consent page to open first. */
    private fun googleAuthorization(code: String?, consent: PendingIntent? = null) =
        AuthorizationResult(code, null, null, listOf("email", "openid", "profile"), null, consent)

    /** The result Google's consent page hands back, as its client reads it from the intent. */
    private fun consentResult(code: String?) = Intent().also {
        // Writes the status and authorization result under the extra keys the Google client reads
        // back, so the app decodes this intent as a successful consent.
        SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, it, "status")
        SafeParcelableSerializer.serializeToIntentExtra(googleAuthorization(code), it, "authorization_result")
    }

    @Test
    fun googlesServerCodeSignsTheUserIn() {
        openLoginPage()
        tap(view<View>(R.id.googleSignIn))
        // Tapping Google shows its progress bar and disables the other provider button while the
        // authorization is awaited.
        assertEquals(View.VISIBLE, view<View>(R.id.gProgressBar).visibility)
        assertFalse(view<View>(R.id.microsoftSignIn).isEnabled)

        // Google's authorization answers with the code for the app's server.
        login.handleAuthorizationResult(googleAuthorization("code-ana"))
        settle { mainFragment() is PritaraFragment }

        assertEquals("code-ana", sent("/avomalogins/google/", "code"))
        assertEquals("ana.reyes@northwind.example", server.store.tokens[prefs.getString("KEY_TOKEN", null)])
        assertEquals(View.VISIBLE, activity.binding.bottomBar.visibility)
    }

    @Test
    fun signingInAgainAfterSigningOutOpensTheHomeSection() {
        signIn("ana")
        launchTo<PritaraFragment>()
        activity.binding.bottomBar.selectedItemId = R.id.menu_scheduler
        settle { (mainFragment() as? PritaraFragment)?.pritaraType == PritaraType.SCHEDULER }
        // The user starts on the scheduler section, so this test can tell whether the next sign-in
        // resets the section or keeps the old one.
        EventBus.getDefault().post(BusEvent.SignOut)
        settle { mainFragment() is LoginCarouselFragment }

        openLoginPage(mainFragment() as LoginCarouselFragment)
        tap(view<View>(R.id.googleSignIn))
        login.handleAuthorizationResult(googleAuthorization("code-ben"))
        // After signing in again the section must be MEETING with menu_meetings selected, not the
        // scheduler section left selected before sign-out.
        settle { (mainFragment() as? PritaraFragment)?.pritaraType == PritaraType.MEETING }

        assertEquals(R.id.menu_meetings, activity.binding.bottomBar.selectedItemId)
        assertEquals("ben.okafor@northwind.example", server.store.tokens[prefs.getString("KEY_TOKEN", null)])
    }

    @Test
    fun googlesConsentPageOpensFirstAndItsCodeSignsTheUserIn() {
        openLoginPage()
        val consent = PendingIntent.getActivity(app, 7, Intent("consent"), PendingIntent.FLAG_IMMUTABLE)

        login.handleAuthorizationResult(googleAuthorization(null, consent))
        // A result with no code but a consent PendingIntent makes the app launch that intent
        // first; idling lets it do so, and Robolectric records it as lastIntentSenderRequest.
        ShadowLooper.idleMainLooper()
        val page = shadowOf(activity).lastIntentSenderRequest
        assertEquals(consent.intentSender, page.intentSender)

        // The consent result is fed back under the request code the app used, and the code inside
        // it then goes to the google login endpoint.
        shadowOf(activity).callOnActivityResult(page.requestCode, Activity.RESULT_OK, consentResult("code-ben"))
        settle { mainFragment() is PritaraFragment }

        assertEquals("code-ben", sent("/avomalogins/google/", "code"))
    }

    @Test
    fun googleWithoutACodeIsToldAndNothingIsSent() {
        openLoginPage()
        val sent = server.requests.size

        // An authorization that names no code: the buttons take taps again.
        tap(view<View>(R.id.googleSignIn))
        // An empty code with no consent page is treated as no code: an unable_to_process_request
        // toast, released buttons and a hidden progress bar.
        login.handleAuthorizationResult(googleAuthorization(""))
        assertEquals(activity.getString(R.string.unable_to_process_request), ShadowToast.getTextOfLatestToast())
        assertButtonsTakeTaps()
        assertEquals(View.GONE, view<View>(R.id.gProgressBar).visibility)

        // A consent page closed without a result.
        login.handleAuthorizationResult(googleAuthorization(null, PendingIntent.getActivity(app, 7, Intent("consent"), PendingIntent.FLAG_IMMUTABLE)))
        ShadowLooper.idleMainLooper()
        // A cancelled consent page with null data is reported with auth_error_try_again.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.auth_error_try_again), ShadowToast.getTextOfLatestToast())

        // Neither failure sent anything: the request count is unchanged and no token is saved.
        assertEquals(sent, server.requests.size)
        assertNull(prefs.getString("KEY_TOKEN", null))
    }

    @Test
    fun microsoftsPageClosedWithoutItsRedirectFreesTheButtons() {
        openLoginPage()
        tap(view<View>(R.id.microsoftSignIn))
        val page = providerPage()
        // The microsoftSignIn flow opens its page through the same activity path as SSO and shows
        // msProgressBar while it waits.
        assertEquals(View.VISIBLE, view<View>(R.id.msProgressBar).visibility)

        // AppAuth hands back its cancellation when the user closes the page.
        providerReturns(page, Intent().putExtra("net.openid.appauth.AuthorizationException", "{\"type\":0,\"code\":1}"), Activity.RESULT_CANCELED)

        // A cancellation extra under RESULT_CANCELED gets the same toast as the other failures,
        // releases the buttons and hides msProgressBar.
        assertEquals(activity.getString(R.string.auth_error_try_again), ShadowToast.getTextOfLatestToast())
        assertButtonsTakeTaps()
        assertEquals(View.GONE, view<View>(R.id.msProgressBar).visibility)
    }
}
