/*
 * Reads and writes MemberFilter as a structure of seven elements: uuid, name, email, teamUuid and
 * three boolean flags, organizer, isSelected and fromMember. The descriptor fixes the indices, and
 * childSerializers lists element serializers in that same order. deserialize collects values in
 * any arrival order and sets one mask bit per element before calling the class's constructor.
 * serialize only brackets the class's write$Self call with a structure.
 */
package app.meetings.filters

import com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter
import kotlinx.serialization.builtins.nullable

@Suppress("unused")
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object MemberFilterSerializer : kotlinx.serialization.internal.GeneratedSerializer<MemberFilter> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor get() = _descriptor

    /**
     * Indices run uuid 0 through fromMember 6 in addElement order; the when branches and
     * childSerializers must keep this numbering.
     */
    private val _descriptor : kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.filters.FilterViewItem.MemberFilter", this, 7).apply {
                addElement("uuid", isOptional = true)
                addElement("name", isOptional = true)
                addElement("email", isOptional = true)
                addElement("teamUuid", isOptional = true)
                addElement("organizer", isOptional = true)
                addElement("isSelected", isOptional = true)
                addElement("fromMember", isOptional = true)
            }

    override fun childSerializers (): Array<kotlinx.serialization.KSerializer<*>> {
        // uuid, email and teamUuid are nullable strings, name is a non-null string, and the last
        // three entries are booleans.
        return arrayOf(
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.StringSerializer.nullable,
           kotlinx.serialization.internal.BooleanSerializer,
           kotlinx.serialization.internal.BooleanSerializer,
           kotlinx.serialization.internal.BooleanSerializer
        )
    }

    override fun deserialize (decoder: kotlinx.serialization.encoding.Decoder): MemberFilter {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        var input = decoder.beginStructure(_descriptor)
        // flag only ends the loop; flag1 holds organizer, flag2 isSelected and obj0 fromMember.
        var flag = false
        var obj0 = false
        var index:Int
        var obj1:String? = null
        var obj2:String? = null
        // obj4 is uuid, obj3 name, obj2 email and obj1 teamUuid, so numbering runs opposite to
        // element order.
        var obj3:String? = null
        var obj4:String? = null
        var flag1 = false
        var flag2 = false
        // Bit mask of elements read: uuid, name and fromMember give 1 or 2 or 64 = 67; all seven
        // give 127.
        var int0 = 0
        // Loops until decodeElementIndex returns -1; any index outside 0..6 throws
        // UnknownFieldException.
        do{index = input.decodeElementIndex(_descriptor)
        when(index) {
            -1 -> flag = true
            0 -> {
                // The three nullable strings go through the nullable decode path, so explicit
                // nulls are stored as null.
                obj4 = input.decodeNullableSerializableElement(_descriptor, 0, kotlinx.serialization.internal.StringSerializer, obj4)
                int0 = int0 or 1
                
            }
            
            1 -> {
                obj3 = input.decodeStringElement(_descriptor, 1)
                int0 = int0 or 2
                
            }
            
            2 -> {
                obj2 = input.decodeNullableSerializableElement(_descriptor, 2, kotlinx.serialization.internal.StringSerializer, obj2)
                int0 = int0 or 4
                
            }
            
            3 -> {
                obj1 = input.decodeNullableSerializableElement(_descriptor, 3, kotlinx.serialization.internal.StringSerializer, obj1)
                int0 = int0 or 8
                
            }
            
            4 -> {
                flag1 = input.decodeBooleanElement(_descriptor, 4)
                int0 = int0 or 16
                
            }
            
            5 -> {
                flag2 = input.decodeBooleanElement(_descriptor, 5)
                int0 = int0 or 32
                
            }
            
            6 -> {
                obj0 = input.decodeBooleanElement(_descriptor, 6)
                int0 = int0 or 64
                
            }
            
            else -> throw kotlinx.serialization.UnknownFieldException(index)
        }} while (!flag)
        // After the structure is closed, the constructor receives the mask followed by uuid, name,
        // email, teamUuid, organizer, isSelected and fromMember in element order.
        input.endStructure(_descriptor)
        // serialization constructor: mask of decoded fields, field values, marker
        return MemberFilter(
            int0,
            obj4,
            obj3,
            obj2,
            obj1,
            flag1,
            flag2,
            obj0,
            null,
        )
    }

    override fun serialize (encoder: kotlinx.serialization.encoding.Encoder, value: MemberFilter) {
        @Suppress("NAME_SHADOWING")
        val _descriptor = _descriptor
        // Element writing is delegated, so this method only opens and closes the structure.
        var output = encoder.beginStructure(_descriptor)
        
        MemberFilter.`write$Self`(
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
