/*
 * Reads and writes CallTypeFilter as a structure of three elements: name, value and isSelected.
 * The descriptor fixes each element's index, and childSerializers lists the matching element
 * serializers in that same index order. deserialize takes elements in whatever order the decoder
 * yields them and records each one in a bit mask. serialize only opens and closes the structure
 * and leaves element writing to the class's write$Self function.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.CallTypeFilter

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object CallTypeFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<CallTypeFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * Passing this lets the descriptor reach childSerializers for element descriptors; the
     * addElement order sets indices 0 to 2, and the when branches in deserialize and the
     * childSerializers array must follow it.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.CallTypeFilter", this, 3).apply {
                addElement("name", isOptional = true)
                addElement("value", isOptional = true)
                addElement("isSelected", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // Entry i must be the serializer for descriptor element i: two strings, then a boolean.
        return arrayOf(
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.BooleanSerializer
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): CallTypeFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        var flag = false
        var obj0 = false
        // Bit i is set when element i was read, e.g. a payload with only name and isSelected gives
        // 1 or 4 = 5, so the constructor can tell read values from the null/false placeholders.
        var int0 = 0
        var index:Int
        var obj1:String? = null
        var obj2:String? = null
        // decodeElementIndex returns -1 once the structure has no more elements, which ends the
        // loop; any index outside 0..2 throws UnknownFieldException.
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
        // The structure is closed before the object is built; the constructor then receives the
        // mask followed by name, value and isSelected in element order.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return CallTypeFilter(
            int0,
            obj1,
            obj2,
            obj0,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: CallTypeFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Writing happens between beginStructure and endStructure, so the calls must stay in this
        // order.
        var output = encoder.beginStructure(_descriptor)
        
        CallTypeFilter.`write$Self`(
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
