/*
 * Provides a lazily created, shared CryptoConfig, an AesCipher subclass, checking the field once
 * outside and again inside a class-level lock so only one thread builds it.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class CryptoConfig extends AesCipher {
    private static CryptoConfig INSTANCE;

    public CryptoConfig() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("", "");
    }

    public static CryptoConfig getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (CryptoConfig.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }
            // If construction throws, the stack trace is printed and null is returned; the next
            // call tries again because INSTANCE stays null.
            try {
                INSTANCE = new CryptoConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return INSTANCE;
        }
    }
}
