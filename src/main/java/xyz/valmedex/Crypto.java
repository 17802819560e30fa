/*
 * Wraps a javax.crypto Cipher for one-shot decryption with a fixed key and IV. The constructor
 * only validates lengths; the Cipher is created on the first decrypt and then reused for every
 * later call.
 */
package xyz.valmedex;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    public static class AesDecryptor {
        final byte[] key;
        final byte[] iv;
        Cipher cipher;

        /**
         * Keys must be 16, 24 or 32 bytes, the AES key sizes, and the IV exactly 16 bytes, one AES
         * block; anything else throws IOException. The arrays are stored as passed, not copied, so
         * later changes by the caller show through until the cipher is built.
         */
        public AesDecryptor(byte[] key, byte[] iv) throws IOException {
            this.key = key;
            this.iv = iv;
            if (this.key.length != 16 && this.key.length != 24 &&
                    this.key.length != 32) {
                throw new IOException(ConfigKeys.KEY_LENGTH_ERROR);
            }
            if (this.iv.length != 16) {
                throw new IOException(ConfigKeys.IV_LENGTH_ERROR);
            }
        }

        /**
         * Returns early once a cipher exists, so repeated decrypt calls skip key setup.
         */
        void initCipher() throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
            if (cipher != null) {
                return;
            }
            SecretKeySpec keySpec = new SecretKeySpec(key, ConfigKeys.KEY_ALGORITHM);
            IvParameterSpec iv = new IvParameterSpec(this.iv);
            Cipher cipher = Cipher.getInstance(ConfigKeys.CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            this.cipher = cipher;
        }

        public byte[] decrypt(byte[] buffer) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            initCipher();
            // doFinal processes the whole buffer and resets the cipher to its initialized state,
            // which lets the cached instance decrypt the next buffer.
            return cipher.doFinal(buffer);
        }
    }
}
