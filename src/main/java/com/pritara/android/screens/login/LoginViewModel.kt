package com.pritara.android.screens.login

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.EmptyPayload
import com.pritara.android.domains.models.SignPayload
import com.pritara.android.domains.models.SsoPayload
import com.pritara.android.domains.models.SsoResponse
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.data.DataStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import state.LoadResult.IdleState

class LoginViewModel(
    val dataStore: DataStore,
    val repository: Repository,
) : StatefulViewModel() {

    /**
     * Initial value only; the Google and Microsoft flows refresh it before each request.
     */
    var loginMethod: Int = dataStore.loginMethod
    var ssoResponse: SsoResponse? = null

    fun googleSign(code: String?) {
        viewModelScope.launch {
            // Re-read here because the value captured at construction may have changed in
            // dataStore since then.
            loginMethod = dataStore.loginMethod
            // Resetting to IdleState first means a result equal to the previous one still differs
            // from the current value when it is assigned. The yield lets the screen's collector
            // take IdleState first: a StateFlow keeps only its latest value, so an answer that came
            // before this coroutine suspended would otherwise meet the previous, equal result.
            uiState.value = IdleState
            yield()
            uiState.value =
                repository.googleLogin(SignPayload(code = code.orEmpty()))
        }
    }

    fun microsoftSign(code: String?) {
        viewModelScope.launch {
            loginMethod = dataStore.loginMethod
            uiState.value = IdleState
            yield()
            uiState.value =
                repository.microsoftSign(
                    SignPayload(
                        code = code.orEmpty(),
                        fromMobile = true,
                        redirectUri = "msauth://com.example.app/YOUR_SIGNATURE_HASH"
                    )
                )
        }
    }

    fun oktaOidcLogin(code: String, email: String) {
        viewModelScope.launch {
            uiState.value = IdleState
            yield()
            uiState.value = repository.oktaOidcLogin(
                SignPayload(
                    code = code,
                    email = email,
                    issuerUrl = ssoResponse?.issuerUrl,
                    fromMobile = true
                )
            )
        }
    }

    fun samlLogin(code: String?) {
        viewModelScope.launch {
            uiState.value = IdleState
            yield()
            uiState.value = repository.samlLogin(code, EmptyPayload())
        }
    }

    fun ssoLogin(email: String) {
        viewModelScope.launch {
            // As in the sign-ins: the same settings asked for again still reach the screen.
            uiState.value = IdleState
            yield()
            uiState.value = repository.ssoLogin(SsoPayload(email))
        }
    }

    fun clearAll(clearLocal: Boolean) {
        viewModelScope.launch {
            repository.clearAll(clearLocal)
        }
    }
}
