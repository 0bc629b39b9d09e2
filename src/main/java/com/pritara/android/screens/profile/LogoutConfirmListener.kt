/*
 * Handles the answer from the logout confirmation dialog: when confirmed, it records a LOGOUT
 * analytics event and starts the view model's logout.
 */
package com.pritara.android.screens.profile

class LogoutConfirmListener(private val fragment: ProfileFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.analytics.track("LOGOUT")
            val vm = fragment.viewModel
            vm.logout()
        }
    }
}
