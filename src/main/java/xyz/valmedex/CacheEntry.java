/*
 * Holds a placement's settings and its ad items as groups of AdConfig2, and converts them to and
 * from a JSON object keyed by field name and a tagged stream written through a Protocol. Both
 * writers emit every scalar field but leave out items and label when they are null. Both readers
 * set only the fields present and keep the current values for the rest. The static keys give each
 * field's name, wire type and tag, and typeOf uses them to check each tag's type on read.
 */
package xyz.valmedex;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The placement that PageLoader serves: groups of AdConfig2 items, the label that maps each ad
 * type to its cap, the total limit (version), the max age (timestamp) and deadline (ttl) in ms,
 * the level (count) and the consent value. It arrives by deserializing, in either form.
 */
public class CacheEntry implements Persistable {
	/**
	 * These defaults stand until input supplies the field: enabled true, version 1, timestamp 0,
	 * ttl -1, count 0 and consentGiven false.
	 */
	private boolean enabled = true;
	private Vector<Vector<AdConfig2>> items;
	private String label;
	private int version = 1;
	private long timestamp = 0L;
	private long ttl = -1L;
	private int count = 0;
	private boolean consentGiven = false;
	private static final StructDescriptor rootKey = new StructDescriptor("");

	public boolean isEnabled() { return this.enabled; }

	public Vector<Vector<AdConfig2>> getItems() { return this.items; }

	/**
	 * Counts groups, not items: two groups of three items give 2, and null items give 0.
	 */
	public int itemCount() { return this.items == null ? 0 : this.items.size(); }

	public String getLabel() { return this.label; }

	public int getVersion() { return this.version; }

	public long getTimestamp() { return this.timestamp; }

	public long getTtl() { return this.ttl; }

	public int getCount() { return this.count; }

	public boolean isConsentGiven() { return this.consentGiven; }

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CacheEntry)) { return false; }
		CacheEntry o = (CacheEntry) other;
		// Vector equality compares the groups in order and the items within each group in order,
		// so the same items regrouped or reordered make two entries unequal.
		return this.enabled == o.enabled
				&& (this.items == null ? o.items == null : this.items.equals(o.items))
				&& (this.label == null ? o.label == null : this.label.equals(o.label))
				&& this.version == o.version
				&& this.timestamp == o.timestamp
				&& this.ttl == o.ttl
				&& this.count == o.count
				&& this.consentGiven == o.consentGiven;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public void writeJson(JSONObject json) throws SerializationException {
		try {
			json.put(enabledKey.getValue(), this.enabled);
			// items and label are written only when non-null, and readJson then leaves them
			// untouched, so a round trip keeps them null.
			if (this.items != null) {
				JSONArray groups = new JSONArray();
				for (Vector<AdConfig2> group : this.items) {
					JSONArray arr = new JSONArray();
					for (AdConfig2 item : group) {
						// Each item writes into a fresh object that is then appended, which keeps
						// both group order and item order.
						JSONObject tmp = new JSONObject();
						item.writeJson(tmp);
						arr.put(tmp);
					}
					groups.put(arr);
				}
				json.put(itemsKey.getValue(), groups);
			}
			if (this.label != null) {
				json.put(labelKey.getValue(), this.label);
			}
			json.put(versionKey.getValue(), this.version);
			json.put(timestampKey.getValue(), this.timestamp);
			json.put(ttlKey.getValue(), this.ttl);
			json.put(countKey.getValue(), this.count);
			json.put(consentGivenKey.getValue(), this.consentGiven);
		} catch (Exception e) {
			throw new SerializationException(e);
		}
	}

	@Override
	public void readJson(JSONObject json) throws SerializationException {
		try {
			// Every key is optional and a missing key keeps the current value, so reading into an
			// instance that already holds data can mix old and new values.
			if (json.has(enabledKey.getValue())) {
				this.enabled = json.optBoolean(enabledKey.getValue());
			}
			if (json.has(itemsKey.getValue())) {
				// If the value is not an array, items stays unchanged; a failure inside a group
				// leaves items replaced but only partly filled.
				JSONArray groups = json.getJSONArray(itemsKey.getValue());
				this.items = new Vector<>(groups.length());
				for (int i = 0; i < groups.length(); i++) {
					JSONArray arr = groups.getJSONArray(i);
					Vector<AdConfig2> group = new Vector<>(arr.length());
					for (int j = 0; j < arr.length(); j++) {
						AdConfig2 item = new AdConfig2();
						item.readJson(arr.getJSONObject(j));
						group.addElement(item);
					}
					this.items.addElement(group);
				}
			}
			if (json.has(labelKey.getValue())) {
				this.label = json.optString(labelKey.getValue());
			}
			if (json.has(versionKey.getValue())) {
				this.version = json.optInt(versionKey.getValue());
			}
			if (json.has(timestampKey.getValue())) {
				this.timestamp = json.optLong(timestampKey.getValue());
			}
			if (json.has(ttlKey.getValue())) {
				this.ttl = json.optLong(ttlKey.getValue());
			}
			if (json.has(countKey.getValue())) {
				this.count = json.optInt(countKey.getValue());
			}
			if (json.has(consentGivenKey.getValue())) {
				this.consentGiven = json.optBoolean(consentGivenKey.getValue());
			}
		} catch (Exception e) {
			throw new SerializationException(e);
		}
	}

	@Override
	public void writeTo(Protocol out) throws SerializationException {
		out.writeStructBegin(rootKey);
		// Fields are written in tag order from 1 to 8 and closed by a stop marker, while readFrom
		// accepts them in any order because it loops on tags.
		out.writeFieldBegin(enabledKey);
		out.writeBool(this.enabled);
		out.writeFieldEnd();
		if (this.items != null) {
			out.writeFieldBegin(itemsKey);
			// The outer header's element type equals itemsKey's type because each element is
			// itself a list holding one group.
			out.writeListBegin(new ListHeader((byte) 15, this.items.size()));
			for (Vector<AdConfig2> group : this.items) {
				out.writeListBegin(new ListHeader((byte) 12, group.size()));
				for (AdConfig2 item : group) {
					item.writeTo(out);
				}
				out.writeListEnd();
			}
			out.writeListEnd();
			out.writeFieldEnd();
		}
		if (this.label != null) {
			out.writeFieldBegin(labelKey);
			out.writeString(this.label);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(versionKey);
		out.writeI32(this.version);
		out.writeFieldEnd();
		out.writeFieldBegin(timestampKey);
		out.writeI64(this.timestamp);
		out.writeFieldEnd();
		out.writeFieldBegin(ttlKey);
		out.writeI64(this.ttl);
		out.writeFieldEnd();
		out.writeFieldBegin(countKey);
		out.writeI32(this.count);
		out.writeFieldEnd();
		out.writeFieldBegin(consentGivenKey);
		out.writeBool(this.consentGiven);
		out.writeFieldEnd();
		out.writeFieldStop();
		out.writeStructEnd();
	}

	@Override
	public void readFrom(Protocol in) throws SerializationException {
		in.readStructBegin();
		while (true) {
			EncryptedField field = in.readFieldBegin();
			if (field.type == 0) {
				break;
			}
			// A known tag with another wire type is skipped like an unknown one.
			if (field.type != typeOf(field.tag)) {
				ProtocolUtil.skip(in, field.type);
			} else if (field.tag == 1) {
				this.enabled = in.readBool();
			} else if (field.tag == 2) {
				ListHeader groups = in.readListBegin();
				// A list field replaces items entirely with freshly read groups, kept in wire
				// order.
				this.items = new Vector<>();
				for (int i = 0; i < groups.size; i++) {
					ListHeader list = in.readListBegin();
					Vector<AdConfig2> group = new Vector<>();
					for (int j = 0; j < list.size; j++) {
						AdConfig2 item = new AdConfig2();
						item.readFrom(in);
						group.addElement(item);
					}
					in.readListEnd();
					this.items.addElement(group);
				}
				in.readListEnd();
			} else if (field.tag == 3) {
				this.label = in.readString();
			} else if (field.tag == 4) {
				this.version = in.readI32();
			} else if (field.tag == 5) {
				this.timestamp = in.readI64();
			} else if (field.tag == 6) {
				this.ttl = in.readI64();
			} else if (field.tag == 7) {
				this.count = in.readI32();
			} else {
				// Tag 8, consentGiven, is the known tag left for this branch.
				this.consentGiven = in.readBool();
			}
			in.readFieldEnd();
		}
		in.readStructEnd();
	}

	/**
	 * Looks the tag up in KEYS and returns its wire type, or -1 when no key has that tag; for
	 * example, tag 5 gives 10.
	 */
	private static byte typeOf(short tag) {
		for (EncryptedField key : KEYS) {
			if (key.tag == tag) {
				return key.type;
			}
		}
		return -1;
	}

	public static final EncryptedField enabledKey = new EncryptedField("enabled", (byte)2, (short)1);
	public static final EncryptedField itemsKey = new EncryptedField("items", (byte)15, (short)2);
	public static final EncryptedField labelKey = new EncryptedField("label", (byte)11, (short)3);
	public static final EncryptedField versionKey = new EncryptedField("version", (byte)8, (short)4);
	public static final EncryptedField timestampKey = new EncryptedField("timestamp", (byte)10, (short)5);
	public static final EncryptedField ttlKey = new EncryptedField("ttl", (byte)10, (short)6);
	public static final EncryptedField countKey = new EncryptedField("count", (byte)8, (short)7);
	public static final EncryptedField consentGivenKey = new EncryptedField("consentGiven", (byte)2, (short)8);
	/**
	 * A new key must also join KEYS, or typeOf returns -1 for its tag and readFrom skips its
	 * field.
	 */
	private static final EncryptedField[] KEYS = {enabledKey, itemsKey, labelKey, versionKey,
			timestampKey, ttlKey, countKey, consentGivenKey};
}
