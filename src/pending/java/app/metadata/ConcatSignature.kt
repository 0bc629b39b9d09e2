/*
 * Signature key whose b() joins name and descriptor without a separator. Equality and hash use
 * both fields.
 */
package app.metadata

import com.bumptech.glide.c_2

class ConcatSignature(val name: String, val desc: String) : c_2(21) {
    /**
     * So name "ab" with desc "c" and name "a" with desc "bc" both yield "abc", yet the two are
     * unequal.
     */
    override fun b() = "$name$desc"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConcatSignature) return false

        if (name != other.name) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + desc.hashCode()
        return result
    }
}
