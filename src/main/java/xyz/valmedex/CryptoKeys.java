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

public class CryptoKeys extends AesCipher {
    private static CryptoKeys INSTANCE;

    public CryptoKeys() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("", "");
    }

    public static CryptoKeys getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (CryptoKeys.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }
            // INSTANCE stays null after a failure, so the next call tries to construct again.
            try {
                INSTANCE = new CryptoKeys();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return INSTANCE;
        }
    }
}
