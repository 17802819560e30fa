/*
 * Holds a user profile of four optional strings and three booleans, and converts it to and from a
 * tagged Protocol stream and a JSONObject. The static EncryptedField constants give each field its
 * type byte and tag for the stream, and through getName() its JSON key. writeTo and readFrom must
 * agree on these: the writer emits each non-null string, then all three booleans, then a stop
 * field. The reader loops until the stop field, assigning the fields it recognises and skipping
 * the rest. A three-slot flag array records which booleans were actually read, since a boolean
 * value alone cannot show that.
 */
package xyz.valmedex;

import org.json.JSONObject;

public class UserProfile implements Persistable {

    private static final StructDescriptor structDesc = new StructDescriptor("");

    /**
     * These tags (1 to 5, 10 and 11) and types (11 string, 2 bool) must match the cases in readFrom().
     * If one changes here without the other, readFrom() skips that field.
     */
    public static final EncryptedField FIELD_SESSION = new EncryptedField("1AD74494FCE9B4389498E383B254DD48", (byte) 11, (short) 1, ConfigCipher.getInstance());
    public static final EncryptedField FIELD_NAME = new EncryptedField("EF3A7EA79B48FF357A5E5E776F4229261CE87845A5F4C7491749F8C546366E06", (byte) 11, (short) 2, ConfigCipher.getInstance());
    public static final EncryptedField FIELD_TOKEN = new EncryptedField("EF3A7EA79B48FF357A5E5E776F4229267BD9B3B2EC9BBF037F4EE3CCDCC17E11", (byte) 11, (short) 3, ConfigCipher.getInstance());
    public static final EncryptedField FIELD_EMAIL = new EncryptedField("EF3A7EA79B48FF357A5E5E776F422926C68233A071D12FD1A0EDEE10B280AA9B", (byte) 11, (short) 4, ConfigCipher.getInstance());
    public static final EncryptedField FIELD_VERIFIED = new EncryptedField("C9CBCF7C286F9E871E66B09AE9754B6A", (byte) 2, (short) 5, ConfigCipher.getInstance());
    public static final EncryptedField FIELD_ACTIVE = new EncryptedField("35418F55F834FAE3E97CD06C163F5C8811BBB988A1FF7385EB14016886D82741", (byte) 2, (short) 10, ConfigCipher.getInstance());
    public static final EncryptedField FIELD_PREMIUM = new EncryptedField("6BED51159B70191A02B1B37209DFF84655DF10D7C9147F82B57E5B5D30C66BC4", (byte) 2, (short) 11, ConfigCipher.getInstance());

    /**
     * For these four strings null means absent: writeTo and writeJson leave them out, and
     * isEqualTo treats null as unset.
     */
    private String session;
    private String name;
    private String token;
    private String email;
    private boolean verified;
    private boolean active;
    private boolean premium;

    /**
     * Slots 0, 1 and 2 belong to verified, active and premium. They separate a false that was read
     * from a false that is only the default, but isEqualTo compares values only and ignores them.
     */
    private boolean[] __isset_bit_vector = new boolean[3];

    /**
     * Each presence check just tests for null; isEqualTo builds on these checks.
     */
    public boolean isSetSession() {
        return this.session != null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public boolean isSetToken() {
        return this.token != null;
    }

    public boolean isSetEmail() {
        return this.email != null;
    }

    /**
     * Any non-UserProfile argument, including null, gives false; otherwise the result comes from
     * isEqualTo.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof UserProfile) {
            return this.isEqualTo((UserProfile) that);
        }
        return false;
    }

    public String getSession() {
        return session;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Only sets the flag; the matching boolean has to be assigned separately, as readFrom and
     * readJson do just before calling this.
     */
    public void setActiveSet(boolean isSet) {
        this.__isset_bit_vector[1] = isSet;
    }

    public void setVerifiedSet(boolean isSet) {
        this.__isset_bit_vector[0] = isSet;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setPremiumSet(boolean isSet) {
        this.__isset_bit_vector[2] = isSet;
    }

    public String getToken() {
        return token;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Every profile hashes to 0, a value that can never contradict isEqualTo.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Holds no checks, so every mix of null strings and boolean values passes. writeTo, readFrom and
     * both JSON methods call it.
     */
    public void ensureValid() {
    }

    /**
     * A null string is left out of the stream entirely, while the booleans are written every time,
     * even when still at their default of false. Example: a profile with only name set writes tag
     * 2, then tags 5, 10 and 11, then the stop field.
     */
    @Override
    public void writeTo(Protocol proto) throws SerializationException {
        this.ensureValid();
        proto.writeStructBegin(structDesc);
        if (this.session != null) {
            proto.writeFieldBegin(FIELD_SESSION);
            proto.writeString(this.session);
            proto.writeFieldEnd();
        }

        if (this.name != null) {
            proto.writeFieldBegin(FIELD_NAME);
            proto.writeString(this.name);
            proto.writeFieldEnd();
        }

        if (this.token != null) {
            proto.writeFieldBegin(FIELD_TOKEN);
            proto.writeString(this.token);
            proto.writeFieldEnd();
        }

        if (this.email != null) {
            proto.writeFieldBegin(FIELD_EMAIL);
            proto.writeString(this.email);
            proto.writeFieldEnd();
        }

        // Booleans have no absent state, so they are written without a presence check.
        proto.writeFieldBegin(FIELD_VERIFIED);
        proto.writeBool(this.verified);
        proto.writeFieldEnd();
        proto.writeFieldBegin(FIELD_ACTIVE);
        proto.writeBool(this.active);
        proto.writeFieldEnd();
        proto.writeFieldBegin(FIELD_PREMIUM);
        proto.writeBool(this.premium);
        proto.writeFieldEnd();
        // The stop field marks the end of the struct; readFrom() ends when it sees field type 0.
        proto.writeFieldStop();
        proto.writeStructEnd();
    }

    /**
     * Fields are assigned as they arrive. A field that never appears keeps whatever value the
     * object already held, and a repeated tag overwrites the earlier value.
     */
    @Override
    public void readFrom(Protocol iprot) throws SerializationException {
        iprot.readStructBegin();

        while (true) {
            EncryptedField field = iprot.readFieldBegin();
            // Type 0 is the stop field that writeTo emits; reaching it closes the struct and
            // returns.
            if (field.type == 0) {
                iprot.readStructEnd();
                this.ensureValid();
                return;
            }

            // Fields with an unknown tag or an unexpected type are skipped.
            fieldRead:
            {
                // A match assigns the field and uses break fieldRead to jump past the skip, while
                // a plain break leaves the switch and falls through to ProtocolUtil.skip. Example:
                // tag 2 with type 11 sets name, but tag 2 with type 2 is skipped and name stays as
                // it was.
                switch (field.tag) {
                    case 1:
                        if (field.type == 11) {
                            this.session = iprot.readString();
                            break fieldRead;
                        }
                        break;
                    case 2:
                        if (field.type == 11) {
                            this.name = iprot.readString();
                            break fieldRead;
                        }
                        break;
                    case 3:
                        if (field.type == 11) {
                            this.token = iprot.readString();
                            break fieldRead;
                        }
                        break;
                    case 4:
                        if (field.type == 11) {
                            this.email = iprot.readString();
                            break fieldRead;
                        }
                        break;
                    case 5:
                        if (field.type == 2) {
                            this.verified = iprot.readBool();
                            this.setVerifiedSet(true);
                            break fieldRead;
                        }
                        break;
                    // Tags 10 and 11 are handled in a nested switch under default and follow the
                    // same match-or-skip rule as the cases above.
                    default:
                        switch (field.tag) {
                            case 10:
                                if (field.type == 2) {
                                    this.active = iprot.readBool();
                                    this.setActiveSet(true);
                                    break fieldRead;
                                }
                                break;
                            case 11:
                                if (field.type == 2) {
                                    this.premium = iprot.readBool();
                                    this.setPremiumSet(true);
                                    break fieldRead;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }
                // Reached only when no case matched. Skipping by the field's own type consumes its
                // payload, so the next readFieldBegin starts on a field header.
                ProtocolUtil.skip(iprot, field.type);
            }

            // Runs for matched and skipped fields alike, closing each field before the loop reads
            // the next header.
            iprot.readFieldEnd();
        }
    }

    /**
     * For each string, both sides must be null or both must be non-null and equal; one null
     * against one set value gives false. The booleans are compared by value only. Example: two
     * profiles with equal names and no session differ if only one is verified.
     */
    public boolean isEqualTo(UserProfile o) {
        if (o == null) {
            return false;
        } else {
            boolean this_present_session = this.isSetSession();
            boolean that_present_session = o.isSetSession();
            if (this_present_session || that_present_session) {
                if (!this_present_session || !that_present_session) {
                    return false;
                }

                if (!this.session.equals(o.session)) {
                    return false;
                }
            }

            boolean this_present_name = this.isSetName();
            boolean that_present_name = o.isSetName();
            if (this_present_name || that_present_name) {
                if (!this_present_name || !that_present_name) {
                    return false;
                }

                if (!this.name.equals(o.name)) {
                    return false;
                }
            }

            boolean this_present_token = this.isSetToken();
            boolean that_present_token = o.isSetToken();
            if (this_present_token || that_present_token) {
                if (!this_present_token || !that_present_token) {
                    return false;
                }

                if (!this.token.equals(o.token)) {
                    return false;
                }
            }

            boolean this_present_email = this.isSetEmail();
            boolean that_present_email = o.isSetEmail();
            if (this_present_email || that_present_email) {
                if (!this_present_email || !that_present_email) {
                    return false;
                }

                if (!this.email.equals(o.email)) {
                    return false;
                }
            }

            if (this.verified != o.verified) {
                return false;
            } else if (this.active != o.active) {
                return false;
            } else {
                return this.premium == o.premium;
            }
        }
    }

    /**
     * JSON keys come from each constant's getName(). Null strings are omitted and the booleans are
     * always put. Any exception thrown during the puts, such as a JSONException, is wrapped in
     * SerializationException.
     */
    @Override
    public void writeJson(JSONObject json) throws SerializationException {
        this.ensureValid();

        try {
            if (this.session != null) {
                json.put(FIELD_SESSION.getName(), this.session);
            }

            if (this.name != null) {
                json.put(FIELD_NAME.getName(), this.name);
            }

            if (this.token != null) {
                json.put(FIELD_TOKEN.getName(), this.token);
            }

            if (this.email != null) {
                json.put(FIELD_EMAIL.getName(), this.email);
            }

            json.put(FIELD_VERIFIED.getName(), this.verified);
            json.put(FIELD_ACTIVE.getName(), this.active);
            json.put(FIELD_PREMIUM.getName(), this.premium);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Only keys present in the JSON are applied, and all other fields keep their current values.
     * optString and optBoolean do not throw on a value of the wrong type: optBoolean falls back to
     * false for a value that is neither a boolean nor a boolean string.
     */
    @Override
    public void readJson(JSONObject json) throws SerializationException {
        this.ensureValid();

        try {
            if (json.has(FIELD_SESSION.getName())) {
                this.session = json.optString(FIELD_SESSION.getName());
            }

            if (json.has(FIELD_NAME.getName())) {
                this.name = json.optString(FIELD_NAME.getName());
            }

            if (json.has(FIELD_TOKEN.getName())) {
                this.token = json.optString(FIELD_TOKEN.getName());
            }

            if (json.has(FIELD_EMAIL.getName())) {
                this.email = json.optString(FIELD_EMAIL.getName());
            }

            // The isset flag is raised whenever the key exists, even if optBoolean fell back to
            // false.
            if (json.has(FIELD_VERIFIED.getName())) {
                this.verified = json.optBoolean(FIELD_VERIFIED.getName());
                this.setVerifiedSet(true);
            }

            if (json.has(FIELD_ACTIVE.getName())) {
                this.active = json.optBoolean(FIELD_ACTIVE.getName());
                this.setActiveSet(true);
            }

            if (json.has(FIELD_PREMIUM.getName())) {
                this.premium = json.optBoolean(FIELD_PREMIUM.getName());
                this.setPremiumSet(true);
            }

        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

}
