/*
 * Supplies member providers that contribute nothing: constructors, functions, supertypes and
 * function names are all empty for any class. The four shared instances differ only in variant,
 * and variant matters only in isFunctionAvailable.
 */
package app.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.h
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2

class ClassMemberProvider(@JvmField val variant: Int) : ConstructorProvider, FunctionProvider {

    /**
     * Collection<Nothing> can hold no elements, so each of these four methods can only return an
     * empty collection.
     */
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }

    override fun getFunctions(name: h, classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }

    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }

    override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Nothing> {
        return emptyList()
    }

    // Variant 1 accepts every function; the others reject functions carrying the filtered annotation.
    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, function: o_2): Boolean {
        return when (variant) {
            1 -> true
            else -> !function.annotations.q0(AnnotationFilter.annotationName)
        }
    }

    /**
     * NO_NESTED_CLASSES holds variant 1 and so accepts every function. NO_CONSTRUCTORS,
     * NO_PROPERTIES and NO_FUNCTIONS run the annotation check, and all four return the same empty
     * collections.
     */
    companion object {
        @JvmField
        val NO_CONSTRUCTORS = ClassMemberProvider(0)

        @JvmField
        val NO_NESTED_CLASSES = ClassMemberProvider(1)

        @JvmField
        val NO_PROPERTIES = ClassMemberProvider(2)

        @JvmField
        val NO_FUNCTIONS = ClassMemberProvider(3)
    }
}
