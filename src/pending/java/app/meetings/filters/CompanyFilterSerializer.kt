/*
 * Reads and writes CompanyFilter as a structure of two elements: a non-null name string and a
 * nullable uuid string. The descriptor and childSerializers share the same index order.
 * deserialize loops over the decoder's element indices, stores each value and marks it in a bit
 * mask. serialize wraps the class's write$Self call in a structure.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter
import kotlinx.serialization.builtins.nullable

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object CompanyFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<CompanyFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * The addElement order makes name index 0 and uuid index 1; deserialize's branches and
     * childSerializers depend on that numbering.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.CompanyFilter", this, 2).apply {
                addElement("name", isOptional = true)
                addElement("uuid", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // Index 1 uses the nullable string serializer because uuid may be null, matching the
        // nullable decode call in deserialize.
        return arrayOf(
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer.nullable
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): CompanyFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        var flag = false
        var index:Int
        var obj0:String? = null
        var obj1:String? = null
        // Bit mask of elements read: name alone gives 1, uuid alone gives 2, both give 3.
        var int0 = 0
        // Loops until decodeElementIndex returns -1; an unexpected index throws
        // UnknownFieldException.
        do{index = input.decodeElementIndex(_descriptor)
        when(index) {
            -1 -> flag = true
            0 -> {
                obj0 = input.decodeStringElement(_descriptor, 0)
                int0 = int0 or 1
                
            }
            
            1 -> {
                // uuid goes through the nullable path, with its current value passed as the
                // previous value, so an explicit null is kept as null.
                obj1 = input.decodeNullableSerializableElement(_descriptor, 1, kotlinx.serialization.internal.StringSerializer, obj1)
                int0 = int0 or 2
                
            }
            
            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }} while (!flag)
        // After the structure is closed, the constructor receives the mask followed by name and
        // uuid in element order.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return CompanyFilter(
            int0,
            obj0,
            obj1,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: CompanyFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Element writing is delegated, so this method only marks the structure's start and end.
        var output = encoder.beginStructure(_descriptor)
        
        CompanyFilter.`write$Self`(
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
