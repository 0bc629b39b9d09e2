/*
 * Reads and writes StageFilter as a structure of seven elements: order as a nullable Int, a
 * nullable uuid, name and deal strings, nullable pipelineId and externalId strings, and
 * isSelected. The descriptor sets the index of each element, and childSerializers and the when
 * branches in deserialize follow it. deserialize stores each element as it arrives, sets its mask
 * bit, and builds the object through the class's constructor in element order. serialize wraps the
 * class's write$Self call in a structure.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.StageFilter
import kotlinx.serialization.builtins.nullable

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object StageFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<StageFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * Indices run order 0 through isSelected 6 in addElement order; changing this order changes
     * which branch decodes which element.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.StageFilter", this, 7).apply {
                addElement("order", isOptional = true)
                addElement("uuid", isOptional = true)
                addElement("name", isOptional = true)
                addElement("deal", isOptional = true)
                addElement("pipelineId", isOptional = true)
                addElement("externalId", isOptional = true)
                addElement("isSelected", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // Entry order must mirror the descriptor: nullable Int, nullable String, two String, two
        // nullable String, Boolean.
        return arrayOf(
           kotlinx.serialization.internal.IntSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.BooleanSerializer
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): StageFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        var flag = false
        var obj0 = false
        // obj1 holds order, obj2 uuid, obj3 name, obj6 deal, obj5 pipelineId, obj4 externalId and
        // obj0 isSelected, so the numbers do not follow element order.
        var obj1:Int? = null
        var index:Int
        var obj2:String? = null
        var obj3:String? = null
        var obj4:String? = null
        var obj5:String? = null
        var obj6:String? = null
        // Bit mask of elements read: name, deal and isSelected give 4 or 8 or 64 = 76; all seven
        // give 127.
        var int0 = 0
        // Loops until decodeElementIndex returns -1; any index outside 0..6 throws
        // UnknownFieldException.
        do{index = input.decodeElementIndex(_descriptor)
        when(index) {
            -1 -> flag = true
            0 -> {
                // order is decoded as a nullable Int through IntSerializer, so an explicit null
                // stays null rather than becoming 0.
                obj1 = input.decodeNullableSerializableElement(_descriptor, 0, kotlinx.serialization.internal.IntSerializer, obj1)
                int0 = int0 or 1
                
            }
            
            1 -> {
                obj2 = input.decodeNullableSerializableElement(_descriptor, 1, kotlinx.serialization.internal.StringSerializer, obj2)
                int0 = int0 or 2
                
            }
            
            2 -> {
                obj3 = input.decodeStringElement(_descriptor, 2)
                int0 = int0 or 4
                
            }
            
            3 -> {
                // deal lands in obj6, not obj4, and must be passed to the constructor as the
                // fourth value.
                obj6 = input.decodeStringElement(_descriptor, 3)
                int0 = int0 or 8
                
            }
            
            4 -> {
                obj5 = input.decodeNullableSerializableElement(_descriptor, 4, kotlinx.serialization.internal.StringSerializer, obj5)
                int0 = int0 or 16
                
            }
            
            5 -> {
                obj4 = input.decodeNullableSerializableElement(_descriptor, 5, kotlinx.serialization.internal.StringSerializer, obj4)
                int0 = int0 or 32
                
            }
            
            6 -> {
                obj0 = input.decodeBooleanElement(_descriptor, 6)
                int0 = int0 or 64
                
            }
            
            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }} while (!flag)
        // After the structure is closed, the constructor receives the mask and then obj1, obj2,
        // obj3, obj6, obj5, obj4 and obj0, which matches element order order, uuid, name, deal,
        // pipelineId, externalId, isSelected.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return StageFilter(
            int0,
            obj1,
            obj2,
            obj3,
            obj6,
            obj5,
            obj4,
            obj0,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: StageFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Element writing is delegated, so this method only opens and closes the structure.
        var output = encoder.beginStructure(_descriptor)
        
        StageFilter.`write$Self`(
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
