/*
 * Lazily creates one shared AesCipher with fixed constructor arguments. getInstance checks the
 * field, then locks the class and checks again, so concurrent first calls build only one instance.
 */
package xyz.valmedex;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class DefaultCipher extends AesCipher {

	public DefaultCipher() throws InvalidAlgorithmParameterException,
	        InvalidKeyException,
		    NoSuchAlgorithmException,
	        NoSuchPaddingException {
		super("", "");
	}

	private static DefaultCipher instance;

	public static DefaultCipher getInstance() {
		if (instance != null) {
			return instance;
		}

		synchronized (DefaultCipher.class) {
			if (instance != null) {
				return instance;
			}

			try {
				instance = new DefaultCipher();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return instance;
		}
	}
}
