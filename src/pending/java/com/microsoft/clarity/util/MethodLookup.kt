package com.microsoft.clarity.util

import java.lang.reflect.Method

/**
 * Uses Lambdas for lazy evaluation and caching of methods
 */
class MethodLookup(
    private val className: String,
    private val methodName: String,
    private val parameterTypes: Array<Class<*>>
) : () -> Method {
    /**
     * Resolved once per class, method name and parameter types, then the same Method is served from the cache.
     */
    override fun invoke(): Method = ReflectionCache.methodCache.getOrPut(
        className to (methodName + parameterTypes.joinToString(",", "(", ")") { it.name })
    ) {
        ClassResolver[className].getDeclaredMethod(methodName, *parameterTypes).apply {
            // Lets non-public methods be invoked.
            isAccessible = true
        }
    }
}
