/*
 * Defines a protocol buffer message, Talk, with one required enum field and thirteen optional
 * string, fixed64, int32 and bytes fields, along with its builder and the descriptor state that
 * reflection needs. Data comes in through TalkBuilder setters followed by build, or through
 * PARSER, which runs the private stream constructor. In both cases a presence mask, bitField0_,
 * records which fields were set, and writeTo and getSerializedSize emit only those fields,
 * followed by any unknown fields kept from parsing. The static initializer of Push builds the file
 * descriptor from an embedded serialized form. It stores the Talk descriptor and field accessor
 * table, which Talk, TalkBuilder and ProType read back through package-level getters. A built Talk
 * never changes its field values, so it memoizes its serialized size and its initialization check.
 */
package jalsalix;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.ObjectStreamException;
import java.util.List;
import java.util.Map;

/**
 * Holds the Talk message types and the static descriptor state they share; every descriptor lookup
 * in the nested types goes through the package-level getters near the end of this class.
 */
public final class Push {

	/**
	 * Read-only view shared by Talk and TalkBuilder, so code that only reads fields can take
	 * either a finished message or a builder still being filled. The MessageOrBuilder methods
	 * redeclared at the top add nothing to the inherited contract.
	 */
	public interface TalkOrBuilder 
	extends MessageOrBuilder {
		
		List<String> findInitializationErrors();
		
		public Map<Descriptors.FieldDescriptor, Object> getAllFields();
		
		public Message getDefaultInstanceForType();
		
		public Descriptors.Descriptor getDescriptorForType();
		
		public Object getField(Descriptors.FieldDescriptor paramFieldDescriptor);
		
		public String getInitializationErrorString();
		
		public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor paramOneofDescriptor);
		
		public Object getRepeatedField(Descriptors.FieldDescriptor paramFieldDescriptor, int paramInt);
		
		public int getRepeatedFieldCount(Descriptors.FieldDescriptor paramFieldDescriptor);
		
		public UnknownFieldSet getUnknownFields();
		
		public boolean hasField(Descriptors.FieldDescriptor paramFieldDescriptor);
		
		public boolean hasOneof(Descriptors.OneofDescriptor paramOneofDescriptor);
		
		public boolean isInitialized();
		
		/** required .jalsalix.Talk.ProType Type = 1; */
		boolean hasType();
		/** required .jalsalix.Talk.ProType Type = 1; */
		Talk.ProType getType();
		
		/** optional string Clientid = 2; */
		boolean hasClientid();
		/** optional string Clientid = 2; */
		String getClientid();
		/** optional string Clientid = 2; */
		ByteString
		getClientidBytes();
		
		/** optional fixed64 Msgid = 3; */
		boolean hasMsgid();
		/** optional fixed64 Msgid = 3; */
		long getMsgid();
		
		/** optional fixed64 Ackmsgid = 4; */
		boolean hasAckmsgid();
		/** optional fixed64 Ackmsgid = 4; */
		long getAckmsgid();
		
		/** optional string Auth = 1001; */
		boolean hasAuth();
		/** optional string Auth = 1001; */
		String getAuth();
		/** optional string Auth = 1001; */
		ByteString
		getAuthBytes();
		
		/** optional string Appid = 1002; */
		boolean hasAppid();
		/** optional string Appid = 1002; */
		String getAppid();
		/** optional string Appid = 1002; */
		ByteString
		getAppidBytes();
		
		/** optional string Installid = 1003; */
		boolean hasInstallid();
		/** optional string Installid = 1003; */
		String getInstallid();
		/** optional string Installid = 1003; */
		ByteString
		getInstallidBytes();
		
		/** optional string Clienttype = 1004; */
		boolean hasClienttype();
		/** optional string Clienttype = 1004; */
		String getClienttype();
		/** optional string Clienttype = 1004; */
		ByteString
		getClienttypeBytes();
		
		/** optional string Clientver = 1005; */
		boolean hasClientver();
		/** optional string Clientver = 1005; */
		String getClientver();
		/** optional string Clientver = 1005; */
		ByteString
		getClientverBytes();
		
		/** optional string Nettype = 1006; */
		boolean hasNettype();
		/** optional string Nettype = 1006; */
		String getNettype();
		/** optional string Nettype = 1006; */
		ByteString
		getNettypeBytes();
		
		/** optional int32 Ziptype = 1500; */
		boolean hasZiptype();
		/** optional int32 Ziptype = 1500; */
		int getZiptype();
		
		/** optional int32 Datatype = 1501; */
		boolean hasDatatype();
		/** optional int32 Datatype = 1501; */
		int getDatatype();
		
		/** optional bytes Bussdata = 1502; */
		boolean hasBussdata();
		/** optional bytes Bussdata = 1502; */
		ByteString getBussdata();
		
		/** optional bytes Extdata = 2000; */
		boolean hasExtdata();
		/** optional bytes Extdata = 2000; */
		ByteString getExtdata();
	}

	/**
	 * Every field has a backing slot plus one bit in bitField0_. When the bit is clear the slot
	 * holds the field's default, because the parse constructor and the default instance run
	 * initFields and buildPartial copies builder slots that start at defaults. Getters therefore
	 * return a default rather than null for an absent field, and only the hasX methods tell absent
	 * from explicitly set.
	 */
	public static final class Talk extends GeneratedMessage implements TalkOrBuilder {
		// required .jalsalix.Talk.ProType Type = 1;
		public static final int TYPE_FIELD_NUMBER = 1;
		// optional string Clientid = 2;
		public static final int CLIENTID_FIELD_NUMBER = 2;
		// optional fixed64 Msgid = 3;
		public static final int MSGID_FIELD_NUMBER = 3;
		// optional fixed64 Ackmsgid = 4;
		public static final int ACKMSGID_FIELD_NUMBER = 4;
		// optional string Auth = 1001;
		public static final int AUTH_FIELD_NUMBER = 1001;
		// optional string Appid = 1002;
		public static final int APPID_FIELD_NUMBER = 1002;
		// optional string Installid = 1003;
		public static final int INSTALLID_FIELD_NUMBER = 1003;
		// optional string Clienttype = 1004;
		public static final int CLIENTTYPE_FIELD_NUMBER = 1004;
		// optional string Clientver = 1005;
		public static final int CLIENTVER_FIELD_NUMBER = 1005;
		// optional string Nettype = 1006;
		public static final int NETTYPE_FIELD_NUMBER = 1006;
		// optional int32 Ziptype = 1500;
		public static final int ZIPTYPE_FIELD_NUMBER = 1500;
		// optional int32 Datatype = 1501;
		public static final int DATATYPE_FIELD_NUMBER = 1501;
		// optional bytes Bussdata = 1502;
		public static final int BUSSDATA_FIELD_NUMBER = 1502;
		// optional bytes Extdata = 2000;
		public static final int EXTDATA_FIELD_NUMBER = 2000;

		/**
		 * Each constant carries two numbers: index, its position in the descriptor's value list,
		 * and value, its wire number. The two diverge from ERR on: ERR(7, 100) sits at index 7 but
		 * is sent as 100. Neither can be derived from the other, so lookups by descriptor use
		 * index and lookups from the wire use value.
		 */
		public enum ProType implements ProtocolMessageEnum {
			SYN(0, 1),
			SYNACK(1, 2),
			RESET(2, 3),
			REROUTE(3, 4),
			HEART(4, 5),
			ACK(5, 6),
			BUSSINESS(6, 7),
			ERR(7, 100),
			ECHO(8, 101),;

			/**
			 * These mirror the wire numbers as compile-time constants, so callers can use them as
			 * switch case labels, which getNumber() cannot provide.
			 */
			public static final int SYN_VALUE = 1;
			public static final int SYNACK_VALUE = 2;
			public static final int RESET_VALUE = 3;
			public static final int REROUTE_VALUE = 4;
			public static final int HEART_VALUE = 5;
			public static final int ACK_VALUE = 6;
			public static final int BUSSINESS_VALUE = 7;
			public static final int ERR_VALUE = 100;
			public static final int ECHO_VALUE = 101;

			/**
			 * Returns the wire number, not the ordinal: ECHO returns 101 although its ordinal is
			 * 8.
			 */
			public final int getNumber() {
				return value;
			}

			/**
			 * Maps a wire number back to a constant, and returns null for any number not listed,
			 * such as 0, 8 or 99. Callers must check for null. The parse constructor does this and
			 * keeps unrecognized numbers in the unknown field set instead of failing.
			 */
			public static ProType valueOf(int value) {
				switch (value) {
					case 1:
						return SYN;
					case 2:
						return SYNACK;
					case 3:
						return RESET;
					case 4:
						return REROUTE;
					case 5:
						return HEART;
					case 6:
						return ACK;
					case 7:
						return BUSSINESS;
					case 100:
						return ERR;
					case 101:
						return ECHO;
					default:
						return null;
				}
			}

			/**
			 * Exposes the number-to-constant lookup through the EnumLiteMap interface that the
			 * protobuf runtime expects.
			 */
			public static Internal.EnumLiteMap internalGetValueMap() {
				return internalValueMap;
			}

			/**
			 * Delegates to valueOf(int), so both lookup paths share one switch and stay consistent
			 * if a constant is added.
			 */
			private static Internal.EnumLiteMap internalValueMap =
					new Internal.EnumLiteMap() {
						public ProType findValueByNumber(int number) {
							return ProType.valueOf(number);
						}
					};

			/**
			 * Looks the value up by index, not by number. This relies on the constants being
			 * declared in the same order as the values in the descriptor.
			 */
			public final Descriptors.EnumValueDescriptor getValueDescriptor() {
				return getDescriptor().getValues().get(index);
			}

			public final Descriptors.EnumDescriptor getDescriptorForType() {
				return getDescriptor();
			}

			/**
			 * Takes the first enum type nested in Talk's descriptor; calling
			 * Push.getTalkDescriptor triggers Push's static initializer if it has not yet run.
			 */
			public static final Descriptors.EnumDescriptor getDescriptor() {
				return Talk.getDescriptor().getEnumTypes().get(0);
			}

			/**
			 * Cached once because values() returns a fresh array on every call.
			 */
			private static final ProType[] VALUES = values();

			/**
			 * Rejects a value descriptor from any other enum type with IllegalArgumentException,
			 * then maps by position; for example, a descriptor value with index 8 yields ECHO.
			 */
			public static ProType valueOf(Descriptors.EnumValueDescriptor desc) {
				if (desc.getType() != getDescriptor()) {
					throw new IllegalArgumentException(
							"EnumValueDescriptor is not for this type.");
				}
				return VALUES[desc.getIndex()];
			}

			private final int index;
			private final int value;

			private ProType(int index, int value) {
				this.index = index;
				this.value = value;
			}
		}

		/**
		 * Presence mask with one bit per field in declaration order: 0x1 for Type, 0x2 for
		 * Clientid, up to 0x2000 for Extdata. In a message it is written only by the parse
		 * constructor or by buildPartial.
		 */
		private int bitField0_;
		/**
		 * Assigned once in Talk's static block. Every static parseFrom and parseDelimitedFrom
		 * delegates to it, and its parsePartialFrom builds a Talk through the stream constructor.
		 */
		public static Parser PARSER;
		/**
		 * Three states: -1 not yet computed, 0 missing Type, 1 complete.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * -1 means not yet computed; getSerializedSize fills it on first call.
		 */
		private int memoizedSerializedSize = -1;
		// required .jalsalix.Talk.ProType Type = 1;
		private ProType type_;
		// optional string Clientid = 2;
		private Object clientid_;
		// optional fixed64 Msgid = 3;
		private long msgid_;
		// optional fixed64 Ackmsgid = 4;
		private long ackmsgid_;
		// optional string Auth = 1001;
		private Object auth_;
		// optional string Appid = 1002;
		private Object appid_;
		// optional string Installid = 1003;
		private Object installid_;
		// optional string Clienttype = 1004;
		private Object clienttype_;
		// optional string Clientver = 1005;
		private Object clientver_;
		// optional string Nettype = 1006;
		private Object nettype_;
		// optional int32 Ziptype = 1500;
		private int ziptype_;
		// optional int32 Datatype = 1501;
		private int datatype_;
		// optional bytes Bussdata = 1502;
		private ByteString bussdata_;
		// optional bytes Extdata = 2000;
		private ByteString extdata_;
		private static final long serialVersionUID = 0L;
		/**
		 * Holds tags this message does not recognize, plus Type values outside ProType, so that
		 * writeTo can emit them again.
		 */
		private final UnknownFieldSet unknownFields;

		/**
		 * Sets only the unknown fields. buildPartial assigns every field slot and bitField0_ right
		 * after, so a Talk built this way is not usable until that method returns it.
		 */
		private Talk(GeneratedMessage.Builder builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance. The argument is ignored and field slots stay null
		 * until the static block calls initFields.
		 */
		private Talk(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Has every presence bit clear and every field at its default. mergeFrom(Talk) compares
		 * against it by identity as a shortcut, and the builder's string and bytes clear methods
		 * read their defaults from it.
		 */
		private static final Talk defaultInstance;

		/**
		 * Returns the shared instance, so callers can compare to it with == to recognize an
		 * untouched message.
		 */
		public static Talk getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public Talk getDefaultInstanceForType() {
			return defaultInstance;
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Reads tag after tag until tag 0, which marks the end of input, or until
		 * parseUnknownField returns false on an end-group tag. A tag is field number << 3 | wire
		 * type, so Type (field 1, varint) is 8 and Extdata (field 2000, length-delimited) is 2000
		 * * 8 + 2 = 16002. If a field appears twice, the later value overwrites the earlier one.
		 */
		private Talk(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Must come first so that fields absent from the input read as defaults instead of
			// null.
			initFields();
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Receives both unrecognized field numbers and known fields sent with a
						// different wire type. For example, Msgid sent as a varint arrives as tag
						// 24, not 25, and is kept as an unknown field instead of being stored in
						// msgid_.
						default:
						{
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// Tag 8 is field 1 as a varint. If the number is not in ProType, it goes
						// to the unknown set under field 1 and the Type bit stays clear. hasType
						// is then false and isInitialized fails, yet writeTo still emits the raw
						// number from the unknown set.
						case 8: {
							int rawValue = input.readEnum();
							Talk.ProType value = Talk.ProType.valueOf(rawValue);
							if (value == null) {
								unknownFields.mergeVarintField(1, rawValue);
							} else {
								bitField0_ |= 0x00000001;
								type_ = value;
							}
							break;
						}
						// Tag 18 = 2 * 8 + 2. Each string field is stored as the raw ByteString;
						// decoding to String waits until a getter asks for it.
						case 18: {
							bitField0_ |= 0x00000002;
							clientid_ = input.readBytes();
							break;
						}
						// Tag 25 = 3 * 8 + 1, the 8-byte fixed64 wire type; Ackmsgid below follows
						// the same rule with 33 = 4 * 8 + 1.
						case 25: {
							bitField0_ |= 0x00000004;
							msgid_ = input.readFixed64();
							break;
						}
						case 33: {
							bitField0_ |= 0x00000008;
							ackmsgid_ = input.readFixed64();
							break;
						}
						// Tag 8010 = 1001 * 8 + 2; the following string fields step by 8 per field
						// number, through 8050 for field 1006.
						case 8010: {
							bitField0_ |= 0x00000010;
							auth_ = input.readBytes();
							break;
						}
						case 8018: {
							bitField0_ |= 0x00000020;
							appid_ = input.readBytes();
							break;
						}
						case 8026: {
							bitField0_ |= 0x00000040;
							installid_ = input.readBytes();
							break;
						}
						case 8034: {
							bitField0_ |= 0x00000080;
							clienttype_ = input.readBytes();
							break;
						}
						case 8042: {
							bitField0_ |= 0x00000100;
							clientver_ = input.readBytes();
							break;
						}
						case 8050: {
							bitField0_ |= 0x00000200;
							nettype_ = input.readBytes();
							break;
						}
						// Tag 12000 = 1500 * 8 + 0, a plain varint read as int32; Datatype follows
						// at 12008.
						case 12000: {
							bitField0_ |= 0x00000400;
							ziptype_ = input.readInt32();
							break;
						}
						case 12008: {
							bitField0_ |= 0x00000800;
							datatype_ = input.readInt32();
							break;
						}
						// Tag 12018 = 1502 * 8 + 2, a length-delimited bytes field.
						case 12018: {
							bitField0_ |= 0x00001000;
							bussdata_ = input.readBytes();
							break;
						}
						case 16002: {
							bitField0_ |= 0x00002000;
							extdata_ = input.readBytes();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so that a caller such as
				// TalkBuilder.mergeFrom can still recover the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Any other I/O failure is wrapped so callers only have to handle
				// InvalidProtocolBufferException; it also carries the partial message.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on both success and failure, so even a partial message gets the unknown
				// fields collected up to that point.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return Push.getTalkDescriptor();
		}

		@Override
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			// ensureFieldAccessorsInitialized resolves the reflective accessors for both Talk and
			// TalkBuilder on first use; later calls return the same, already resolved table.
			return Push.getTalkFieldAccessorTable().ensureFieldAccessorsInitialized(Talk.class, Talk.TalkBuilder.class);
		}

		@Override
		public Parser getParserForType() {
			return PARSER;
		}

		// required .jalsalix.Talk.ProType Type = 1;
		/** required .jalsalix.Talk.ProType Type = 1; */
		public boolean hasType() {
			// Presence comes from the bit, not the value: a Type explicitly set to SYN reads as
			// present, while the default SYN of an empty message does not.
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/** required .jalsalix.Talk.ProType Type = 1; */
		public Talk.ProType getType() {
			return type_;
		}

		// optional string Clientid = 2;
		public boolean hasClientid() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/** optional string Clientid = 2; */
		public String getClientid() {
			// The slot holds either a String or a ByteString. After parsing it is a ByteString,
			// which is decoded here. The String is cached only when the bytes are valid UTF-8.
			// Otherwise the original bytes stay in place, so they are serialized unchanged, and
			// each call decodes them again.
			Object ref = clientid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					clientid_ = s;
				}
				return s;
			}
		}

		/** optional string Clientid = 2; */
		public ByteString getClientidBytes() {
			// The reverse conversion: a String is encoded once and the ByteString cached. writeTo
			// and getSerializedSize call this, so a string field is encoded at most once across
			// sizing and writing.
			Object ref = clientid_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				clientid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional fixed64 Msgid = 3;
		public boolean hasMsgid() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/** optional fixed64 Msgid = 3; */
		public long getMsgid() {
			return msgid_;
		}

		// optional fixed64 Ackmsgid = 4;
		public boolean hasAckmsgid() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		/** optional fixed64 Ackmsgid = 4; */
		public long getAckmsgid() {
			return ackmsgid_;
		}

		// optional string Auth = 1001;
		public boolean hasAuth() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		/** optional string Auth = 1001; */
		public String getAuth() {
			// Same caching rule as getClientid: the decoded text replaces the bytes only when they
			// are valid UTF-8.
			Object ref = auth_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					auth_ = s;
				}
				return s;
			}
		}

		/** optional string Auth = 1001; */
		public ByteString getAuthBytes() {
			// Same as getClientidBytes: an encoded String is cached so serialization does not
			// repeat the encoding.
			Object ref = auth_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				auth_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string Appid = 1002;
		public boolean hasAppid() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		/** optional string Appid = 1002; */
		public String getAppid() {
			Object ref = appid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					appid_ = s;
				}
				return s;
			}
		}

		/** optional string Appid = 1002; */
		public ByteString getAppidBytes() {
			Object ref = appid_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				appid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string Installid = 1003;
		public boolean hasInstallid() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		/** optional string Installid = 1003; */
		public String getInstallid() {
			Object ref = installid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					installid_ = s;
				}
				return s;
			}
		}

		/** optional string Installid = 1003; */
		public ByteString getInstallidBytes() {
			Object ref = installid_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				installid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string Clienttype = 1004;
		public boolean hasClienttype() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		/** optional string Clienttype = 1004; */
		public String getClienttype() {
			Object ref = clienttype_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					clienttype_ = s;
				}
				return s;
			}
		}

		/** optional string Clienttype = 1004; */
		public ByteString getClienttypeBytes() {
			Object ref = clienttype_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				clienttype_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string Clientver = 1005;
		public boolean hasClientver() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		/** optional string Clientver = 1005; */
		public String getClientver() {
			Object ref = clientver_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					clientver_ = s;
				}
				return s;
			}
		}

		/** optional string Clientver = 1005; */
		public ByteString getClientverBytes() {
			Object ref = clientver_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				clientver_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional string Nettype = 1006;
		public boolean hasNettype() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		/** optional string Nettype = 1006; */
		public String getNettype() {
			Object ref = nettype_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					nettype_ = s;
				}
				return s;
			}
		}

		/** optional string Nettype = 1006; */
		public ByteString getNettypeBytes() {
			Object ref = nettype_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				nettype_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional int32 Ziptype = 1500;
		public boolean hasZiptype() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		/** optional int32 Ziptype = 1500; */
		public int getZiptype() {
			return ziptype_;
		}

		// optional int32 Datatype = 1501;
		public boolean hasDatatype() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		/** optional int32 Datatype = 1501; */
		public int getDatatype() {
			return datatype_;
		}

		// optional bytes Bussdata = 1502;
		public boolean hasBussdata() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		/** optional bytes Bussdata = 1502; */
		public ByteString getBussdata() {
			return bussdata_;
		}

		// optional bytes Extdata = 2000;
		public boolean hasExtdata() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		/** optional bytes Extdata = 2000; */
		public ByteString getExtdata() {
			return extdata_;
		}

		/**
		 * Type defaults to SYN, whose wire number is 1; string fields default to empty text and
		 * bytes fields to ByteString.EMPTY. Messages made from a builder skip this and take values
		 * from the builder instead.
		 */
		private void initFields() {
			type_ = ProType.SYN;
			clientid_ = "";
			msgid_ = 0L;
			ackmsgid_ = 0L;
			auth_ = "";
			appid_ = "";
			installid_ = "";
			clienttype_ = "";
			clientver_ = "";
			nettype_ = "";
			ziptype_ = 0;
			datatype_ = 0;
			bussdata_ = ByteString.EMPTY;
			extdata_ = ByteString.EMPTY;
		}

		@Override
		public final boolean isInitialized() {
			// The only rule checked is that the required Type is present. The answer is memoized,
			// which holds because field values never change once a message exists.
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			if (!hasType()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws java.io.IOException {
			// Called for its side effect: it fills memoizedSerializedSize and converts String
			// slots to cached ByteStrings before writing. The returned size is not used here.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// Fields are written in ascending field-number order, each only when its bit is
				// set, so a message with only Type set writes just two bytes plus any unknown
				// fields.
				output.writeEnum(1, type_.getNumber());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getClientidBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeFixed64(3, msgid_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeFixed64(4, ackmsgid_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(1001, getAuthBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(1002, getAppidBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(1003, getInstallidBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeBytes(1004, getClienttypeBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeBytes(1005, getClientverBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeBytes(1006, getNettypeBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeInt32(1500, ziptype_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeInt32(1501, datatype_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				output.writeBytes(1502, bussdata_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeBytes(2000, extdata_);
			}
			// Unknown fields are appended after all known fields, so a round trip keeps them, but
			// not necessarily in their original position.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Adds, for each present field, the size of its tag plus its payload. Msgid costs 1 tag
		 * byte plus 8 data bytes = 9. Auth's tag 8010 needs a 2-byte varint. Extdata holding 3
		 * bytes costs 2 (tag 16002 < 16384) + 1 (length) + 3 = 6. A negative int32 such as Ziptype
		 * -1 takes a 10-byte varint, so that field costs 12.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeEnumSize(1, type_.getNumber());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeBytesSize(2, getClientidBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeFixed64Size(3, msgid_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeFixed64Size(4, ackmsgid_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeBytesSize(1001, getAuthBytes());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeBytesSize(1002, getAppidBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream.computeBytesSize(1003, getInstallidBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream.computeBytesSize(1004, getClienttypeBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += CodedOutputStream.computeBytesSize(1005, getClientverBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += CodedOutputStream.computeBytesSize(1006, getNettypeBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += CodedOutputStream.computeInt32Size(1500, ziptype_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += CodedOutputStream.computeInt32Size(1501, datatype_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += CodedOutputStream.computeBytesSize(1502, bussdata_);
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				size += CodedOutputStream.computeBytesSize(2000, extdata_);
			}
			size += getUnknownFields().getSerializedSize();
			// Stored once, which is sound because a message's values do not change; a later call
			// returns it without recomputing.
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Java serialization goes through the superclass's replacement object rather than writing
		 * these fields directly.
		 */
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * These delegate to AbstractParser.parseFrom, which rejects a message missing the required
		 * Type; parsePartialFrom does not.
		 */
		public static Talk parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException { return (Talk) PARSER.parseFrom(data);
		}
		public static Talk parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException { return (Talk) PARSER.parseFrom(data, extensionRegistry);
		}

		/**
		 * A byte array must hold exactly one message with no length prefix; see parseDelimitedFrom
		 * for prefixed streams.
		 */
		public static Talk parseFrom(byte[] data)
				throws InvalidProtocolBufferException { return (Talk) PARSER.parseFrom(data);
		}
		public static Talk parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException { return (Talk) PARSER.parseFrom(data, extensionRegistry);
		}

		public static Talk parseFrom(java.io.InputStream input)
				throws java.io.IOException { return (Talk) PARSER.parseFrom(input);
		}

		public static Talk parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException { return (Talk) PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first and then that many bytes, so several messages can
		 * follow one another in one stream. Returns null if the stream ends before the prefix.
		 */
		public static Talk parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException { return (Talk) PARSER.parseDelimitedFrom(input);
		}

		public static Talk parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException { return (Talk) PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		/**
		 * Reads from an existing CodedInputStream until tag 0, so the stream must end or be
		 * limited at the message boundary.
		 */
		public static Talk parseFrom(CodedInputStream input)
				throws java.io.IOException { return (Talk) PARSER.parseFrom(input);
		}

		public static Talk parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException { return (Talk) PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts with every slot at its default and every presence bit clear.
		 */
		public static TalkBuilder newBuilder() {
			return TalkBuilder.newBuilderInstance();
		}

		public TalkBuilder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Carries over only the fields set in the prototype, plus its unknown fields, through
		 * mergeFrom.
		 */
		public static TalkBuilder newBuilder(Talk prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public TalkBuilder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Makes a builder tied to a parent, so its onChanged calls reach that parent; the runtime
		 * uses this for builders nested inside other builders.
		 */
		@Override
		protected TalkBuilder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			TalkBuilder builder = new TalkBuilder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of Talk, with its own presence mask and field slots that start at
		 * the same defaults as initFields. build and buildPartial turn the current state into a
		 * new Talk, and the builder stays usable afterwards. Setters reject null, so slots never
		 * hold null.
		 */
		public static final class TalkBuilder extends GeneratedMessage.Builder implements TalkOrBuilder {
			// required .jalsalix.Talk.ProType Type = 1;
			private ProType type_ = ProType.SYN;
			// optional string Clientid = 2;
			private Object clientid_ = "";
			// optional fixed64 Msgid = 3;
			private long msgid_;
			// optional fixed64 Ackmsgid = 4;
			private long ackmsgid_;
			// optional string Auth = 1001;
			private Object auth_ = "";
			// optional string Appid = 1002;
			private Object appid_ = "";
			// optional string Installid = 1003;
			private Object installid_ = "";
			// optional string Clienttype = 1004;
			private Object clienttype_ = "";
			// optional string Clientver = 1005;
			private Object clientver_ = "";
			// optional string Nettype = 1006;
			private Object nettype_ = "";
			// optional int32 Ziptype = 1500;
			private int ziptype_;
			// optional int32 Datatype = 1501;
			private int datatype_;
			// optional bytes Bussdata = 1502;
			private ByteString bussdata_ = ByteString.EMPTY;
			// optional bytes Extdata = 2000;
			private ByteString extdata_ = ByteString.EMPTY;

			public static final Descriptors.Descriptor getDescriptor() {
				return Push.getTalkDescriptor();
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return Push.getTalkDescriptor();
			}

			@Override
			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return Push.getTalkFieldAccessorTable()
						.ensureFieldAccessorsInitialized(
								Talk.class, Talk.TalkBuilder.class);
			}

			// Construct using Talk.newBuilder()
			private TalkBuilder() {
				maybeForceBuilderInitialization();
			}

			private TalkBuilder(
					GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (Talk.alwaysUseFieldBuilders) {
				}
			}

			static TalkBuilder newBuilderInstance() {
				return create();
			}

			private static TalkBuilder create() {
				return new TalkBuilder();
			}

			/**
			 * Resets each slot and clears its bit. After this, build throws until setType is
			 * called again.
			 */
			public TalkBuilder clear() {
				super.clear();
				type_ = ProType.SYN;
				bitField0_ = (bitField0_ & ~0x00000001);
				clientid_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				msgid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				ackmsgid_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000008);
				auth_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				appid_ = "";
				bitField0_ = (bitField0_ & ~0x00000020);
				installid_ = "";
				bitField0_ = (bitField0_ & ~0x00000040);
				clienttype_ = "";
				bitField0_ = (bitField0_ & ~0x00000080);
				clientver_ = "";
				bitField0_ = (bitField0_ & ~0x00000100);
				nettype_ = "";
				bitField0_ = (bitField0_ & ~0x00000200);
				ziptype_ = 0;
				bitField0_ = (bitField0_ & ~0x00000400);
				datatype_ = 0;
				bitField0_ = (bitField0_ & ~0x00000800);
				bussdata_ = ByteString.EMPTY;
				bitField0_ = (bitField0_ & ~0x00001000);
				extdata_ = ByteString.EMPTY;
				bitField0_ = (bitField0_ & ~0x00002000);
				return this;
			}

			/**
			 * Takes a snapshot with buildPartial, which does not require Type, and merges it into
			 * a fresh builder. Only fields whose bit is set carry over.
			 */
			public TalkBuilder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Talk getDefaultInstanceForType() {
				return Talk.getDefaultInstance();
			}

			/**
			 * Throws the runtime's uninitialized-message exception when Type is not set; use
			 * buildPartial to get an incomplete message anyway.
			 */
			public Talk build() {
				Talk result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every slot but sets the result's bit only for fields set here. Because unset
			 * slots already hold defaults, copying them unconditionally is harmless. The String
			 * and ByteString values are passed by reference.
			 */
			public Talk buildPartial() {
				Talk result = new Talk(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.type_ = type_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.clientid_ = clientid_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.msgid_ = msgid_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.ackmsgid_ = ackmsgid_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.auth_ = auth_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.appid_ = appid_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.installid_ = installid_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.clienttype_ = clienttype_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.clientver_ = clientver_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.nettype_ = nettype_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.ziptype_ = ziptype_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.datatype_ = datatype_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.bussdata_ = bussdata_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.extdata_ = extdata_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Takes the typed path for a Talk. Any other message is merged field by field through
			 * the superclass's reflective merge.
			 */
			public TalkBuilder mergeFrom(Message other) {
				if (other instanceof Talk) {
					return mergeFrom((Talk) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * A field set in other overwrites this builder's value, and an unset field leaves it
			 * alone. For example, with Msgid 5 here, an other with Msgid unset keeps 5, while an
			 * other with Msgid explicitly 0 sets it to 0. String slots take other's raw object,
			 * String or ByteString, without converting it.
			 */
			public TalkBuilder mergeFrom(Talk other) {
				// The default instance has no set fields and no unknown fields, so merging it
				// would change nothing.
				if (other == Talk.getDefaultInstance())
					return this;
				if (other.hasType()) {
					setType(other.getType());
				}
				if (other.hasClientid()) {
					bitField0_ |= 0x00000002;
					clientid_ = other.clientid_;
					onChanged();
				}
				if (other.hasMsgid()) {
					setMsgid(other.getMsgid());
				}
				if (other.hasAckmsgid()) {
					setAckmsgid(other.getAckmsgid());
				}
				if (other.hasAuth()) {
					bitField0_ |= 0x00000010;
					auth_ = other.auth_;
					onChanged();
				}
				if (other.hasAppid()) {
					bitField0_ |= 0x00000020;
					appid_ = other.appid_;
					onChanged();
				}
				if (other.hasInstallid()) {
					bitField0_ |= 0x00000040;
					installid_ = other.installid_;
					onChanged();
				}
				if (other.hasClienttype()) {
					bitField0_ |= 0x00000080;
					clienttype_ = other.clienttype_;
					onChanged();
				}
				if (other.hasClientver()) {
					bitField0_ |= 0x00000100;
					clientver_ = other.clientver_;
					onChanged();
				}
				if (other.hasNettype()) {
					bitField0_ |= 0x00000200;
					nettype_ = other.nettype_;
					onChanged();
				}
				if (other.hasZiptype()) {
					setZiptype(other.getZiptype());
				}
				if (other.hasDatatype()) {
					setDatatype(other.getDatatype());
				}
				if (other.hasBussdata()) {
					setBussdata(other.getBussdata());
				}
				if (other.hasExtdata()) {
					setExtdata(other.getExtdata());
				}
				// Unknown fields from other are added to this builder's, so that they survive into
				// the next build.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Not memoized, unlike the message version, because setters can change the answer at
			 * any time.
			 */
			public final boolean isInitialized() {
				if (!hasType()) {
					return false;
				}
				return true;
			}

			/**
			 * Parses a separate message and merges it in. On a parse error, the fields read before
			 * the failure are still merged in the finally block before the exception reaches the
			 * caller, so the builder can be partly updated.
			 */
			public TalkBuilder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				Talk parsedMessage = null;
				try {
					parsedMessage = (Talk) PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (Talk) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Same bit layout as the message's mask: 0x1 for Type through 0x2000 for Extdata.
			 */
			private int bitField0_;

			// required .jalsalix.Talk.ProType Type = 1;
			/** required .jalsalix.Talk.ProType Type = 1; */
			public boolean hasType() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			/** required .jalsalix.Talk.ProType Type = 1; */
			public Talk.ProType getType() {
				return type_;
			}

			/** required .jalsalix.Talk.ProType Type = 1; */
			public TalkBuilder setType(Talk.ProType value) {
				// Null is rejected with NullPointerException; clearType is the only way to make
				// Type absent again.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				type_ = value;
				onChanged();
				return this;
			}

			/** required .jalsalix.Talk.ProType Type = 1; */
			public TalkBuilder clearType() {
				// Clears the bit and puts back SYN, matching the default a fresh builder starts
				// with.
				bitField0_ = (bitField0_ & ~0x00000001);
				type_ = ProType.SYN;
				onChanged();
				return this;
			}

			// optional string Clientid = 2;
			/** optional string Clientid = 2; */
			public boolean hasClientid() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/** optional string Clientid = 2; */
			public String getClientid() {
				// Unlike the message getter, this caches the decoded String whatever the bytes
				// are, so a later getClientidBytes encodes that String rather than returning the
				// original bytes.
				Object ref = clientid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					clientid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Clientid = 2; */
			public ByteString getClientidBytes() {
				Object ref = clientid_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					clientid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Clientid = 2; */
			public TalkBuilder setClientid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				clientid_ = value;
				onChanged();
				return this;
			}

			/** optional string Clientid = 2; */
			public TalkBuilder clearClientid() {
				bitField0_ = (bitField0_ & ~0x00000002);
				// The default is read from the default instance, which is the empty string set by
				// initFields.
				clientid_ = getDefaultInstance().getClientid();
				onChanged();
				return this;
			}

			/** optional string Clientid = 2; */
			public TalkBuilder setClientidBytes(
					ByteString value) {
				// Stores the bytes as given without checking UTF-8; any decoding happens later in
				// getClientid.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				clientid_ = value;
				onChanged();
				return this;
			}

			// optional fixed64 Msgid = 3;
			/** optional fixed64 Msgid = 3; */
			public boolean hasMsgid() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			/** optional fixed64 Msgid = 3; */
			public long getMsgid() {
				return msgid_;
			}

			/** optional fixed64 Msgid = 3; */
			public TalkBuilder setMsgid(long value) {
				// Accepts any long. A fixed64 always takes 8 bytes on the wire, so negative values
				// cost no more than positive ones.
				bitField0_ |= 0x00000004;
				msgid_ = value;
				onChanged();
				return this;
			}

			/** optional fixed64 Msgid = 3; */
			public TalkBuilder clearMsgid() {
				bitField0_ = (bitField0_ & ~0x00000004);
				msgid_ = 0L;
				onChanged();
				return this;
			}

			// optional fixed64 Ackmsgid = 4;
			/** optional fixed64 Ackmsgid = 4; */
			public boolean hasAckmsgid() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			/** optional fixed64 Ackmsgid = 4; */
			public long getAckmsgid() {
				return ackmsgid_;
			}

			/** optional fixed64 Ackmsgid = 4; */
			public TalkBuilder setAckmsgid(long value) {
				bitField0_ |= 0x00000008;
				ackmsgid_ = value;
				onChanged();
				return this;
			}

			/** optional fixed64 Ackmsgid = 4; */
			public TalkBuilder clearAckmsgid() {
				bitField0_ = (bitField0_ & ~0x00000008);
				ackmsgid_ = 0L;
				onChanged();
				return this;
			}

			// optional string Auth = 1001;
			/** optional string Auth = 1001; */
			public boolean hasAuth() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			/** optional string Auth = 1001; */
			public String getAuth() {
				Object ref = auth_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					auth_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Auth = 1001; */
			public ByteString getAuthBytes() {
				Object ref = auth_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					auth_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Auth = 1001; */
			public TalkBuilder setAuth(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				auth_ = value;
				onChanged();
				return this;
			}

			/** optional string Auth = 1001; */
			public TalkBuilder clearAuth() {
				bitField0_ = (bitField0_ & ~0x00000010);
				// Like clearClientid, restores the default instance's empty string and clears bit
				// 0x10.
				auth_ = getDefaultInstance().getAuth();
				onChanged();
				return this;
			}

			/** optional string Auth = 1001; */
			public TalkBuilder setAuthBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				auth_ = value;
				onChanged();
				return this;
			}

			// optional string Appid = 1002;
			/** optional string Appid = 1002; */
			public boolean hasAppid() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			/** optional string Appid = 1002; */
			public String getAppid() {
				Object ref = appid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					appid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Appid = 1002; */
			public ByteString getAppidBytes() {
				Object ref = appid_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					appid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Appid = 1002; */
			public TalkBuilder setAppid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				appid_ = value;
				onChanged();
				return this;
			}

			/** optional string Appid = 1002; */
			public TalkBuilder clearAppid() {
				bitField0_ = (bitField0_ & ~0x00000020);
				appid_ = getDefaultInstance().getAppid();
				onChanged();
				return this;
			}

			/** optional string Appid = 1002; */
			public TalkBuilder setAppidBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				appid_ = value;
				onChanged();
				return this;
			}

			// optional string Installid = 1003;
			/** optional string Installid = 1003; */
			public boolean hasInstallid() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}

			/** optional string Installid = 1003; */
			public String getInstallid() {
				Object ref = installid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					installid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Installid = 1003; */
			public ByteString getInstallidBytes() {
				Object ref = installid_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					installid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Installid = 1003; */
			public TalkBuilder setInstallid(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				installid_ = value;
				onChanged();
				return this;
			}

			/** optional string Installid = 1003; */
			public TalkBuilder clearInstallid() {
				bitField0_ = (bitField0_ & ~0x00000040);
				installid_ = getDefaultInstance().getInstallid();
				onChanged();
				return this;
			}

			/** optional string Installid = 1003; */
			public TalkBuilder setInstallidBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				installid_ = value;
				onChanged();
				return this;
			}

			// optional string Clienttype = 1004;
			/** optional string Clienttype = 1004; */
			public boolean hasClienttype() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			/** optional string Clienttype = 1004; */
			public String getClienttype() {
				Object ref = clienttype_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					clienttype_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Clienttype = 1004; */
			public ByteString getClienttypeBytes() {
				Object ref = clienttype_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					clienttype_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Clienttype = 1004; */
			public TalkBuilder setClienttype(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				clienttype_ = value;
				onChanged();
				return this;
			}

			/** optional string Clienttype = 1004; */
			public TalkBuilder clearClienttype() {
				bitField0_ = (bitField0_ & ~0x00000080);
				clienttype_ = getDefaultInstance().getClienttype();
				onChanged();
				return this;
			}

			/** optional string Clienttype = 1004; */
			public TalkBuilder setClienttypeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				clienttype_ = value;
				onChanged();
				return this;
			}

			// optional string Clientver = 1005;
			/** optional string Clientver = 1005; */
			public boolean hasClientver() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			/** optional string Clientver = 1005; */
			public String getClientver() {
				Object ref = clientver_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					clientver_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Clientver = 1005; */
			public ByteString getClientverBytes() {
				Object ref = clientver_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					clientver_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Clientver = 1005; */
			public TalkBuilder setClientver(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				clientver_ = value;
				onChanged();
				return this;
			}

			/** optional string Clientver = 1005; */
			public TalkBuilder clearClientver() {
				bitField0_ = (bitField0_ & ~0x00000100);
				clientver_ = getDefaultInstance().getClientver();
				onChanged();
				return this;
			}

			/** optional string Clientver = 1005; */
			public TalkBuilder setClientverBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				clientver_ = value;
				onChanged();
				return this;
			}

			// optional string Nettype = 1006;
			/** optional string Nettype = 1006; */
			public boolean hasNettype() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			/** optional string Nettype = 1006; */
			public String getNettype() {
				Object ref = nettype_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					nettype_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			/** optional string Nettype = 1006; */
			public ByteString getNettypeBytes() {
				Object ref = nettype_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					nettype_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/** optional string Nettype = 1006; */
			public TalkBuilder setNettype(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				nettype_ = value;
				onChanged();
				return this;
			}

			/** optional string Nettype = 1006; */
			public TalkBuilder clearNettype() {
				bitField0_ = (bitField0_ & ~0x00000200);
				nettype_ = getDefaultInstance().getNettype();
				onChanged();
				return this;
			}

			/** optional string Nettype = 1006; */
			public TalkBuilder setNettypeBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				nettype_ = value;
				onChanged();
				return this;
			}

			// optional int32 Ziptype = 1500;
			/** optional int32 Ziptype = 1500; */
			public boolean hasZiptype() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			/** optional int32 Ziptype = 1500; */
			public int getZiptype() {
				return ziptype_;
			}

			/** optional int32 Ziptype = 1500; */
			public TalkBuilder setZiptype(int value) {
				// Accepts any int, but a negative value makes the int32 varint 10 bytes long when
				// serialized.
				bitField0_ |= 0x00000400;
				ziptype_ = value;
				onChanged();
				return this;
			}

			/** optional int32 Ziptype = 1500; */
			public TalkBuilder clearZiptype() {
				bitField0_ = (bitField0_ & ~0x00000400);
				ziptype_ = 0;
				onChanged();
				return this;
			}

			// optional int32 Datatype = 1501;
			/** optional int32 Datatype = 1501; */
			public boolean hasDatatype() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			/** optional int32 Datatype = 1501; */
			public int getDatatype() {
				return datatype_;
			}

			/** optional int32 Datatype = 1501; */
			public TalkBuilder setDatatype(int value) {
				bitField0_ |= 0x00000800;
				datatype_ = value;
				onChanged();
				return this;
			}

			/** optional int32 Datatype = 1501; */
			public TalkBuilder clearDatatype() {
				bitField0_ = (bitField0_ & ~0x00000800);
				datatype_ = 0;
				onChanged();
				return this;
			}

			// optional bytes Bussdata = 1502;
			/** optional bytes Bussdata = 1502; */
			public boolean hasBussdata() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			/** optional bytes Bussdata = 1502; */
			public ByteString getBussdata() {
				return bussdata_;
			}

			/** optional bytes Bussdata = 1502; */
			public TalkBuilder setBussdata(ByteString value) {
				// Null is rejected; to store no data, pass ByteString.EMPTY, which still marks the
				// field as present.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				bussdata_ = value;
				onChanged();
				return this;
			}

			/** optional bytes Bussdata = 1502; */
			public TalkBuilder clearBussdata() {
				bitField0_ = (bitField0_ & ~0x00001000);
				// Restores ByteString.EMPTY from the default instance and clears bit 0x1000, so
				// the field is no longer written.
				bussdata_ = getDefaultInstance().getBussdata();
				onChanged();
				return this;
			}

			// optional bytes Extdata = 2000;
			/** optional bytes Extdata = 2000; */
			public boolean hasExtdata() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			/** optional bytes Extdata = 2000; */
			public ByteString getExtdata() {
				return extdata_;
			}

			/** optional bytes Extdata = 2000; */
			public TalkBuilder setExtdata(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00002000;
				extdata_ = value;
				onChanged();
				return this;
			}

			/** optional bytes Extdata = 2000; */
			public TalkBuilder clearExtdata() {
				bitField0_ = (bitField0_ & ~0x00002000);
				extdata_ = getDefaultInstance().getExtdata();
				onChanged();
				return this;
			}
		}

		static {
			// Created before the default instance. parsePartialFrom skips the required-field
			// check, which parseFrom adds on top.
			PARSER = new AbstractParser() {
				public Talk parsePartialFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new Talk(input, extensionRegistry);
				}
			};

			// Built without running initFields in the constructor, so initFields must follow at
			// once to replace the null slots with defaults.
			defaultInstance = new Talk(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Null until Push's static initializer runs the assigner below; Talk, TalkBuilder and ProType
	 * read these through the static getters.
	 */
	private static Descriptors.Descriptor internal_static_jalsalix_Talk_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_jalsalix_Talk_fieldAccessorTable;

	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized file descriptor that internalBuildGeneratedFileFrom parses. Its field numbers
		// and types must agree with the tags read in Talk's stream constructor and written in
		// writeTo.
		String[] descriptorData = {
			"\n\npush.proto\022\tpushproto\"\206\003\n\004Talk\022%\n\004Type" +
			"\030\001 \002(\0162\027.pushproto.Talk.ProType\022\020\n\010Clie" +
			"ntid\030\002 \001(\t\022\r\n\005Msgid\030\003 \001(\006\022\020\n\010Ackmsgid\030\004" +
			" \001(\006\022\r\n\004Auth\030\351\007 \001(\t\022\016\n\005Appid\030\352\007 \001(\t\022\022\n\tI" +
			"nstallid\030\353\007 \001(\t\022\023\n\nClienttype\030\354\007 \001(\t\022\022\n" +
			"\tClientver\030\355\007 \001(\t\022\020\n\007Nettype\030\356\007 \001(\t\022\020\n\007Z" +
			"iptype\030\334\013 \001(\005\022\021\n\010Datatype\030\335\013 \001(\005\022\021\n\010Buss" +
			"data\030\336\013 \001(\014\022\020\n\007Extdata\030\320\017 \001(\014\"l\n\007ProType" +
			"\022\007\n\003SYN\020\001\022\n\n\006SYNACK\020\002\022\t\n\005RESET\020\003\022\013\n\007REROU" +
			"TE\020\004\022\t\n\005HEART\020\005\022\007\n\003ACK\020\006\022\r\n\tBUSSINESS\020\007\022" +
			"\007\n\003ERR\020d\022\010\n\004ECHO\020e"
		};
		// Called once the file descriptor is built. It stores the root, takes the first message
		// type as Talk's descriptor, and builds the accessor table. The names are given in
		// field-number order and are resolved into accessor methods such as getType and
		// hasClientid. Returning null means no extension registry is needed.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public ExtensionRegistry assignDescriptors(
							Descriptors.FileDescriptor root) {
						descriptor = root;
						internal_static_jalsalix_Talk_descriptor =
								getDescriptor().getMessageTypes().get(0);
						internal_static_jalsalix_Talk_fieldAccessorTable = new
								GeneratedMessage.FieldAccessorTable(internal_static_jalsalix_Talk_descriptor,
										new String[] {
									"Type", "Clientid", "Msgid", "Ackmsgid",
									"Auth", "Appid", "Installid", "Clienttype",
									"Clientver", "Nettype", "Ziptype",
									"Datatype", "Bussdata", "Extdata"});
						return null;
					}

				};
		// The empty array means the file depends on no other descriptors; this call runs the
		// assigner before returning.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {
				}, assigner);
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Overwrites the value set by the static initializer; getDescriptor returns whatever was
	 * stored last.
	 */
	static void setDescriptor(Descriptors.FileDescriptor descriptor) {
		Push.descriptor = descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	static Descriptors.Descriptor getTalkDescriptor() {
		return internal_static_jalsalix_Talk_descriptor;
	}

	/**
	 * Replaces the descriptor that Talk.getDescriptor, TalkBuilder and ProType.getDescriptor all
	 * read.
	 */
	static void setTalkDescriptor(Descriptors.Descriptor descriptor) {
		Push.internal_static_jalsalix_Talk_descriptor = descriptor;
	}

	static GeneratedMessage.FieldAccessorTable getTalkFieldAccessorTable() {
		return internal_static_jalsalix_Talk_fieldAccessorTable;
	}

	/**
	 * Replaces the table that both internalGetFieldAccessorTable methods call
	 * ensureFieldAccessorsInitialized on.
	 */
	static void setTalkFieldAccessorTable(GeneratedMessage.FieldAccessorTable fieldAccessorTable) {
		Push.internal_static_jalsalix_Talk_fieldAccessorTable = fieldAccessorTable;
	}
}
