/*
 * Reads a text asset that may be stored encrypted under a hashed name, trying three names in turn:
 * the hex hash of package, asset name and version code, then the hash of package and asset name,
 * then the plain asset name read as-is. The first two are decrypted with AES using a digest of the
 * same parts in another order as the key. A missing file moves on to the next name; any other
 * failure returns null at once, and each stream is closed in a finally block before the next
 * attempt.
 */
package xyz.valmedex;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class AssetReader {
    private static final byte[] EMPTY_BYTES = new byte[0];
    private static final AppLogger LOG = Loggers.getLogger(AssetReader.class.getSimpleName());

    public static String readAssetText(Context context, String assetName, AppLogger logger) {
        String pkg = context.getPackageName();
        int version = AppInfo.getVersionCode(context);
        InputStream in = null;

        try {
            String desensitizedName = HashUtil.hash(pkg + "."
                    + assetName + "@" + version);
            in = context.getAssets().open(desensitizedName, AssetManager.ACCESS_STREAMING);
            byte[] cipherText = IoUtils.readAll(in);
            Crypto.AesDecryptor cipher = new Crypto.AesDecryptor(
                    HashUtil.digestUtf8(assetName + "." + pkg + "@" + version),
                    EMPTY_BYTES);
            byte[] plainText = cipher.decrypt(cipherText);
            return new String(plainText, EncodedConstants.CHARSET);
        } catch (FileNotFoundException e1) {
            // try the name without the version next
        } catch (Throwable e) {
            // Any error besides a missing file, such as a rejected key or IV length or a padding
            // failure, ends the whole lookup here, and later names are not tried.
            return null;
        } finally {
            // closeQuietly accepts null, which in still is if the first open threw.
            IoUtils.closeQuietly(in);
        }
        try {
            String desensitizedName = HashUtil.hash(pkg + "." + assetName);
            in = context.getAssets().open(desensitizedName, AssetManager.ACCESS_STREAMING);
            byte[] cipherText = IoUtils.readAll(in);
            Crypto.AesDecryptor cipher = new Crypto.AesDecryptor(
                    HashUtil.digestUtf8(assetName + "." + pkg),
                    EMPTY_BYTES);
            byte[] plainText = cipher.decrypt(cipherText);
            return new String(plainText, EncodedConstants.CHARSET);
        } catch (FileNotFoundException e1) {
            // fall back to the plain asset name
        } catch (Throwable e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
        try {
            in = context.getAssets().open(assetName, AssetManager.ACCESS_STREAMING);
            // The last fallback is read as plain text with no decryption step.
            return StreamUtils.readText(in, EncodedConstants.CHARSET);
        } catch (FileNotFoundException e1) {

        } catch (Throwable e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
        return null;
    }

}
