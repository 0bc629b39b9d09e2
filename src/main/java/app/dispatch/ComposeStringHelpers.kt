/*
 * Collects small helpers that each do one fixed job: chain StringBuilder appends, combine floats
 * or seed hashes, close a Compose group and node, restore a draw canvas, save a boolean
 * preference, wrap a provider and fill maps. The object holds no fields, so calls are independent
 * and may come in any order. Builders passed in are changed in place, and a returned String is the
 * whole builder text, including anything the caller had already written.
 */
package app.dispatch

import android.content.SharedPreferences

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.MeasurePolicy
import androidx.recyclerview.widget.RecyclerView

import app.di.AppComponent
import app.di.ProviderFactory

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object ComposeStringHelpers {
    fun appendFourStrings(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a).append(b).append(c).append(d)
    }

    /**
     * Starts from an empty builder, so "ab" and "cd" give a builder holding "abcd".
     */
    fun newBuilderTwoStrings(head: String, tail: String): StringBuilder =
        StringBuilder().append(head).append(tail)

    /**
     * The Boolean c is written as the text true or false between b and d.
     */
    fun appendFiveValues(sb: StringBuilder, a: String, b: String, c: Boolean, d: String) {
        sb.append(a).append(b).append(c).append(d)
    }

    /**
     * Earlier text in sb stays in the result: sb holding "x" with true and ',' returns "xtrue,".
     */
    fun appendBoolChar(sb: StringBuilder, flag: Boolean, c: Char): String =
        sb.append(flag).append(c).toString()

    fun appendIntChar(sb: StringBuilder, value: Int, c: Char): String =
        sb.append(value).append(c).toString()

    fun appendFloatChar(sb: StringBuilder, value: Float, c: Char): String =
        sb.append(value).append(c).toString()

    fun newBuilderThreeStrings(head: String, a: String, b: String): StringBuilder =
        StringBuilder(head).append(a).append(b)

    /**
     * The list goes in through its toString, which for a standard list of 1 and 2 is "[1, 2]".
     */
    fun appendListString(sb: StringBuilder, list: List<*>, suffix: String): String {
        sb.append(list)
        sb.append(suffix)
        val result = sb.toString()
        return result
    }

    /**
     * With a=2, b=3, c=1, d=0.5 the result is (6+1)*0.5 = 3.5.
     */
    fun computeScaledSum(a: Float, b: Float, c: Float, d: Float): Float {
        return (a * b + c) * d
    }

    /**
     * The replace group is ended before the node, so it must have been opened inside that node;
     * the returned flag reports whether a Compose trace is running.
     */
    fun endGroupAndCheckTrace(composer: Composer): Boolean {
        composer.endReplaceGroup()
        composer.endNode()
        return isTraceInProgress()
    }

    /**
     * sum=10, previousMax=4, scaleFactor=2, anchor=1 gives 6*2+1 = 13.
     */
    fun scaleOffset(sum: Float, previousMax: Float, scaleFactor: Float, anchor: Float): Float {
        return (sum - previousMax) * scaleFactor + anchor
    }

    /**
     * Float.hashCode uses the raw float bits, so 0f and -0f give different results; the Int
     * product wraps on overflow.
     */
    fun hashFloatWithSeed(value: Float, base: Int, multiplier: Int): Int {
        return multiplier * (base + java.lang.Float.hashCode(value))
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so base 0, multiplier 31 and true give
     * 38161.
     */
    @JvmStatic
    fun hashBoolWithSeed(base: Int, multiplier: Int, flag: Boolean): Int {
        return multiplier * (base + java.lang.Boolean.hashCode(flag))
    }

    /**
     * DoubleCheck makes the returned provider create its value once and hand back that same
     * instance on later calls.
     */
    fun providerOf(component: AppComponent, index: Int): dagger.internal.Provider<*> {
        return dagger.internal.DoubleCheck.provider(ProviderFactory<Any?>(component, index, 0))
    }

    fun concatFourStrings(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
        return sb.append(a).append(b).append(c).append(d).toString()
    }

    fun newBuilderIntegerStrings(a: String, size: Int?, b: String, c: String, d: String): StringBuilder {
        return StringBuilder(a).append(size).append(b).append(c).append(d)
    }

    /**
     * restore needs an earlier save on the same canvas; the size is set after it, so later drawing
     * uses the given size.
     */
    fun restoreCanvasSize(drawContext: DrawContext, size: Size) {
        drawContext.canvas.restore()
        drawContext.size = size
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background without
     * reporting failure.
     */
    fun saveBooleanPref(prefs: SharedPreferences, key: String, value: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun newBuilderIntStrings(count: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(count).append(suffix)
    }

    fun newBuilderMixed(a: String, b: Int, c: String, d: Int, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    /**
     * key1 is written first, so when both keys are equal the map keeps seen2.
     */
    fun putTwoEntries(seen: Int, result: HashMap<String, Int>, key1: String, seen2: Int, key2: String) {
        result[key1] = seen
        result[key2] = seen2
    }

    fun appendLongAndString(long: Long, string: String, builder: StringBuilder): String {
        builder.append(long)
        builder.append(string)
        return builder.toString()
    }

    fun appendBoolPairs(builder: StringBuilder, key1: Boolean, key2: String, key3: Boolean, key4: String) {
        builder.append(key1).append(key2).append(key3).append(key4)
    }

    /**
     * Consumes one element and returns a new exception without throwing it; next() throws
     * NoSuchElementException on an empty iterator.
     */
    @JvmStatic
    fun throwClassCast(it: Iterator<*>): ClassCastException {
        it.next()
        return ClassCastException()
    }

    /**
     * Stores oldId as a JSON string under the key oldVal and returns the element it replaced, or
     * null for a new key; a replaced key keeps its place in the LinkedHashMap's order.
     */
    fun putJsonElement(
        oldId: String,
        newId: String,
        track: LinkedHashMap<String, JsonElement>,
        oldVal: String
    ): JsonElement? {
        return track.put(oldVal, JsonPrimitive(oldId))
    }

    /**
     * size only sets the starting capacity, so the result equals s; a negative size throws
     * NegativeArraySizeException.
     */
    fun concatWithCapacity(size: Int, s: String): String =
        StringBuilder(size).append(s).toString()
}
