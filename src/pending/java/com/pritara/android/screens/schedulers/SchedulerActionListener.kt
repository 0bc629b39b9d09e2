package com.pritara.android.screens.schedulers

import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.work.impl.model.i

import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.base.navigateActivity
import com.pritara.android.screens.schedulers.create.OneSchedulerFragment
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.pritara.util.c_2

/**
 * isAction 0 opens or closes the action menu. Any other value closes it and opens the create
 * screen.
 */
class SchedulerActionListener(
    val fragment: SchedulerFragment,
    val views: i, val isAction: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (isAction) {
            0 -> {
                val scope = views.c as Group
                val addedActionMenu = views.b as ExtendedFloatingActionButton
                fragment.run {
                    // isFirstLoad serves as the menu-open flag. Opening installs a listener with
                    // isAction 1 on views.d each time.
                    if (!isFirstLoad) {
                        isFirstLoad = true
                        addedActionMenu.extend()
                        scope.visibility = View.VISIBLE
                        // binding!! throws if the fragment's binding is null when the click
                        // arrives.
                        binding!!.dividerView.visibility = View.VISIBLE
                        (views.d as FloatingActionButton).setOnClickListener(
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
                    // The menu is collapsed before navigating, so it is closed on return.
                    isFirstLoad = false
                    (views.b as ExtendedFloatingActionButton).shrink()
                    (views.c as Group).visibility = View.GONE
                    binding!!.dividerView.visibility = View.GONE
                    val fragment = OneSchedulerFragment()
                    val type = tabType
                    val email = viewModel.email
                    // Type and email are stored under "EXTRA_TYPE" and "EXTRA_EMAIL". A reader
                    // using other key names gets nothing.
                    fragment.arguments = c_2.f("EXTRA_TYPE" to type, "EXTRA_EMAIL" to email)
                    navigateActivity(
                        fragment, OneSchedulerFragment::class.java.name,
                        PritaraFragment::class.java.name
                    )
                }
            }
        }
    }
}
