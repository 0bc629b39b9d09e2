/*
 * Reads and writes CustomCategoryFilter as a structure of four elements: count as an Int, a
 * nullable uuid, a name string and an isSelected flag. The descriptor's element order sets the
 * indices that childSerializers and the when branches in deserialize follow. deserialize collects
 * each element as it arrives and sets one mask bit per element. serialize opens a structure around
 * the class's write$Self call.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter
import kotlinx.serialization.builtins.nullable

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object CustomCategoryFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<CustomCategoryFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * Indices are count 0, uuid 1, name 2 and isSelected 3; reordering these calls changes which
     * branch decodes which element.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.CustomCategoryFilter", this, 4).apply {
                addElement("count", isOptional = true)
                addElement("uuid", isOptional = true)
                addElement("name", isOptional = true)
                addElement("isSelected", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // Entry order must mirror the descriptor: Int, nullable String, String, Boolean.
        return arrayOf(
           kotlinx.serialization.internal.IntSerializer,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.BooleanSerializer
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): CustomCategoryFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        var flag = false
        // obj0 holds isSelected, obj1 name, obj2 uuid and int1 count, while int0 is the mask.
        var obj0 = false
        var obj1:String? = null
        var index:Int
        var obj2:String? = null
        // Bit mask of elements read: count and isSelected alone give 1 or 8 = 9; all four give 15.
        var int0 = 0
        var int1 = 0
        // Loops until decodeElementIndex returns -1; an index outside 0..3 throws
        // UnknownFieldException.
        do{index = input.decodeElementIndex(_descriptor)
        when(index) {
            -1 -> flag = true
            0 -> {
                int1 = input.decodeIntElement(_descriptor, 0)
                int0 = int0 or 1
                
            }
            
            1 -> {
                // uuid is decoded through the nullable path, so a null value is stored as null.
                obj2 = input.decodeNullableSerializableElement(_descriptor, 1, kotlinx.serialization.internal.StringSerializer, obj2)
                int0 = int0 or 2
                
            }
            
            2 -> {
                obj1 = input.decodeStringElement(_descriptor, 2)
                int0 = int0 or 4
                
            }
            
            3 -> {
                obj0 = input.decodeBooleanElement(_descriptor, 3)
                int0 = int0 or 8
                
            }
            
            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }} while (!flag)
        // After the structure is closed, the constructor receives the mask followed by count,
        // uuid, name and isSelected in element order, not in variable-number order.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return CustomCategoryFilter(
            int0,
            int1,
            obj2,
            obj1,
            obj0,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: CustomCategoryFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Element writing is delegated, so this method only opens and closes the structure.
        var output = encoder.beginStructure(_descriptor)
        
        CustomCategoryFilter.`write$Self`(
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
