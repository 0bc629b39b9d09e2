/*
 * Reads and writes DetailsViewItem.CommentItem with kotlinx.serialization as three elements: a
 * nullable parent string, a required entity and an optional child flag. Decoding loops over
 * element indices until DECODE_DONE and keeps the last value seen for each element. Encoding hands
 * the field writes to CommentItem's write$Self, between beginStructure and endStructure.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.screens.entities.CommentEntity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CommentItemSerializer: GeneratedSerializer<DetailsViewItem.CommentItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.pritara.android.screens.meetings.details.DetailsViewItem.CommentItem", this, 3).also {
            it.addElement("parent",false)
            it.addElement("entity",false)
            // The true flag marks child as optional, so it may be absent from the input.
            it.addElement("child",true) }

    /**
     * The serializer order must match element indices 0, 1 and 2 of the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, CommentEntity.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): DetailsViewItem.CommentItem {
        // Bits 1, 2 and 4 record that elements 0, 1 and 2 were read.
        var bitMask: Int = 0
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // These are the values for absent elements: parent null, entity null and child false.
        var nullableItemSerializer: String? = null
        var serializableItemSerializer: CommentEntity? = null
        var booleanItemSerializer: Boolean = false

        var shouldDecode = true
        while (shouldDecode) {
            // An index outside 0 to 2 throws UnknownFieldException.
            when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldDecode = false
                0 -> {
                    // If an element repeats, the later value replaces the earlier one.
                    nullableItemSerializer = beginStructure.decodeNullableSerializableElement(descriptor, 0, String.serializer(), nullableItemSerializer)
                    bitMask = bitMask or 1
                }
                1 -> {
                    serializableItemSerializer = beginStructure.decodeSerializableElement(descriptor, 1, CommentEntity.serializer(), serializableItemSerializer)
                    bitMask = bitMask or 2
                }
                2 -> {
                    booleanItemSerializer = beginStructure.decodeBooleanElement(descriptor, 2)
                    bitMask = bitMask or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)

        // If entity never appeared, the cast to CommentEntity throws, so input without it cannot
        // decode.
        return DetailsViewItem.CommentItem(
            nullableItemSerializer,
            serializableItemSerializer as CommentEntity,
            booleanItemSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: DetailsViewItem.CommentItem) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        DetailsViewItem.CommentItem.`write$Self`(value, beginStructure, descriptor)
        beginStructure.endStructure(descriptor)
    }

    /**
     * CommentItem takes no type parameters, so this list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
