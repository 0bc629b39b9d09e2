/*
 * Stores one untyped value whose meaning depends on which constructor ran, and each method casts
 * that value to the type it needs. A method therefore works only on an instance built by the
 * matching constructor; otherwise the cast throws ClassCastException. The kind constructor
 * prepares either a string list that B fills and l hands to setStrings, or a bounded queue that
 * offer fills.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.SpecialEffectsController.Operation.State
import androidx.fragment.app.m0_2
import androidx.fragment.app.n0_2
import com.bumptech.glide.load.engine.bitmap_recycle.h
import java.util.ArrayDeque
import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.types.w
import receivers.ReceiverValue

abstract class FragmentBase() : p_2, a_2, ReceiverValue {
    @JvmField
    var value : Any? = null
    constructor(value : Any?) : this() {
        this.value = value
    }
    // 7 holds the collected strings, any other kind a queue of at most 20 pooled entries
    constructor(kind : Int) : this() {
        value = when (kind) {
            7 -> ArrayList<String>()
            else -> ArrayDeque<h>(20)
        }
    }
    constructor(annotations : g_2) : this() {
        this.value = annotations
    }
    constructor(receiverType : w) : this() {
        this.value = receiverType
    }
    constructor(text : String?, data : Bundle) : this() {
        this.value = text
    }
    constructor(operation : m0_2) : this() {
        this.value = operation
    }
    open fun offer(item: h) {
        val queue = value as ArrayDeque<h>
        // Items beyond the twentieth are silently dropped rather than evicting older ones.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }
    override fun B(element: Any?) {
        // Non-string elements are ignored, so only strings reach setStrings.
        if (element is String) {
            (value as ArrayList<String>).add(element)
        }
    }
    override fun getAnnotations(): g_2 = value as g_2
    open override fun Q(id: kotlin.reflect.jvm.internal.impl.name.b_2, name: kotlin.reflect.jvm.internal.impl.name.h) {}
    open override fun c0(id: kotlin.reflect.jvm.internal.impl.name.b_2): kotlin.reflect.jvm.internal.impl.load.kotlin.o_2? = null
    override fun getType(): w = value as w
    open override fun j0(constant: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2) {}
    override fun l() {
        // Copies the collected strings into an array, in insertion order, for the subclass.
        setStrings((value as ArrayList<String>).toTypedArray())
    }
    abstract fun bindWork(work : androidx.work.impl.model.w) : Unit
    abstract fun setStrings(strings: Array<String>) : Unit
    open fun getName(): String? = null
    open fun isVisibilityChanging(): Boolean {
        val operation = value as m0_2
        val view = operation.c.G_3
        // With no view, viewState is null, so the result is true unless the final state is
        // VISIBLE.
        val viewState = if (view != null) n0_2.a(view) else null
        val finalState = operation.a
        // differing states only matter when one of them is VISIBLE
        return viewState == finalState || (viewState != State.VISIBLE && finalState != State.VISIBLE)
    }
}
