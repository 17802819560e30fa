/*
 * Lazily creates one shared instance of this AesCipher subclass, checking the field before and
 * after taking the class lock. All three static accessors return that same object. If the
 * constructor throws, the stack trace is printed and null is returned.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class FieldIdSource extends AesCipher {
    private static FieldIdSource INSTANCE;

    public FieldIdSource() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("", "");
    }

    /**
     * nextId and instance are two names of getInstance.
     */
    public static FieldIdSource nextId() {
        return getInstance();
    }

    public static FieldIdSource instance() {
        return getInstance();
    }

    public static FieldIdSource getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (FieldIdSource.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }
            // INSTANCE stays null after a failure, so any later call through any of the three
            // accessors tries to construct again.
            try {
                INSTANCE = new FieldIdSource();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return INSTANCE;
        }
    }
}
