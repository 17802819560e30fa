package xyz.valmedex;

import org.json.JSONObject;

/**
 * Ad settings with a binary form (writeTo/readFrom) and a JSON form (writeJson/readJson), both keyed
 * by the static descriptors at the end of the class. String fields use null for "absent". Each of
 * the eight primitive fields has a slot in flags that marks it as read.
 */
public class AdConfig2 implements Persistable { 
	private String tag;
	private String name;
	private String host;
	private String path;
	private String domain;
	private String title;
	private String label;
	private String adUnitId;
	/**
	 * One slot per primitive field: 0 enabled, 1 width, 2 timeout, 3 minSize, 4 maxSize, 5
	 * pageCount, 6 lastUpdated, 7 height. The setters below only write these slots.
	 */
	private boolean[] flags = new boolean[8];
	private boolean enabled = true;
	private int width = 1;
	private long timeout = 20000L;
	private int minSize = -1;
	private int maxSize = -1;
	private int pageCount = 10;
	private long lastUpdated = -1L;
	private int height = 1;
	private static final StructDescriptor structDesc = new StructDescriptor("");

	public int getMinSize() { return this.minSize;
	}

	public int getHeight() { return this.height; }

	public String getName() { return this.name; }

	public String getTitle() { return this.title; }

	public void setPageCountSet(boolean flag) { this.flags[5] = flag; }

	public boolean hasName() { return this.name != null; }

	@Override
	public boolean equals(Object other) {
		// Only another AdConfig2 can be equal. Field comparison is left to isSameAs.
		if (other == null) { return false; }
		if ((other instanceof AdConfig2)) {
			return isSameAs((AdConfig2)other); }
		return false;
	}

	public void validate() {
	}

	public boolean hasDomain() { return this.domain != null; }

	public long getTimeout() { return this.timeout; }

	/**
	 * Every instance hashes to 0, which stays consistent with isSameAs no matter which fields
	 * differ.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	public int getWidth() {
		return this.width;
	}

	public long getLastUpdated() { return this.lastUpdated; }

	public void setTimeoutSet(boolean flag) {
		this.flags[2] = flag;
	}

	public boolean hasAdUnitId() {
		return this.adUnitId != null; }

	public int getPageCount() {
		return this.pageCount;
	}

	public String getPath() {
		return this.path;
	}

	public String getAdUnitId() {
		return this.adUnitId;
	}

	@Override
	public void writeJson(JSONObject json) throws SerializationException { validate();
		try {
			json.put(enabledKey.getValue(), this.enabled);
			if (this.adUnitId != null) {
				json.put(adUnitIdKey.getValue(), this.adUnitId);
			}
			if (this.label != null) {
				json.put(labelKey.getValue(), this.label);
			}
			if (this.title != null) {
				json.put(titleKey.getValue(), this.title);
			}
			if (this.host != null) {
				json.put(hostKey.getValue(), this.host);
			}
			if (this.path != null) {
				json.put(pathKey.getValue(), this.path);
			}
			if (this.domain != null) {
				json.put(domainKey.getValue(), this.domain);
			}
			json.put(widthKey.getValue(), this.width);
			json.put(timeoutKey.getValue(), this.timeout);
			json.put(minSizeKey.getValue(), this.minSize);
			json.put(maxSizeKey.getValue(), this.maxSize);
			if (this.tag != null) {
				json.put(tagKey.getValue(), this.tag);
			}
			json.put(pageCountKey.getValue(), this.pageCount);
			json.put(lastUpdatedKey.getValue(), this.lastUpdated);
			json.put(heightKey.getValue(), this.height);
			if (this.name != null) {
				json.put(nameKey.getValue(), this.name);
			}
		} catch (Exception e) {
			throw new SerializationException(e);
		}
	}

	@Override
	public void writeTo(Protocol out) throws SerializationException {
		validate();

		out.writeStructBegin(structDesc);
		out.writeFieldBegin(enabledKey);
		out.writeBool(this.enabled);
		out.writeFieldEnd();

		if (this.adUnitId != null) {
			out.writeFieldBegin(adUnitIdKey);
			out.writeString(this.adUnitId);
			out.writeFieldEnd();
		}
		if (this.label != null) {
			out.writeFieldBegin(labelKey);
			out.writeString(this.label);
			out.writeFieldEnd();
		}
		if (this.title != null) {
			out.writeFieldBegin(titleKey);
			out.writeString(this.title);
			out.writeFieldEnd();
		}
		if (this.host != null) {
			out.writeFieldBegin(hostKey);
			out.writeString(this.host);
			out.writeFieldEnd();
		}
		if (this.path != null) {
			out.writeFieldBegin(pathKey);
			out.writeString(this.path);
			out.writeFieldEnd();
		}
		if (this.domain != null) {
			out.writeFieldBegin(domainKey);
			out.writeString(this.domain);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(widthKey);
		out.writeI32(this.width);
		out.writeFieldEnd();

		out.writeFieldBegin(timeoutKey);
		out.writeI64(this.timeout);
		out.writeFieldEnd();

		out.writeFieldBegin(minSizeKey);
		out.writeI32(this.minSize);
		out.writeFieldEnd();

		out.writeFieldBegin(maxSizeKey);
		out.writeI32(this.maxSize);
		out.writeFieldEnd();

		if (this.tag != null) {
			out.writeFieldBegin(tagKey);
			out.writeString(this.tag);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(pageCountKey);
		out.writeI32(this.pageCount);
		out.writeFieldEnd();

		out.writeFieldBegin(lastUpdatedKey);
		out.writeI64(this.lastUpdated);
		out.writeFieldEnd();

		out.writeFieldBegin(heightKey);
		out.writeI32(this.height);
		out.writeFieldEnd();

		if (this.name != null) {
			out.writeFieldBegin(nameKey);
			out.writeString(this.name);
			out.writeFieldEnd();
		}
		out.writeFieldStop();
		out.writeStructEnd();
	}

	public void setWidthSet(boolean flag) {
		this.flags[1] = flag;
	}

	@Override
	public void readJson(JSONObject json) throws SerializationException { validate();
		try {
			if (json.has(enabledKey.getValue())) {
				this.enabled = json.optBoolean(enabledKey.getValue());
				setEnabledSet(true);
			}
			if (json.has(adUnitIdKey.getValue())) {
				this.adUnitId = json.optString(adUnitIdKey.getValue());
			}
			if (json.has(labelKey.getValue())) {
				this.label = json.optString(labelKey.getValue());
			}
			if (json.has(titleKey.getValue())) {
				this.title = json.optString(titleKey.getValue());
			}
			if (json.has(hostKey.getValue())) {
				this.host = json.optString(hostKey.getValue());
			}
			if (json.has(pathKey.getValue())) {
				this.path = json.optString(pathKey.getValue());
			}
			if (json.has(domainKey.getValue())) {
				this.domain = json.optString(domainKey.getValue());
			}
			if (json.has(widthKey.getValue())) {
				this.width = json.optInt(widthKey.getValue());
				setWidthSet(true);
			}
			if (json.has(timeoutKey.getValue())) {
				this.timeout = json.optLong(timeoutKey.getValue());
				setTimeoutSet(true);
			}
			if (json.has(minSizeKey.getValue())) {
				this.minSize = json.optInt(minSizeKey.getValue());
				setMinSizeSet(true);
			}
			if (json.has(maxSizeKey.getValue())) {
				this.maxSize = json.optInt(maxSizeKey.getValue());
				setMaxSizeSet(true);
			}
			if (json.has(tagKey.getValue())) {
				this.tag = json.optString(tagKey.getValue());
			}
			if (json.has(pageCountKey.getValue())) {
				this.pageCount = json.optInt(pageCountKey.getValue());
				setPageCountSet(true);
			}
			if (json.has(lastUpdatedKey.getValue())) {
				this.lastUpdated = json.optLong(lastUpdatedKey.getValue());
				setLastUpdatedSet(true);
			}
			if (json.has(heightKey.getValue())) {
				this.height = json.optInt(heightKey.getValue());
				setHeightSet(true);
			}
			if (json.has(nameKey.getValue()))
				this.name = json.optString(nameKey.getValue());
		} catch (Exception e) {
			throw new SerializationException(e);
		}
	}

	@Override
	public void readFrom(Protocol in) throws SerializationException {
		// Nothing is reset before reading. Fields absent from the stream keep their current
		// values.
		in.readStructBegin();

		while (true) { EncryptedField field = in.readFieldBegin();
			// a field of type 0 marks the end of the struct
			if (field.type == 0) {
				break;
			}
			// A known tag whose wire type differs from the one declared on its descriptor is
			// skipped, leaving the field and its flag unchanged. Unknown tags are skipped as well,
			// so the reader stays aligned on the next field.
			switch (field.tag) {
			case 1:
				if (field.type == 2) {
					this.enabled = in.readBool();
					setEnabledSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					this.adUnitId = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 3:
				if (field.type == 11) {
					this.label = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 4:
				if (field.type == 11) {
					this.title = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 5:
				if (field.type == 11) {
					this.host = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 6:
				if (field.type == 11) {
					this.path = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 7:
				if (field.type == 11) {
					this.domain = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 8:
				if (field.type == 8) {
					this.width = in.readI32();
					setWidthSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 20:
				if (field.type == 10) {
					this.timeout = in.readI64();
					setTimeoutSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 21:
				if (field.type == 8) {
					this.minSize = in.readI32();
					setMinSizeSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 22:
				if (field.type == 8) {
					this.maxSize = in.readI32();
					setMaxSizeSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 23:
				if (field.type == 11) {
					this.tag = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 24:
				if (field.type == 8) {
					this.pageCount = in.readI32();
					setPageCountSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 25:
				if (field.type == 10) {
					this.lastUpdated = in.readI64();
					setLastUpdatedSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 40:
				if (field.type == 8) {
					this.height = in.readI32();
					setHeightSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 41:
				if (field.type == 11) {
					this.name = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			default:
				ProtocolUtil.skip(in, field.type);
			}

			in.readFieldEnd();
		}
		in.readStructEnd();
		// Runs only after the whole struct is consumed, so it sees the final values.
		validate();
	}

	public void setEnabledSet(boolean flag) {
		this.flags[0] = flag;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Strings compare null-aware: both null counts as equal, one null as unequal. The flags array
	 * is not compared, so a default that was read explicitly equals one that never was.
	 */
	public boolean isSameAs(AdConfig2 other) {
		if (other == null) {
			return false;
		}
		if (this.enabled != other.enabled) {
			return false;
		}
		boolean flag = hasAdUnitId();
		boolean otherFlag = other.hasAdUnitId();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.adUnitId.equals(other.adUnitId)) {
				return false;
			}
		}

		flag = hasLabel();
		otherFlag = other.hasLabel();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.label.equals(other.label)) {
				return false;
			}
		}

		flag = hasTitle();
		otherFlag = other.hasTitle();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.title.equals(other.title)) {
				return false;
			}
		}

		flag = hasHost();
		otherFlag = other.hasHost();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.host.equals(other.host)) {
				return false;
			}
		}

		flag = hasPath();
		otherFlag = other.hasPath();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.path.equals(other.path)) {
				return false;
			}
		}

		flag = hasDomain();
		otherFlag = other.hasDomain();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.domain.equals(other.domain)) {
				return false;
			}
		}

		if (this.width != other.width) {
			return false;
		}
		if (this.timeout != other.timeout) {
			return false;
		}
		if (this.minSize != other.minSize) {
			return false;
		}
		if (this.maxSize != other.maxSize) {
			return false;
		}
		flag = hasTag();
		otherFlag = other.hasTag();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.tag.equals(other.tag)) {
				return false;
			}
		}

		if (this.pageCount != other.pageCount) {
			return false;
		}
		if (this.lastUpdated != other.lastUpdated) {
			return false;
		}
		if (this.height != other.height) {
			return false;
		}
		flag = hasName();
		otherFlag = other.hasName();
		if ((flag) || (otherFlag)) {
			if ((!flag) || (!otherFlag)) {
				return false;
			}
			if (!this.name.equals(other.name)) {
				return false;
			}
		}
		return true;
	}

	public String getTag()
	{
		return this.tag;
	}

	public String getLabel() {
		return this.label;
	}

	public void setMinSizeSet(boolean flag) {
		this.flags[3] = flag;
	}

	public boolean hasHost() {
		return this.host != null;
	}

	public boolean hasPath() {
		return this.path != null;
	}

	public String getDomain() {
		return this.domain;
	}

	public boolean hasTag() {
		return this.tag != null;
	}

	public String getHost() {
		return this.host;
	}

	public void setHeightSet(boolean flag) {
		this.flags[7] = flag;
	}

	public int getMaxSize() {
		return this.maxSize;
	}

	public void setLastUpdatedSet(boolean flag) {
		this.flags[6] = flag;
	}

	public boolean hasTitle() {
		return this.title != null;
	}

	public void setMaxSizeSet(boolean flag) {
		this.flags[4] = flag;
	}

	public boolean hasLabel() {
		return this.label != null;
	}

	/**
	 * Each descriptor pairs a wire type (2 boolean, 8 int, 10 long, 11 string, as readFrom checks)
	 * with a field tag. The tag must match its case in readFrom and the type must match the check
	 * there. getValue() supplies the JSON key used by writeJson and readJson.
	 */
	public static final EncryptedField enabledKey = new EncryptedField("4B4B677E8D058BD0EEDFC2B4CFA69427", (byte)2, (short)1, CryptoKeys.getInstance());
	public static final EncryptedField adUnitIdKey = new EncryptedField("B9FCFB6A0B27FCD357540285668BA679", (byte)11, (short)2, CryptoKeys.getInstance());
	public static final EncryptedField labelKey = new EncryptedField("C34DB74AF2370203E3A224B93001C701", (byte)11, (short)3, CryptoKeys.getInstance());
	public static final EncryptedField titleKey = new EncryptedField("7359EBBBFC85D5082FA40C11FFEB4FAB", (byte)11, (short)4, CryptoKeys.getInstance());
	public static final EncryptedField hostKey = new EncryptedField("50AA519F6378E3802164E308D5EDE18D", (byte)11, (short)5, CryptoKeys.getInstance());
	public static final EncryptedField pathKey = new EncryptedField("9DB3AEAA204E39D142818424778A37B9", (byte)11, (short)6, CryptoKeys.getInstance());
	public static final EncryptedField domainKey = new EncryptedField("F3581D48D49145CF302E7D7C43C3873F", (byte)11, (short)7, CryptoKeys.getInstance());
	public static final EncryptedField widthKey = new EncryptedField("B5F034071C2F7CC303EA5E43E1CF1475", (byte)8, (short)8, CryptoKeys.getInstance());
	public static final EncryptedField timeoutKey = new EncryptedField("348D32A99E886D8DDBD569C3E1B967B1", (byte)10, (short)20, CryptoKeys.getInstance());
	public static final EncryptedField minSizeKey = new EncryptedField("6E54CC62AC989F5CA4E3C467BA9F1025", (byte)8, (short)21, CryptoKeys.getInstance());
	public static final EncryptedField maxSizeKey = new EncryptedField("216AFAF30FC7895BBA1B335F53B69A5C07F6CFE79802D509904205D21004D9A7", (byte)8, (short)22, CryptoKeys.getInstance());
	public static final EncryptedField tagKey = new EncryptedField("10348B00E06C4010B4AC7B0CA6E2D542", (byte)11, (short)23, CryptoKeys.getInstance());
	public static final EncryptedField pageCountKey = new EncryptedField("2356A0DA9CC8669766773FF285636437", (byte)8, (short)24, CryptoKeys.getInstance());
	public static final EncryptedField lastUpdatedKey = new EncryptedField("82D38CED58D03EA67F8DA4FDC73F1281", (byte)10, (short)25, CryptoKeys.getInstance());
	public static final EncryptedField heightKey = new EncryptedField("FDDDBEE981B87E2234EA402928395368", (byte)8, (short)40, CryptoKeys.getInstance());
	public static final EncryptedField nameKey = new EncryptedField("5DAABA9C2E86450BB6E95209ECF4707A", (byte)11, (short)41, CryptoKeys.getInstance());
}
