/*
 * Lazily creates one shared AesCipher, with fixed hex key material, that every key in
 * AnalyticsKeys is built with.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class TrackCipher extends AesCipher {
    private static TrackCipher instance;

    public TrackCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("374C4B2E778217AEA7371BAA128F66E5", "0CD0E78614891413C20C1E0A0182CE45");
    }

    /**
     * The first check skips the lock once an instance exists, and the check inside the lock
     * prevents a second construction. If the constructor throws, the trace is printed and null is
     * returned until a later call succeeds.
     */
    public static TrackCipher getInstance() {
        if (instance != null) return instance;

        synchronized (TrackCipher.class) {
            if (instance != null) return instance;

            try {
                instance = new TrackCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return instance;
        }

    }
}
