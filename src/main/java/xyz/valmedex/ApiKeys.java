/*
 * Exposes one API key string, read through EncryptedField.getName() using ConfigCipher.
 */
package xyz.valmedex;

public class ApiKeys {

    public static final String apiKey = new EncryptedField("CAF3DD815DDC7491EE3BFDABE2A0250B", (byte) 11, (short) 0, ConfigCipher.getInstance()).getName();
}
