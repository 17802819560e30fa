/*
 * Reads and writes values as fixed-size big-endian byte runs on a StreamTransport. Each read
 * method pulls exactly the bytes its matching write emits, so a reader must call them in the
 * writer's order. Field names never reach the wire: readFieldBegin returns them empty, so readers
 * match fields by tag alone.
 */
package xyz.valmedex;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Big-endian binary form: a field is its type byte and i16 tag, the stop marker a single 0 byte,
 * a list its element type byte and i32 size, a string its i32 byte length and UTF-8 bytes. Struct
 * and field ends write nothing.
 */
public class BinaryProtocol extends Protocol {

    private final StreamTransport transport;

    public BinaryProtocol(StreamTransport transport) {
        this.transport = transport;
    }

    /**
     * Allocates an array of exactly size bytes and fills it from the transport; ByteBuffer's
     * default big-endian order then decodes the multi-byte values.
     */
    private ByteBuffer read(int size) throws ProtocolException {
        byte[] buffer = new byte[size];
        transport.readFully(buffer);
        return ByteBuffer.wrap(buffer);
    }

    @Override
    public void writeStructBegin(StructDescriptor struct) {
    }

    @Override
    public void writeStructEnd() {
    }

    @Override
    public void writeFieldBegin(EncryptedField field) throws ProtocolException {
        // Example: a field with type 8 and tag 4 writes the three bytes 08 00 04.
        transport.write(ByteBuffer.allocate(3).put(field.type).putShort(field.tag).array());
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() throws ProtocolException {
        // readFieldBegin reads this byte as type 0, which ends a reader's field loop.
        transport.write(new byte[] {0});
    }

    @Override
    public void writeListBegin(ListHeader list) throws ProtocolException {
        transport.write(ByteBuffer.allocate(5).put(list.elemType).putInt(list.size).array());
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeBool(boolean value) throws ProtocolException {
        transport.write(new byte[] {(byte) (value ? 1 : 0)});
    }

    @Override
    public void writeI32(int value) throws ProtocolException {
        transport.write(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public void writeI64(long value) throws ProtocolException {
        transport.write(ByteBuffer.allocate(8).putLong(value).array());
    }

    @Override
    public void writeDouble(double value) throws ProtocolException {
        // Written as the same 8 bytes as an i64 of the raw bits, so readDouble restores the value.
        writeI64(Double.doubleToLongBits(value));
    }

    @Override
    public void writeString(String value) throws ProtocolException {
        // The length counts UTF-8 bytes, not chars: "é" writes 00 00 00 02 followed by its two
        // bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        transport.write(bytes);
    }

    @Override
    public void readStructBegin() {
    }

    @Override
    public void readStructEnd() {
    }

    @Override
    public EncryptedField readFieldBegin() throws ProtocolException {
        byte type = read(1).get();
        // Type 0 is the stop marker and no tag follows it, so none is read.
        if (type == 0) {
            return new EncryptedField("", type, (short) 0);
        }
        return new EncryptedField("", type, read(2).getShort());
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public ListHeader readListBegin() throws ProtocolException {
        ByteBuffer header = read(5);
        return new ListHeader(header.get(), header.getInt());
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public boolean readBool() throws ProtocolException {
        // Any nonzero byte reads as true, though writeBool writes only 0 or 1.
        return read(1).get() != 0;
    }

    @Override
    public int readI32() throws ProtocolException {
        return read(4).getInt();
    }

    @Override
    public long readI64() throws ProtocolException {
        return read(8).getLong();
    }

    @Override
    public double readDouble() throws ProtocolException {
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public String readString() throws ProtocolException {
        int length = readI32();
        // A negative length is rejected before anything is allocated; zero gives an empty string.
        if (length < 0) {
            throw new ProtocolException("negative string length " + length);
        }
        return new String(read(length).array(), StandardCharsets.UTF_8);
    }
}
