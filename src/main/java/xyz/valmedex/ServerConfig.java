/*
 * Holds eleven optional strings and converts them to and from a JSONObject, keyed by each
 * descriptor's getValue() text, and a tagged Protocol stream, with setters and presence tests
 * around them. Both writers emit only non-null fields in ascending tag order, and both readers
 * assign only fields found in the input, leaving the rest unchanged. readFrom chooses the field by
 * tag and accepts it only with type 11, the type every descriptor here declares. sameAs compares
 * the fields in that same order and stops at the first difference.
 */
package xyz.valmedex;

import org.json.JSONObject;

public class ServerConfig implements Persistable {

	public ServerConfig() {
	}

	/**
	 * A null argument clears the field, so hasOwner turns false and neither writer emits it.
	 */
	public void setOwner(String val) {
		m__owner = val;
	}
	/**
	 * Presence means non-null; an empty string counts as present and is written out.
	 */
	public boolean hasVersion() {
		return( m__version != null );
	}
	/**
	 * Null and non-ServerConfig arguments give false; otherwise sameAs decides.
	 */
	@Override
	public boolean equals(final Object other) {
		if( other == null ) {
			return( false );
		}
		if( other instanceof ServerConfig ) {
			return( sameAs( (ServerConfig) other ) );
		}
		return( false );
	}

	/**
	 * Constant for every instance, which stays consistent with equals however many fields are set.
	 */
	@Override
	public int hashCode() {
		return( 0 );
	}
	/**
	 * Stores the reference as given, with no check on its content.
	 */
	public void setHost(String val) {
		m__host = val;
	}
	/**
	 * True for any non-null url, including an empty one.
	 */
	public boolean hasUrl() {
		return( m__url != null );
	}

	/**
	 * Hook called around (de)serialization; does nothing here.
	 */
	public void validate() {
	}

	/**
	 * A null argument removes the language field from both encodings.
	 */
	public void setLanguage(String val) {
		m__language = val;
	}
	/**
	 * Used by sameAs to compare email presence before content.
	 */
	public boolean hasEmail() {
		return( m__email != null );
	}
	public void setUrl(String val) {
		m__url = val;
	}

	@Override
	public void writeJson(JSONObject map) throws SerializationException {
		// validate runs first so a check added there would stop output before any key is put.
		validate();
		try {
			// Only non-null fields become keys, so a fresh instance adds nothing to map and an
			// instance with just name set adds one key.
			if( m__name != null ) {
				map.put( nameDesc.getValue(), m__name );
			}
			if( m__description != null ) {
				map.put( descriptionDesc.getValue(), m__description );
			}
			if( m__url != null ) {
				map.put( urlDesc.getValue(), m__url );
			}
			if( m__host != null ) {
				map.put( hostDesc.getValue(), m__host );
			}
			if( m__region != null ) {
				map.put( regionDesc.getValue(), m__region );
			}
			if( m__version != null ) {
				map.put( versionDesc.getValue(), m__version );
			}
			if( m__owner != null ) {
				map.put( ownerDesc.getValue(), m__owner );
			}
			if( m__token != null ) {
				map.put( tokenDesc.getValue(), m__token );
			}
			if( m__path != null ) {
				map.put( pathDesc.getValue(), m__path );
			}
			if( m__email != null ) {
				map.put( emailDesc.getValue(), m__email );
			}
			if( m__language != null ) {
				map.put( languageDesc.getValue(), m__language );
			}
		} catch( Exception ex ) {
			// Failures from map.put are wrapped in SerializationException; keys already put stay
			// in map.
			throw new SerializationException( ex );
		}
	}

	@Override
	public void writeTo(Protocol _prot) throws SerializationException {
		validate();
		// Fields go out in tag order 1, 2, 3, 4, 10, 12, 13, 15, 17, 18, 20; readFrom matches by
		// tag, so it accepts them in any order.
		_prot.writeStructBegin( structDesc );

		if( m__name != null ) {
			_prot.writeFieldBegin( nameDesc );
			_prot.writeString( m__name );
			_prot.writeFieldEnd();
		}

		if( m__description != null ) {
			_prot.writeFieldBegin( descriptionDesc );
			_prot.writeString( m__description );
			_prot.writeFieldEnd();
		}

		if( m__url != null ) {
			_prot.writeFieldBegin( urlDesc );
			_prot.writeString( m__url );
			_prot.writeFieldEnd();
		}

		if( m__host != null ) {
			_prot.writeFieldBegin( hostDesc );
			_prot.writeString( m__host );
			_prot.writeFieldEnd();
		}

		if( m__region != null ) {
			_prot.writeFieldBegin( regionDesc );
			_prot.writeString( m__region );
			_prot.writeFieldEnd();
		}

		if( m__version != null ) {
			_prot.writeFieldBegin( versionDesc );
			_prot.writeString( m__version );
			_prot.writeFieldEnd();
		}

		if( m__owner != null ) {
			_prot.writeFieldBegin( ownerDesc );
			_prot.writeString( m__owner );
			_prot.writeFieldEnd();
		}

		if( m__token != null ) {
			_prot.writeFieldBegin( tokenDesc );
			_prot.writeString( m__token );
			_prot.writeFieldEnd();
		}

		if( m__path != null ) {
			_prot.writeFieldBegin( pathDesc );
			_prot.writeString( m__path );
			_prot.writeFieldEnd();
		}

		if( m__email != null ) {
			_prot.writeFieldBegin( emailDesc );
			_prot.writeString( m__email );
			_prot.writeFieldEnd();
		}

		if( m__language != null ) {
			_prot.writeFieldBegin( languageDesc );
			_prot.writeString( m__language );
			_prot.writeFieldEnd();
		}

		// The field stop ends the sequence that readFrom loops over until readFieldBegin reports
		// type 0.
		_prot.writeFieldStop();
		_prot.writeStructEnd();
	}

	/**
	 * Presence test that sameAs uses for the description field.
	 */
	public boolean hasDescription() {
		return( m__description != null );
	}
	/**
	 * Null clears the name, dropping it from output and making hasName false.
	 */
	public void setName(String val) {
		m__name = val;
	}

	@Override
	public void readJson(JSONObject map) throws SerializationException {
		// validate runs before reading here but after reading in readFrom, so the two readers
		// check at different points.
		validate();
		try {
			// Each key is read only if present, so reading into a used instance merges: fields
			// missing from map keep their earlier values.
			if( map.has( nameDesc.getValue() ) ) {
				m__name = map.optString( nameDesc.getValue() );
			}
			if( map.has( descriptionDesc.getValue() ) ) {
				m__description = map.optString( descriptionDesc.getValue() );
			}
			if( map.has( urlDesc.getValue() ) ) {
				m__url = map.optString( urlDesc.getValue() );
			}
			if( map.has( hostDesc.getValue() ) ) {
				m__host = map.optString( hostDesc.getValue() );
			}
			if( map.has( regionDesc.getValue() ) ) {
				m__region = map.optString( regionDesc.getValue() );
			}
			if( map.has( versionDesc.getValue() ) ) {
				m__version = map.optString( versionDesc.getValue() );
			}
			if( map.has( ownerDesc.getValue() ) ) {
				m__owner = map.optString( ownerDesc.getValue() );
			}
			if( map.has( tokenDesc.getValue() ) ) {
				m__token = map.optString( tokenDesc.getValue() );
			}
			if( map.has( pathDesc.getValue() ) ) {
				m__path = map.optString( pathDesc.getValue() );
			}
			if( map.has( emailDesc.getValue() ) ) {
				m__email = map.optString( emailDesc.getValue() );
			}
			if( map.has( languageDesc.getValue() ) ) {
				m__language = map.optString( languageDesc.getValue() );
			}
		} catch( Exception ex ) {
			// Any org.json failure comes back as SerializationException carrying the cause; fields
			// read before it stay set.
			throw new SerializationException( ex );
		}
	}

	@Override
	public void readFrom(Protocol _prot) throws SerializationException {
		// Reads fields until one reports type 0, dispatching on tag; the struct needs no
		// particular field order.
		_prot.readStructBegin();
		while( true ) {
			EncryptedField _field = _prot.readFieldBegin();
			if( _field.type == 0 ) {
				break;
			}
			// Every case accepts only type 11 and reads a string; a field with the right tag but
			// another type is skipped, leaving the old value.
			switch( _field.tag ) {
				case 1: {
					if( _field.type == 11 ) {
						m__name = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 2: {
					if( _field.type == 11 ) {
						m__description = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 3: {
					if( _field.type == 11 ) {
						m__url = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 4: {
					if( _field.type == 11 ) {
						m__host = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				// Tags jump from 4 to 10 here, and tags such as 5 to 9, 11, 14, 16, 19 and
				// anything above 20 fall to default.
				case 10: {
					if( _field.type == 11 ) {
						m__region = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 12: {
					if( _field.type == 11 ) {
						m__version = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 13: {
					if( _field.type == 11 ) {
						m__owner = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 15: {
					if( _field.type == 11 ) {
						m__token = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 17: {
					if( _field.type == 11 ) {
						m__path = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 18: {
					if( _field.type == 11 ) {
						m__email = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 20: {
					if( _field.type == 11 ) {
						m__language = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				// Unknown tags are skipped by type so later fields still line up in the stream.
				default: {
					ProtocolUtil.skip( _prot, _field.type );
					break;
				}
			}
			_prot.readFieldEnd();
		}
		_prot.readStructEnd();
		// validate runs once the whole struct, including its end, has been consumed.
		validate();
	}

	public boolean hasName() {
		return( m__name != null );
	}

	/**
	 * Each field counts as equal when both sides are null or both hold equal strings; a field set
	 * on one side only returns false. For example, name "a" against name "a" with url set on just
	 * one side fails at the url check.
	 */
	public boolean sameAs(ServerConfig other) {
		if( other == null ) {
			return( false );
		}

		boolean __name_present = hasName();
		boolean __name_present_other = other.hasName();
		if( __name_present || __name_present_other ) {
			if( !__name_present || !__name_present_other ) {
				return( false );
			}
			if( !m__name.equals( other.m__name ) ) {
				return( false );
			}
		}

		boolean __description_present = hasDescription();
		boolean __description_present_other = other.hasDescription();
		if( __description_present || __description_present_other ) {
			if( !__description_present || !__description_present_other ) {
				return( false );
			}
			if( !m__description.equals( other.m__description ) ) {
				return( false );
			}
		}

		boolean __url_present = hasUrl();
		boolean __url_present_other = other.hasUrl();
		if( __url_present || __url_present_other ) {
			if( !__url_present || !__url_present_other ) {
				return( false );
			}
			if( !m__url.equals( other.m__url ) ) {
				return( false );
			}
		}

		boolean __host_present = hasHost();
		boolean __host_present_other = other.hasHost();
		if( __host_present || __host_present_other ) {
			if( !__host_present || !__host_present_other ) {
				return( false );
			}
			if( !m__host.equals( other.m__host ) ) {
				return( false );
			}
		}

		boolean __region_present = hasRegion();
		boolean __region_present_other = other.hasRegion();
		if( __region_present || __region_present_other ) {
			if( !__region_present || !__region_present_other ) {
				return( false );
			}
			if( !m__region.equals( other.m__region ) ) {
				return( false );
			}
		}

		boolean __version_present = hasVersion();
		boolean __version_present_other = other.hasVersion();
		if( __version_present || __version_present_other ) {
			if( !__version_present || !__version_present_other ) {
				return( false );
			}
			if( !m__version.equals( other.m__version ) ) {
				return( false );
			}
		}

		boolean __owner_present = hasOwner();
		boolean __owner_present_other = other.hasOwner();
		if( __owner_present || __owner_present_other ) {
			if( !__owner_present || !__owner_present_other ) {
				return( false );
			}
			if( !m__owner.equals( other.m__owner ) ) {
				return( false );
			}
		}

		// token compares like the others, by case-sensitive String.equals.
		boolean __token_present = hasToken();
		boolean __token_present_other = other.hasToken();
		if( __token_present || __token_present_other ) {
			if( !__token_present || !__token_present_other ) {
				return( false );
			}
			if( !m__token.equals( other.m__token ) ) {
				return( false );
			}
		}

		boolean __path_present = hasPath();
		boolean __path_present_other = other.hasPath();
		if( __path_present || __path_present_other ) {
			if( !__path_present || !__path_present_other ) {
				return( false );
			}
			if( !m__path.equals( other.m__path ) ) {
				return( false );
			}
		}

		boolean __email_present = hasEmail();
		boolean __email_present_other = other.hasEmail();
		if( __email_present || __email_present_other ) {
			if( !__email_present || !__email_present_other ) {
				return( false );
			}
			if( !m__email.equals( other.m__email ) ) {
				return( false );
			}
		}

		boolean __language_present = hasLanguage();
		boolean __language_present_other = other.hasLanguage();
		if( __language_present || __language_present_other ) {
			if( !__language_present || !__language_present_other ) {
				return( false );
			}
			if( !m__language.equals( other.m__language ) ) {
				return( false );
			}
		}

		// Reached only when all eleven fields passed.
		return( true );
	}

	/**
	 * Null clears region, so getRegion then returns null and hasRegion false.
	 */
	public void setRegion(String val) {
		m__region = val;
	}
	/**
	 * The one getter in this class; returns null when region is unset.
	 */
	public String getRegion() {
		return( m__region );
	}
	public boolean hasHost() {
		return( m__host != null );
	}
	/**
	 * Null clears email from both encodings.
	 */
	public void setEmail(String val) {
		m__email = val;
	}
	public boolean hasPath() {
		return( m__path != null );
	}
	public boolean hasLanguage() {
		return( m__language != null );
	}
	/**
	 * A null argument drops path from both writers and from the content check in sameAs.
	 */
	public void setPath(String val) {
		m__path = val;
	}
	public boolean hasToken() {
		return( m__token != null );
	}
	/**
	 * Null clears token, so it is no longer written by either encoder.
	 */
	public void setToken(String val) {
		m__token = val;
	}
	public boolean hasOwner() {
		return( m__owner != null );
	}
	/**
	 * Null clears version; an empty string still counts as present.
	 */
	public void setVersion(String val) {
		m__version = val;
	}
	public boolean hasRegion() {
		return( m__region != null );
	}

	private static final StructDescriptor structDesc = new StructDescriptor( "" );
	/**
	 * Each descriptor's byte is 11 and its short is the tag readFrom switches on; declaration
	 * order fixes the order of the nextId() calls during static initialisation.
	 */
	public static final EncryptedField nameDesc = new EncryptedField( "0BA640186D09FCF489E0B42A782632B2", (byte) 11, (short) 1, FieldIdSource.nextId() );
	public static final EncryptedField descriptionDesc = new EncryptedField( "2F94CED1BDA54C7EB7F17667FEE804D5", (byte) 11, (short) 2, FieldIdSource.nextId() );
	public static final EncryptedField urlDesc = new EncryptedField( "83B152FF518319A46F77035D0AF78550", (byte) 11, (short) 3, FieldIdSource.nextId() );
	public static final EncryptedField hostDesc = new EncryptedField( "09FCAC970FF784636DCA3159DF4CE4D9", (byte) 11, (short) 4, FieldIdSource.nextId() );
	public static final EncryptedField regionDesc = new EncryptedField( "27CE9201EA99981C3FDEF44AF01DF1D4", (byte) 11, (short) 10, FieldIdSource.nextId() );
	public static final EncryptedField versionDesc = new EncryptedField( "2E1878341B00FF017A6123FBD2EC2A60", (byte) 11, (short) 12, FieldIdSource.nextId() );
	public static final EncryptedField ownerDesc = new EncryptedField( "DB6A6A95DD586366279700AFC396C2D9", (byte) 11, (short) 13, FieldIdSource.nextId() );
	public static final EncryptedField tokenDesc = new EncryptedField( "AA7BDEE724A050C2F54385A04E2B3C2C", (byte) 11, (short) 15, FieldIdSource.nextId() );
	public static final EncryptedField pathDesc = new EncryptedField( "9AB1C8CCF1BE4DB7A945136F2153D72D", (byte) 11, (short) 17, FieldIdSource.nextId() );
	public static final EncryptedField emailDesc = new EncryptedField( "B03FA64D8FE047762F14EB056CF4A92B", (byte) 11, (short) 18, FieldIdSource.nextId() );
	public static final EncryptedField languageDesc = new EncryptedField( "957317A72DDEAB3A2CD8312FEE246DBA", (byte) 11, (short) 20, FieldIdSource.nextId() );

	/**
	 * All null at construction, so a new instance has no fields present and writes an empty
	 * struct.
	 */
	private String m__name;
	private String m__description;
	private String m__url;
	private String m__host;
	private String m__region;
	private String m__version;
	private String m__owner;
	private String m__token;
	private String m__path;
	private String m__email;
	private String m__language;
}
