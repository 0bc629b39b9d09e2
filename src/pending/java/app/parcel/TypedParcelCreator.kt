/*
 * Rebuilds many unrelated objects from an Android Parcel through one Parcelable.Creator, and its
 * fixed kind value picks both the branch that reads and the array type that newArray allocates.
 * Most branches walk a block of tagged fields. The result of d_2.Y bounds the loop, each turn
 * reads an int header whose low 16 bits select a field, unmatched headers go to d_2.W, and d_2.v
 * receives the same end before the object is built. Kinds 4, 9, 10, 11, 13 and 23 instead read raw
 * values in a fixed order. newArray must keep the same numbering as createFromParcel so that
 * arrays match the objects produced.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import channel.ChannelInfo
import com.bumptech.glide.d_2
import com.google.android.gms.common.internal.A_2
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException
import com.google.android.gms.fido.fido2.api.common.a_2
import com.google.android.gms.fido.fido2.api.common.b_2
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue.ChannelIdValueType
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue.UnsupportedChannelIdValueTypeException
import com.google.android.gms.fido.u2f.api.common.ErrorCode
import com.google.android.gms.identitycredentials.GetCredentialRequest
import credential.CredentialOption
import credential.CredentialRequest
import credential.CredentialWrapper
import credential.EmptyRequest
import credential.EmptyResponse
import credential.FlagRequest
import credential.PendingIntentHolder
import credential.PendingIntentResult
import keyvalue.PairedMap
import result.BundleResult
import result.IntentResult
import result.ListResult
import settings.ClientSettings
import state.BooleanResult
import state.IntResult
import java.util.LinkedHashMap

// One creator for many types; kind selects which type is read and which array type is allocated.
class TypedParcelCreator(
    val kind: Int
) : Parcelable.Creator<Any> {

    /**
     * The kind is fixed at construction, so every call on one instance takes the same branch. Any
     * kind outside 0 to 25, including negative values, falls through to the final BundleResult
     * branch.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            // Reads five optional byte-array fields, 2 through 6, in whatever order they appear.
            // Any of them that is absent stays null in the constructed AdapterTask.
            0 -> {
                // This end value is the loop bound. Fields are consumed only while the parcel
                // position is below it, so the fields of the block can come in any order.
                val end = d_2.Y(parcel)
                var token: ByteArray? = null
                var signature: ByteArray? = null
                var clientDataHash: ByteArray? = null
                var publicKeyBytes: ByteArray? = null
                var keyHandleBytes: ByteArray? = null
                while (parcel.dataPosition() < end) {
                    // The low 16 bits of each header pick the field. For example, a header of
                    // 0x00280003 masks to 3, so it selects the third case.
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0002' -> token = d_2.j(position, parcel)
                        '\u0003' -> signature = d_2.j(position, parcel)
                        '\u0004' -> clientDataHash = d_2.j(position, parcel)
                        '\u0005' -> publicKeyBytes = d_2.j(position, parcel)
                        '\u0006' -> keyHandleBytes = d_2.j(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                // d_2.v is always handed the same end value used as the loop bound, once the loop
                // has stopped.
                d_2.v(end, parcel)
                AdapterTask(token, signature, clientDataHash, publicKeyBytes, keyHandleBytes)
            }
            // Field 5 carries a length of its own, so it is read by hand rather than through a
            // single helper call.
            1 -> {
                val end = d_2.Y(parcel)
                var credentialId: ByteArray? = null
                var clientDataJson: ByteArray? = null
                var attestationCbor: ByteArray? = null
                var transports: Array<String>? = null
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0002' -> credentialId = d_2.j(position, parcel)
                        '\u0003' -> clientDataJson = d_2.j(position, parcel)
                        '\u0004' -> attestationCbor = d_2.j(position, parcel)
                        '\u0005' -> {
                            // A length of 0 leaves transports null, so an absent array and an
                            // empty field come out the same.
                            val length = d_2.P(position, parcel)
                            if (length == 0) {
                                transports = null
                            } else {
                                // The position is saved before the array is read, so the cursor
                                // can then be placed exactly length bytes past the start of the
                                // payload. For example, a payload starting at 100 with length 40
                                // leaves the cursor at 140, whatever createStringArray consumed.
                                val read = parcel.dataPosition()
                                transports = parcel.createStringArray()
                                parcel.setDataPosition(read + length)
                            }
                        }
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                AttestationResponse(credentialId, clientDataJson, attestationCbor, transports)
            }
            // Both int fields start at 0, so a missing code or subCode reaches the a_2 constructor
            // as 0, and a missing message reaches it as null.
            2 -> {
                var code = 0
                var message: String? = null
                var subCode = 0
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0002' -> code = d_2.L(position, parcel)
                        '\u0003' -> message = d_2.m(position, parcel)
                        '\u0004' -> subCode = d_2.L(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                a_2(code, message, subCode)
            }
            // residentKey is a nullable Boolean. It can end up null when the field is absent or
            // has length 0, true for any nonzero int, or false for 0.
            3 -> {
                val end = d_2.Y(parcel)
                var userAgent: String? = null
                var residentKey: Boolean? = null
                var userVerificationMethod: String? = null
                var attestationConveyancePreference: String? = null
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0002' -> userAgent = d_2.m(position, parcel)
                        '\u0003' -> {
                            val length = d_2.P(position, parcel)
                            if (length == 0) {
                                residentKey = null
                            } else {
                                // d_2.a0 is called with the field length and 4 before the single
                                // int is read. Any nonzero int, such as 1 or 7, becomes true.
                                d_2.a0(parcel, length, 4)
                                residentKey = parcel.readInt() != 0
                            }
                        }
                        '\u0004' -> userVerificationMethod = d_2.m(position, parcel)
                        '\u0005' -> attestationConveyancePreference = d_2.m(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                b_2(userAgent, residentKey, userVerificationMethod, attestationConveyancePreference)
            }
            // Reads no field block, only one raw int that is mapped through
            // CopilotBottomSheetHolder.fromInt.
            4 -> {
                try {
                    CopilotBottomSheetHolder.fromInt(parcel.readInt())
                } catch (e: UnsupportedAlgorithmIdentifierException) {
                    throw RuntimeException(e)
                }
            }
            // Field numbering starts at 1 here, and field 1 is read into a Long. A missing id
            // stays 0L and a missing byte array stays null.
            5 -> {
                var id = 0L
                var title: ByteArray? = null
                var subtitle: ByteArray? = null
                var iconUrl: ByteArray? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> id = d_2.N(position, parcel)
                        '\u0002' -> title = d_2.j(position, parcel)
                        '\u0003' -> subtitle = d_2.j(position, parcel)
                        '\u0004' -> iconUrl = d_2.j(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                MeetingItem(id, title, subtitle, iconUrl)
            }
            // The list is read with MeetingItem.CREATOR, so each element is built by the kind 5
            // branch of a creator whose kind is 5.
            6 -> {
                var meetings: ArrayList<Any?>? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> meetings = d_2.q(parcel, position, MeetingItem.CREATOR)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                LoadingItem(meetings)
            }
            // Field 1 is read through d_2.I, but its value is not kept. An EmptyResult is returned
            // whatever the block holds.
            7 -> {
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> d_2.I(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                EmptyResult()
            }
            // Only field 2 is kept, so a block without it yields a RecordingInfoListener holding
            // null.
            8 -> {
                var state: String? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0002' -> state = d_2.m(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                RecordingInfoListener(state)
            }
            // No field block is read, only a single raw int placed in value.
            9 -> IntResult().apply { value = parcel.readInt() }
            // The parcel is handed to the BooleanResult constructor first, and value is then set
            // from the next byte. Only a zero byte gives false.
            10 -> BooleanResult(parcel).apply { value = parcel.readByte() != 0.toByte() }
            // The result is the ChannelIdValueType whose zza code equals the raw int, not a
            // ChannelInfo. This matches the ChannelIdValueType array from newArray.
            11 -> {
                try {
                    val creator = ChannelInfo.CREATOR
                    val target = parcel.readInt()
                    // The enum values are scanned in order and the first match wins. When no value
                    // matches, the exception raised here is rewrapped below as a RuntimeException.
                    val type = ChannelIdValueType.values().firstOrNull { target == ChannelIdValueType.zza(it) } ?: throw UnsupportedChannelIdValueTypeException(target)
                    type
                } catch (e: UnsupportedChannelIdValueTypeException) {
                    throw RuntimeException(e)
                }
            }
            // Field numbering starts at 2, so a header with low bits 1 falls through to d_2.W. A
            // missing screenId stays 0.
            12 -> {
                var screenId = 0
                var title: String? = null
                var artist: String? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0002' -> screenId = d_2.L(position, parcel)
                        '\u0003' -> title = d_2.m(position, parcel)
                        '\u0004' -> artist = d_2.m(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                ChannelInfo(screenId, title, artist)
            }
            // Reads one raw int and maps it through ErrorCode.toErrorCode, with no field block
            // around it.
            13 -> ErrorCode.toErrorCode(parcel.readInt())
            // A block without field 1 gives FlagRequest(false).
            14 -> {
                var enabled = false
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> enabled = d_2.I(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                FlagRequest(enabled)
            }
            // Field 1 is the type string and field 2 is the Bundle, while the constructor takes
            // type first.
            15 -> {
                var data: Bundle? = null
                var type: String? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> type = d_2.m(position, parcel)
                        '\u0002' -> data = d_2.i(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                CredentialOption(type, data)
            }
            // callingPackage, type and origin start with non-null defaults, so if their fields are
            // absent they do not reach CredentialRequest as null. requestHash and both Bundles
            // start as null.
            16 -> {
                var callingPackage: String? = ""
                var callingAppInfo: Bundle? = null
                var options: Bundle? = null
                var requestHash: String? = null
                var type: String? = ""
                var origin: String? = ""
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> callingPackage = d_2.m(position, parcel)
                        '\u0002' -> callingAppInfo = d_2.i(position, parcel)
                        '\u0003' -> options = d_2.i(position, parcel)
                        '\u0004' -> requestHash = d_2.m(position, parcel)
                        '\u0005' -> type = d_2.m(position, parcel)
                        '\u0006' -> origin = d_2.m(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                CredentialRequest(callingPackage, callingAppInfo, options, requestHash, type, origin)
            }
            // The list field is read with CredentialRequest.CREATOR, so its elements come from the
            // kind 16 branch. The receiver is read as a nested ResultReceiver.
            17 -> {
                var requests: ArrayList<Any?>? = null
                var data: Bundle? = null
                var token: String? = null
                var receiver: ResultReceiver? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> requests = d_2.q(parcel, position, CredentialRequest.CREATOR)
                        '\u0002' -> data = d_2.i(position, parcel)
                        '\u0003' -> token = d_2.m(position, parcel)
                        '\u0004' -> receiver = d_2.l(parcel, position, ResultReceiver.CREATOR) as ResultReceiver?
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                GetCredentialRequest(requests, data, token, receiver)
            }
            // The single nested object is read with CredentialOption.CREATOR, which ties this kind
            // to the kind 15 branch.
            18 -> {
                var wrapper: CredentialOption? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> wrapper = d_2.l(parcel, position, CredentialOption.CREATOR) as CredentialOption?
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                CredentialWrapper(wrapper)
            }
            // Kinds 19 and 20 read the same single PendingIntent field and differ only in the
            // wrapper type returned.
            19 -> {
                var pending: PendingIntent? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> pending = d_2.l(parcel, position, PendingIntent.CREATOR) as PendingIntent?
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                PendingIntentHolder(pending)
            }
            20 -> {
                var pending: PendingIntent? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> pending = d_2.l(parcel, position, PendingIntent.CREATOR) as PendingIntent?
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                PendingIntentResult(pending)
            }
            // Every header is passed to d_2.W and nothing is kept, so the block is consumed
            // without affecting the result. Kind 22 does the same for EmptyResponse.
            21 -> {
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    d_2.W(parcel.readInt(), parcel)
                }
                d_2.v(end, parcel)
                EmptyRequest()
            }
            22 -> {
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    d_2.W(parcel.readInt(), parcel)
                }
                d_2.v(end, parcel)
                EmptyResponse()
            }
            // Reads no field block. The layout is a key string, an int count, then that many key
            // and value string pairs, in that order. A null string fails at the non-null
            // assertion.
            23 -> {
                val key = parcel.readString()!!
                val size = parcel.readInt()
                // A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                val values = LinkedHashMap<String, String>(size)
                for (index in 0 until size) {
                    val mapKey = parcel.readString()!!
                    val mapValue = parcel.readString()!!
                    // Insertion order is kept. A repeated key overwrites its earlier value, so a
                    // count of 2 with pairs (k, a) and (k, b) leaves one entry, k to b.
                    values[mapKey] = mapValue
                }
                PairedMap(key, values)
            }
            // requestCode and resultCode default to 0, and the Intent defaults to null, when their
            // fields are missing.
            24 -> {
                var requestCode = 0
                var resultCode = 0
                var data: Intent? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> requestCode = d_2.L(position, parcel)
                        '\u0002' -> resultCode = d_2.L(position, parcel)
                        '\u0003' -> data = d_2.l(parcel, position, Intent.CREATOR) as Intent?
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                IntentResult(requestCode, resultCode, data)
            }
            // Field 1 is the list and field 2 is the state, while the ListResult constructor takes
            // state first.
            25 -> {
                var state: String? = null
                var entries: ArrayList<Any?>? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> entries = d_2.n(position, parcel)
                        '\u0002' -> state = d_2.m(position, parcel)
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                ListResult(state, entries)
            }
            else -> {
                // This is the branch for every unmatched kind. Field 1 is version, field 2 is a
                // nested ClientSettings, and field 3 is a nested object read with A_2.CREATOR.
                var clientSettings: ClientSettings? = null
                var version = 0
                var connectionOptions: A_2? = null
                val end = d_2.Y(parcel)
                while (parcel.dataPosition() < end) {
                    val position = parcel.readInt()
                    when ((position and 0xFFFF).toChar()) {
                        '\u0001' -> version = d_2.L(position, parcel)
                        '\u0002' -> clientSettings = d_2.l(parcel, position, ClientSettings.CREATOR) as ClientSettings?
                        '\u0003' -> connectionOptions = d_2.l(parcel, position, A_2.CREATOR) as A_2?
                        else -> d_2.W(position, parcel)
                    }
                }
                d_2.v(end, parcel)
                BundleResult(version, clientSettings, connectionOptions)
            }
        }

    /**
     * Each kind here must name the type that the same kind yields in createFromParcel. For
     * example, kind 11 returns ChannelIdValueType, not ChannelInfo.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            // Each array starts with every slot null. A negative size makes arrayOfNulls throw
            // NegativeArraySizeException.
            0 -> arrayOfNulls<AdapterTask>(size)
            1 -> arrayOfNulls<AttestationResponse>(size)
            2 -> arrayOfNulls<a_2>(size)
            3 -> arrayOfNulls<b_2>(size)
            4 -> arrayOfNulls<CopilotBottomSheetHolder>(size)
            5 -> arrayOfNulls<MeetingItem>(size)
            6 -> arrayOfNulls<LoadingItem>(size)
            7 -> arrayOfNulls<EmptyResult>(size)
            8 -> arrayOfNulls<RecordingInfoListener>(size)
            9 -> arrayOfNulls<IntResult>(size)
            10 -> arrayOfNulls<BooleanResult>(size)
            // Kind 11 allocates a ChannelIdValueType array, because that branch of
            // createFromParcel returns the enum value it found.
            11 -> arrayOfNulls<ChannelIdValueType>(size)
            12 -> arrayOfNulls<ChannelInfo>(size)
            13 -> arrayOfNulls<ErrorCode>(size)
            14 -> arrayOfNulls<FlagRequest>(size)
            15 -> arrayOfNulls<CredentialOption>(size)
            16 -> arrayOfNulls<CredentialRequest>(size)
            17 -> arrayOfNulls<GetCredentialRequest>(size)
            18 -> arrayOfNulls<CredentialWrapper>(size)
            19 -> arrayOfNulls<PendingIntentHolder>(size)
            20 -> arrayOfNulls<PendingIntentResult>(size)
            21 -> arrayOfNulls<EmptyRequest>(size)
            22 -> arrayOfNulls<EmptyResponse>(size)
            23 -> arrayOfNulls<PairedMap>(size)
            24 -> arrayOfNulls<IntentResult>(size)
            // Kinds 23 through 25 allocate PairedMap, IntentResult and ListResult arrays, matching
            // the objects their branches build.
            25 -> arrayOfNulls<ListResult>(size)
            else -> arrayOfNulls<BundleResult>(size)
        }
}
