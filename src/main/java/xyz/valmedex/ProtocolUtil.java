/*
 * Skips a value of any known wire type by reading and discarding it, recursing into structs field
 * by field and into lists element by element.
 */
package xyz.valmedex;

public class ProtocolUtil {

    /**
     * Consumes one whole value of the given wire type, so that the next field reads from its
     * start.
     */
    public static void skip(Protocol protocol, byte type) throws FieldException, ProtocolException {
        switch (type) {
            case 2:
                protocol.readBool();
                break;
            case 4:
                protocol.readDouble();
                break;
            case 8:
                protocol.readI32();
                break;
            case 10:
                protocol.readI64();
                break;
            case 11:
                protocol.readString();
                break;
            // Struct: reads field headers until the type-0 stop, skipping each field's value and
            // closing it with readFieldEnd.
            case 12:
                protocol.readStructBegin();
                while (true) {
                    EncryptedField field = protocol.readFieldBegin();
                    if (field.type == 0) {
                        break;
                    }
                    skip(protocol, field.type);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            // List: a header of size 3 and element type 8 gives three readI32 calls; size 0 reads
            // nothing between begin and end.
            case 15:
                ListHeader list = protocol.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                protocol.readListEnd();
                break;
            default:
                throw new FieldException("unknown wire type " + type);
        }
    }
}
