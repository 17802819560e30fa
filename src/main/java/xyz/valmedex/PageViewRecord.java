/*
 * Holds one page-view record made of string and numeric fields, and moves it between two forms: a
 * JSONObject through writeJson and readJson, and a tagged field stream through writeTo and
 * readFrom on a Protocol. Both directions use the shared EncryptedField constants. Each constant's
 * getValue() names the JSON member, and its type code and tag head the stream field. A string
 * field counts as present when it is non-null, while each of the fourteen numeric fields has a
 * slot in presenceFlags that its setter and both readers switch on. matches, and through it
 * equals, compares all 33 fields by value.
 */
package xyz.valmedex;

import org.json.JSONObject;

/**
 * The four Persistable methods come in two pairs. writeJson and readJson catch any exception and
 * rethrow it wrapped in SerializationException. writeTo and readFrom call Protocol with no catch,
 * so whatever it throws passes straight to the caller.
 */
public class PageViewRecord
  implements Persistable
{
  /**
   * String fields like this one are optional. Null means absent: writers skip them, has-methods
   * report false, and matches treats two nulls as equal. Their setters touch no presence slot.
   */
  private String name;
  /**
   * Numeric fields such as level have no null state, so presenceFlags records whether one was ever
   * assigned. An unassigned one still holds 0, and it is still written and compared like any other
   * value.
   */
  private int level;
  private String comment;
  private String description;
  private long createdAt;
  private long updatedAt;
  private String ownerName;
  private String ownerEmail;

  /**
   * Stream tags follow declaration order across all groups, so pageTitle is tag 9 and language is
   * tag 16. Moving a field here does not renumber it, because the tags live in the key constants.
   */
  private String pageTitle;
  private String pageUrl;
  private long viewCount;
  private String referrer;
  private long durationMs;
  private long startedAt;
  private long endedAt;
  private String language;

  private String region;
  private int rank;

  private String category;
  private String subcategory;
  private int priority;
  private String tag;

  /**
   * version is a numeric field with presence slot 9 and tag 23, written with writeI32 like the
   * other int fields.
   */
  private int version;

  private String host;
  private String path;
  private int retries;
  private String query;
  private long lastSeen;
  private String platform;
  private int depth;
  private String userAgent;
  private int code;
  private String token;
  /**
   * Holds one slot per numeric field, each set only by its mark method: 0 level, 1 createdAt, 2
   * updatedAt, 3 viewCount, 4 durationMs, 5 startedAt, 6 endedAt, 7 rank, 8 priority, 9 version,
   * 10 retries, 11 lastSeen, 12 depth, 13 code. A new numeric field needs both a larger array in
   * the constructor and its own index, or its mark method throws ArrayIndexOutOfBoundsException.
   */
  private boolean[] presenceFlags;
  
  private static final StructDescriptor STRUCT_DESC = new StructDescriptor("");

  /**
   * Each key carries the wire type code and the field tag: 11 for strings, 8 for int fields, 10
   * for long fields, with tags 1 to 33 in declaration order. The type must agree with the write
   * call used for the field and with the type checked in readFrom, and the tag with its case label
   * there. getValue() supplies the member name used in the JSON form.
   */
  public static final EncryptedField NAME_KEY = new EncryptedField("B07F6BBD0AF7A3C8DC1796F6C0527B59", (byte)11, (short)1, CryptoKeys.getInstance());
  /**
   * Static initialization calls CryptoKeys.getInstance() once per key, 33 times in all, so if that
   * call throws, the class fails to initialize and no record can be created.
   */
  public static final EncryptedField LEVEL_KEY = new EncryptedField("795ECC40F61CDB6A95E8B6D56BFAF6DA", (byte)8, (short)2, CryptoKeys.getInstance());
  public static final EncryptedField COMMENT_KEY = new EncryptedField("02237DBD36621964882C74A8EA0524A7", (byte)11, (short)3, CryptoKeys.getInstance());
  public static final EncryptedField DESCRIPTION_KEY = new EncryptedField("1CDA23D5A678886BB43D37EC700C9C85", (byte)11, (short)4, CryptoKeys.getInstance());
  public static final EncryptedField CREATED_AT_KEY = new EncryptedField("025A88F45599247C647B9ACB4744636D", (byte)10, (short)5, CryptoKeys.getInstance());
  public static final EncryptedField UPDATED_AT_KEY = new EncryptedField("87ABD2AD512E830821CD4139055BDF40", (byte)10, (short)6, CryptoKeys.getInstance());
  public static final EncryptedField OWNER_NAME_KEY = new EncryptedField("87FC7C1DC89CCBF40E0CE4B2322AB1DA", (byte)11, (short)7, CryptoKeys.getInstance());
  public static final EncryptedField OWNER_EMAIL_KEY = new EncryptedField("80CC1999D30EC57C791D3CBAA6BD06DB", (byte)11, (short)8, CryptoKeys.getInstance());
  public static final EncryptedField PAGE_TITLE_KEY = new EncryptedField("04D41F2E3E70449B2B379AF65C864F891825468AF438BBA191D2AF6D47AA0A25", (byte)11, (short)9, CryptoKeys.getInstance());
  public static final EncryptedField PAGE_URL_KEY = new EncryptedField("284529BA8C78B9F6C607CC143BB3EDD7", (byte)11, (short)10, CryptoKeys.getInstance());
  public static final EncryptedField VIEW_COUNT_KEY = new EncryptedField("B2D8F75EE9764F14EDCF37D173854345", (byte)10, (short)11, CryptoKeys.getInstance());
  public static final EncryptedField REFERRER_KEY = new EncryptedField("740DCA1426FB0AADA061D8856D21EB52", (byte)11, (short)12, CryptoKeys.getInstance());
  public static final EncryptedField DURATION_KEY = new EncryptedField("6FDBAA03B3DCF0A5F4166361DC6BC646", (byte)10, (short)13, CryptoKeys.getInstance());
  public static final EncryptedField STARTED_AT_KEY = new EncryptedField("86E0D072ED9FAEC4F60155474CFCF1F2", (byte)10, (short)14, CryptoKeys.getInstance());
  public static final EncryptedField ENDED_AT_KEY = new EncryptedField("CC1823F5BE71D6BC6BEED38F05F378B9", (byte)10, (short)15, CryptoKeys.getInstance());
  public static final EncryptedField LANGUAGE_KEY = new EncryptedField("AA913DB8E93F8241332627422EBD39F6", (byte)11, (short)16, CryptoKeys.getInstance());
  public static final EncryptedField REGION_KEY = new EncryptedField("AF0E9D2D12CB14BB1ABBCD7BC179E00C", (byte)11, (short)17, CryptoKeys.getInstance());
  public static final EncryptedField RANK_KEY = new EncryptedField("CF24FFA9C648759721FA4C4CD330637A", (byte)8, (short)18, CryptoKeys.getInstance());
  public static final EncryptedField CATEGORY_KEY = new EncryptedField("7822607F5A971E1926399D03DEDAD636", (byte)11, (short)19, CryptoKeys.getInstance());
  public static final EncryptedField SUBCATEGORY_KEY = new EncryptedField("DE2AE9D0E6941447131A7DE8E175C6C0", (byte)11, (short)20, CryptoKeys.getInstance());
  public static final EncryptedField PRIORITY_KEY = new EncryptedField("BC6197553924CD7BCE4DAC36AEEEB397", (byte)8, (short)21, CryptoKeys.getInstance());
  public static final EncryptedField TAG_KEY = new EncryptedField("2C4A90599DA73DD77ED527864402747C", (byte)11, (short)22, CryptoKeys.getInstance());
  public static final EncryptedField VERSION_KEY = new EncryptedField("9650E5980E28E17C861E1B0F707BEE92", (byte)8, (short)23, CryptoKeys.getInstance());
  public static final EncryptedField HOST_KEY = new EncryptedField("BEAFF9182B2AEE68B53306E8B4D75086", (byte)11, (short)24, CryptoKeys.getInstance());
  public static final EncryptedField PATH_KEY = new EncryptedField("C59E9150914DB41E910B32186267C2C27CE86C52BEFA0DAA46F1C0EBF28E64F1", (byte)11, (short)25, CryptoKeys.getInstance());
  public static final EncryptedField RETRIES_KEY = new EncryptedField("B1F9738CDBD7923BCEC961E5340D52B3", (byte)8, (short)26, CryptoKeys.getInstance());
  public static final EncryptedField QUERY_KEY = new EncryptedField("287BD82BB437415CF741E0A04409776C", (byte)11, (short)27, CryptoKeys.getInstance());
  public static final EncryptedField LAST_SEEN_KEY = new EncryptedField("F6F6835D3C4BCFEA62B13F819DE87F6D", (byte)10, (short)28, CryptoKeys.getInstance());
  public static final EncryptedField PLATFORM_KEY = new EncryptedField("31544BD74E1D31199D8FC13BD15419B7", (byte)11, (short)29, CryptoKeys.getInstance());
  public static final EncryptedField DEPTH_KEY = new EncryptedField("080D4400B725914619267F0C1627CF0F", (byte)8, (short)30, CryptoKeys.getInstance());
  public static final EncryptedField USER_AGENT_KEY = new EncryptedField("0688C7B0979D81BEF572682DC65BE9C9", (byte)11, (short)31, CryptoKeys.getInstance());
  public static final EncryptedField CODE_KEY = new EncryptedField("722C7A001884F7B5B44C5F044CF9CE0E", (byte)8, (short)32, CryptoKeys.getInstance());
  /**
   * TOKEN_KEY closes the list at tag 33. A further field needs the next free tag here, plus a
   * branch in writeJson, writeTo and readJson, a case in readFrom, and a block in matches, all
   * using the same type code.
   */
  public static final EncryptedField TOKEN_KEY = new EncryptedField("F814EC1B03F563E6F91BD7C3C50396A3", (byte)11, (short)33, CryptoKeys.getInstance());

  /**
   * All fields start at Java defaults: strings null, numbers 0 and every presence slot false. A
   * fresh record therefore writes its fourteen numeric fields as zeros and no string members.
   */
  public PageViewRecord()
  {
    this.presenceFlags = new boolean[14];
  }
  
  /**
   * Passing null removes the user agent from both output forms and makes hasUserAgent false. No
   * slot is kept for strings, so nothing else changes.
   */
  public void setUserAgent(String value)
  {
    this.userAgent = value;
  }
  
  /**
   * Presence of a string is purely a non-null test, so an empty query counts as present, is
   * written out, and does not match a record whose query is null.
   */
  public boolean hasQuery()
  {
    return this.query != null;
  }
  
  /**
   * Numeric setters store the value and then raise the field's presence slot, here index 12.
   * readJson and readFrom raise the same slot when they read depth.
   */
  public void setDepth(int value)
  {
    this.depth = value;
    markDepthSet(true);
  }
  
  /**
   * Stores endedAt and raises slot 6. A later call overwrites the value and leaves the slot true.
   */
  public void setEndedAt(long value)
  {
    this.endedAt = value;
    markEndedAtSet(true);
  }
  
  /**
   * Sets pageTitle, the string under tag 9. Null makes it absent again.
   */
  public void setPageTitle(String value)
  {
    this.pageTitle = value;
  }
  
  /**
   * Public, so callers can also lower the slot. Passing false changes only slot 5; startedAt keeps
   * its value and is still written by both writers.
   */
  public void markStartedAtSet(boolean isSet)
  {
    this.presenceFlags[5] = isSet;
  }
  
  public boolean hasPageTitle()
  {
    return this.pageTitle != null;
  }
  
  /**
   * Null and objects of other types give false before any cast. Any PageViewRecord, subclasses
   * included, is handed to matches for the field-by-field test.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other == null) {
      return false;
    }
    if ((other instanceof PageViewRecord)) {
      return matches((PageViewRecord)other);
    }
    return false;
  }
  
  public void setTag(String value)
  {
    this.tag = value;
  }
  
  /**
   * Slot 12 belongs to depth. setDepth, readJson and readFrom all pass true here.
   */
  public void markDepthSet(boolean isSet)
  {
    this.presenceFlags[12] = isSet;
  }
  
  /**
   * True for any non-null tag, empty text included.
   */
  public boolean hasTag()
  {
    return this.tag != null;
  }
  
  public void setPlatform(String value)
  {
    this.platform = value;
  }
  
  /**
   * Same non-null rule as every other string has-method. An empty path is present and is written
   * under tag 25.
   */
  public boolean hasPath()
  {
    return this.path != null;
  }
  
  /**
   * A constant keeps hashCode consistent with equals: any two records that matches reports equal
   * always share this value.
   */
  @Override
  public int hashCode()
  {
    return 0;
  }
  
  public void setQuery(String value)
  {
    this.query = value;
  }
  
  /**
   * Slot 13 is the last index of the 14-element array and belongs to code.
   */
  public void markCodeSet(boolean isSet)
  {
    this.presenceFlags[13] = isSet;
  }
  
  public boolean hasHost()
  {
    return this.host != null;
  }
  
  /**
   * Stores priority and raises slot 8. Neither writer looks at the slot, so priority is emitted
   * whether or not this was called.
   */
  public void setPriority(int value)
  {
    this.priority = value;
    markPrioritySet(true);
  }
  
  /**
   * Stores viewCount and raises slot 3, the same slot readJson and readFrom raise when they read
   * tag 11.
   */
  public void setViewCount(long value)
  {
    this.viewCount = value;
    markViewCountSet(true);
  }
  
  public void setDescription(String value)
  {
    this.description = value;
  }
  
  /**
   * Slot 2 belongs to updatedAt. Lowering it does not stop updatedAt from being written as a
   * number.
   */
  public void markUpdatedAtSet(boolean isSet)
  {
    this.presenceFlags[2] = isSet;
  }
  
  public boolean hasDescription()
  {
    return this.description != null;
  }
  
  /**
   * Called first by writeJson, writeTo and readJson and last by readFrom, so a check placed here
   * runs before any output is produced and after a full stream read.
   */
  public void validate() {}
  
  public void setRegion(String value)
  {
    this.region = value;
  }
  
  /**
   * Slot 9 belongs to version and is raised by setVersion and by both readers.
   */
  public void markVersionSet(boolean isSet)
  {
    this.presenceFlags[9] = isSet;
  }
  
  public boolean hasRegion()
  {
    return this.region != null;
  }
  
  /**
   * Stores rank and raises slot 7. rank is emitted with writeI32 under tag 18.
   */
  public void setRank(int value)
  {
    this.rank = value;
    markRankSet(true);
  }
  
  /**
   * Stores updatedAt and raises slot 2.
   */
  public void setUpdatedAt(long value)
  {
    this.updatedAt = value;
    markUpdatedAtSet(true);
  }
  
  public void setComment(String value)
  {
    this.comment = value;
  }
  
  /**
   * Slot 1 belongs to createdAt.
   */
  public void markCreatedAtSet(boolean isSet)
  {
    this.presenceFlags[1] = isSet;
  }
  
  public boolean hasComment()
  {
    return this.comment != null;
  }
  
  /**
   * Fills the given JSONObject in tag order, adding string members only when non-null and numeric
   * members always, without consulting presenceFlags. put replaces any member of the same name
   * already in the object, and members this record does not write are left alone. Any exception
   * from a getValue or put call is wrapped in SerializationException, so a failure can leave the
   * object partly filled.
   */
  @Override
  public void writeJson(JSONObject json)
    throws SerializationException
  {
    validate();
    try
    {
      // With no name, no member is written. readJson on that output then leaves a receiving
      // record's name as it was rather than setting it to null.
      if (this.name != null)
      {
        json.put(NAME_KEY.getValue(), this.name);
      }
      // An unset level is written as 0.
      json.put(LEVEL_KEY.getValue(), this.level);
      if (this.comment != null)
      {
        json.put(COMMENT_KEY.getValue(), this.comment);
      }
      if (this.description != null)
      {
        json.put(DESCRIPTION_KEY.getValue(), this.description);
      }
      // createdAt and updatedAt go out as numbers even when never set, so a reader sees a member
      // holding 0 rather than a missing member, and readJson raises their slots.
      json.put(CREATED_AT_KEY.getValue(), this.createdAt);
      json.put(UPDATED_AT_KEY.getValue(), this.updatedAt);
      if (this.ownerName != null)
      {
        json.put(OWNER_NAME_KEY.getValue(), this.ownerName);
      }
      if (this.ownerEmail != null)
      {
        json.put(OWNER_EMAIL_KEY.getValue(), this.ownerEmail);
      }
      if (this.pageTitle != null)
      {
        json.put(PAGE_TITLE_KEY.getValue(), this.pageTitle);
      }
      if (this.pageUrl != null)
      {
        json.put(PAGE_URL_KEY.getValue(), this.pageUrl);
      }
      // viewCount is a long, so a count above the int range still round-trips through readJson's
      // optLong.
      json.put(VIEW_COUNT_KEY.getValue(), this.viewCount);
      if (this.referrer != null)
      {
        json.put(REFERRER_KEY.getValue(), this.referrer);
      }
      json.put(DURATION_KEY.getValue(), this.durationMs);
      json.put(STARTED_AT_KEY.getValue(), this.startedAt);
      json.put(ENDED_AT_KEY.getValue(), this.endedAt);
      if (this.language != null)
      {
        json.put(LANGUAGE_KEY.getValue(), this.language);
      }
      if (this.region != null)
      {
        json.put(REGION_KEY.getValue(), this.region);
      }
      // rank, like every int field here, is stored with put(String, int) and read back with
      // optInt.
      json.put(RANK_KEY.getValue(), this.rank);
      if (this.category != null)
      {
        json.put(CATEGORY_KEY.getValue(), this.category);
      }
      if (this.subcategory != null)
      {
        json.put(SUBCATEGORY_KEY.getValue(), this.subcategory);
      }
      json.put(PRIORITY_KEY.getValue(), this.priority);
      if (this.tag != null)
      {
        json.put(TAG_KEY.getValue(), this.tag);
      }
      json.put(VERSION_KEY.getValue(), this.version);
      if (this.host != null)
      {
        json.put(HOST_KEY.getValue(), this.host);
      }
      if (this.path != null)
      {
        json.put(PATH_KEY.getValue(), this.path);
      }
      json.put(RETRIES_KEY.getValue(), this.retries);
      if (this.query != null)
      {
        json.put(QUERY_KEY.getValue(), this.query);
      }
      json.put(LAST_SEEN_KEY.getValue(), this.lastSeen);
      if (this.platform != null)
      {
        json.put(PLATFORM_KEY.getValue(), this.platform);
      }
      json.put(DEPTH_KEY.getValue(), this.depth);
      if (this.userAgent != null)
      {
        json.put(USER_AGENT_KEY.getValue(), this.userAgent);
      }
      // code is the last numeric member, tag 32, and is written even when slot 13 is false.
      json.put(CODE_KEY.getValue(), this.code);
      if (this.token != null)
      {
        json.put(TOKEN_KEY.getValue(), this.token);
      }
    }
    catch (Exception exception)
    {
      // The original exception becomes the cause, so callers of writeJson see only
      // SerializationException.
      throw new SerializationException(exception);
    }
  }
  
  /**
   * Emits a struct whose fields appear in ascending tag order. Each field is framed by
   * writeFieldBegin(key), one typed write and writeFieldEnd. The write call must match the type
   * code in the key (writeString for 11, writeI32 for 8, writeI64 for 10), because readFrom stores
   * a value only when the type read back equals the one it expects for that tag. Strings are left
   * out when null; the fourteen numeric fields are always emitted.
   */
  @Override
  public void writeTo(Protocol protocol)
    throws SerializationException
  {
    validate();
    
    // Opens the struct that writeStructEnd closes below. readFrom mirrors this with
    // readStructBegin and readStructEnd.
    protocol.writeStructBegin(STRUCT_DESC);
    if (this.name != null )
    {
      protocol.writeFieldBegin(NAME_KEY);
      protocol.writeString(this.name);
      protocol.writeFieldEnd();
    }
    
    // level is emitted with no presence check, so an unset level goes out as an I32 zero under tag
    // 2, and a reader cannot tell it from a level set to 0.
    protocol.writeFieldBegin(LEVEL_KEY);
    protocol.writeI32(this.level);
    protocol.writeFieldEnd();
    if (this.comment != null )
    {
      protocol.writeFieldBegin(COMMENT_KEY);
      protocol.writeString(this.comment);
      protocol.writeFieldEnd();
    }
    if (this.description != null )
    {
      protocol.writeFieldBegin(DESCRIPTION_KEY);
      protocol.writeString(this.description);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(CREATED_AT_KEY);
    protocol.writeI64(this.createdAt);
    protocol.writeFieldEnd();
    
    protocol.writeFieldBegin(UPDATED_AT_KEY);
    protocol.writeI64(this.updatedAt);
    protocol.writeFieldEnd();
    if (this.ownerName != null )
    {
      protocol.writeFieldBegin(OWNER_NAME_KEY);
      protocol.writeString(this.ownerName);
      protocol.writeFieldEnd();
    }
    if (this.ownerEmail != null )
    {
      protocol.writeFieldBegin(OWNER_EMAIL_KEY);
      protocol.writeString(this.ownerEmail);
      protocol.writeFieldEnd();
    }
    if (this.pageTitle != null )
    {
      protocol.writeFieldBegin(PAGE_TITLE_KEY);
      protocol.writeString(this.pageTitle);
      protocol.writeFieldEnd();
    }
    if (this.pageUrl != null )
    {
      protocol.writeFieldBegin(PAGE_URL_KEY);
      protocol.writeString(this.pageUrl);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(VIEW_COUNT_KEY);
    protocol.writeI64(this.viewCount);
    protocol.writeFieldEnd();
    if (this.referrer != null )
    {
      protocol.writeFieldBegin(REFERRER_KEY);
      protocol.writeString(this.referrer);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(DURATION_KEY);
    protocol.writeI64(this.durationMs);
    protocol.writeFieldEnd();
    
    protocol.writeFieldBegin(STARTED_AT_KEY);
    protocol.writeI64(this.startedAt);
    protocol.writeFieldEnd();
    
    protocol.writeFieldBegin(ENDED_AT_KEY);
    protocol.writeI64(this.endedAt);
    protocol.writeFieldEnd();
    if (this.language != null )
    {
      protocol.writeFieldBegin(LANGUAGE_KEY);
      protocol.writeString(this.language);
      protocol.writeFieldEnd();
    }
    if (this.region != null )
    {
      protocol.writeFieldBegin(REGION_KEY);
      protocol.writeString(this.region);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(RANK_KEY);
    protocol.writeI32(this.rank);
    protocol.writeFieldEnd();
    if (this.category != null )
    {
      protocol.writeFieldBegin(CATEGORY_KEY);
      protocol.writeString(this.category);
      protocol.writeFieldEnd();
    }
    if (this.subcategory != null )
    {
      protocol.writeFieldBegin(SUBCATEGORY_KEY);
      protocol.writeString(this.subcategory);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(PRIORITY_KEY);
    protocol.writeI32(this.priority);
    protocol.writeFieldEnd();
    if (this.tag != null )
    {
      protocol.writeFieldBegin(TAG_KEY);
      protocol.writeString(this.tag);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(VERSION_KEY);
    protocol.writeI32(this.version);
    protocol.writeFieldEnd();
    if (this.host != null )
    {
      protocol.writeFieldBegin(HOST_KEY);
      protocol.writeString(this.host);
      protocol.writeFieldEnd();
    }
    if (this.path != null )
    {
      protocol.writeFieldBegin(PATH_KEY);
      protocol.writeString(this.path);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(RETRIES_KEY);
    protocol.writeI32(this.retries);
    protocol.writeFieldEnd();
    if (this.query != null )
    {
      protocol.writeFieldBegin(QUERY_KEY);
      protocol.writeString(this.query);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(LAST_SEEN_KEY);
    protocol.writeI64(this.lastSeen);
    protocol.writeFieldEnd();
    if (this.platform != null )
    {
      protocol.writeFieldBegin(PLATFORM_KEY);
      protocol.writeString(this.platform);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(DEPTH_KEY);
    protocol.writeI32(this.depth);
    protocol.writeFieldEnd();
    if (this.userAgent != null )
    {
      protocol.writeFieldBegin(USER_AGENT_KEY);
      protocol.writeString(this.userAgent);
      protocol.writeFieldEnd();
    }
    
    protocol.writeFieldBegin(CODE_KEY);
    protocol.writeI32(this.code);
    protocol.writeFieldEnd();
    if (this.token != null )
    {
      protocol.writeFieldBegin(TOKEN_KEY);
      protocol.writeString(this.token);
      protocol.writeFieldEnd();
    }
    // The stop marker ends readFrom's loop, which breaks on a field of type 0. Without it, a
    // reader would keep reading field headers past this struct.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }
  
  /**
   * Stores level and raises slot 0.
   */
  public void setLevel(int value)
  {
    this.level = value;
    markLevelSet(true);
  }
  
  /**
   * Stores createdAt and raises slot 1.
   */
  public void setCreatedAt(long value)
  {
    this.createdAt = value;
    markCreatedAtSet(true);
  }
  
  /**
   * Sets the tag 1 string. Like every string setter, it records nothing in presenceFlags.
   */
  public void setName(String value)
  {
    this.name = value;
  }
  
  /**
   * Copies only members present in the object. A field whose member is missing keeps its current
   * value, so reading into a used record merges rather than replaces. Each numeric member read
   * raises its presence slot. The opt getters convert instead of throwing on a wrong type: optInt
   * gives 0 for a member it cannot read as a number, and the slot is still raised.
   */
  @Override
  public void readJson(JSONObject json)
    throws SerializationException
  {
    validate();
    try
    {
      // has() comes first so that a missing member leaves name untouched instead of overwriting it
      // with optString's default.
      if (json.has(NAME_KEY.getValue())) {
        this.name = json.optString(NAME_KEY.getValue());
      }
      // With level present, optInt converts it and markLevelSet records the read. For example,
      // {level member: 7} leaves level 7 and slot 0 true.
      if (json.has(LEVEL_KEY.getValue()))
      {
        this.level = json.optInt(LEVEL_KEY.getValue());
        markLevelSet(true);
      }
      if (json.has(COMMENT_KEY.getValue())) {
        this.comment = json.optString(COMMENT_KEY.getValue());
      }
      if (json.has(DESCRIPTION_KEY.getValue())) {
        this.description = json.optString(DESCRIPTION_KEY.getValue());
      }
      if (json.has(CREATED_AT_KEY.getValue()))
      {
        // optLong keeps the full 64-bit range, so a createdAt written by writeJson as a long reads
        // back unchanged.
        this.createdAt = json.optLong(CREATED_AT_KEY.getValue());
        markCreatedAtSet(true);
      }
      if (json.has(UPDATED_AT_KEY.getValue()))
      {
        this.updatedAt = json.optLong(UPDATED_AT_KEY.getValue());
        markUpdatedAtSet(true);
      }
      if (json.has(OWNER_NAME_KEY.getValue())) {
        this.ownerName = json.optString(OWNER_NAME_KEY.getValue());
      }
      if (json.has(OWNER_EMAIL_KEY.getValue())) {
        this.ownerEmail = json.optString(OWNER_EMAIL_KEY.getValue());
      }
      if (json.has(PAGE_TITLE_KEY.getValue())) {
        this.pageTitle = json.optString(PAGE_TITLE_KEY.getValue());
      }
      if (json.has(PAGE_URL_KEY.getValue())) {
        this.pageUrl = json.optString(PAGE_URL_KEY.getValue());
      }
      if (json.has(VIEW_COUNT_KEY.getValue()))
      {
        this.viewCount = json.optLong(VIEW_COUNT_KEY.getValue());
        markViewCountSet(true);
      }
      if (json.has(REFERRER_KEY.getValue())) {
        this.referrer = json.optString(REFERRER_KEY.getValue());
      }
      // durationMs is read under DURATION_KEY, tag 13, and its read raises slot 4 through
      // markDurationSet.
      if (json.has(DURATION_KEY.getValue()))
      {
        this.durationMs = json.optLong(DURATION_KEY.getValue());
        markDurationSet(true);
      }
      if (json.has(STARTED_AT_KEY.getValue()))
      {
        this.startedAt = json.optLong(STARTED_AT_KEY.getValue());
        markStartedAtSet(true);
      }
      if (json.has(ENDED_AT_KEY.getValue()))
      {
        this.endedAt = json.optLong(ENDED_AT_KEY.getValue());
        markEndedAtSet(true);
      }
      if (json.has(LANGUAGE_KEY.getValue())) {
        this.language = json.optString(LANGUAGE_KEY.getValue());
      }
      if (json.has(REGION_KEY.getValue())) {
        this.region = json.optString(REGION_KEY.getValue());
      }
      if (json.has(RANK_KEY.getValue()))
      {
        this.rank = json.optInt(RANK_KEY.getValue());
        markRankSet(true);
      }
      if (json.has(CATEGORY_KEY.getValue())) {
        this.category = json.optString(CATEGORY_KEY.getValue());
      }
      if (json.has(SUBCATEGORY_KEY.getValue())) {
        this.subcategory = json.optString(SUBCATEGORY_KEY.getValue());
      }
      if (json.has(PRIORITY_KEY.getValue()))
      {
        this.priority = json.optInt(PRIORITY_KEY.getValue());
        markPrioritySet(true);
      }
      if (json.has(TAG_KEY.getValue())) {
        this.tag = json.optString(TAG_KEY.getValue());
      }
      if (json.has(VERSION_KEY.getValue()))
      {
        this.version = json.optInt(VERSION_KEY.getValue());
        markVersionSet(true);
      }
      if (json.has(HOST_KEY.getValue())) {
        this.host = json.optString(HOST_KEY.getValue());
      }
      if (json.has(PATH_KEY.getValue())) {
        this.path = json.optString(PATH_KEY.getValue());
      }
      if (json.has(RETRIES_KEY.getValue()))
      {
        this.retries = json.optInt(RETRIES_KEY.getValue());
        markRetriesSet(true);
      }
      if (json.has(QUERY_KEY.getValue())) {
        this.query = json.optString(QUERY_KEY.getValue());
      }
      if (json.has(LAST_SEEN_KEY.getValue()))
      {
        this.lastSeen = json.optLong(LAST_SEEN_KEY.getValue());
        markLastSeenSet(true);
      }
      if (json.has(PLATFORM_KEY.getValue())) {
        this.platform = json.optString(PLATFORM_KEY.getValue());
      }
      if (json.has(DEPTH_KEY.getValue()))
      {
        this.depth = json.optInt(DEPTH_KEY.getValue());
        markDepthSet(true);
      }
      if (json.has(USER_AGENT_KEY.getValue())) {
        this.userAgent = json.optString(USER_AGENT_KEY.getValue());
      }
      if (json.has(CODE_KEY.getValue()))
      {
        this.code = json.optInt(CODE_KEY.getValue());
        markCodeSet(true);
      }
      if (json.has(TOKEN_KEY.getValue())) {
        // token is the last member read. After this, every field whose member was present holds
        // the converted value.
        this.token = json.optString(TOKEN_KEY.getValue());
      }
    }
    catch (Exception exception)
    {
      // Fields assigned before the failing member keep their new values, so a caught failure can
      // leave the record partly updated.
      throw new SerializationException(exception);
    }
  }
  
  /**
   * Reads fields until the stop marker, dispatching each one on its tag. A field is stored only
   * when its type code matches the one that tag is written with, and a numeric field stored this
   * way raises its presence slot. Any other field is consumed by ProtocolUtil.skip so the stream
   * stays aligned for the next readFieldBegin. Fields absent from the stream keep their current
   * values.
   */
  @Override
  public void readFrom(Protocol protocol)
    throws SerializationException
  {
    // Must pair with readStructEnd after the loop, mirroring writeStructBegin and writeStructEnd
    // in writeTo.
    protocol.readStructBegin();
    for (;;)
    {
      // Only the type and tag of the returned field are used, to choose between storing and
      // skipping.
      EncryptedField field = protocol.readFieldBegin();
      // Type 0 is the marker written by writeFieldStop. Leaving here also skips readFieldEnd for
      // it, since the loop's readFieldEnd is never reached.
      if (field.type == 0) {
        break;
      }
      // The labeled block lets a matched case leave with break handled, which jumps past the skip
      // call, while a plain break exits only the switch and falls into skip. For example, tag 2
      // arriving with type 11 fails the type test, the string is skipped, and level and slot 0
      // stay as they were.
      handled:
      {
        // Case labels must equal the tags in the key constants: 1 for name through 33 for token.
        switch (field.tag)
        {
        case 1: 
          if (field.type == 11)
          {
            this.name = protocol.readString();
            break handled;
          }
          break;
        case 2: 
          // Type 8 is the code NAME-style int keys carry. Any other type under tag 2 is skipped
          // rather than read as an I32.
          if (field.type == 8)
          {
            this.level = protocol.readI32();
            markLevelSet(true);
            break handled;
          }
          break;
        case 3: 
          if (field.type == 11)
          {
            this.comment = protocol.readString();
            break handled;
          }
          break;
        case 4: 
          if (field.type == 11)
          {
            this.description = protocol.readString();
            break handled;
          }
          break;
        case 5: 
          if (field.type == 10)
          {
            this.createdAt = protocol.readI64();
            markCreatedAtSet(true);
            break handled;
          }
          break;
        case 6: 
          if (field.type == 10)
          {
            this.updatedAt = protocol.readI64();
            markUpdatedAtSet(true);
            break handled;
          }
          break;
        case 7: 
          if (field.type == 11)
          {
            this.ownerName = protocol.readString();
            break handled;
          }
          break;
        case 8: 
          if (field.type == 11)
          {
            this.ownerEmail = protocol.readString();
            break handled;
          }
          break;
        case 9: 
          if (field.type == 11)
          {
            this.pageTitle = protocol.readString();
            break handled;
          }
          break;
        case 10: 
          if (field.type == 11)
          {
            this.pageUrl = protocol.readString();
            break handled;
          }
          break;
        case 11: 
          if (field.type == 10)
          {
            this.viewCount = protocol.readI64();
            markViewCountSet(true);
            break handled;
          }
          break;
        case 12: 
          if (field.type == 11)
          {
            this.referrer = protocol.readString();
            break handled;
          }
          break;
        case 13: 
          if (field.type == 10)
          {
            this.durationMs = protocol.readI64();
            markDurationSet(true);
            break handled;
          }
          break;
        case 14: 
          if (field.type == 10)
          {
            this.startedAt = protocol.readI64();
            markStartedAtSet(true);
            break handled;
          }
          break;
        case 15: 
          if (field.type == 10)
          {
            this.endedAt = protocol.readI64();
            markEndedAtSet(true);
            break handled;
          }
          break;
        case 16: 
          if (field.type == 11)
          {
            this.language = protocol.readString();
            break handled;
          }
          break;
        case 17: 
          if (field.type == 11)
          {
            this.region = protocol.readString();
            break handled;
          }
          break;
        case 18: 
          if (field.type == 8)
          {
            this.rank = protocol.readI32();
            markRankSet(true);
            break handled;
          }
          break;
        case 19: 
          if (field.type == 11)
          {
            this.category = protocol.readString();
            break handled;
          }
          break;
        case 20: 
          if (field.type == 11)
          {
            this.subcategory = protocol.readString();
            break handled;
          }
          break;
        case 21: 
          if (field.type == 8)
          {
            this.priority = protocol.readI32();
            markPrioritySet(true);
            break handled;
          }
          break;
        case 22: 
          if (field.type == 11)
          {
            this.tag = protocol.readString();
            break handled;
          }
          break;
        case 23: 
          if (field.type == 8)
          {
            this.version = protocol.readI32();
            markVersionSet(true);
            break handled;
          }
          break;
        case 24: 
          if (field.type == 11)
          {
            this.host = protocol.readString();
            break handled;
          }
          break;
        case 25: 
          if (field.type == 11)
          {
            this.path = protocol.readString();
            break handled;
          }
          break;
        case 26: 
          if (field.type == 8)
          {
            this.retries = protocol.readI32();
            markRetriesSet(true);
            break handled;
          }
          break;
        case 27: 
          if (field.type == 11)
          {
            this.query = protocol.readString();
            break handled;
          }
          break;
        case 28: 
          if (field.type == 10)
          {
            this.lastSeen = protocol.readI64();
            markLastSeenSet(true);
            break handled;
          }
          break;
        case 29: 
          if (field.type == 11)
          {
            this.platform = protocol.readString();
            break handled;
          }
          break;
        case 30: 
          if (field.type == 8)
          {
            this.depth = protocol.readI32();
            markDepthSet(true);
            break handled;
          }
          break;
        case 31: 
          if (field.type == 11)
          {
            this.userAgent = protocol.readString();
            break handled;
          }
          break;
        case 32: 
          if (field.type == 8)
          {
            this.code = protocol.readI32();
            markCodeSet(true);
            break handled;
          }
          break;
        case 33: 
          if (field.type == 11)
          {
            this.token = protocol.readString();
            break handled;
          }
          break;
        // A tag outside 1 to 33 lands here, so a stream carrying extra fields is still read: they
        // are skipped and the known ones are kept.
        default: 
          break;
        }
        // unknown field or unexpected type
        ProtocolUtil.skip(protocol, field.type);
      }
      // Follows every non-stop field, stored or skipped, matching the writeFieldEnd that writeTo
      // emits after each field.
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    // Runs only after the whole struct, including its stop marker and readStructEnd, has been
    // consumed.
    validate();
  }
  
  /**
   * Slot 0 belongs to level. Nothing in matches or either writer reads it.
   */
  public void markLevelSet(boolean isSet)
  {
    this.presenceFlags[0] = isSet;
  }
  
  /**
   * True for any non-null name. Both writers and matches use this rule.
   */
  public boolean hasName()
  {
    return this.name != null;
  }
  
  /**
   * Compares field by field in tag order and returns false at the first difference. Strings are
   * equal when both are null, or both are non-null and equal by String.equals; one null against
   * one present is a mismatch, so "" does not match null. Numeric fields compare by value only,
   * with presence slots ignored, so a level never set matches a level set to 0.
   */
  public boolean matches(PageViewRecord other)
  {
    // A null argument gives false before any field is read.
    if (other == null) {
      return false;
    }
    boolean thisHas = hasName();
    boolean otherHas = other.hasName();
    // Both absent passes to the next field. Exactly one present falls to the else and fails. Both
    // present compares their contents.
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.name.equals(other.name)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    // Plain primitive comparison: 5 against 5 passes whatever slot 0 holds on either side.
    if (this.level != other.level) {
      return false;
    }
    thisHas = hasComment();
    otherHas = other.hasComment();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.comment.equals(other.comment)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasDescription();
    otherHas = other.hasDescription();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.description.equals(other.description)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    // The long fields compare with != on their values, so two records with equal timestamps match
    // even if only one set them through a setter.
    if (this.createdAt != other.createdAt) {
      return false;
    }
    if (this.updatedAt != other.updatedAt) {
      return false;
    }
    thisHas = hasOwnerName();
    otherHas = other.hasOwnerName();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.ownerName.equals(other.ownerName)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasOwnerEmail();
    otherHas = other.hasOwnerEmail();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.ownerEmail.equals(other.ownerEmail)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasPageTitle();
    otherHas = other.hasPageTitle();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.pageTitle.equals(other.pageTitle)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasPageUrl();
    otherHas = other.hasPageUrl();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.pageUrl.equals(other.pageUrl)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.viewCount != other.viewCount) {
      return false;
    }
    thisHas = hasReferrer();
    otherHas = other.hasReferrer();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.referrer.equals(other.referrer)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    // durationMs, startedAt and endedAt are checked in this order, mirroring tags 13, 14 and 15.
    if (this.durationMs != other.durationMs) {
      return false;
    }
    if (this.startedAt != other.startedAt) {
      return false;
    }
    if (this.endedAt != other.endedAt) {
      return false;
    }
    thisHas = hasLanguage();
    otherHas = other.hasLanguage();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.language.equals(other.language)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasRegion();
    otherHas = other.hasRegion();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.region.equals(other.region)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.rank != other.rank) {
      return false;
    }
    thisHas = hasCategory();
    otherHas = other.hasCategory();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.category.equals(other.category)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasSubcategory();
    otherHas = other.hasSubcategory();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.subcategory.equals(other.subcategory)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.priority != other.priority) {
      return false;
    }
    thisHas = hasTag();
    otherHas = other.hasTag();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.tag.equals(other.tag)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.version != other.version) {
      return false;
    }
    thisHas = hasHost();
    otherHas = other.hasHost();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.host.equals(other.host)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    thisHas = hasPath();
    otherHas = other.hasPath();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.path.equals(other.path)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.retries != other.retries) {
      return false;
    }
    thisHas = hasQuery();
    otherHas = other.hasQuery();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.query.equals(other.query)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.lastSeen != other.lastSeen) {
      return false;
    }
    thisHas = hasPlatform();
    otherHas = other.hasPlatform();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.platform.equals(other.platform)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.depth != other.depth) {
      return false;
    }
    thisHas = hasUserAgent();
    otherHas = other.hasUserAgent();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.userAgent.equals(other.userAgent)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    if (this.code != other.code) {
      return false;
    }
    // token, tag 33, is the last string compared. Adding a field means adding its block before the
    // final return.
    thisHas = hasToken();
    otherHas = other.hasToken();
    if ((thisHas) || (otherHas))
    {
      if ((thisHas) && (otherHas))
      {
        if (!this.token.equals(other.token)) {
          return false;
        }
      }
      else {
        return false;
      }
    }
    // Reached only when all 33 fields agree.
    return true;
  }
  
  public boolean hasUserAgent()
  {
    return this.userAgent != null;
  }
  
  /**
   * Stores version and raises slot 9.
   */
  public void setVersion(int value)
  {
    this.version = value;
    markVersionSet(true);
  }
  
  /**
   * The field is durationMs while its key, mark method and slot use the DURATION name. This setter
   * raises slot 4.
   */
  public void setDurationMs(long value)
  {
    this.durationMs = value;
    markDurationSet(true);
  }
  
  public void setOwnerName(String value)
  {
    this.ownerName = value;
  }
  
  /**
   * Slot 3 belongs to viewCount.
   */
  public void markViewCountSet(boolean isSet)
  {
    this.presenceFlags[3] = isSet;
  }
  
  public boolean hasOwnerName()
  {
    return this.ownerName != null;
  }
  
  public void setLanguage(String value)
  {
    this.language = value;
  }
  
  /**
   * Slot 8 belongs to priority.
   */
  public void markPrioritySet(boolean isSet)
  {
    this.presenceFlags[8] = isSet;
  }
  
  public boolean hasLanguage()
  {
    return this.language != null;
  }
  
  public void setCategory(String value)
  {
    this.category = value;
  }
  
  /**
   * Slot 10 belongs to retries.
   */
  public void markRetriesSet(boolean isSet)
  {
    this.presenceFlags[10] = isSet;
  }
  
  public boolean hasCategory()
  {
    return this.category != null;
  }
  
  public void setSubcategory(String value)
  {
    this.subcategory = value;
  }
  
  /**
   * Slot 11 belongs to lastSeen.
   */
  public void markLastSeenSet(boolean isSet)
  {
    this.presenceFlags[11] = isSet;
  }
  
  public boolean hasSubcategory()
  {
    return this.subcategory != null;
  }
  
  /**
   * Non-null token means it is written under tag 33 by both writers.
   */
  public boolean hasToken()
  {
    return this.token != null;
  }
  
  public void setReferrer(String value)
  {
    this.referrer = value;
  }
  
  /**
   * Slot 7 belongs to rank.
   */
  public void markRankSet(boolean isSet)
  {
    this.presenceFlags[7] = isSet;
  }
  
  public boolean hasReferrer()
  {
    return this.referrer != null;
  }
  
  public void setToken(String value)
  {
    this.token = value;
  }
  
  public boolean hasPlatform()
  {
    return this.platform != null;
  }
  
  /**
   * Stores code and raises slot 13, the last index in presenceFlags.
   */
  public void setCode(int value)
  {
    this.code = value;
    markCodeSet(true);
  }
  
  /**
   * Stores lastSeen and raises slot 11.
   */
  public void setLastSeen(long value)
  {
    this.lastSeen = value;
    markLastSeenSet(true);
  }
  
  public void setPageUrl(String value)
  {
    this.pageUrl = value;
  }
  
  /**
   * Slot 6 belongs to endedAt.
   */
  public void markEndedAtSet(boolean isSet)
  {
    this.presenceFlags[6] = isSet;
  }
  
  public boolean hasPageUrl()
  {
    return this.pageUrl != null;
  }
  
  /**
   * Stores retries and raises slot 10.
   */
  public void setRetries(int value)
  {
    this.retries = value;
    markRetriesSet(true);
  }
  
  /**
   * Stores startedAt and raises slot 5.
   */
  public void setStartedAt(long value)
  {
    this.startedAt = value;
    markStartedAtSet(true);
  }
  
  public void setOwnerEmail(String value)
  {
    this.ownerEmail = value;
  }
  
  /**
   * Slot 4 belongs to durationMs and is raised by setDurationMs, readJson and readFrom.
   */
  public void markDurationSet(boolean isSet)
  {
    this.presenceFlags[4] = isSet;
  }
  
  /**
   * Non-null ownerEmail is written under tag 8 and compared in matches by String.equals.
   */
  public boolean hasOwnerEmail()
  {
    return this.ownerEmail != null;
  }
}
