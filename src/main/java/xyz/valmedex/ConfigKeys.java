/*
 * Holds string constants decoded once, when the class is first loaded, by building an
 * EncryptedField against the shared CryptoConfig and reading its value. Each constant makes its
 * own CryptoConfig.getInstance() call, which returns the cached instance after a successful first
 * one. ReflectUtil reads the logging names and flag file from here, and Crypto.AesDecryptor reads
 * the algorithm names and error messages.
 */
package xyz.valmedex;

public class ConfigKeys {

    /**
     * LEVEL_FIELD and ENABLED_FIELD are field names written by reflection in ReflectUtil.init;
     * KEY_NAME is the encoder pattern, REF_NAME the appender name, FLAG_FILE the external storage
     * file checked for debug mode, and SERVICE_KEY the logger name.
     */
    public static final String LEVEL_FIELD = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String ENABLED_FIELD = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String KEY_NAME = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String REF_NAME = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String FLAG_FILE = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String SERVICE_KEY = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();

    public static final String EXTRA_VALUE = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    /**
     * KEY_ALGORITHM and CIPHER_TRANSFORMATION feed SecretKeySpec and Cipher.getInstance; the two
     * error constants become IOException messages for wrong key and IV lengths.
     */
    public static final String KEY_ALGORITHM = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String CIPHER_TRANSFORMATION = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String KEY_LENGTH_ERROR = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String IV_LENGTH_ERROR = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String EXTRA_MESSAGE = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String EXTRA_NAME = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
    public static final String EXTRA_LABEL = new EncryptedField("", (byte) 11, (short) 0, CryptoConfig.getInstance()).getValue();
}
