/*
 * Handles clicks on a scheduler screen's floating action button group. With isAction 0 a click
 * toggles a menu: it extends or shrinks rvScheduler2 and shows or hides the group and the
 * fragment's divider. The open state is kept in the fragment's isFirstLoad, so every listener
 * built for that fragment reads the same flag. Any other isAction closes the menu the same way and
 * then opens OneSchedulerFragment. In this code the second kind of listener is put on views.create
 * only when the toggle opens the menu.
 */
package com.pritara.android.screens.schedulers

import android.view.View

import androidx.core.os.bundleOf

import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.base.BaseFragment.Companion.navigateActivity
import com.pritara.android.screens.schedulers.create.OneSchedulerFragment
import com.pritara.android.databinding.FragmentSchedulersBinding

class SchedulerActionListener(
    val fragment: SchedulerFragment,
    val views: FragmentSchedulersBinding.Fab, val isAction: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (isAction) {
            0 -> {
                val scope = views.group
                val addedActionMenu = views.rvScheduler2
                fragment.run {
                    // isFirstLoad serves as the menu-open flag. Opening installs a listener with
                    // isAction 1 on views.create each time.
                    if (!isFirstLoad) {
                        isFirstLoad = true
                        addedActionMenu.extend()
                        scope.visibility = View.VISIBLE
                        // binding is force-unwrapped, so a click while the fragment has no binding
                        // throws NullPointerException.
                        binding!!.dividerView.visibility = View.VISIBLE
                        views.create.setOnClickListener(
                            SchedulerActionListener(this, views, 1))
                    } else {
                        isFirstLoad = false
                        addedActionMenu.shrink()
                        scope.visibility = View.GONE
                        binding!!.dividerView.visibility = View.GONE

                    }
                }
            }
            else -> {
                fragment.run {
                    // The flag is reset together with the views so the toggle stays in step, and
                    // the next toggle click opens the menu again.
                    isFirstLoad = false
                    views.rvScheduler2.shrink()
                    views.group.visibility = View.GONE
                    binding!!.dividerView.visibility = View.GONE
                    val fragment = OneSchedulerFragment()
                    // The new fragment gets the current tabType and the view model's mail under
                    // EXTRA_TYPE and EXTRA_EMAIL, attached before navigateActivity receives it.
                    val type = tabType
                    val email = viewModel.mail
                    fragment.arguments = bundleOf("EXTRA_TYPE" to type, "EXTRA_EMAIL" to email)
                    navigateActivity(
                        this, fragment, OneSchedulerFragment::class.java.name,
                        PritaraFragment::class.java.name
                    )
                }
            }
        }
    }
}
