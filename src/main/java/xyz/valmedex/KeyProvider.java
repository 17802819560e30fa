/*
 * Lazily creates one shared instance of this AesCipher subclass per process, checking the field
 * before and after taking the class lock. If the constructor throws, the stack trace is printed
 * and null is returned.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class KeyProvider extends AesCipher {
    private static KeyProvider INSTANCE;

    public KeyProvider() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("", "");
    }

    public static KeyProvider getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (KeyProvider.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }
            // INSTANCE stays null after a failure, so the next call tries to construct again.
            try {
                INSTANCE = new KeyProvider();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return INSTANCE;
        }
    }
}
