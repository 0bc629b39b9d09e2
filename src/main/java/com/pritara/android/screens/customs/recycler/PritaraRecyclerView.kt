package com.pritara.android.screens.customs.recycler

import android.content.Context
import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.MotionEvent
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
import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Reuses one swipe touch helper across adapter attachments and rebinds it only when it points at a
 * different view.
 */
class PritaraRecyclerView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet, 0) {

    private val itemTouchHelper = ItemTouchHelper(SwipeCallback(this, context))
    private var fragmentBase: FragmentBase? = null
    var pageChangeListener: SearchPritaraFragmentCallbacks? = null
        private set
    private var adapter: SwipeAware? = null
    private val scaleUpAnimation =
        ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    val scaleDownAnimation =
        ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    var itemAnimationsEnabled = true

    /** The name the comment lists set [itemAnimationsEnabled] by. */
    var autoScroll: Boolean
        get() = itemAnimationsEnabled
        set(value) {
            itemAnimationsEnabled = value
        }

    /**
     * With scrolling off, touches are left to the rows and the parent: the list does not scroll
     * itself, so a list sized to its content scrolls with the screen around it.
     */
    var isScrollEnabled = true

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

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = isScrollEnabled && super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = isScrollEnabled && super.onTouchEvent(e)

    fun setOnPageChangeListener(pageChangeListener: SearchPritaraFragmentCallbacks?) {
        this.pageChangeListener = pageChangeListener
    }

    fun attachAdapter(adapter: SwipeAware?) {
        // Rejects any adapter that is not also an Adapter, and null, with
        // IllegalArgumentException.
        adapter as? Adapter<*> ?: throw IllegalArgumentException()

        this.adapter = adapter
        // Binds the touch helper to this view; reattaching to the same view does nothing, and the
        // view it was bound to before is detached first.
        itemTouchHelper.attachToRecyclerView(this)
        // The same object is kept as SwipeAware and handed to RecyclerView as its adapter.
        super.setAdapter(adapter as Adapter<*>)
    }

}
