/*
 * Abstract wire format for structs: a writer brackets a struct with writeStructBegin and
 * writeStructEnd, each field with writeFieldBegin and writeFieldEnd, ends the fields with
 * writeFieldStop, and brackets a list with its header and writeListEnd. Readers make the mirror
 * calls in the same order, reading field headers until one with type 0, which is how
 * ProtocolUtil.skip walks values it does not know.
 */
package xyz.valmedex;

/**
 * The calls a struct makes to write and read its tagged fields.
 */
public abstract class Protocol {

    public abstract void writeStructBegin(StructDescriptor struct) throws ProtocolException;

    public abstract void writeStructEnd() throws ProtocolException;

    public abstract void writeFieldBegin(EncryptedField field) throws ProtocolException;

    public abstract void writeFieldEnd() throws ProtocolException;

    public abstract void writeFieldStop() throws ProtocolException;

    public abstract void writeListBegin(ListHeader list) throws ProtocolException;

    public abstract void writeListEnd() throws ProtocolException;

    public abstract void writeBool(boolean value) throws ProtocolException;

    public abstract void writeI32(int value) throws ProtocolException;

    public abstract void writeI64(long value) throws ProtocolException;

    public abstract void writeDouble(double value) throws ProtocolException;

    public abstract void writeString(String value) throws ProtocolException;

    public abstract void readStructBegin() throws ProtocolException;

    public abstract void readStructEnd() throws ProtocolException;

    /**
     * The returned field carries the wire type and the tag; type 0 is the stop marker.
     */
    public abstract EncryptedField readFieldBegin() throws ProtocolException;

    public abstract void readFieldEnd() throws ProtocolException;

    /**
     * The header gives the element count and wire type that a reader loops over.
     */
    public abstract ListHeader readListBegin() throws ProtocolException;

    public abstract void readListEnd() throws ProtocolException;

    public abstract boolean readBool() throws ProtocolException;

    public abstract int readI32() throws ProtocolException;

    public abstract long readI64() throws ProtocolException;

    public abstract double readDouble() throws ProtocolException;

    public abstract String readString() throws ProtocolException;
}
