package com.microsoft.clarity.util

import java.lang.reflect.Field

/**
 * Uses Lambdas for lazy evaluation and caching of fields
 */
class FieldLookup(private val className: String, private val fieldName: String) : () -> Field {
    /**
     * Resolved once per class and field name pair, then the same Field is served from the cache.
     */
    override fun invoke(): Field = ReflectionCache.fieldCache.getOrPut(className to fieldName) {
        ClassResolver[className].getDeclaredField(fieldName).apply {
            // Lets private fields be read and written.
            isAccessible = true
        }
    }
}
