/*
 * Converts bytes to hex text, two digits per byte with the high nibble first; byte 0xA5 gives
 * "a5", or "A5" when upperCase is set.
 */
package xyz.valmedex;

public class HexUtil {

    private static final char[] LOWER = "0123456789abcdef".toCharArray();
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] data, boolean upperCase) {
        char[] digits = upperCase ? UPPER : LOWER;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The shift keeps the sign, so the mask drops the sign bits: (byte) 0xA5 >> 4 is -6,
            // and -6 & 0x0F is 10, giving 'a'.
            out[i * 2] = digits[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = digits[data[i] & 0x0F];
        }
        return new String(out);
    }
}
