/*
 * Supplies the fragment it was given, unchanged, as the producer of the view-model store owner.
 */
package com.pritara.android.screens.meetings.player

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class SnippetPlayerFragmentSpecialViewModelsDefault1(
    private val thisViewModels: Fragment
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
