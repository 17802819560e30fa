package xyz.valmedex;

/**
 * Raised when a field carries a wire type that cannot be skipped.
 */
public class FieldException extends SerializationException {

    public FieldException(String message) {
        super(message);
    }
}
