/*
 * Signature key built from a name and a descriptor, which b() renders as "name:desc". Equality and
 * hash use both fields, so equal signatures produce equal keys.
 */
package app.metadata

import com.bumptech.glide.c_2

class ColonSignature(
    val name: String,
    val desc: String,
) : c_2(21) {
    override fun b() = "$name:$desc"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is ColonSignature)
            return false

        if (name != other.name)
            return false

        if (desc != other.desc)
            return false

        return true
    }

    override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
}
