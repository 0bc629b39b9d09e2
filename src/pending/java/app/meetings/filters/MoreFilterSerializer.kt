/*
 * Reads and writes MoreFilter as a structure of three elements: name, value and isSelected. It has
 * the same layout and decode loop as the call-type serializer. deserialize records each decoded
 * element in a bit mask and hands the mask and values to the class's constructor. serialize opens
 * a structure and delegates element writing to the class's write$Self function.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.MoreFilter

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object MoreFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<MoreFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * The addElement order sets name 0, value 1 and isSelected 2, which the branches below and
     * childSerializers follow.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.MoreFilter", this, 3).apply {
                addElement("name", isOptional = true)
                addElement("value", isOptional = true)
                addElement("isSelected", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // Entry i must serialize descriptor element i: two non-null strings, then a boolean.
        return arrayOf(
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.BooleanSerializer
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): MoreFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        var flag = false
        var obj0 = false
        // Bit mask of elements read: a payload with only value gives 2, and all three give 7.
        var int0 = 0
        var index:Int
        var obj1:String? = null
        var obj2:String? = null
        // Loops until decodeElementIndex returns -1; any other index outside 0..2 throws
        // UnknownFieldException.
        do{index = input.decodeElementIndex(_descriptor)
        when(index) {
            -1 -> flag = true
            0 -> {
                obj1 = input.decodeStringElement(_descriptor, 0)
                int0 = int0 or 1
                
            }
            
            1 -> {
                obj2 = input.decodeStringElement(_descriptor, 1)
                int0 = int0 or 2
                
            }
            
            2 -> {
                obj0 = input.decodeBooleanElement(_descriptor, 2)
                int0 = int0 or 4
                
            }
            
            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }} while (!flag)
        // After the structure is closed, the constructor receives the mask followed by name, value
        // and isSelected.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return MoreFilter(
            int0,
            obj1,
            obj2,
            obj0,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: MoreFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Element writing is delegated, so this method only opens and closes the structure.
        var output = encoder.beginStructure(_descriptor)
        
        MoreFilter.`write$Self`(
            self = value,
            output = output,
            serialDesc = _descriptor,
        )
        
        output.endStructure(_descriptor)
    }

    override fun typeParametersSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // No type-argument serializers are supplied beyond the interface default.
        return super.typeParametersSerializers()
    }
}
