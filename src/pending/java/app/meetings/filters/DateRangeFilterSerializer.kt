/*
 * Reads and writes DateRangeFilter as a structure of six elements: key, end, name, date, start and
 * divider. Unlike the other elements, key is declared non-optional in the descriptor. deserialize
 * stores each element as the decoder yields it, sets one bit per element in a mask, and passes the
 * mask and values to the class's constructor in descriptor order. serialize wraps the class's
 * write$Self call in a structure.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.DateRangeFilter
import kotlinx.serialization.builtins.nullable

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object DateRangeFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<DateRangeFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * The addElement order sets indices 0 to 5, which deserialize's branches and childSerializers
     * both depend on.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.DateRangeFilter", this, 6).apply {
                // key is the only element declared with isOptional = false.
                addElement("key", isOptional = false)
                addElement("end", isOptional = true)
                addElement("name", isOptional = true)
                addElement("date", isOptional = true)
                addElement("start", isOptional = true)
                addElement("divider", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // Entry order must mirror the descriptor: end and start are nullable strings, key, name
        // and date are non-null strings, and divider is a boolean.
        return arrayOf(
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.BooleanSerializer
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): DateRangeFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        var flag = false
        // Variables are numbered in reverse: obj5 is key, obj4 end, obj3 name, obj2 date, obj1
        // start and obj0 divider.
        var obj0 = false
        var index:Int
        var obj1:String? = null
        var obj2:String? = null
        var obj3:String? = null
        var obj4:String? = null
        var obj5:String? = null
        // Bit mask of elements read: a payload with only key and start gives 1 or 16 = 17; all six
        // give 63.
        var int0 = 0
        // Loops until decodeElementIndex returns -1; any index outside 0..5 throws
        // UnknownFieldException.
        do{index = input.decodeElementIndex(_descriptor)
        when(index) {
            -1 -> flag = true
            0 -> {
                obj5 = input.decodeStringElement(_descriptor, 0)
                int0 = int0 or 1
                
            }
            
            1 -> {
                // end and start use the nullable decode path, so explicit nulls are kept, while
                // name and date use plain string decoding.
                obj4 = input.decodeNullableSerializableElement(_descriptor, 1, kotlinx.serialization.internal.StringSerializer, obj4)
                int0 = int0 or 2
                
            }
            
            2 -> {
                obj3 = input.decodeStringElement(_descriptor, 2)
                int0 = int0 or 4
                
            }
            
            3 -> {
                obj2 = input.decodeStringElement(_descriptor, 3)
                int0 = int0 or 8
                
            }
            
            4 -> {
                obj1 = input.decodeNullableSerializableElement(_descriptor, 4, kotlinx.serialization.internal.StringSerializer, obj1)
                int0 = int0 or 16
                
            }
            
            5 -> {
                obj0 = input.decodeBooleanElement(_descriptor, 5)
                int0 = int0 or 32
                
            }
            
            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }} while (!flag)
        // After the structure is closed, the constructor receives the mask and then obj5 through
        // obj0 in element order key, end, name, date, start, divider.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return DateRangeFilter(
            int0,
            obj5,
            obj4,
            obj3,
            obj2,
            obj1,
            obj0,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: DateRangeFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Element writing is delegated, so this method only opens and closes the structure.
        var output = encoder.beginStructure(_descriptor)
        
        DateRangeFilter.`write$Self`(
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
