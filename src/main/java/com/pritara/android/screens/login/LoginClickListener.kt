/*
 * Routes a login-screen click to a sign-in path chosen by clickType. For Google and Microsoft it
 * checks that terms were accepted, records loginStep, shows loading, and then starts the flow in a
 * coroutine tied to the fragment's view lifecycle.
 */
package com.pritara.android.screens.login

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// clickType: 0 = Google sign-in, 1 = Microsoft sign-in, anything else = email submit
class LoginClickListener(
    val fragment: LoginFragment,
    val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                // Without accepted terms, loginStep and loading are left untouched and only a
                // message appears.
                if (fragment.dataStore.termsAccepted) {
                    fragment.loginStep = 1
                    fragment.showLoading()
                    // lifecycleScope cancels the request if the view is destroyed, and onClick
                    // returns at once.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.requestGoogleSignIn()
                    }
                } else fragment.showMessage(fragment.getString(R.string.terms_error))
            }

            1 -> {
                if (fragment.dataStore.termsAccepted) {
                    fragment.loginStep = 2
                    fragment.showLoading()
                    // lifecycleScope already runs on the main thread, so this mainly adds the name
                    // "Microsoft" for debugging.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineName("Microsoft")) {
                        fragment.startMicrosoftLogin()
                    }
                } else fragment.showMessage(fragment.getString(R.string.terms_error))
            }

            else -> fragment.submitEmail()
        }
    }
}
