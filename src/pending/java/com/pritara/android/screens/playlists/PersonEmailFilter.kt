package com.pritara.android.screens.playlists

import com.pritara.android.screens.entities.PersonEntity
import kotlin.jvm.internal.Ref

// Modes 0 and 1 compare a person's email with the reference; any other mode stores the given JSON value in it.
class PersonEmailFilter(
    private val ref: Ref.ObjectRef<Any?>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val person = value as PersonEntity
                // Plain equality, so a null email matches only a null reference.
                return person.email == ref.element
            }
            1 -> {
                val person = value as PersonEntity
                return person.email == ref.element
            }
            else -> {
                val json = value as kotlinx.serialization.json.b_2
                // Instances built with the same ref compare emails against this stored value.
                ref.element = json
                return Unit
            }
        }
    }
}
