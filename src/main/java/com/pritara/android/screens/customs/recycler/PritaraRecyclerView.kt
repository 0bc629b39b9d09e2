package com.pritara.android.screens.customs.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import swipe.FragmentBase
import pritara.recycler.swipe.SwipeAware
import pritara.recycler.swipe.SearchPritaraFragmentCallbacks
import pritara.recycler.swipe.SwipeCallback
import androidx.recyclerview.widget.RecyclerView.Adapter
import recyclerhelper.GestureListener
import recyclerhelper.PlaylistListItem
import recyclerhelper.RecoverAnimation

/**
 * Reuses one swipe touch helper across adapter attachments and rebinds it only when it points at a
 * different view.
 */
class PritaraRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet, 0) {

    private val itemTouchHelper = PlaylistListItem(SwipeCallback(this, context))
    private var fragmentBase: FragmentBase? = null
    var pageChangeListener: SearchPritaraFragmentCallbacks? = null
        private set
    private var adapter: SwipeAware? = null
    private val scaleUpAnimation =
        ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    private val scaleDownAnimation =
        ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    private var itemAnimationsEnabled = true

    init {
        // A null animator turns off RecyclerView's default add, remove and change animations.
        itemAnimator = null
        setHasFixedSize(true)
        // Keeps up to three off-screen item views ready for reuse.
        setItemViewCacheSize(3)
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context)
    }

    //Caps the height of dynamically sized recycler views
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var newHeight = heightSpec
        // Under WRAP_CONTENT the height becomes AT_MOST 536,870,911 (Int.MAX_VALUE shr 2). The
        // shift keeps the size inside the 30 bits MeasureSpec leaves beside the mode bits.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            newHeight = MeasureSpec.makeMeasureSpec(
                Int.MAX_VALUE shr 2,
                MeasureSpec.AT_MOST,
            )

        super.onMeasure(widthSpec, newHeight)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Only the first non-null layout manager creates the scroll listener. Later managers do
        // not replace it.
        if (fragmentBase == null && layout != null)
            fragmentBase = FragmentBase(layout, this)

        fragmentBase?.let { addOnScrollListener(it) }
    }

    fun setOnPageChangeListener(pageChangeListener: SearchPritaraFragmentCallbacks?) {
        this.pageChangeListener = pageChangeListener
    }

    fun attachAdapter(adapter: SwipeAware?) {
        // Rejects any adapter that is not also an Adapter, and null, with
        // IllegalArgumentException.
        adapter as? Adapter<*> ?: throw IllegalArgumentException()

        this.adapter = adapter
        val touchListener = itemTouchHelper.onItemTouchListener
        val attachedView = itemTouchHelper.recyclerView
        // Reattaching to the same view skips unregistering and registering the listeners again.
        if (attachedView != this) {
            if (attachedView != null) {
                // Detach the touch helper from the view it was bound to before
                val recoverAnimations = itemTouchHelper.recoverAnimations
                attachedView.removeItemDecoration(itemTouchHelper)
                itemTouchHelper.recyclerView.removeOnItemTouchListener(touchListener)
                itemTouchHelper.recyclerView.removeOnChildAttachStateChangeListener(itemTouchHelper)
                for (i in recoverAnimations.size - 1 downTo 0) {
                    val recoverAnimation = recoverAnimations[0] as RecoverAnimation
                    recoverAnimation.animator.cancel()
                    itemTouchHelper.callback.clearView(itemTouchHelper.recyclerView, recoverAnimation.viewHolder)
                }
                recoverAnimations.clear()
                itemTouchHelper.overdrawChild = null
                val velocityTracker = itemTouchHelper.velocityTracker
                if (velocityTracker != null) {
                    // The tracker goes back to the platform pool and must not be touched
                    // afterwards. Nulling it forces a fresh one.
                    velocityTracker.recycle()
                    itemTouchHelper.velocityTracker = null
                }
                val gestureListener = itemTouchHelper.gestureListener
                if (gestureListener != null) {
                    // Stops the old listener from acting on a long press still pending for the
                    // previous view.
                    gestureListener.shouldReactToLongPress = false
                    itemTouchHelper.gestureListener = null
                }
                if (itemTouchHelper.gestureDetector != null) {
                    itemTouchHelper.gestureDetector = null
                }
            }
            // Bind the touch helper to this view
            itemTouchHelper.recyclerView = this
            resources.getDimension(2131165400)
            resources.getDimension(2131165399)
            // Minimum finger travel, in pixels for this view's display, before a drag or swipe
            // starts.
            itemTouchHelper.slop = ViewConfiguration.get(itemTouchHelper.recyclerView.context).scaledTouchSlop
            itemTouchHelper.recyclerView.addItemDecoration(itemTouchHelper)
            itemTouchHelper.recyclerView.addOnItemTouchListener(touchListener)
            itemTouchHelper.recyclerView.addOnChildAttachStateChangeListener(itemTouchHelper)
            itemTouchHelper.gestureListener = GestureListener(itemTouchHelper)
            itemTouchHelper.gestureDetector =
                GestureDetector(itemTouchHelper.recyclerView.context, itemTouchHelper.gestureListener)
        }
        // The same object is kept as SwipeAware and handed to RecyclerView as its adapter.
        super.setAdapter(adapter as Adapter<*>)
    }

}
