/*
 * Supplies five field names for user, password, email, phone and device values. Each is read at
 * class initialisation from an EncryptedField built on the shared LogCipher. They use the same
 * type byte 11 and tag 0 as the other key classes and differ only in hex text and cipher.
 */
package xyz.valmedex;

public class LogKeys {

    public static final String userKey = new EncryptedField("0D383E82CF21FF02880EBEC7CAF0A9D3", (byte) 11, (short) 0, LogCipher.getInstance()).getName();
    public static final String passwordKey = new EncryptedField("706C928C9D56350A9F9F88DA8030653C", (byte) 11, (short) 0, LogCipher.getInstance()).getName();
    public static final String emailKey = new EncryptedField("09C7C7972282E978B9D96530253671FE", (byte) 11, (short) 0, LogCipher.getInstance()).getName();
    public static final String phoneKey = new EncryptedField("D1A7BA8DCFBFD822A506734B45E90A12", (byte) 11, (short) 0, LogCipher.getInstance()).getName();
    public static final String deviceKey = new EncryptedField("14146D55B1B8DFDA8C1AA3C16B5BBEBAAB21CF730E9C2DC799BD550B2EF4174B", (byte) 11, (short) 0, LogCipher.getInstance()).getName();
}
