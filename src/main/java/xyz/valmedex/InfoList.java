/*
 * Holds an optional Record and an optional list of NameEntry objects and converts them to and from
 * a JSONObject, keyed by each descriptor's getValue() text, and a tagged Protocol stream. Both
 * writers emit only non-null fields, and both readers assign only fields present in the input, so
 * anything missing keeps its prior value. Each list element encodes itself through NameEntry's own
 * methods, and sameAs relies on NameEntry.equals for the list.
 */
package xyz.valmedex;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pairs an optional Record with an optional Vector of NameEntry. A null vector means absent
 * and is omitted. An empty one is still written as a zero-length list, and sameAs treats the two
 * as different.
 */
public class InfoList implements Persistable {

	public InfoList() {
		m__items = null;
	}

	/**
	 * Null and non-InfoList arguments give false; otherwise sameAs decides.
	 */
	@Override
	public boolean equals(final Object other) {
		if( other == null ) {
			return( false );
		}
		if( other instanceof InfoList ) {
			return( sameAs( (InfoList) other ) );
		}
		return( false );
	}

	/**
	 * The same value for every instance keeps hashing consistent with equals whichever fields are
	 * set.
	 */
	@Override
	public int hashCode() {
		return( 0 );
	}

	/**
	 * Hook called around (de)serialization; does nothing here.
	 */
	public void validate() {
	}

	@Override
	public void writeJson(JSONObject map) throws SerializationException {
		validate();
		try {
			if( m__info != null ) {
				JSONObject tmp = new JSONObject();
				m__info.writeJson( tmp );
				map.put( infoDesc.getValue(), tmp );
			}
			if( m__items != null ) {
				// Elements are cast to NameEntry, so any other element type throws
				// ClassCastException, which the catch below wraps in SerializationException.
				JSONArray arr = new JSONArray();
				Enumeration en = m__items.elements();
				while( en.hasMoreElements() ) {
					NameEntry t = (NameEntry) en.nextElement();
					JSONObject tmp = new JSONObject();
					t.writeJson( tmp );
					arr.put( tmp );
				}
				map.put( itemsDesc.getValue(), arr );
			}
		} catch( Exception ex ) {
			throw new SerializationException( ex );
		}
	}

	@Override
	public void writeTo(Protocol _prot) throws SerializationException {
		validate();
		_prot.writeStructBegin( structDesc );
		if( m__info != null ) {
			_prot.writeFieldBegin( infoDesc );
			m__info.writeTo( _prot );
			_prot.writeFieldEnd();
		}

		if( m__items != null ) {
			_prot.writeFieldBegin( itemsDesc );
			// The header carries element type 12, which readFrom also requires for the Record
			// field, and the count, so three entries give header (12, 3) followed by three
			// NameEntry structs.
			_prot.writeListBegin( new ListHeader( (byte) 12, m__items.size() ) );
			Enumeration en = m__items.elements();
			while( en.hasMoreElements() ) {
				((NameEntry) en.nextElement()).writeTo( _prot );
			}
			_prot.writeListEnd();
			_prot.writeFieldEnd();
		}

		_prot.writeFieldStop();
		_prot.writeStructEnd();
	}

	public boolean hasItems() {
		return( m__items != null );
	}

	public void setItems(Vector val) {
		m__items = val;
	}

	@Override
	public void readJson(JSONObject map) throws SerializationException {
		validate();
		try {
			// A present key always replaces m__info with a fresh Record; an absent one leaves it
			// untouched.
			if( map.has( infoDesc.getValue() ) ) {
				m__info = new Record();
				m__info.readJson( map.optJSONObject( infoDesc.getValue() ) );
			}
			if( map.has( itemsDesc.getValue() ) ) {
				// optJSONArray returns null for a non-array value, so the length() call throws and
				// the exception becomes a SerializationException.
				JSONArray arr = map.optJSONArray( itemsDesc.getValue() );
				m__items = new Vector( arr.length() );
				for( int i = 0; i < arr.length(); i++ ) {
					NameEntry t = new NameEntry();
					t.readJson( arr.optJSONObject( i ) );
					m__items.addElement( t );
				}
			}
		} catch( Exception ex ) {
			throw new SerializationException( ex );
		}
	}

	@Override
	public void readFrom(Protocol _prot) throws SerializationException {
		// Loops until readFieldBegin reports type 0; validate runs only after the whole struct is
		// read.
		_prot.readStructBegin();
		while( true ) {
			EncryptedField _field = _prot.readFieldBegin();
			if( _field.type == 0 ) {
				break;
			}
			switch( _field.tag ) {
				case 1: {
					if( _field.type == 12 ) {
						m__info = new Record();
						m__info.readFrom( _prot );
					} else {
						ProtocolUtil.skip( _prot, _field.type );
					}
					break;
				}
				case 10: {
					// Tag 10 is read as a list only with type 15, the type itemsDesc declares; a
					// header size of 0 yields an empty, non-null Vector, so hasItems turns true.
					if( _field.type == 15 ) {
						ListHeader _list = _prot.readListBegin();
						m__items = new Vector( _list.size );
						for( int i = 0; i < _list.size; i++ ) {
							NameEntry _list_elem = new NameEntry();
							_list_elem.readFrom( _prot );
							m__items.addElement( _list_elem );
						}
						_prot.readListEnd();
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

	public void setInfo(Record val) {
		m__info = val;
	}

	public boolean hasInfo() {
		return( m__info != null );
	}

	/**
	 * Items compare with Vector.equals, which checks size and then each pair in order through
	 * NameEntry.equals, so the same entries in another order count as different.
	 */
	public boolean sameAs(InfoList other) {
		if( other == null ) {
			return( false );
		}

		boolean __info_present = hasInfo();
		boolean __info_present_other = other.hasInfo();
		if( __info_present || __info_present_other ) {
			if( !__info_present || !__info_present_other ) {
				return( false );
			}
			if( !m__info.isEqualTo( other.m__info ) ) {
				return( false );
			}
		}

		boolean __items_present = hasItems();
		boolean __items_present_other = other.hasItems();
		if( __items_present || __items_present_other ) {
			if( !__items_present || !__items_present_other ) {
				return( false );
			}
			if( !m__items.equals( other.m__items ) ) {
				return( false );
			}
		}

		return( true );
	}

	private static final StructDescriptor structDesc = new StructDescriptor( "" );
	/**
	 * The byte and short arguments match the type and tag readFrom tests for this field;
	 * declaration order fixes the order of the nextId() calls.
	 */
	public static final EncryptedField infoDesc = new EncryptedField( "7E83578A72C87B587A98BEF96E64AA0D", (byte) 12, (short) 1, FieldIdSource.nextId() );
	public static final EncryptedField itemsDesc = new EncryptedField( "AFB5BB8CFFD4D3E7E3852A33F6D63F4C", (byte) 15, (short) 10, FieldIdSource.nextId() );

	private Record m__info;
	private Vector m__items;
}
