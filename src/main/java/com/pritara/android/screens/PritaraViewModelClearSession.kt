/*
 * Clears the repository session in viewModelScope, which cancels the work if the model is cleared
 * first.
 */
package com.pritara.android.screens

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PritaraViewModel.clearSession() {
    viewModelScope.launch {
        repository.clearSession()
    }
}
