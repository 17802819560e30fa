/*
 * Lazily creates one shared AesCipher, set up with fixed hex key material, for the fields built
 * with ConfigCipher in ApiKeys and UserProfile.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class ConfigCipher extends AesCipher {
    private static ConfigCipher instance;

    public ConfigCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("A9AA99CDAF3B85A040FA417A99C15730", "64003B82D29A0C1E196FDD0C2DCD1717");
    }

    /**
     * The unlocked check returns an existing instance without locking, and the second check inside
     * the lock stops two threads from both constructing one. If the constructor throws, the stack
     * trace is printed and null is returned, and a later call tries again.
     */
    public static ConfigCipher getInstance() {
        if (instance != null) return instance;

        synchronized (ConfigCipher.class) {
            if (instance != null) return instance;

            try {
                instance = new ConfigCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return instance;
        }

    }
}
