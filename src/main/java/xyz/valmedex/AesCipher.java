/*
 * Builds a pair of JCE ciphers from one key and IV, given either as raw bytes or as hex strings.
 * The hex strings are parsed by hexToBytes. Both ciphers are set up once in the constructor.
 * decrypt parses hex ciphertext, runs the shared decryptor under a lock and decodes the plaintext
 * with a named charset. The algorithm, transformation, charset and error texts all come from
 * Base64Text constants decoded at class load.
 */
package xyz.valmedex;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher implements Decryptor {
	/**
	 * Decoded once when the class loads; the same algorithm name builds the key, and the same
	 * transformation builds both ciphers.
	 */
	private static final Base64Text algorithm = new Base64Text(new char[]{}, true);
	private static final Base64Text transformation = new Base64Text(new char[]{}, true);
	private static final Base64Text charsetName = new Base64Text(new char[]{}, true);
	private static final Base64Text invalidCharMessage = new Base64Text(new char[]{}, true);
	private static final Base64Text oddLengthMessage = new Base64Text(new char[]{}, true);

	private static final char[] lowerHexDigits = ("0123456789abcdef").toCharArray();
	private static final char[] upperHexDigits = ("0123456789ABCDEF").toCharArray();

	final Cipher encryptor;
	final Cipher decryptor;

	public AesCipher(String key, String iv) throws InvalidAlgorithmParameterException,
	                                               InvalidKeyException,
	                                               NoSuchAlgorithmException,
	                                               NoSuchPaddingException {

		// Both strings go through hexToBytes first, so an odd length or a non-hex character throws
		// IllegalArgumentException before any cipher exists.
		this(AesCipher.hexToBytes(key), hexToBytes(iv));
    }

	public AesCipher(byte[] key, byte[] iv) throws InvalidAlgorithmParameterException,
	                                               InvalidKeyException,
	                                               NoSuchAlgorithmException,
	                                               NoSuchPaddingException {
		final SecretKeySpec newKey = new SecretKeySpec(key, algorithm.getValue());
		final IvParameterSpec newIv = new IvParameterSpec(iv);

		// Two Cipher instances are needed because init fixes each one's mode; they share the same
		// key and IV specs.
		encryptor = Cipher.getInstance(transformation.getValue());
		encryptor.init(Cipher.ENCRYPT_MODE, newKey, newIv);

		decryptor = Cipher.getInstance(transformation.getValue());
		decryptor.init(Cipher.DECRYPT_MODE, newKey, newIv);
    }

	/**================================================================
     * Convert a hex string to a byte array.
     *================================================================
     */
	private static byte[] hexToBytes(String hex) {
		if (hex == null) {
			return null;
		}

		// throws if the string length is odd
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException(oddLengthMessage.getValue());
		}

		// Each output byte takes two hex chars: for "1aF0", i=0 gives (1<<4)|10 = 0x1A and i=1
		// gives (15<<4)|0 = 0xF0.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i += 1) {
			bytes[i] = (byte) ((hexValue(hex.charAt(i * 2)) << 4) | hexValue(hex.charAt(i * 2 + 1)));
		}

		return bytes;
	}
  
	/**
	 * Accepts both lower- and upper-case hex digits, returning 0 to 15; any other char throws.
	 */
	private static int hexValue(char ch) {
		if (ch >= 'a' && ch <= 'f') {
			return ch - 'a' + 10;
		}

		if (ch >= 'A' && ch <= 'F') {
			return ch - 'A' + 10;
		}

		if (ch >= '0' && ch <= '9') {
			return ch - '0';
		}

		throw new IllegalArgumentException(invalidCharMessage.getValue());
	}
  
	@Override
	public String decrypt(String text) throws UnsupportedEncodingException,
					                          BadPaddingException,
					                          IllegalBlockSizeException {
		byte[] ciphertext = hexToBytes(text);

		byte[] decrypted;

		// A Cipher keeps state between calls, so concurrent decrypts on this shared instance are
		// serialized on it.
		synchronized (decryptor) {
			decrypted = decryptor.doFinal(ciphertext);
		}

		// An unknown charset name raises UnsupportedEncodingException here, after decryption has
		// already succeeded.
		return new String(decrypted, charsetName.getValue());
	}
}
