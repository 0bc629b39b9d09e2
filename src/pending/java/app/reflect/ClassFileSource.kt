/*
 * Wraps a loaded Class as a class-file entry; equality and hashing use only the Class, so two
 * entries with different loaders are equal.
 */
package app.reflect

import app.loading.FileLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.r_2

/** Class-file entry backed by a loaded [Class]. */
class ClassFileSource(
    val javaClass: Class<*>,
    val fileLoader: FileLoader
) : r_2 {

    /**
     * Turns the binary name into a relative path, e.g. a.b.Outer$Inner becomes
     * a/b/Outer$Inner.class.
     */
    fun filePath(): String =
        "${javaClass.name.replace('.', '/')}.class"

    override fun equals(other: Any?) =
        javaClass == (other as? ClassFileSource)?.javaClass

    override fun hashCode() =
        javaClass.hashCode()

    override fun toString() =
        ClassFileSource::class.java.name + ": $javaClass"
}
