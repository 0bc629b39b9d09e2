/*
 * Returns a lambda that yields the receiver fragment whenever invoked.
 */
package com.pritara.android.screens.meetings

import androidx.fragment.app.Fragment

internal fun Fragment.specialViewModelsFragmentProducer() = { this }
