package xyz.valmedex;

/**
 * Raised when a struct cannot be written or read; the cause says why.
 */
public class SerializationException extends Exception {

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(Throwable cause) {
        super(cause);
    }
}
