/*
 * Holds three optional strings and a long timestamp and converts them to and from a JSONObject,
 * keyed by each descriptor's getValue() text, and a tagged Protocol stream. Strings are written
 * only when non-null, but the timestamp is always written, as 0 if never assigned. Readers assign
 * only what the input contains, and reading a timestamp also raises timestampSet. InfoList embeds
 * these objects in its list and compares them through equals, which runs sameAs.
 */
package xyz.valmedex;

import org.json.JSONObject;

public class NameEntry implements Persistable {

	public NameEntry() {
	}

	@Override
	public boolean equals(final Object other) {
		if( other == null ) {
			return( false );
		}
		if( other instanceof NameEntry ) {
			return( sameAs( (NameEntry) other ) );
		}
		return( false );
	}

	/**
	 * Constant for every instance, consistent with the field-by-field equals.
	 */
	@Override
	public int hashCode() {
		return( 0 );
	}

	public boolean hasValue() {
		return( m__value != null );
	}

	/**
	 * Hook called around (de)serialization; does nothing here.
	 */
	public void validate() {
	}

	@Override
	public void writeJson(JSONObject map) throws SerializationException {
		// validate runs before anything is put, so a check added there stops output before any key
		// is written.
		validate();
		try {
			if( m__name != null ) {
				map.put( nameDesc.getValue(), m__name );
			}
			if( m__type != null ) {
				map.put( typeDesc.getValue(), m__type );
			}
			if( m__value != null ) {
				map.put( valueDesc.getValue(), m__value );
			}
			// Put unconditionally, so an entry never given a timestamp still writes 0, and reading
			// that back sets timestampSet.
			map.put( timestampDesc.getValue(), m__timestamp );
		} catch( Exception ex ) {
			throw new SerializationException( ex );
		}
	}

	@Override
	public void writeTo(Protocol _prot) throws SerializationException {
		validate();
		_prot.writeStructBegin( structDesc );

		if( m__name != null ) {
			_prot.writeFieldBegin( nameDesc );
			_prot.writeString( m__name );
			_prot.writeFieldEnd();
		}

		if( m__type != null ) {
			_prot.writeFieldBegin( typeDesc );
			_prot.writeString( m__type );
			_prot.writeFieldEnd();
		}

		if( m__value != null ) {
			_prot.writeFieldBegin( valueDesc );
			_prot.writeString( m__value );
			_prot.writeFieldEnd();
		}

		// As in writeJson, the timestamp goes out even when never assigned, ahead of the field
		// stop.
		_prot.writeFieldBegin( timestampDesc );
		_prot.writeI64( m__timestamp );
		_prot.writeFieldEnd();

		_prot.writeFieldStop();
		_prot.writeStructEnd();
	}

	public boolean hasType() {
		return( m__type != null );
	}

	@Override
	public void readJson(JSONObject map) throws SerializationException {
		validate();
		try {
			// Each key is read only if present, so a missing key keeps the current value instead
			// of clearing it.
			if( map.has( nameDesc.getValue() ) ) {
				m__name = map.optString( nameDesc.getValue() );
			}
			if( map.has( typeDesc.getValue() ) ) {
				m__type = map.optString( typeDesc.getValue() );
			}
			if( map.has( valueDesc.getValue() ) ) {
				m__value = map.optString( valueDesc.getValue() );
			}
			if( map.has( timestampDesc.getValue() ) ) {
				// optLong yields 0 for a value it can't read as a number, and the flag below is
				// still set in that case.
				m__timestamp = map.optLong( timestampDesc.getValue() );
				setTimestampSet( true );
			}
		} catch( Exception ex ) {
			throw new SerializationException( ex );
		}
	}

	@Override
	public void readFrom(Protocol _prot) throws SerializationException {
		_prot.readStructBegin();
		while( true ) {
			EncryptedField _field = _prot.readFieldBegin();
			if( _field.type == 0 ) {
				break;
			}
			// Tags 1 to 3 accept only type 11 and tag 10 only type 10, the types the descriptors
			// declare; any other tag, or a known tag with another type, is skipped.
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
						m__type = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 3: {
					if( _field.type == 11 ) {
						m__value = _prot.readString();
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 10: {
					if( _field.type == 10 ) {
						m__timestamp = _prot.readI64();
						setTimestampSet( true );
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				default: {
					ProtocolUtil.skip( _prot, _field.type );
					break;
				}
			}
			_prot.readFieldEnd();
		}
		_prot.readStructEnd();
		validate();
	}

	/**
	 * Stores into the single slot of timestampSet; within this class the two readers are its
	 * callers.
	 */
	public void setTimestampSet(boolean val) {
		timestampSet[0] = val;
	}

	public boolean hasName() {
		return( m__name != null );
	}

	/**
	 * Strings match when both are null or both are equal; one null side returns false. Timestamps
	 * compare by value alone, so an entry read with timestamp 0 equals one never given a
	 * timestamp.
	 */
	public boolean sameAs(NameEntry other) {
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

		boolean __type_present = hasType();
		boolean __type_present_other = other.hasType();
		if( __type_present || __type_present_other ) {
			if( !__type_present || !__type_present_other ) {
				return( false );
			}
			if( !m__type.equals( other.m__type ) ) {
				return( false );
			}
		}

		boolean __value_present = hasValue();
		boolean __value_present_other = other.hasValue();
		if( __value_present || __value_present_other ) {
			if( !__value_present || !__value_present_other ) {
				return( false );
			}
			if( !m__value.equals( other.m__value ) ) {
				return( false );
			}
		}

		if( this.m__timestamp != other.m__timestamp ) {
			return( false );
		}
		return( true );
	}

	private static final StructDescriptor structDesc = new StructDescriptor( "" );
	/**
	 * Each descriptor's byte and short match the type and tag readFrom tests for that field;
	 * declaration order fixes the order of the nextId() calls.
	 */
	public static final EncryptedField nameDesc = new EncryptedField( "6A6772E237940474B7F2955140DA55F4", (byte) 11, (short) 1, FieldIdSource.nextId() );
	public static final EncryptedField typeDesc = new EncryptedField( "DEC9FD178E754491410A8E123EF1F3FB", (byte) 11, (short) 2, FieldIdSource.nextId() );
	public static final EncryptedField valueDesc = new EncryptedField( "CF99E44A102C3CA05E819523E8D01B66", (byte) 11, (short) 3, FieldIdSource.nextId() );
	public static final EncryptedField timestampDesc = new EncryptedField( "A0D95CBCA06EF446E77B0598D5ADCF26", (byte) 10, (short) 10, FieldIdSource.nextId() );

	private String m__name;
	private String m__type;
	private String m__value;
	private long m__timestamp;
	/**
	 * Flag raised when a timestamp is read; the writers and sameAs go by m__timestamp alone.
	 */
	private boolean[] timestampSet = new boolean[1];
}
