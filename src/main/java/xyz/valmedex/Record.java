/*
 * Holds one record of long, int, double and String members plus a Vector of NameEntry values, and
 * moves it between memory, a tagged Protocol stream and an org.json JSONObject. Numeric setters
 * also raise a slot in the presenceFlags array that the constructor allocates, so construction
 * must come before any setter. writeTo emits members in ascending tag order and ends with a stop
 * marker. readFrom loops over field headers, dispatching on tag after checking the type byte.
 * readFrom and readJson overwrite only what they find, and equals delegates to isEqualTo, which
 * stops at the first differing member.
 */
package xyz.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Record carries a flat set of numeric and string fields plus a list of NameEntry values through two
 * codecs: the tagged Protocol in writeTo and readFrom, and org.json in writeJson and readJson. A
 * string member, or the items list, counts as absent when it is null. Numeric members are always
 * emitted, except count, which is emitted only when its presence flag is set.
 */
public class Record implements Persistable {
    /**
     * Passed to writeStructBegin on every writeTo call and shared by all instances, being static
     * and final. readFrom never consults it, because readStructBegin takes no descriptor and each
     * member is recognised by the tag carried in its own field header.
     */
    private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");
    /**
     * Each descriptor pairs a type byte with a tag, and readFrom repeats both as literals in its
     * switch instead of reading these constants. For example, PRIORITY_FIELD is built from 8 and
     * 104, and case 104 accepts only type 8 before calling readI32. Changing a byte or short here
     * therefore needs the matching case changed as well, or writeTo will emit a field that
     * readFrom skips. writeTo, writeJson and readJson all go through these constants, and each
     * JSON key is whatever getName() returns for the member's descriptor.
     */
    public static final EncryptedField RECORD_ID_FIELD = new EncryptedField("DEAE81FB103ABD037361A49282F9BC02", (byte) 10, (short) 1, FieldIdSource.instance());
    public static final EncryptedField NAME_FIELD = new EncryptedField("D9279450713C15E8CC82BAE08D377C77", (byte) 11, (short) 101, FieldIdSource.instance());
    public static final EncryptedField DESCRIPTION_FIELD = new EncryptedField("27CE9201EA99981C3FDEF44AF01DF1D4", (byte) 11, (short) 102, FieldIdSource.instance());
    public static final EncryptedField URL_FIELD = new EncryptedField("B3429F49A4AFC54F86AE9D23ECEF88A3", (byte) 11, (short) 103, FieldIdSource.instance());
    public static final EncryptedField PRIORITY_FIELD = new EncryptedField("A2E14E1B926BDEF3DCB55500C5CB8253", (byte) 8, (short) 104, FieldIdSource.instance());
    public static final EncryptedField HOST_FIELD = new EncryptedField("98FEDFF70A14EB5A712063CF38F079AE", (byte) 11, (short) 105, FieldIdSource.instance());
    public static final EncryptedField STATUS_FIELD = new EncryptedField("9C3571C516BA11CF9D212201B55F9691", (byte) 8, (short) 106, FieldIdSource.instance());
    public static final EncryptedField TOKEN_FIELD = new EncryptedField("B4C7AD6D1E21612B347A1C27063417F1", (byte) 11, (short) 107, FieldIdSource.instance());
    public static final EncryptedField CREATED_AT_FIELD = new EncryptedField("FBAB8D3A5BFED656E74FCF1F084CC107", (byte) 10, (short) 108, FieldIdSource.instance());
    public static final EncryptedField UPDATED_AT_FIELD = new EncryptedField("66828992402EF62589ECA31D26F2730C", (byte) 10, (short) 109, FieldIdSource.instance());
    public static final EncryptedField EMAIL_FIELD = new EncryptedField("BD41B5DB5EE94D21B9408BDC4C315663", (byte) 11, (short) 110, FieldIdSource.instance());
    public static final EncryptedField LEVEL_FIELD = new EncryptedField("50341B9DB0D62475CE25BD26253DF376", (byte) 8, (short) 112, FieldIdSource.instance());
    public static final EncryptedField NOTE_FIELD = new EncryptedField("04319D8F81B9790777D6CFA992F804FAD4B346A3D2EB268F69E12999AFDB6A03", (byte) 11, (short) 113, FieldIdSource.instance());
    public static final EncryptedField START_TIME_FIELD = new EncryptedField("12807A77985522D3A9546BA0F08845F3", (byte) 10, (short) 114, FieldIdSource.instance());
    public static final EncryptedField END_TIME_FIELD = new EncryptedField("6236CEE1AD71F39E4293477C586DC250", (byte) 10, (short) 115, FieldIdSource.instance());
    public static final EncryptedField FIRST_NAME_FIELD = new EncryptedField("0BA640186D09FCF489E0B42A782632B2", (byte) 11, (short) 120, FieldIdSource.instance());
    public static final EncryptedField LAST_NAME_FIELD = new EncryptedField("2F94CED1BDA54C7EB7F17667FEE804D5", (byte) 11, (short) 121, FieldIdSource.instance());
    public static final EncryptedField CITY_FIELD = new EncryptedField("70805DB802EF0BE9641B1A8148FBB548", (byte) 11, (short) 122, FieldIdSource.instance());
    public static final EncryptedField REGION_FIELD = new EncryptedField("E36A40F01BADD562BEEC9158C16AEE37", (byte) 11, (short) 123, FieldIdSource.instance());
    public static final EncryptedField COUNTRY_FIELD = new EncryptedField("83B152FF518319A46F77035D0AF78550", (byte) 11, (short) 124, FieldIdSource.instance());
    public static final EncryptedField ZIP_CODE_FIELD = new EncryptedField("169DD01F8D409ECDD2770CF2DB3EE9A9", (byte) 11, (short) 125, FieldIdSource.instance());
    public static final EncryptedField RANK_FIELD = new EncryptedField("522DC33400BB0D9E1207F71EAA1B31DE", (byte) 8, (short) 126, FieldIdSource.instance());
    public static final EncryptedField PHONE_FIELD = new EncryptedField("0E3A93C959F6443E179AD79602318207", (byte) 11, (short) 127, FieldIdSource.instance());
    public static final EncryptedField FAX_FIELD = new EncryptedField("BB9869F66285F1306BCF1D85ACE0D232", (byte) 11, (short) 128, FieldIdSource.instance());
    public static final EncryptedField WEBSITE_FIELD = new EncryptedField("71F34050291CFEDFBA2B07EADE827417", (byte) 11, (short) 129, FieldIdSource.instance());
    public static final EncryptedField COMPANY_FIELD = new EncryptedField("D62AADD5447E2A045F9B5FA1ADECEA40", (byte) 11, (short) 130, FieldIdSource.instance());
    public static final EncryptedField WIDTH_FIELD = new EncryptedField("0E680DCB24962547FD56A4CEDB204895", (byte) 8, (short) 131, FieldIdSource.instance());
    public static final EncryptedField HEIGHT_FIELD = new EncryptedField("C9CBA78E6709F0444541C448EC35B022", (byte) 8, (short) 132, FieldIdSource.instance());
    public static final EncryptedField COLOR_FIELD = new EncryptedField("3BB57E2BF6D8A714A57D5AA31215F30A", (byte) 11, (short) 133, FieldIdSource.instance());
    public static final EncryptedField SHAPE_FIELD = new EncryptedField("1EC216C62B45911F956DF47D75805A3D", (byte) 11, (short) 135, FieldIdSource.instance());
    public static final EncryptedField VERSION_FIELD = new EncryptedField("D263AB25FEC40096CB723DCDFA4046B5", (byte) 11, (short) 136, FieldIdSource.instance());
    public static final EncryptedField CATEGORY_FIELD = new EncryptedField("E6CF6FF8B041C1DB057EB1D2FA8BABA0", (byte) 11, (short) 137, FieldIdSource.instance());
    public static final EncryptedField TAG_LINE_FIELD = new EncryptedField("8734D4F001326348173FD569A283F879", (byte) 11, (short) 138, FieldIdSource.instance());
    public static final EncryptedField SUMMARY_FIELD = new EncryptedField("8E861C9FED85EFBA10B7849CBB3107A5", (byte) 11, (short) 139, FieldIdSource.instance());
    public static final EncryptedField EXTRA_FIELD = new EncryptedField("E2DF881EA2AD1AE79A560CD2BFD00892", (byte) 11, (short) 190, FieldIdSource.instance());
    /**
     * COUNT_FIELD is the one numeric descriptor whose field is conditional in both writers,
     * guarded by hasCount(). A reader of either output can therefore tell a count of 0 that was
     * set from a count that was never set, which no other numeric member allows.
     */
    public static final EncryptedField COUNT_FIELD = new EncryptedField("C36D3DC5679998890204B2B1143E73BA", (byte) 8, (short) 191, FieldIdSource.instance());
    public static final EncryptedField COMMENT_FIELD = new EncryptedField("CAD5A3F669841590AB01DC1BA3AF7636", (byte) 11, (short) 192, FieldIdSource.instance());
    /**
     * Declared after the 190-range descriptors but carrying tag 140, so writeTo emits the street
     * field between summary at 139 and suburb at 141, and writeJson puts it at the same point.
     * Declaration order of these constants has no effect on output order.
     */
    public static final EncryptedField STREET_FIELD = new EncryptedField("559D63EF9E44357F660ACF08FDC918E8", (byte) 11, (short) 140, FieldIdSource.instance());
    public static final EncryptedField SUBURB_FIELD = new EncryptedField("39AB641B280FA2D9C34119B98D47BC43", (byte) 11, (short) 141, FieldIdSource.instance());
    public static final EncryptedField MOBILE_FIELD = new EncryptedField("7B4EBBB543F8D6787D33369D1626EC43", (byte) 11, (short) 142, FieldIdSource.instance());
    public static final EncryptedField LANDLINE_FIELD = new EncryptedField("49A07E830DC1B03CFE30D6FED007859B", (byte) 11, (short) 143, FieldIdSource.instance());
    public static final EncryptedField PAGER_FIELD = new EncryptedField("107957A6DABDD352584F9665254AD6E0", (byte) 11, (short) 144, FieldIdSource.instance());
    /**
     * The type byte follows the Java type written. 10 goes with writeI64 and readI64, 11 with
     * strings, and 8 with writeI32 and readI32. 4 is used only by the two coordinates, with
     * writeDouble and readDouble. A field that arrives with another type under its tag is skipped
     * by readFrom rather than converted, so an int sent under tag 145 leaves latitude and slot 12
     * unchanged.
     */
    public static final EncryptedField LATITUDE_FIELD = new EncryptedField("2A6B2B91931A0ECC45E2D9264834EF8C", (byte) 4, (short) 145, FieldIdSource.instance());
    public static final EncryptedField LONGITUDE_FIELD = new EncryptedField("41B2B351F3BE449D120D9648C701E2FC", (byte) 4, (short) 146, FieldIdSource.instance());
    public static final EncryptedField POSTCODE_FIELD = new EncryptedField("83B506347994CD1718B4E2DB9157D3CC", (byte) 11, (short) 147, FieldIdSource.instance());
    public static final EncryptedField SCORE_FIELD = new EncryptedField("8A13CC189301B91CA890EAFDA52AC955", (byte) 8, (short) 160, FieldIdSource.instance());
    public static final EncryptedField ALIAS_FIELD = new EncryptedField("B03FA64D8FE047762F14EB056CF4A92B", (byte) 11, (short) 161, FieldIdSource.instance());
    public static final EncryptedField DEPTH_FIELD = new EncryptedField("1BA9ABC6FA75EF8C7C9F008CE6CDC966", (byte) 8, (short) 162, FieldIdSource.instance());
    public static final EncryptedField WEIGHT_FIELD = new EncryptedField("FCDDF2344E465A5A535BB39AFF9B845B", (byte) 8, (short) 163, FieldIdSource.instance());
    public static final EncryptedField SPEED_FIELD = new EncryptedField("663A2E8A4E80DD81D47EE9F64C1E3E01", (byte) 8, (short) 164, FieldIdSource.instance());
    public static final EncryptedField VOLUME_FIELD = new EncryptedField("326DA08EFAEA7E4769EA6961602AB897", (byte) 8, (short) 165, FieldIdSource.instance());
    public static final EncryptedField POWER_FIELD = new EncryptedField("81EFF9D0E21F8BC76056392096A00F21", (byte) 8, (short) 166, FieldIdSource.instance());
    public static final EncryptedField ENERGY_FIELD = new EncryptedField("B0D1D7E4DAF7655B312CF5CE1045DDDB", (byte) 8, (short) 167, FieldIdSource.instance());
    public static final EncryptedField PRESSURE_FIELD = new EncryptedField("B2F06742C97254FDEDCE4724F23CF230", (byte) 8, (short) 168, FieldIdSource.instance());
    public static final EncryptedField TEMPERATURE_FIELD = new EncryptedField("4E42126F72F40AFBB52C16CEE6F569A3", (byte) 8, (short) 169, FieldIdSource.instance());
    public static final EncryptedField HUMIDITY_FIELD = new EncryptedField("E291C966CF99721C8D62EAA0683DB0CF", (byte) 8, (short) 170, FieldIdSource.instance());
    public static final EncryptedField VOLTAGE_FIELD = new EncryptedField("F5155B73E2110ED506759E5F87B457CE", (byte) 8, (short) 171, FieldIdSource.instance());
    public static final EncryptedField CURRENT_FIELD = new EncryptedField("0C2769E20FEF41B7ECAB0E4745E91EE1", (byte) 8, (short) 180, FieldIdSource.instance());
    public static final EncryptedField HASH_FIELD = new EncryptedField("73ECABBCBC023566B1197F861632EAF8", (byte) 11, (short) 181, FieldIdSource.instance());
    public static final EncryptedField SIGNATURE_FIELD = new EncryptedField("1D29BC45B3C8DD12996C22C977D64555", (byte) 11, (short) 182, FieldIdSource.instance());
    public static final EncryptedField REVISION_FIELD = new EncryptedField("957317A72DDEAB3A2CD8312FEE246DBA", (byte) 8, (short) 200, FieldIdSource.instance());
    /**
     * The only descriptor of type 15. Its value is a list whose header carries element type 12,
     * followed by one nested NameEntry struct per element. Although declared last, its tag 21 is
     * the second smallest, so writeTo emits it right after recordId to keep tags ascending.
     */
    public static final EncryptedField ITEMS_FIELD = new EncryptedField("CA2597BB7B44375F46145E388A00D9D5", (byte) 15, (short) 21, FieldIdSource.instance());
    /**
     * Written unconditionally by both writers. readFrom assigns it only from a tag-1 field of type
     * 10, so a stream without one keeps whatever value the instance held, which is 0 for a fresh
     * Record.
     */
    private long recordId;
    /**
     * Raw Vector expected to hold only NameEntry objects, and null means the list is absent in
     * writeTo, writeJson and isEqualTo. setItems keeps the caller's Vector as given, while
     * readFrom and readJson install a new Vector each time they meet the items field.
     */
    private Vector items;
    /**
     * Carried under NAME_FIELD with tag 101, not under a descriptor named after it. Both writers
     * leave it out while it is null.
     */
    private String label;
    private String description;
    private String url;
    private int priority;
    private String host;
    private int status;
    private String token;
    private long createdAt;
    private long updatedAt;
    private String email;
    private int level;
    private String note;
    private long startTime;
    private long endTime;
    private String firstName;
    private String lastName;
    private String city;
    private String region;
    private String country;
    private String zipCode;
    private int rank;
    private String phone;
    private String fax;
    private String website;
    private String company;
    private int width;
    private int height;
    private String color;
    private String shape;
    private String version;
    private String category;
    private String tagLine;
    private String summary;
    private String extra;
    /**
     * Only meaningful while presence slot 11 is raised. Its stored value can differ from what is
     * written, because clearing the flag keeps the number in place while hiding it from both
     * writers and from isEqualTo.
     */
    private int count;
    private String comment;
    private String street;
    private String suburb;
    private String mobile;
    private String landline;
    private String pager;
    /**
     * Defaults to 0.0. readFrom and readJson assign it directly and then raise slot 12 through
     * setLatitudePresent. Both writers emit it whatever the slot holds.
     */
    private double latitude;
    private double longitude;
    private String postcode;
    private int score;
    private String alias;
    private int depth;
    private int weight;
    private int speed;
    private int volume;
    private int power;
    private int energy;
    private int pressure;
    private int temperature;
    private int humidity;
    private int voltage;
    private int current;
    private String hash;
    private String signature;
    private int revision;
    /**
     * One slot per numeric member, in the order those members are declared. Slots 0 to 11 hold
     * recordId, priority, status, createdAt, updatedAt, level, startTime, endTime, rank, width,
     * height and count. Slots 12 to 26 hold latitude, longitude, score, depth, weight, speed,
     * volume, power, energy, pressure, temperature, humidity, voltage, current and revision.
     * String members and items have no slot and count as present when non-null. Slot 11 is read by
     * hasCount, which gates count in writeTo, writeJson and isEqualTo.
     */
    private boolean[] presenceFlags;
    public void validate() {
    }

    /**
     * Stores the value and raises slot 0 in one call, the pattern each numeric setter here
     * follows. setRecordIdPresent on its own changes only the flag and leaves recordId as stored.
     */
    public void setRecordId(long required_recordId) {
        this.recordId = required_recordId;
        this.setRecordIdPresent(true);
    }

    public void setRecordIdPresent(boolean y) {
        this.presenceFlags[0] = y;
    }

    /**
     * The Vector is stored by reference, so elements the caller adds or removes later show up in
     * the next writeTo, writeJson or isEqualTo. Passing null drops the items field from both
     * outputs. Any non-NameEntry element fails only when a writer reaches it.
     */
    public void setItems(Vector required_items) {
        this.items = required_items;
    }

    /**
     * isEqualTo uses this test, so a Record with a null list and one holding an empty Vector
     * compare unequal, even though neither carries any NameEntry.
     */
    public boolean hasItems() {
        return this.items != null;
    }

    /**
     * Passing null makes hasLabel false and removes the NAME_FIELD entry from both writers.
     * Passing an empty string keeps the member present, so writeTo still sends a tag-101 string
     * field of length zero.
     */
    public void setLabel(String required_label) {
        this.label = required_label;
    }

    public boolean hasLabel() {
        return this.label != null;
    }

    public void setDescription(String required_description) {
        this.description = required_description;
    }

    public boolean hasDescription() {
        return this.description != null;
    }

    public void setUrl(String required_url) {
        this.url = required_url;
    }

    public boolean hasUrl() {
        return this.url != null;
    }

    /**
     * Raises slot 1. writeTo, writeJson and isEqualTo use priority whether or not the slot is
     * raised, so setPriority(0) and never calling it give identical output and compare equal.
     */
    public void setPriority(int default_priority) {
        this.priority = default_priority;
        this.setPriorityPresent(true);
    }

    public void setPriorityPresent(boolean y) {
        this.presenceFlags[1] = y;
    }

    public void setHost(String required_host) {
        this.host = required_host;
    }

    public boolean hasHost() {
        return this.host != null;
    }

    public void setStatus(int required_status) {
        this.status = required_status;
        this.setStatusPresent(true);
    }

    public void setStatusPresent(boolean y) {
        this.presenceFlags[2] = y;
    }

    public void setToken(String required_token) {
        this.token = required_token;
    }

    public boolean hasToken() {
        return this.token != null;
    }

    /**
     * The long is stored as given, with no unit checked or converted. Slot 3 is raised, and the
     * value goes out through writeI64 under tag 108 and through a long put under the
     * CREATED_AT_FIELD key.
     */
    public void setCreatedAt(long optional_created_at) {
        this.createdAt = optional_created_at;
        this.setCreatedAtPresent(true);
    }

    public void setCreatedAtPresent(boolean y) {
        this.presenceFlags[3] = y;
    }

    public void setUpdatedAt(long optional_updated_at) {
        this.updatedAt = optional_updated_at;
        this.setUpdatedAtPresent(true);
    }

    public void setUpdatedAtPresent(boolean y) {
        this.presenceFlags[4] = y;
    }

    /**
     * String setters keep the reference and touch no flag, because presence for email and every
     * other String member is simply being non-null. Calling setEmail(null) after setEmail("a")
     * removes the field from the writeTo and writeJson output again.
     */
    public void setEmail(String optional_email) {
        this.email = optional_email;
    }

    public boolean hasEmail() {
        return this.email != null;
    }

    public void setLevel(int optional_level) {
        this.level = optional_level;
        this.setLevelPresent(true);
    }

    public void setLevelPresent(boolean y) {
        this.presenceFlags[5] = y;
    }

    public void setNote(String optional_note) {
        this.note = optional_note;
    }

    public boolean hasNote() {
        return this.note != null;
    }

    public void setStartTime(long optional_start_time) {
        this.startTime = optional_start_time;
        this.setStartTimePresent(true);
    }

    public void setStartTimePresent(boolean y) {
        this.presenceFlags[6] = y;
    }

    public void setEndTime(long optional_end_time) {
        this.endTime = optional_end_time;
        this.setEndTimePresent(true);
    }

    public void setEndTimePresent(boolean y) {
        this.presenceFlags[7] = y;
    }

    public void setFirstName(String optional_first_name) {
        this.firstName = optional_first_name;
    }

    public boolean hasFirstName() {
        return this.firstName != null;
    }

    public boolean hasLastName() {
        return this.lastName != null;
    }

    public boolean hasCity() {
        return this.city != null;
    }

    public boolean hasRegion() {
        return this.region != null;
    }

    public void setCountry(String optional_country) {
        this.country = optional_country;
    }

    public boolean hasCountry() {
        return this.country != null;
    }

    public void setZipCode(String optional_zip_code) {
        this.zipCode = optional_zip_code;
    }

    public boolean hasZipCode() {
        return this.zipCode != null;
    }

    /**
     * Raises slot 8. The value is written under tag 126 as an I32 and compared by plain value in
     * isEqualTo.
     */
    public void setRank(int estimated) {
        this.rank = estimated;
        this.setRankPresent(true);
    }

    public void setRankPresent(boolean y) {
        this.presenceFlags[8] = y;
    }

    public void setPhone(String optional_phone) {
        this.phone = optional_phone;
    }

    public boolean hasPhone() {
        return this.phone != null;
    }

    public void setFax(String optional_fax) {
        this.fax = optional_fax;
    }

    public boolean hasFax() {
        return this.fax != null;
    }

    public void setWebsite(String optional_website) {
        this.website = optional_website;
    }

    public boolean hasWebsite() {
        return this.website != null;
    }

    public void setCompany(String optional_company) {
        this.company = optional_company;
    }

    public boolean hasCompany() {
        return this.company != null;
    }

    public void setWidth(int optional_width) {
        this.width = optional_width;
        this.setWidthPresent(true);
    }

    public void setWidthPresent(boolean y) {
        this.presenceFlags[9] = y;
    }

    public void setHeight(int optional_height) {
        this.height = optional_height;
        this.setHeightPresent(true);
    }

    public void setHeightPresent(boolean y) {
        this.presenceFlags[10] = y;
    }

    public void setColor(String optional_color) {
        this.color = optional_color;
    }

    public boolean hasColor() {
        return this.color != null;
    }

    public boolean hasShape() {
        return this.shape != null;
    }

    public void setVersion(String optional_version) {
        this.version = optional_version;
    }

    public boolean hasVersion() {
        return this.version != null;
    }

    public boolean hasCategory() {
        return this.category != null;
    }

    public boolean hasTagLine() {
        return this.tagLine != null;
    }

    public void setSummary(String optional_summary) {
        this.summary = optional_summary;
    }

    public boolean hasSummary() {
        return this.summary != null;
    }

    public boolean hasExtra() {
        return this.extra != null;
    }

    /**
     * Raises slot 11, which writeTo, writeJson and isEqualTo check before touching count. After
     * setCount(0), a count of 0 is written under tag 191. On a fresh Record that never received
     * setCount, the field is left out entirely.
     */
    public void setCount(int optional_count) {
        this.count = optional_count;
        this.setCountPresent(true);
    }

    /**
     * Changes only the flag. After setCount(7) then setCountPresent(false), the stored 7 stays in
     * the field but neither writer emits it. isEqualTo then treats count as unset, so this Record
     * matches one whose count is 3 but also unset.
     */
    public void setCountPresent(boolean y) {
        this.presenceFlags[11] = y;
    }

    /**
     * Unlike the String has-methods, this reads a flag rather than testing for null, because an
     * int has no null state. Of the has-methods in the class, it is the one backed by
     * presenceFlags.
     */
    public boolean hasCount() {
        return this.presenceFlags[11];
    }

    public void setComment(String optional_comment) {
        this.comment = optional_comment;
    }

    public boolean hasComment() {
        return this.comment != null;
    }

    public void setStreet(String optional_street) {
        this.street = optional_street;
    }

    public boolean hasStreet() {
        return this.street != null;
    }

    public boolean hasSuburb() {
        return this.suburb != null;
    }

    public boolean hasMobile() {
        return this.mobile != null;
    }

    public boolean hasLandline() {
        return this.landline != null;
    }

    public boolean hasPager() {
        return this.pager != null;
    }

    /**
     * readFrom and readJson call this right after assigning latitude. writeTo and writeJson emit
     * latitude regardless of slot 12.
     */
    public void setLatitudePresent(boolean y) {
        this.presenceFlags[12] = y;
    }

    public void setLongitudePresent(boolean y) {
        this.presenceFlags[13] = y;
    }

    public void setPostcode(String optional_postcode) {
        this.postcode = optional_postcode;
    }

    public boolean hasPostcode() {
        return this.postcode != null;
    }

    public void setScore(int optional_score) {
        this.score = optional_score;
        this.setScorePresent(true);
    }

    public void setScorePresent(boolean y) {
        this.presenceFlags[14] = y;
    }

    public void setAlias(String optional_alias) {
        this.alias = optional_alias;
    }

    public boolean hasAlias() {
        return this.alias != null;
    }

    public void setDepth(int optional_depth) {
        this.depth = optional_depth;
        this.setDepthPresent(true);
    }

    public void setDepthPresent(boolean y) {
        this.presenceFlags[15] = y;
    }

    public void setWeight(int optional_weight) {
        this.weight = optional_weight;
        this.setWeightPresent(true);
    }

    public void setWeightPresent(boolean y) {
        this.presenceFlags[16] = y;
    }

    public void setSpeed(int optional_speed) {
        this.speed = optional_speed;
        this.setSpeedPresent(true);
    }

    public void setSpeedPresent(boolean y) {
        this.presenceFlags[17] = y;
    }

    public void setVolume(int optional_volume) {
        this.volume = optional_volume;
        this.setVolumePresent(true);
    }

    public void setVolumePresent(boolean y) {
        this.presenceFlags[18] = y;
    }

    public void setPower(int optional_power) {
        this.power = optional_power;
        this.setPowerPresent(true);
    }

    public void setPowerPresent(boolean y) {
        this.presenceFlags[19] = y;
    }

    public void setEnergy(int optional_energy) {
        this.energy = optional_energy;
        this.setEnergyPresent(true);
    }

    public void setEnergyPresent(boolean y) {
        this.presenceFlags[20] = y;
    }

    public void setPressure(int optional_pressure) {
        this.pressure = optional_pressure;
        this.setPressurePresent(true);
    }

    public void setPressurePresent(boolean y) {
        this.presenceFlags[21] = y;
    }

    public void setTemperature(int optional_temperature) {
        this.temperature = optional_temperature;
        this.setTemperaturePresent(true);
    }

    public void setTemperaturePresent(boolean y) {
        this.presenceFlags[22] = y;
    }

    public void setHumidity(int optional_humidity) {
        this.humidity = optional_humidity;
        this.setHumidityPresent(true);
    }

    public void setHumidityPresent(boolean y) {
        this.presenceFlags[23] = y;
    }

    public void setVoltage(int optional_voltage) {
        this.voltage = optional_voltage;
        this.setVoltagePresent(true);
    }

    public void setVoltagePresent(boolean y) {
        this.presenceFlags[24] = y;
    }

    public void setCurrent(int optional_current) {
        this.current = optional_current;
        this.setCurrentPresent(true);
    }

    public void setCurrentPresent(boolean y) {
        this.presenceFlags[25] = y;
    }

    public void setHash(String optional_hash) {
        this.hash = optional_hash;
    }

    public boolean hasHash() {
        return this.hash != null;
    }

    public void setSignature(String optional_signature) {
        this.signature = optional_signature;
    }

    public boolean hasSignature() {
        return this.signature != null;
    }

    public void setRevision(int optional_revision) {
        this.revision = optional_revision;
        this.setRevisionPresent(true);
    }

    public void setRevisionPresent(boolean y) {
        this.presenceFlags[26] = y;
    }


    /**
     * Allocates slots 0 to 26, all false. Every setter with a flag indexes this array, so adding
     * another flagged member needs both a new index and a longer array, or that setter throws
     * ArrayIndexOutOfBoundsException.
     */
    public Record() {
        this.presenceFlags = new boolean[27];
    }

    @Override
    public void writeTo(Protocol sink) throws SerializationException {
        this.validate();
        // Fields follow in ascending tag order, from 1 and 21 through 101 up to 200. readFrom
        // dispatches on tags in a switch, so it accepts them in any order, and a new field can be
        // added at its tag position without affecting existing readers.
        sink.writeStructBegin(STRUCT_DESC);
        // recordId opens the field sequence unconditionally, so even a fresh Record produces at
        // least this field and its value 0.
        sink.writeFieldBegin(RECORD_ID_FIELD);
        sink.writeI64(this.recordId);
        sink.writeFieldEnd();
        // items may hold only NameEntry objects. Each element is cast, and any other object throws
        // ClassCastException after the list header and the earlier elements have already reached
        // the sink.
        if (this.items != null) {
            sink.writeFieldBegin(ITEMS_FIELD);
            // The header carries the size taken from the Vector at this moment, and readFrom reads
            // exactly that many NameEntry structs. With three entries the header says 3, and three
            // nested structs follow, each written by NameEntry.writeTo.
            sink.writeListBegin(new ListHeader((byte) 12, this.items.size()));
            Enumeration enumeration = this.items.elements();
            while (enumeration.hasMoreElements()) {
                NameEntry item = (NameEntry) enumeration.nextElement();
                item.writeTo(sink);
            }
            sink.writeListEnd();
            sink.writeFieldEnd();
        }
        // The label member is written under NAME_FIELD. An empty string passes this null test and
        // is written as a zero-length string, while null writes nothing for tag 101.
        if (this.label != null) {
            sink.writeFieldBegin(NAME_FIELD);
            sink.writeString(this.label);
            sink.writeFieldEnd();
        }
        if (this.description != null) {
            sink.writeFieldBegin(DESCRIPTION_FIELD);
            sink.writeString(this.description);
            sink.writeFieldEnd();
        }
        if (this.url != null) {
            sink.writeFieldBegin(URL_FIELD);
            sink.writeString(this.url);
            sink.writeFieldEnd();
        }
        // Written even when setPriority was never called, as 0, so a reader of the stream cannot
        // tell an unset priority from a zero one.
        sink.writeFieldBegin(PRIORITY_FIELD);
        sink.writeI32(this.priority);
        sink.writeFieldEnd();
        if (this.host != null) {
            sink.writeFieldBegin(HOST_FIELD);
            sink.writeString(this.host);
            sink.writeFieldEnd();
        }
        sink.writeFieldBegin(STATUS_FIELD);
        sink.writeI32(this.status);
        sink.writeFieldEnd();
        if (this.token != null) {
            sink.writeFieldBegin(TOKEN_FIELD);
            sink.writeString(this.token);
            sink.writeFieldEnd();
        }
        // Both timestamps use writeI64 to match type 10 on their descriptors. They are emitted
        // together, with createdAt at tag 108 before updatedAt at 109.
        sink.writeFieldBegin(CREATED_AT_FIELD);
        sink.writeI64(this.createdAt);
        sink.writeFieldEnd();
        sink.writeFieldBegin(UPDATED_AT_FIELD);
        sink.writeI64(this.updatedAt);
        sink.writeFieldEnd();
        if (this.email != null) {
            sink.writeFieldBegin(EMAIL_FIELD);
            sink.writeString(this.email);
            sink.writeFieldEnd();
        }
        sink.writeFieldBegin(LEVEL_FIELD);
        sink.writeI32(this.level);
        sink.writeFieldEnd();
        if (this.note != null) {
            sink.writeFieldBegin(NOTE_FIELD);
            sink.writeString(this.note);
            sink.writeFieldEnd();
        }
        sink.writeFieldBegin(START_TIME_FIELD);
        sink.writeI64(this.startTime);
        sink.writeFieldEnd();
        sink.writeFieldBegin(END_TIME_FIELD);
        sink.writeI64(this.endTime);
        sink.writeFieldEnd();
        // firstName through zipCode are each emitted only when non-null, in tag order 120 to 125.
        // A null in the middle, such as city, leaves a gap with no placeholder, and readFrom keeps
        // its prior city.
        if (this.firstName != null) {
            sink.writeFieldBegin(FIRST_NAME_FIELD);
            sink.writeString(this.firstName);
            sink.writeFieldEnd();
        }
        if (this.lastName != null) {
            sink.writeFieldBegin(LAST_NAME_FIELD);
            sink.writeString(this.lastName);
            sink.writeFieldEnd();
        }
        if (this.city != null) {
            sink.writeFieldBegin(CITY_FIELD);
            sink.writeString(this.city);
            sink.writeFieldEnd();
        }
        if (this.region != null) {
            sink.writeFieldBegin(REGION_FIELD);
            sink.writeString(this.region);
            sink.writeFieldEnd();
        }
        if (this.country != null) {
            sink.writeFieldBegin(COUNTRY_FIELD);
            sink.writeString(this.country);
            sink.writeFieldEnd();
        }
        if (this.zipCode != null) {
            sink.writeFieldBegin(ZIP_CODE_FIELD);
            sink.writeString(this.zipCode);
            sink.writeFieldEnd();
        }
        // rank sits at tag 126 between zipCode at 125 and phone at 127, which is why this
        // unconditional write appears in the middle of the optional string block.
        sink.writeFieldBegin(RANK_FIELD);
        sink.writeI32(this.rank);
        sink.writeFieldEnd();
        if (this.phone != null) {
            sink.writeFieldBegin(PHONE_FIELD);
            sink.writeString(this.phone);
            sink.writeFieldEnd();
        }
        if (this.fax != null) {
            sink.writeFieldBegin(FAX_FIELD);
            sink.writeString(this.fax);
            sink.writeFieldEnd();
        }
        if (this.website != null) {
            sink.writeFieldBegin(WEBSITE_FIELD);
            sink.writeString(this.website);
            sink.writeFieldEnd();
        }
        if (this.company != null) {
            sink.writeFieldBegin(COMPANY_FIELD);
            sink.writeString(this.company);
            sink.writeFieldEnd();
        }
        // width and height are written one after the other under tags 131 and 132 with no relation
        // checked between them. Negative values pass through unchanged.
        sink.writeFieldBegin(WIDTH_FIELD);
        sink.writeI32(this.width);
        sink.writeFieldEnd();
        sink.writeFieldBegin(HEIGHT_FIELD);
        sink.writeI32(this.height);
        sink.writeFieldEnd();
        if (this.color != null) {
            sink.writeFieldBegin(COLOR_FIELD);
            sink.writeString(this.color);
            sink.writeFieldEnd();
        }
        if (this.shape != null) {
            sink.writeFieldBegin(SHAPE_FIELD);
            sink.writeString(this.shape);
            sink.writeFieldEnd();
        }
        if (this.version != null) {
            sink.writeFieldBegin(VERSION_FIELD);
            sink.writeString(this.version);
            sink.writeFieldEnd();
        }
        if (this.category != null) {
            sink.writeFieldBegin(CATEGORY_FIELD);
            sink.writeString(this.category);
            sink.writeFieldEnd();
        }
        if (this.tagLine != null) {
            sink.writeFieldBegin(TAG_LINE_FIELD);
            sink.writeString(this.tagLine);
            sink.writeFieldEnd();
        }
        if (this.summary != null) {
            sink.writeFieldBegin(SUMMARY_FIELD);
            sink.writeString(this.summary);
            sink.writeFieldEnd();
        }
        if (this.street != null) {
            sink.writeFieldBegin(STREET_FIELD);
            sink.writeString(this.street);
            sink.writeFieldEnd();
        }
        if (this.suburb != null) {
            sink.writeFieldBegin(SUBURB_FIELD);
            sink.writeString(this.suburb);
            sink.writeFieldEnd();
        }
        if (this.mobile != null) {
            sink.writeFieldBegin(MOBILE_FIELD);
            sink.writeString(this.mobile);
            sink.writeFieldEnd();
        }
        if (this.landline != null) {
            sink.writeFieldBegin(LANDLINE_FIELD);
            sink.writeString(this.landline);
            sink.writeFieldEnd();
        }
        if (this.pager != null) {
            sink.writeFieldBegin(PAGER_FIELD);
            sink.writeString(this.pager);
            sink.writeFieldEnd();
        }
        // Doubles go through writeDouble under type 4. Both coordinates are emitted even when
        // never assigned, giving 0.0 for a fresh Record.
        sink.writeFieldBegin(LATITUDE_FIELD);
        sink.writeDouble(this.latitude);
        sink.writeFieldEnd();
        sink.writeFieldBegin(LONGITUDE_FIELD);
        sink.writeDouble(this.longitude);
        sink.writeFieldEnd();
        if (this.postcode != null) {
            sink.writeFieldBegin(POSTCODE_FIELD);
            sink.writeString(this.postcode);
            sink.writeFieldEnd();
        }
        sink.writeFieldBegin(SCORE_FIELD);
        sink.writeI32(this.score);
        sink.writeFieldEnd();
        if (this.alias != null) {
            sink.writeFieldBegin(ALIAS_FIELD);
            sink.writeString(this.alias);
            sink.writeFieldEnd();
        }
        // depth through current form an unconditional run of I32 fields, tags 162 to 171 followed
        // by 180, each written from the int as stored.
        sink.writeFieldBegin(DEPTH_FIELD);
        sink.writeI32(this.depth);
        sink.writeFieldEnd();
        sink.writeFieldBegin(WEIGHT_FIELD);
        sink.writeI32(this.weight);
        sink.writeFieldEnd();
        sink.writeFieldBegin(SPEED_FIELD);
        sink.writeI32(this.speed);
        sink.writeFieldEnd();
        sink.writeFieldBegin(VOLUME_FIELD);
        sink.writeI32(this.volume);
        sink.writeFieldEnd();
        sink.writeFieldBegin(POWER_FIELD);
        sink.writeI32(this.power);
        sink.writeFieldEnd();
        sink.writeFieldBegin(ENERGY_FIELD);
        sink.writeI32(this.energy);
        sink.writeFieldEnd();
        sink.writeFieldBegin(PRESSURE_FIELD);
        sink.writeI32(this.pressure);
        sink.writeFieldEnd();
        sink.writeFieldBegin(TEMPERATURE_FIELD);
        sink.writeI32(this.temperature);
        sink.writeFieldEnd();
        sink.writeFieldBegin(HUMIDITY_FIELD);
        sink.writeI32(this.humidity);
        sink.writeFieldEnd();
        sink.writeFieldBegin(VOLTAGE_FIELD);
        sink.writeI32(this.voltage);
        sink.writeFieldEnd();
        sink.writeFieldBegin(CURRENT_FIELD);
        sink.writeI32(this.current);
        sink.writeFieldEnd();
        // hash and signature are plain strings here, written only when non-null under tags 181 and
        // 182. Their content is not computed or checked in this class.
        if (this.hash != null) {
            sink.writeFieldBegin(HASH_FIELD);
            sink.writeString(this.hash);
            sink.writeFieldEnd();
        }
        if (this.signature != null) {
            sink.writeFieldBegin(SIGNATURE_FIELD);
            sink.writeString(this.signature);
            sink.writeFieldEnd();
        }
        // extra takes tag 190, so it follows signature at 182 and precedes count at 191.
        if (this.extra != null) {
            sink.writeFieldBegin(EXTRA_FIELD);
            sink.writeString(this.extra);
            sink.writeFieldEnd();
        }
        // The one numeric write that depends on a flag. With slot 11 false, tag 191 never appears,
        // and readFrom on the receiving side leaves that Record's count and flag as they were.
        if (this.hasCount()) {
            sink.writeFieldBegin(COUNT_FIELD);
            sink.writeI32(this.count);
            sink.writeFieldEnd();
        }
        if (this.comment != null) {
            sink.writeFieldBegin(COMMENT_FIELD);
            sink.writeString(this.comment);
            sink.writeFieldEnd();
        }
        // revision has the highest tag, 200, so it is the last field before the stop marker.
        sink.writeFieldBegin(REVISION_FIELD);
        sink.writeI32(this.revision);
        sink.writeFieldEnd();
        // Closes the field sequence that readFrom walks until it meets a field of type 0. It must
        // precede writeStructEnd so the reader's loop ends before the struct does.
        sink.writeFieldStop();
        sink.writeStructEnd();
    }

    @Override
    public void readFrom(Protocol protocol) throws SerializationException {
        // No member is reset before reading. Reading into a Record that already holds data merges
        // the stream into it, and members whose tags are absent keep their earlier values and
        // flags.
        protocol.readStructBegin();
        while(true) {
            // Each iteration consumes one field header, whose type and tag drive the switch.
            // readFieldEnd closes the field after the matching case or skip.
            EncryptedField iField = protocol.readFieldBegin();

            // A type of 0 marks the end of the fields, so the loop breaks before any switch case
            // or readFieldEnd runs for it.
            if (iField.type == 0) {
                break;
            }

            // Each case reads only when the type matches the one written for that tag, and
            // otherwise skips the value. A wrong type thus never reaches a typed read that would
            // misalign the stream.
            switch (iField.tag) {
                // Example: a tag-1 header of type 10 reads eight bytes' worth of I64 into recordId
                // and raises slot 0. A tag-1 header of type 11 is skipped, leaving recordId and
                // its flag unchanged.
                case 1:
                    if (iField.type == 10) {
                        this.recordId = protocol.readI64();
                        this.setRecordIdPresent(true);
                    } else {
                        // ProtocolUtil.skip consumes a value of the given type so the next
                        // readFieldBegin starts at the following header. Without it the unread
                        // value bytes would be taken as the next field header.
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // Tag 21 holds items. The element type in the list header is not checked, and
                // exactly listHeader.size NameEntry values are read. A repeated items field replaces
                // the earlier list rather than appending to it. A size of 0 leaves an empty,
                // non-null Vector, and hasItems() treats that as present.
                case 21:
                    if (iField.type == 15) {
                        ListHeader listHeader = protocol.readListBegin();
                        this.items = new Vector();
                        int index;
                        for (index = 0; index < listHeader.size; index++) {
                            NameEntry item = new NameEntry();
                            item.readFrom(protocol);
                            this.items.addElement(item);
                        }
                        protocol.readListEnd();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // Tag 101 fills label, matching where writeTo puts it under NAME_FIELD. A repeated
                // tag-101 field overwrites the earlier string, so the last one wins.
                case 101:
                    if (iField.type == 11) {
                        this.label = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 102:
                    if (iField.type == 11) {
                        this.description = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 103:
                    if (iField.type == 11) {
                        this.url = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // A tag-104 field of type 8 sets priority and raises slot 1. The same pattern of
                // value then flag holds for every numeric case below.
                case 104:
                    if (iField.type == 8) {
                        this.priority = protocol.readI32();
                        this.setPriorityPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 105:
                    if (iField.type == 11) {
                        this.host = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 106:
                    if (iField.type == 8) {
                        this.status = protocol.readI32();
                        this.setStatusPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 107:
                    if (iField.type == 11) {
                        this.token = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // createdAt is accepted only as type 10. A stream that sends it as an I32 under
                // tag 108 leaves createdAt and slot 3 as they were.
                case 108:
                    if (iField.type == 10) {
                        this.createdAt = protocol.readI64();
                        this.setCreatedAtPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 109:
                    if (iField.type == 10) {
                        this.updatedAt = protocol.readI64();
                        this.setUpdatedAtPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 110:
                    if (iField.type == 11) {
                        this.email = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 112:
                    if (iField.type == 8) {
                        this.level = protocol.readI32();
                        this.setLevelPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 113:
                    if (iField.type == 11) {
                        this.note = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 114:
                    if (iField.type == 10) {
                        this.startTime = protocol.readI64();
                        this.setStartTimePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 115:
                    if (iField.type == 10) {
                        this.endTime = protocol.readI64();
                        this.setEndTimePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 120:
                    if (iField.type == 11) {
                        this.firstName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 121:
                    if (iField.type == 11) {
                        this.lastName = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 122:
                    if (iField.type == 11) {
                        this.city = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 123:
                    if (iField.type == 11) {
                        this.region = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 124:
                    if (iField.type == 11) {
                        this.country = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 125:
                    if (iField.type == 11) {
                        this.zipCode = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 126:
                    if (iField.type == 8) {
                        this.rank = protocol.readI32();
                        this.setRankPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 127:
                    if (iField.type == 11) {
                        this.phone = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 128:
                    if (iField.type == 11) {
                        this.fax = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 129:
                    if (iField.type == 11) {
                        this.website = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 130:
                    if (iField.type == 11) {
                        this.company = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 131:
                    if (iField.type == 8) {
                        this.width = protocol.readI32();
                        this.setWidthPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 132:
                    if (iField.type == 8) {
                        this.height = protocol.readI32();
                        this.setHeightPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 133:
                    if (iField.type == 11) {
                        this.color = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 135:
                    if (iField.type == 11) {
                        this.shape = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 136:
                    if (iField.type == 11) {
                        this.version = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 137:
                    if (iField.type == 11) {
                        this.category = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 138:
                    if (iField.type == 11) {
                        this.tagLine = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 139:
                    if (iField.type == 11) {
                        this.summary = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 140:
                    if (iField.type == 11) {
                        this.street = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 141:
                    if (iField.type == 11) {
                        this.suburb = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 142:
                    if (iField.type == 11) {
                        this.mobile = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 143:
                    if (iField.type == 11) {
                        this.landline = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 144:
                    if (iField.type == 11) {
                        this.pager = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // Tag 145 requires type 4 and reads a double, then raises slot 12 through
                // setLatitudePresent, the only way slot 12 is set in this class.
                case 145:
                    if (iField.type == 4) {
                        this.latitude = protocol.readDouble();
                        this.setLatitudePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 146:
                    if (iField.type == 4) {
                        this.longitude = protocol.readDouble();
                        this.setLongitudePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 147:
                    if (iField.type == 11) {
                        this.postcode = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 160:
                    if (iField.type == 8) {
                        this.score = protocol.readI32();
                        this.setScorePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 161:
                    if (iField.type == 11) {
                        this.alias = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 162:
                    if (iField.type == 8) {
                        this.depth = protocol.readI32();
                        this.setDepthPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 163:
                    if (iField.type == 8) {
                        this.weight = protocol.readI32();
                        this.setWeightPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 164:
                    if (iField.type == 8) {
                        this.speed = protocol.readI32();
                        this.setSpeedPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 165:
                    if (iField.type == 8) {
                        this.volume = protocol.readI32();
                        this.setVolumePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 166:
                    if (iField.type == 8) {
                        this.power = protocol.readI32();
                        this.setPowerPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 167:
                    if (iField.type == 8) {
                        this.energy = protocol.readI32();
                        this.setEnergyPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 168:
                    if (iField.type == 8) {
                        this.pressure = protocol.readI32();
                        this.setPressurePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 169:
                    if (iField.type == 8) {
                        this.temperature = protocol.readI32();
                        this.setTemperaturePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 170:
                    if (iField.type == 8) {
                        this.humidity = protocol.readI32();
                        this.setHumidityPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 171:
                    if (iField.type == 8) {
                        this.voltage = protocol.readI32();
                        this.setVoltagePresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 180:
                    if (iField.type == 8) {
                        this.current = protocol.readI32();
                        this.setCurrentPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 181:
                    if (iField.type == 11) {
                        this.hash = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 182:
                    if (iField.type == 11) {
                        this.signature = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 190:
                    if (iField.type == 11) {
                        this.extra = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // Raising slot 11 here means a count received from the stream is emitted again by
                // writeTo and writeJson and takes part in isEqualTo. A stream without tag 191
                // leaves hasCount as it was before the call.
                case 191:
                    if (iField.type == 8) {
                        this.count = protocol.readI32();
                        this.setCountPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                case 192:
                    if (iField.type == 11) {
                        this.comment = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // The last known tag. Anything beyond it falls to the default branch.
                case 200:
                    if (iField.type == 8) {
                        this.revision = protocol.readI32();
                        this.setRevisionPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, iField.type);
                    }
                    break;

                // A tag with no case, such as 111, is skipped whatever its type, so fields from a
                // wider schema pass through without error and without being kept.
                default:
                    ProtocolUtil.skip(protocol, iField.type);
                    break;
            }
            // Runs for matched, mismatched and unknown fields alike, keeping each readFieldBegin
            // paired with one readFieldEnd.
            protocol.readFieldEnd();
        }
        // Reached only after the type-0 field, so the struct close always follows the full field
        // sequence.
        protocol.readStructEnd();
        this.validate();
    }

    @Override
    public void writeJson(JSONObject object) throws SerializationException {
        this.validate();
        // Any exception from a put or a nested NameEntry.writeJson is wrapped as
        // SerializationException. Keys put before the failure remain in the caller's object, so a
        // failed call can leave it partly filled.
        try {
            // recordId is put as a long under the key from RECORD_ID_FIELD.getName(), whatever its
            // value.
            object.put(RECORD_ID_FIELD.getName(), this.recordId);
            if (this.items != null) {
                // Each NameEntry becomes its own nested JSONObject, in Vector order. An empty Vector
                // still produces an empty array under the items key, while a null Vector produces
                // no key.
                JSONArray array = new JSONArray();
                Enumeration enumeration = this.items.elements();
                while (enumeration.hasMoreElements()) {
                    NameEntry item = (NameEntry) enumeration.nextElement();
                    JSONObject itemObject = new JSONObject();
                    item.writeJson(itemObject);
                    array.put(itemObject);
                }
                object.put(ITEMS_FIELD.getName(), array);
            }
            // Null strings produce no key rather than a JSON null, so readJson's has() test later
            // finds the member absent and leaves the target's label untouched.
            if (this.label != null) {
                object.put(NAME_FIELD.getName(), this.label);
            }
            if (this.description != null) {
                object.put(DESCRIPTION_FIELD.getName(), this.description);
            }
            if (this.url != null) {
                object.put(URL_FIELD.getName(), this.url);
            }
            // priority is put as an int even when never set, matching writeTo, so the JSON also
            // cannot separate an unset priority from 0.
            object.put(PRIORITY_FIELD.getName(), this.priority);
            if (this.host != null) {
                object.put(HOST_FIELD.getName(), this.host);
            }
            object.put(STATUS_FIELD.getName(), this.status);
            if (this.token != null) {
                object.put(TOKEN_FIELD.getName(), this.token);
            }
            object.put(CREATED_AT_FIELD.getName(), this.createdAt);
            object.put(UPDATED_AT_FIELD.getName(), this.updatedAt);
            if (this.email != null) {
                object.put(EMAIL_FIELD.getName(), this.email);
            }
            object.put(LEVEL_FIELD.getName(), this.level);
            if (this.note != null) {
                object.put(NOTE_FIELD.getName(), this.note);
            }
            object.put(START_TIME_FIELD.getName(), this.startTime);
            object.put(END_TIME_FIELD.getName(), this.endTime);
            if (this.firstName != null) {
                object.put(FIRST_NAME_FIELD.getName(), this.firstName);
            }
            if (this.lastName != null) {
                object.put(LAST_NAME_FIELD.getName(), this.lastName);
            }
            if (this.city != null) {
                object.put(CITY_FIELD.getName(), this.city);
            }
            if (this.region != null) {
                object.put(REGION_FIELD.getName(), this.region);
            }
            if (this.country != null) {
                object.put(COUNTRY_FIELD.getName(), this.country);
            }
            if (this.zipCode != null) {
                object.put(ZIP_CODE_FIELD.getName(), this.zipCode);
            }
            object.put(RANK_FIELD.getName(), this.rank);
            if (this.phone != null) {
                object.put(PHONE_FIELD.getName(), this.phone);
            }
            if (this.fax != null) {
                object.put(FAX_FIELD.getName(), this.fax);
            }
            if (this.website != null) {
                object.put(WEBSITE_FIELD.getName(), this.website);
            }
            if (this.company != null) {
                object.put(COMPANY_FIELD.getName(), this.company);
            }
            object.put(WIDTH_FIELD.getName(), this.width);
            object.put(HEIGHT_FIELD.getName(), this.height);
            if (this.color != null) {
                object.put(COLOR_FIELD.getName(), this.color);
            }
            if (this.shape != null) {
                object.put(SHAPE_FIELD.getName(), this.shape);
            }
            if (this.version != null) {
                object.put(VERSION_FIELD.getName(), this.version);
            }
            if (this.category != null) {
                object.put(CATEGORY_FIELD.getName(), this.category);
            }
            if (this.tagLine != null) {
                object.put(TAG_LINE_FIELD.getName(), this.tagLine);
            }
            if (this.summary != null) {
                object.put(SUMMARY_FIELD.getName(), this.summary);
            }
            if (this.street != null) {
                object.put(STREET_FIELD.getName(), this.street);
            }
            if (this.suburb != null) {
                object.put(SUBURB_FIELD.getName(), this.suburb);
            }
            if (this.mobile != null) {
                object.put(MOBILE_FIELD.getName(), this.mobile);
            }
            if (this.landline != null) {
                object.put(LANDLINE_FIELD.getName(), this.landline);
            }
            if (this.pager != null) {
                object.put(PAGER_FIELD.getName(), this.pager);
            }
            // org.json rejects non-finite doubles in put, so a NaN or infinite latitude or
            // longitude throws JSONException here. The catch turns it into SerializationException
            // after the earlier keys are already set.
            object.put(LATITUDE_FIELD.getName(), this.latitude);
            object.put(LONGITUDE_FIELD.getName(), this.longitude);
            if (this.postcode != null) {
                object.put(POSTCODE_FIELD.getName(), this.postcode);
            }
            object.put(SCORE_FIELD.getName(), this.score);
            if (this.alias != null) {
                object.put(ALIAS_FIELD.getName(), this.alias);
            }
            object.put(DEPTH_FIELD.getName(), this.depth);
            object.put(WEIGHT_FIELD.getName(), this.weight);
            object.put(SPEED_FIELD.getName(), this.speed);
            object.put(VOLUME_FIELD.getName(), this.volume);
            object.put(POWER_FIELD.getName(), this.power);
            object.put(ENERGY_FIELD.getName(), this.energy);
            object.put(PRESSURE_FIELD.getName(), this.pressure);
            object.put(TEMPERATURE_FIELD.getName(), this.temperature);
            object.put(HUMIDITY_FIELD.getName(), this.humidity);
            object.put(VOLTAGE_FIELD.getName(), this.voltage);
            object.put(CURRENT_FIELD.getName(), this.current);
            if (this.hash != null) {
                object.put(HASH_FIELD.getName(), this.hash);
            }
            if (this.signature != null) {
                object.put(SIGNATURE_FIELD.getName(), this.signature);
            }
            if (this.extra != null) {
                object.put(EXTRA_FIELD.getName(), this.extra);
            }
            // As in writeTo, count appears only when slot 11 is raised. Every other numeric key
            // here is put unconditionally.
            if (this.hasCount()) {
                object.put(COUNT_FIELD.getName(), this.count);
            }
            if (this.comment != null) {
                object.put(COMMENT_FIELD.getName(), this.comment);
            }
            // revision is the last key put. With that, every numeric member has a key except a
            // count whose flag is down.
            object.put(REVISION_FIELD.getName(), this.revision);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void readJson(JSONObject object) throws SerializationException {
        this.validate();
        // readJson reads keys by name and in no fixed order. Any exception, including a
        // NullPointerException from malformed input, is wrapped at the end, and members assigned
        // before it keep their new values.
        try {
            // The key must exist for anything to change. optLong falls back to 0 when the value
            // cannot be read as a number, and slot 0 is still raised.
            if (object.has(RECORD_ID_FIELD.getName())) {
                this.recordId = object.optLong(RECORD_ID_FIELD.getName());
                this.setRecordIdPresent(true);
            }
            // If the key holds something other than an array, optJSONArray yields null and the
            // length call below throws, which the catch wraps as SerializationException. An array
            // replaces any previous list rather than extending it.
            if (object.has(ITEMS_FIELD.getName())) {
                JSONArray array = object.optJSONArray(ITEMS_FIELD.getName());
                // The capacity is sized to the array, and one NameEntry is added per index in
                // array order. An empty array gives an empty but non-null Vector.
                this.items = new Vector(array.length());
                for (int index = 0; index < array.length(); index++) {
                    NameEntry item = new NameEntry();
                    item.readJson(array.optJSONObject(index));
                    this.items.addElement(item);
                }
            }
            // optString returns the value's string form, so a JSON number 42 under this key
            // becomes the label "42" rather than being rejected.
            if (object.has(NAME_FIELD.getName())) {
                this.label = object.optString(NAME_FIELD.getName());
            }
            if (object.has(DESCRIPTION_FIELD.getName())) {
                this.description = object.optString(DESCRIPTION_FIELD.getName());
            }
            if (object.has(URL_FIELD.getName())) {
                this.url = object.optString(URL_FIELD.getName());
            }
            // A present key always raises slot 1, even when optInt had to fall back to 0 because
            // the value was not numeric.
            if (object.has(PRIORITY_FIELD.getName())) {
                this.priority = object.optInt(PRIORITY_FIELD.getName());
                this.setPriorityPresent(true);
            }
            if (object.has(HOST_FIELD.getName())) {
                this.host = object.optString(HOST_FIELD.getName());
            }
            if (object.has(STATUS_FIELD.getName())) {
                this.status = object.optInt(STATUS_FIELD.getName());
                this.setStatusPresent(true);
            }
            if (object.has(TOKEN_FIELD.getName())) {
                this.token = object.optString(TOKEN_FIELD.getName());
            }
            if (object.has(CREATED_AT_FIELD.getName())) {
                this.createdAt = object.optLong(CREATED_AT_FIELD.getName());
                this.setCreatedAtPresent(true);
            }
            if (object.has(UPDATED_AT_FIELD.getName())) {
                this.updatedAt = object.optLong(UPDATED_AT_FIELD.getName());
                this.setUpdatedAtPresent(true);
            }
            if (object.has(EMAIL_FIELD.getName())) {
                this.email = object.optString(EMAIL_FIELD.getName());
            }
            if (object.has(LEVEL_FIELD.getName())) {
                this.level = object.optInt(LEVEL_FIELD.getName());
                this.setLevelPresent(true);
            }
            if (object.has(NOTE_FIELD.getName())) {
                this.note = object.optString(NOTE_FIELD.getName());
            }
            if (object.has(START_TIME_FIELD.getName())) {
                this.startTime = object.optLong(START_TIME_FIELD.getName());
                this.setStartTimePresent(true);
            }
            if (object.has(END_TIME_FIELD.getName())) {
                this.endTime = object.optLong(END_TIME_FIELD.getName());
                this.setEndTimePresent(true);
            }
            if (object.has(FIRST_NAME_FIELD.getName())) {
                this.firstName = object.optString(FIRST_NAME_FIELD.getName());
            }
            if (object.has(LAST_NAME_FIELD.getName())) {
                this.lastName = object.optString(LAST_NAME_FIELD.getName());
            }
            if (object.has(CITY_FIELD.getName())) {
                this.city = object.optString(CITY_FIELD.getName());
            }
            if (object.has(REGION_FIELD.getName())) {
                this.region = object.optString(REGION_FIELD.getName());
            }
            if (object.has(COUNTRY_FIELD.getName())) {
                this.country = object.optString(COUNTRY_FIELD.getName());
            }
            if (object.has(ZIP_CODE_FIELD.getName())) {
                this.zipCode = object.optString(ZIP_CODE_FIELD.getName());
            }
            if (object.has(RANK_FIELD.getName())) {
                this.rank = object.optInt(RANK_FIELD.getName());
                this.setRankPresent(true);
            }
            if (object.has(PHONE_FIELD.getName())) {
                this.phone = object.optString(PHONE_FIELD.getName());
            }
            if (object.has(FAX_FIELD.getName())) {
                this.fax = object.optString(FAX_FIELD.getName());
            }
            if (object.has(WEBSITE_FIELD.getName())) {
                this.website = object.optString(WEBSITE_FIELD.getName());
            }
            if (object.has(COMPANY_FIELD.getName())) {
                this.company = object.optString(COMPANY_FIELD.getName());
            }
            if (object.has(WIDTH_FIELD.getName())) {
                this.width = object.optInt(WIDTH_FIELD.getName());
                this.setWidthPresent(true);
            }
            if (object.has(HEIGHT_FIELD.getName())) {
                this.height = object.optInt(HEIGHT_FIELD.getName());
                this.setHeightPresent(true);
            }
            if (object.has(COLOR_FIELD.getName())) {
                this.color = object.optString(COLOR_FIELD.getName());
            }
            if (object.has(SHAPE_FIELD.getName())) {
                this.shape = object.optString(SHAPE_FIELD.getName());
            }
            if (object.has(VERSION_FIELD.getName())) {
                this.version = object.optString(VERSION_FIELD.getName());
            }
            if (object.has(CATEGORY_FIELD.getName())) {
                this.category = object.optString(CATEGORY_FIELD.getName());
            }
            if (object.has(TAG_LINE_FIELD.getName())) {
                this.tagLine = object.optString(TAG_LINE_FIELD.getName());
            }
            if (object.has(SUMMARY_FIELD.getName())) {
                this.summary = object.optString(SUMMARY_FIELD.getName());
            }
            if (object.has(STREET_FIELD.getName())) {
                this.street = object.optString(STREET_FIELD.getName());
            }
            if (object.has(SUBURB_FIELD.getName())) {
                this.suburb = object.optString(SUBURB_FIELD.getName());
            }
            if (object.has(MOBILE_FIELD.getName())) {
                this.mobile = object.optString(MOBILE_FIELD.getName());
            }
            if (object.has(LANDLINE_FIELD.getName())) {
                this.landline = object.optString(LANDLINE_FIELD.getName());
            }
            if (object.has(PAGER_FIELD.getName())) {
                this.pager = object.optString(PAGER_FIELD.getName());
            }
            // optDouble falls back to NaN when the value cannot be read as a number. Such a
            // latitude then fails a later writeJson, and it makes isEqualTo false even against the
            // same instance.
            if (object.has(LATITUDE_FIELD.getName())) {
                this.latitude = object.optDouble(LATITUDE_FIELD.getName());
                this.setLatitudePresent(true);
            }
            if (object.has(LONGITUDE_FIELD.getName())) {
                this.longitude = object.optDouble(LONGITUDE_FIELD.getName());
                this.setLongitudePresent(true);
            }
            if (object.has(POSTCODE_FIELD.getName())) {
                this.postcode = object.optString(POSTCODE_FIELD.getName());
            }
            if (object.has(SCORE_FIELD.getName())) {
                this.score = object.optInt(SCORE_FIELD.getName());
                this.setScorePresent(true);
            }
            if (object.has(ALIAS_FIELD.getName())) {
                this.alias = object.optString(ALIAS_FIELD.getName());
            }
            if (object.has(DEPTH_FIELD.getName())) {
                this.depth = object.optInt(DEPTH_FIELD.getName());
                this.setDepthPresent(true);
            }
            if (object.has(WEIGHT_FIELD.getName())) {
                this.weight = object.optInt(WEIGHT_FIELD.getName());
                this.setWeightPresent(true);
            }
            if (object.has(SPEED_FIELD.getName())) {
                this.speed = object.optInt(SPEED_FIELD.getName());
                this.setSpeedPresent(true);
            }
            if (object.has(VOLUME_FIELD.getName())) {
                this.volume = object.optInt(VOLUME_FIELD.getName());
                this.setVolumePresent(true);
            }
            if (object.has(POWER_FIELD.getName())) {
                this.power = object.optInt(POWER_FIELD.getName());
                this.setPowerPresent(true);
            }
            if (object.has(ENERGY_FIELD.getName())) {
                this.energy = object.optInt(ENERGY_FIELD.getName());
                this.setEnergyPresent(true);
            }
            if (object.has(PRESSURE_FIELD.getName())) {
                this.pressure = object.optInt(PRESSURE_FIELD.getName());
                this.setPressurePresent(true);
            }
            if (object.has(TEMPERATURE_FIELD.getName())) {
                this.temperature = object.optInt(TEMPERATURE_FIELD.getName());
                this.setTemperaturePresent(true);
            }
            if (object.has(HUMIDITY_FIELD.getName())) {
                this.humidity = object.optInt(HUMIDITY_FIELD.getName());
                this.setHumidityPresent(true);
            }
            if (object.has(VOLTAGE_FIELD.getName())) {
                this.voltage = object.optInt(VOLTAGE_FIELD.getName());
                this.setVoltagePresent(true);
            }
            if (object.has(CURRENT_FIELD.getName())) {
                this.current = object.optInt(CURRENT_FIELD.getName());
                this.setCurrentPresent(true);
            }
            if (object.has(HASH_FIELD.getName())) {
                this.hash = object.optString(HASH_FIELD.getName());
            }
            if (object.has(SIGNATURE_FIELD.getName())) {
                this.signature = object.optString(SIGNATURE_FIELD.getName());
            }
            if (object.has(EXTRA_FIELD.getName())) {
                this.extra = object.optString(EXTRA_FIELD.getName());
            }
            // The key's presence alone raises slot 11. A count of 0 read from JSON is therefore
            // re-emitted by both writers, just like a non-zero one.
            if (object.has(COUNT_FIELD.getName())) {
                this.count = object.optInt(COUNT_FIELD.getName());
                this.setCountPresent(true);
            }
            if (object.has(COMMENT_FIELD.getName())) {
                this.comment = object.optString(COMMENT_FIELD.getName());
            }
            // revision is the last key checked. A document with none of these keys leaves every
            // member and flag as it was before the call.
            if (object.has(REVISION_FIELD.getName())) {
                this.revision = object.optInt(REVISION_FIELD.getName());
                this.setRevisionPresent(true);
            }
        } catch (Exception e) {
            // The cause is kept inside the SerializationException, so callers see the original
            // JSON or NullPointerException as its cause.
            throw new SerializationException(e);
        }
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also accepts subclasses of Record. The comparison then covers only the
        // members declared here.
        if ((object == null) || !(object instanceof Record)) {
            return false;
        }
        // The argument has passed the type check, so isEqualTo's own null test does not trigger
        // from this path.
        return isEqualTo((Record) object);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance. Any two Records that isEqualTo finds equal therefore share
        // a hash code, whatever their members hold.
        return 0;
    }

    /**
     * Members are compared in declaration order and the first difference returns false. Numeric
     * members compare by value whatever their flags, except count. String members and items must
     * be both null, or both non-null and equal.
     */
    public boolean isEqualTo(Record iThat) {
        if (iThat == null) {
            return false;
        }

        // recordId is compared first and by value, so two Records with ids 5 and 6 are unequal
        // without any other member being examined.
        if (!(this.recordId == iThat.recordId)) {
            return false;
        }

        // Vector.equals needs the same size and pairwise NameEntry.equals in order. The same items in
        // another order make the records unequal.
        if (!(this.hasItems() || iThat.hasItems())) {
            // both unset: ok
        } else if (this.hasItems() && iThat.hasItems()) {
            if (!this.items.equals(iThat.items)) {
                return false;
            }
        } else {
            return false;
        }

        // String.equals is case-sensitive, so "A" and "a" differ. An empty label and a null label
        // also differ, because only the empty one counts as present.
        if (!(this.hasLabel() || iThat.hasLabel())) {
            // both unset: ok
        } else if (this.hasLabel() && iThat.hasLabel()) {
            if (!this.label.equals(iThat.label)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasDescription() || iThat.hasDescription())) {
            // both unset: ok
        } else if (this.hasDescription() && iThat.hasDescription()) {
            if (!this.description.equals(iThat.description)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasUrl() || iThat.hasUrl())) {
            // both unset: ok
        } else if (this.hasUrl() && iThat.hasUrl()) {
            if (!this.url.equals(iThat.url)) {
                return false;
            }
        } else {
            return false;
        }

        // Flags are not consulted here. A Record given setPriority(0) equals one whose priority
        // was never set, since both hold 0.
        if (!(this.priority == iThat.priority)) {
            return false;
        }

        if (!(this.hasHost() || iThat.hasHost())) {
            // both unset: ok
        } else if (this.hasHost() && iThat.hasHost()) {
            if (!this.host.equals(iThat.host)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.status == iThat.status)) {
            return false;
        }

        if (!(this.hasToken() || iThat.hasToken())) {
            // both unset: ok
        } else if (this.hasToken() && iThat.hasToken()) {
            if (!this.token.equals(iThat.token)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.createdAt == iThat.createdAt)) {
            return false;
        }

        if (!(this.updatedAt == iThat.updatedAt)) {
            return false;
        }

        if (!(this.hasEmail() || iThat.hasEmail())) {
            // both unset: ok
        } else if (this.hasEmail() && iThat.hasEmail()) {
            if (!this.email.equals(iThat.email)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.level == iThat.level)) {
            return false;
        }

        if (!(this.hasNote() || iThat.hasNote())) {
            // both unset: ok
        } else if (this.hasNote() && iThat.hasNote()) {
            if (!this.note.equals(iThat.note)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.startTime == iThat.startTime)) {
            return false;
        }

        if (!(this.endTime == iThat.endTime)) {
            return false;
        }

        if (!(this.hasFirstName() || iThat.hasFirstName())) {
            // both unset: ok
        } else if (this.hasFirstName() && iThat.hasFirstName()) {
            if (!this.firstName.equals(iThat.firstName)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasLastName() || iThat.hasLastName())) {
            // both unset: ok
        } else if (this.hasLastName() && iThat.hasLastName()) {
            if (!this.lastName.equals(iThat.lastName)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasCity() || iThat.hasCity())) {
            // both unset: ok
        } else if (this.hasCity() && iThat.hasCity()) {
            if (!this.city.equals(iThat.city)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasRegion() || iThat.hasRegion())) {
            // both unset: ok
        } else if (this.hasRegion() && iThat.hasRegion()) {
            if (!this.region.equals(iThat.region)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasCountry() || iThat.hasCountry())) {
            // both unset: ok
        } else if (this.hasCountry() && iThat.hasCountry()) {
            if (!this.country.equals(iThat.country)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasZipCode() || iThat.hasZipCode())) {
            // both unset: ok
        } else if (this.hasZipCode() && iThat.hasZipCode()) {
            if (!this.zipCode.equals(iThat.zipCode)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.rank == iThat.rank)) {
            return false;
        }

        if (!(this.hasPhone() || iThat.hasPhone())) {
            // both unset: ok
        } else if (this.hasPhone() && iThat.hasPhone()) {
            if (!this.phone.equals(iThat.phone)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasFax() || iThat.hasFax())) {
            // both unset: ok
        } else if (this.hasFax() && iThat.hasFax()) {
            if (!this.fax.equals(iThat.fax)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasWebsite() || iThat.hasWebsite())) {
            // both unset: ok
        } else if (this.hasWebsite() && iThat.hasWebsite()) {
            if (!this.website.equals(iThat.website)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasCompany() || iThat.hasCompany())) {
            // both unset: ok
        } else if (this.hasCompany() && iThat.hasCompany()) {
            if (!this.company.equals(iThat.company)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.width == iThat.width)) {
            return false;
        }

        if (!(this.height == iThat.height)) {
            return false;
        }

        if (!(this.hasColor() || iThat.hasColor())) {
            // both unset: ok
        } else if (this.hasColor() && iThat.hasColor()) {
            if (!this.color.equals(iThat.color)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasShape() || iThat.hasShape())) {
            // both unset: ok
        } else if (this.hasShape() && iThat.hasShape()) {
            if (!this.shape.equals(iThat.shape)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasVersion() || iThat.hasVersion())) {
            // both unset: ok
        } else if (this.hasVersion() && iThat.hasVersion()) {
            if (!this.version.equals(iThat.version)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasCategory() || iThat.hasCategory())) {
            // both unset: ok
        } else if (this.hasCategory() && iThat.hasCategory()) {
            if (!this.category.equals(iThat.category)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasTagLine() || iThat.hasTagLine())) {
            // both unset: ok
        } else if (this.hasTagLine() && iThat.hasTagLine()) {
            if (!this.tagLine.equals(iThat.tagLine)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasSummary() || iThat.hasSummary())) {
            // both unset: ok
        } else if (this.hasSummary() && iThat.hasSummary()) {
            if (!this.summary.equals(iThat.summary)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasExtra() || iThat.hasExtra())) {
            // both unset: ok
        } else if (this.hasExtra() && iThat.hasExtra()) {
            if (!this.extra.equals(iThat.extra)) {
                return false;
            }
        } else {
            return false;
        }

        // count is compared only when both flags are raised. Two Records with stored counts 7 and
        // 3 but both flags down pass this step.
        if (!(this.hasCount() || iThat.hasCount())) {
            // both unset: ok
        } else if (this.hasCount() && iThat.hasCount()) {
            if (!(this.count == iThat.count)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasComment() || iThat.hasComment())) {
            // both unset: ok
        } else if (this.hasComment() && iThat.hasComment()) {
            if (!this.comment.equals(iThat.comment)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasStreet() || iThat.hasStreet())) {
            // both unset: ok
        } else if (this.hasStreet() && iThat.hasStreet()) {
            if (!this.street.equals(iThat.street)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasSuburb() || iThat.hasSuburb())) {
            // both unset: ok
        } else if (this.hasSuburb() && iThat.hasSuburb()) {
            if (!this.suburb.equals(iThat.suburb)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasMobile() || iThat.hasMobile())) {
            // both unset: ok
        } else if (this.hasMobile() && iThat.hasMobile()) {
            if (!this.mobile.equals(iThat.mobile)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasLandline() || iThat.hasLandline())) {
            // both unset: ok
        } else if (this.hasLandline() && iThat.hasLandline()) {
            if (!this.landline.equals(iThat.landline)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasPager() || iThat.hasPager())) {
            // both unset: ok
        } else if (this.hasPager() && iThat.hasPager()) {
            if (!this.pager.equals(iThat.pager)) {
                return false;
            }
        } else {
            return false;
        }

        // Coordinates use == on doubles. 0.0 equals -0.0, but a NaN coordinate makes this step
        // return false, even when the argument is the same instance.
        if (!(this.latitude == iThat.latitude)) {
            return false;
        }

        if (!(this.longitude == iThat.longitude)) {
            return false;
        }

        if (!(this.hasPostcode() || iThat.hasPostcode())) {
            // both unset: ok
        } else if (this.hasPostcode() && iThat.hasPostcode()) {
            if (!this.postcode.equals(iThat.postcode)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.score == iThat.score)) {
            return false;
        }

        if (!(this.hasAlias() || iThat.hasAlias())) {
            // both unset: ok
        } else if (this.hasAlias() && iThat.hasAlias()) {
            if (!this.alias.equals(iThat.alias)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.depth == iThat.depth)) {
            return false;
        }

        if (!(this.weight == iThat.weight)) {
            return false;
        }

        if (!(this.speed == iThat.speed)) {
            return false;
        }

        if (!(this.volume == iThat.volume)) {
            return false;
        }

        if (!(this.power == iThat.power)) {
            return false;
        }

        if (!(this.energy == iThat.energy)) {
            return false;
        }

        if (!(this.pressure == iThat.pressure)) {
            return false;
        }

        if (!(this.temperature == iThat.temperature)) {
            return false;
        }

        if (!(this.humidity == iThat.humidity)) {
            return false;
        }

        if (!(this.voltage == iThat.voltage)) {
            return false;
        }

        if (!(this.current == iThat.current)) {
            return false;
        }

        if (!(this.hasHash() || iThat.hasHash())) {
            // both unset: ok
        } else if (this.hasHash() && iThat.hasHash()) {
            if (!this.hash.equals(iThat.hash)) {
                return false;
            }
        } else {
            return false;
        }

        if (!(this.hasSignature() || iThat.hasSignature())) {
            // both unset: ok
        } else if (this.hasSignature() && iThat.hasSignature()) {
            if (!this.signature.equals(iThat.signature)) {
                return false;
            }
        } else {
            return false;
        }

        // revision is the last member checked, so a Record differing only in revision is rejected
        // here after every other comparison has passed.
        if (!(this.revision == iThat.revision)) {
            return false;
        }

        // Reached only when every member, including items and count under their presence rules,
        // has matched.
        return true;
    }
}
