/*
 * Lazily creates one shared AesCipher, with its own fixed hex key material, for the names in
 * LogKeys.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class LogCipher extends AesCipher {
    private static LogCipher instance;

    public LogCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        super("E46F05075913EEDB7E8956B89A010349", "429AA8C26EF531140B759D762A523BE5");
    }

    /**
     * Uses a double check around the class lock so that only one LogCipher is constructed. A
     * failed construction prints its stack trace, returns null and is retried on the next call.
     */
    public static LogCipher getInstance() {
        if (instance != null) return instance;

        synchronized (LogCipher.class) {
            if (instance != null) return instance;

            try {
                instance = new LogCipher();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return instance;
        }

    }
}
