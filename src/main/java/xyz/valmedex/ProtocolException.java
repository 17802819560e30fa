package xyz.valmedex;

/**
 * Raised by a Protocol on input that ends early or is malformed, and on a failed write.
 */
public class ProtocolException extends SerializationException {

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
