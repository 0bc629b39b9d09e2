/*
 * A no-argument function that always returns the fragment it was constructed with.
 */
package com.pritara.android.screens.meetings.details

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
