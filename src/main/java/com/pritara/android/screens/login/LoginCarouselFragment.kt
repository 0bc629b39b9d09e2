/*
 * Hosts the login carousel. onCreate hides parts of the host activity's card and clears its
 * deepLinkReady flag. onCreateView inflates the layout and checks each required child before
 * building LoginCarouselBinding, and onViewCreated then attaches LoginPagerAdapter, the dots
 * indicator, a page callback and the back-image click handler. Page changes come from two places:
 * LoginClickListener2 with kind 0 returns the pager to page 0, and a LoginNextScreen event posted
 * on EventBus moves it to page 1. EventBus registration follows both the fragment and its view,
 * since onCreate registers, onDestroyView unregisters and onViewCreated registers again if needed.
 */
package com.pritara.android.screens.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import databinding.LoginCarouselBinding
import app.dispatch3.MultiplexCallback
import app.ui.binding.CardBinding
import com.pritara.android.R
import com.pritara.android.screens.events.BusEvent
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginCarouselFragment :
    HiltLoginFragmentInlined() {
    /**
     * Set by onCreateView and cleared in onDestroyView, so it is null outside the view lifecycle;
     * the !! reads elsewhere assume a live view.
     */
    var binding: LoginCarouselBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login_carousel, group, false)
        // missingId always holds the ID looked up last, so the exception below names the first
        // absent child; for example, if the separator_left lookup returns null, the message
        // reports separator_left.
        var missingId = R.id.skip_text_view
        val backImage = ViewBindings.findChildViewById(view, R.id.skip_text_view) as ImageView?
        if (backImage != null) {
            missingId = R.id.separator_left
            // This child is only checked for presence and is not passed into the binding.
            if ((ViewBindings.findChildViewById(view, R.id.separator_left) as RelativeLayout?) != null) {
                missingId = 2131362383
                val logoImage = ViewBindings.findChildViewById(view, 2131362383) as ImageView?
                if (logoImage != null) {
                    val layout = view as ConstraintLayout
                    missingId = R.id.skip_image_view
                    val dotsIndicator = ViewBindings.findChildViewById(view, R.id.skip_image_view) as DotsIndicator?
                    if (dotsIndicator != null) {
                        missingId = R.id.send_text_view
                        val viewPager = ViewBindings.findChildViewById(view, R.id.send_text_view) as ViewPager2?
                        if (viewPager != null) {

                            binding = LoginCarouselBinding(layout, backImage, logoImage, dotsIndicator, viewPager)
                            return layout

                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // unregister from bus events
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // Cleared only after unregistering from EventBus, so onBusEvent, which reads binding with
        // !!, is no longer subscribed once the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewPager = binding!!.d as ViewPager2
        val adapter = LoginPagerAdapter(this)
        viewPager.adapter = adapter
        val dotsIndicator = binding!!.c as DotsIndicator

        dotsIndicator.setViewPager2(viewPager)

        val callback = MultiplexCallback(this, 1)

        // register the page change callback
        viewPager.registerOnPageChangeCallback(callback)

        val backImage = binding!!.a as ImageView

        backImage.setOnClickListener(LoginClickListener2(this, 0))

        // register again for bus events when the view is recreated
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // Only LoginNextScreen is handled; it moves the pager to the second page and is the event
        // LoginPromptFragment posts from its sign button.
        if (event is BusEvent.LoginNextScreen) {
            val viewPager = binding!!.d as ViewPager2
            viewPager.setCurrentItem(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // register for bus events
        EventBus.getDefault().register(this)

        // The activity lookup is repeated before each step, and each step is skipped when no
        // activity or activity binding is returned.
        val activity = getPritaraActivity()
        if (activity != null) {
            val activityBinding = activity.binding

            if (activityBinding != null) {
                activityBinding.card.content.visibility = View.GONE
            }
        }

        setLightStatusBars(false)
        setContentVisible(false)

        val activityOuter = getPritaraActivity()
        if (activityOuter != null) {

            val activityBinding = activityOuter.binding

            if (activityBinding != null) {
                (activityBinding.card.container as RelativeLayout).visibility = View.GONE

                activityOuter.binding.card.spacer.visibility = View.GONE
            }
        }
        val activity2 = getPritaraActivity()
        if (activity2 != null) {

            activity2.deepLinkReady = false
        }
    }
}
