/*
 * Builds Kotlin metadata protobuf messages from an input stream. The stream is read by calling the
 * chosen message class's parsing constructor. There is one instance per message type, told apart
 * by the index fixed at construction. Method a receives the input and an extension registry,
 * switches on index, and returns a new message. Indices 0 to 19 cover the general ProtoBuf
 * messages, from Annotation through VersionRequirementTable, and 20 to 22 plus the default cover
 * the JVM-specific JvmProtoBuf messages. Errors while reading surface as
 * InvalidProtocolBufferException thrown out of the constructor.
 */
package metadata.proto.parser;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Contract;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Effect;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Expression;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeAlias;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirement;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmFieldSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$StringTableTypes;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.b_2;
import kotlin.reflect.jvm.internal.impl.protobuf.e_2;
import kotlin.reflect.jvm.internal.impl.protobuf.h;

public final class ProtoParserFactory extends b_2 {
	/**
	 * Fixed per instance, so each parser object always yields the same message class; any index
	 * above 22, or a negative one, yields JvmProtoBuf$StringTableTypes.
	 */
	public final int index;
	
	public ProtoParserFactory(int i) {
		this.index = i;
	}
	
	@Override
	public final Object a(e_2 input, h extensionRegistry) throws InvalidProtocolBufferException {
		// The index order must match whoever creates these instances: swapping two cases would
		// parse bytes into the wrong message class. Such a mismatch may only show up as an
		// exception or as wrong field values, not at construction.
		switch(this.index) {
			case 0:
				return new ProtoBuf$Annotation(input, extensionRegistry, null);
			case 1:
				return new ProtoBuf$Class(input, extensionRegistry, null);
			case 2:
				return new ProtoBuf$Constructor(input, extensionRegistry, null);
			case 3:
				return new ProtoBuf$Contract(input, extensionRegistry, null);
			case 4:
				return new ProtoBuf$Effect(input, extensionRegistry, null);
			case 5:
				return new ProtoBuf$EnumEntry(input, extensionRegistry, null);
			case 6:
				return new ProtoBuf$Expression(input, extensionRegistry, null);
			case 7:
				return new ProtoBuf$Function(input, extensionRegistry, null);
			case 8:
				return new ProtoBuf$Package(input, extensionRegistry, null);
			case 9:
				return new ProtoBuf$PackageFragment(input, extensionRegistry, null);
			case 10:
				return new ProtoBuf$Property(input, extensionRegistry, null);
			case 11:
				return new ProtoBuf$QualifiedNameTable(input, extensionRegistry, null);
			case 12:
				return new ProtoBuf$StringTable(input, extensionRegistry, null);
			case 13:
				return new ProtoBuf$Type(input, extensionRegistry, null);
			case 14:
				return new ProtoBuf$TypeAlias(input, extensionRegistry, null);
			case 15:
				return new ProtoBuf$TypeParameter(input, extensionRegistry, null);
			case 16:
				return new ProtoBuf$TypeTable(input, extensionRegistry, null);
			case 17:
				return new ProtoBuf$ValueParameter(input, extensionRegistry, null);
			case 18:
				return new ProtoBuf$VersionRequirement(input, extensionRegistry, null);
			case 19:
				return new ProtoBuf$VersionRequirementTable(input, extensionRegistry, null);
			case 20:
				// From here on the messages come from the JvmProtoBuf set rather than ProtoBuf,
				// but they are built the same way.
				return new JvmProtoBuf$JvmFieldSignature(input, extensionRegistry, null);
			case 21:
				return new JvmProtoBuf$JvmMethodSignature(input, extensionRegistry, null);
			case 22:
				return new JvmProtoBuf$JvmPropertySignature(input, extensionRegistry, null);
			// Reached by index 23 and by every other value not listed above.
			default:
				return new JvmProtoBuf$StringTableTypes(input, extensionRegistry, null);
		}
	}
}
