/*
 * Turns strings into digests: text is encoded as UTF-8, passed through a MessageDigest, and either
 * returned as raw bytes or hex-encoded by HexUtil, lowercase unless asked otherwise. AssetReader
 * uses the hex form for asset file names and the raw bytes as an AES key.
 */
package xyz.valmedex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static byte[] digestUtf8(String string) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return digest(string.getBytes("UTF-8"));
    }

    public static String hash(String string) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return hash(string, false);
    }

    public static String hash(String string, boolean toUpperCase) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return HexUtil.toHex(digestUtf8(string), toUpperCase);
    }

    public static byte[] digest(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("").digest(data);
    }

}
