/*
 * Reads and writes a meeting type filter row with kotlinx.serialization as a structure of five
 * elements: uuid, name, foreground, background and isSelected. Each element is optional, so
 * decoding records which ones arrived in a bit mask and hands that mask to the TypeFilter
 * constructor along with the values. Encoding delegates to the write function that TypeFilter
 * provides.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Serializer for FilterViewItem.TypeFilter; every element is optional.
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object TypeFilterSerializer : GeneratedSerializer<FilterViewItem.TypeFilter> {

    /**
     * Built once in init; its serial name must match the one the TypeFilter class declares for the
     * two to agree.
     */
    override val descriptor: SerialDescriptor

    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor(
            "com.pritara.android.screens.meetings.filters.FilterViewItem.TypeFilter",
            this,
            5,
        )
        // The second argument marks each element optional, so input may leave any of them out.
        generatedDescriptor.addElement("uuid", true)
        generatedDescriptor.addElement("name", true)
        generatedDescriptor.addElement("foreground", true)
        generatedDescriptor.addElement("background", true)
        generatedDescriptor.addElement("isSelected", true)
        descriptor = generatedDescriptor
    }

    /**
     * The order must match the element indices: uuid, foreground and background may be null, name
     * and isSelected may not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            Boolean.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): FilterViewItem.TypeFilter {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that were present in the input
        var seen = 0
        var isSelected = false
        var uuid: String? = null
        var name: String? = null
        var foreground: String? = null
        var background: String? = null
        var reading = true
        // Elements may arrive in any order; the loop reads indices until DECODE_DONE.
        while (reading) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    uuid = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), uuid)
                    seen = seen or 1
                }

                1 -> {
                    // name is decoded as a non-null string, but stays null if it never arrives.
                    name = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                2 -> {
                    foreground = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), foreground)
                    seen = seen or 4
                }

                3 -> {
                    background = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), background)
                    seen = seen or 8
                }

                4 -> {
                    isSelected = input.decodeBooleanElement(descriptor, 4)
                    // Each element sets its own bit; input holding only name and isSelected gives
                    // seen = 2 or 0x10 = 18.
                    seen = seen or 0x10
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Absent elements are passed as null or false along with the mask.
        return FilterViewItem.TypeFilter(seen, uuid, name, foreground, background, isSelected, null)
    }

    override fun serialize(encoder: Encoder, value: FilterViewItem.TypeFilter) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The TypeFilter class writes its own fields into the open structure.
        FilterViewItem.TypeFilter.`write$Self$app_production`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * TypeFilter has no type parameters, so there are none to list.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
