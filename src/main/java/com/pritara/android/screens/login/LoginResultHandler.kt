/*
 * Acts as the callback for sign-in results, combining Play services task listeners and an
 * activity-result callback in one class, with owner and kind picking the behavior. Task failures
 * go to LoginFragment.onGoogleAuthFailure, and task successes are passed to owner called as a
 * function, ignoring kind. Activity results are split by kind into Google authorization, Okta,
 * SAML and a Microsoft case. The first three extract a code from the returned Intent and hand it
 * to the fragment's viewModel, or else log a Failed through Timber and show the
 * auth_error_try_again message. The Microsoft case only logs and shows that message.
 */
package com.pritara.android.screens.login

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pritara.android.R
import com.pritara.android.crashlytics.Failed
import com.google.android.gms.auth.api.identity.Identity
import timber.log.Timber
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class LoginResultHandler(
    private val owner: Any,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult>, OnFailureListener, OnSuccessListener<Any?> {

    override fun onFailure(e: Exception) {
        (owner as LoginFragment).onGoogleAuthFailure(e)
    }

    override fun onSuccess(result: Any?) {
        (owner as (Any?) -> Any?).invoke(result)
    }

    override fun onActivityResult(e: ActivityResult) {
        when (kind) {
            0 -> {
                val fragment = owner as LoginFragment
                val value = e.data
                val msgBlankCode = "GoogleLogin:BlankCode:"
                val msgBlankIntent = "GoogleLogin:BlankIntent"

                if (value != null) {

                    // The authorization client parses the result Intent, and only its server auth
                    // code is used.
                    val authorizationResult = Identity.getAuthorizationClient(fragment.requireContext()).getAuthorizationResultFromIntent(value)

                    val serverAuthCode = authorizationResult.serverAuthCode

                    // A null or blank code is treated as a failure rather than sent to the view
                    // model.
                    if (serverAuthCode.isNullOrBlank()) {
                        Timber.e(Failed(msgBlankCode, null))
                        fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                    } else {
                        fragment.viewModel.googleSign(serverAuthCode)
                    }
                } else {
                    Timber.e(Failed(msgBlankIntent, null))
                    fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                }
                return
            }
            1 -> {
                val fragment = owner as LoginFragment
                val value = e.data

                val msgBlankParam = "Okta:BlankQueryParam"
                val msgBlankCode = "Okta:BlankCode"
                val msgBlankIntent = "Okta:BlankIntent"

                if (value != null) {
                    // If the Intent carries no Uri, toString gives "null", which has no "?" and so
                    // ends in the BlankQueryParam branch.
                    val queryParam = value.data.toString()

                    if (queryParam.contains("?")) {

                        // the code is taken from the code parameter, wherever it sits in the query
                        val code = queryParam.substringAfter("?").split("&")
                            .firstOrNull { it.startsWith("code=", true) } ?: ""

                        // For "cb?state=x&code=abc" the match is "code=abc"; when no parameter
                        // matches, code is "" and is reported as BlankCode.
                        if (code.isNullOrBlank()) {
                            Timber.e(Failed(msgBlankCode, null))
                            fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                        } else {
                            val viewModel = fragment.viewModel
                            val email = fragment.getEmail()

                            // Strips the prefix case-insensitively, so "CODE=abc" also yields
                            // "abc"; the email read from the fragment is sent along with it.
                            val cleanedCode = code.replace("code=", "", true)

                            viewModel.oktaOidcLogin(cleanedCode, email)
                        }
                    } else {
                        Timber.e(Failed(msgBlankParam, null))
                        fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                    }
                } else {
                    Timber.e(Failed(msgBlankIntent, null))
                    fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                }
                return
            }
            2 -> {
                val fragment = owner as LoginFragment
                val value = e.data

                val msgBlankUri = "Saml:BlankUri"
                val msgBlankIntent = "Saml:BlankIntent"

                if (value != null) {

                    // The whole callback Uri as text, or null when the Intent carries no Uri.
                    val jwt = value.data?.toString()

                    if (jwt.isNullOrBlank()) {
                        Timber.e(Failed(msgBlankUri, null))
                        fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                    } else {
                        val viewModel = fragment.viewModel

                        // Takes what follows the first "jwt=", so "cb?jwt=xyz" gives "xyz";
                        // without that marker the whole string is passed on.
                        val code = jwt.substringAfter("jwt=", jwt)

                        viewModel.samlLogin(code)
                    }
                } else {
                    Timber.e(Failed(msgBlankIntent, null))
                    fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                }
                return
            }
            else -> {
                val fragment = owner as LoginFragment
                val value = e.data
                // Only an Intent with data is logged, with the result code and the Intent in the
                // message; a null Intent returns without logging or showing a message.
                if (value != null) {
                    val msgBadIntent = "Microsoft:BadIntent, " + e.resultCode + " -> " + value

                    Timber.e(Failed(msgBadIntent, null))
                    fragment.showMessage(fragment.getString(R.string.auth_error_try_again))
                }
                return
            }
        }
    }
}
