/*
 * Splits a class name into a function-class kind and an arity. The kind is matched by package and
 * name prefix, and the arity is read from the digits after the prefix. The method returns null
 * when either part does not fit.
 */
package app.functions

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.name.FqName

object FunctionClassResolver {
    fun parse(className: String, packageFqName: FqName): AdapterTask? {
        // The first kind in values() order whose package equals packageFqName and whose prefix
        // starts the name is used. If no kind matches, the method returns null.
        val functionKind = FunctionClassKind.values().find { it.packageFqName == packageFqName && className.startsWith(it.classNamePrefix) }
            ?: return null
        // the rest of the name must be a non-empty run of decimal digits
        val digits = className.substring(functionKind.classNamePrefix.length)
        if (digits.isEmpty()) return null
        var arity = 0
        for (ch in digits) {
            val digit = ch - '0'
            // Subtracting '0' from a Char gives an Int, so any character outside '0'..'9' falls
            // outside 0..9 and rejects the name. For example, the suffix "12" gives arity 12 and
            // "1a" gives null.
            if (digit < 0 || digit >= 10) return null
            arity = arity * 10 + digit
        }
        return AdapterTask(functionKind, arity)
    }
}
