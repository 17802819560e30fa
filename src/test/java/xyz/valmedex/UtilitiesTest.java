/*
 * Checks small utility classes of the app one at a time. The tests cover stream copying and
 * reading, closing handles of several kinds, and Base64 and hex text. They also cover the input
 * checks of the AES helpers, hashing and asset reading, the version code lookup and the loading of
 * key classes. Each test calls static helpers or constructors directly and asserts either results
 * or thrown exception types.
 */
package xyz.valmedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Has a public close() but implements no interface, so the test shows closeQuietly reaches
     * close() on a class that is not Closeable.
     */
    public static class Handle {
        /**
         * Set by close() so the test can see that it was called.
         */
        boolean closed;

        public void close() {
            closed = true;
        }
    }

    @Test
    public void ioUtilsCopyReadAndClose() throws Exception {
        byte[] data = new byte[20_000];
        // Byte values run 0 to 127, then -128 to -1, and repeat every 256, so a wrong offset or a
        // dropped chunk would show in the array comparison.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copy is expected to return the number of bytes copied, all 20,000.
        assertEquals(data.length, IoUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        assertArrayEquals(data, IoUtils.readAll(new ByteArrayInputStream(data)));

        MatrixCursor cursor = new MatrixCursor(new String[] {"a"});
        // create gives an in-memory database; the null argument is the cursor factory.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        Handle handle = new Handle();
        IoUtils.closeQuietly(cursor);
        IoUtils.closeQuietly(db);
        IoUtils.closeQuietly(handle);
        // A null argument and an object with no close() are expected to pass without throwing.
        IoUtils.closeQuietly(null);
        IoUtils.closeQuietly("no close method");
        assertTrue(cursor.isClosed());
        assertFalse(db.isOpen());
        assertTrue(handle.closed);
    }

    @Test
    public void textAndHexHelpers() throws Exception {
        // With true the characters are read in reverse: "=kGa" backwards is "aGk=", which gives
        // "hi" like the first call.
        assertEquals("hi", new Base64Text("aGk=".toCharArray(), false).getValue());
        assertEquals("hi", new Base64Text("=kGa".toCharArray(), true).getValue());
        // Each byte gives two digits with its leading zero kept (0x0f becomes "0f"); the flag
        // picks upper case.
        assertEquals("0fa0", HexUtil.toHex(new byte[] {0x0f, (byte) 0xa0}, false));
        assertEquals("0FA0", HexUtil.toHex(new byte[] {0x0f, (byte) 0xa0}, true));
        // In UTF-8 "é" takes two bytes, so getting one character back shows the charset name was
        // used.
        assertEquals("é", StreamUtils.readText(new ByteArrayInputStream("é".getBytes(StandardCharsets.UTF_8)), "UTF-8"));
    }

    @Test
    public void cipherInputChecks() throws Exception {
        // Hex is checked before anything else; well-formed hex gets as far as the hidden cipher name.
        assertThrows(IllegalArgumentException.class, () -> new AesCipher("abc", "00"));
        // Both an odd length ("abc") and non-hex digits ("zz") are expected to give
        // IllegalArgumentException, while "0A0b" shows that mixed case passes the check.
        assertThrows(IllegalArgumentException.class, () -> new AesCipher("zz", "00"));
        assertThrows(NoSuchAlgorithmException.class, () -> new AesCipher("0A0b", "00"));

        // A 15-byte key is expected to fail with IOException, and so is a 24-byte key with an
        // 8-byte IV. A 32-byte key with a 16-byte IV is accepted, and only decrypt then throws
        // NoSuchAlgorithmException.
        assertThrows(IOException.class, () -> new Crypto.AesDecryptor(new byte[15], new byte[16]));
        assertThrows(IOException.class, () -> new Crypto.AesDecryptor(new byte[24], new byte[8]));
        Crypto.AesDecryptor decryptor = new Crypto.AesDecryptor(new byte[32], new byte[16]);
        assertThrows(NoSuchAlgorithmException.class, () -> decryptor.decrypt(new byte[16]));
    }

    @Test
    public void hiddenNamesStopHashingAndAssetReading() throws Exception {
        // HashUtil.hash is expected to throw NoSuchAlgorithmException rather than return a value.
        assertThrows(NoSuchAlgorithmException.class, () -> HashUtil.hash("x"));
        Context context = RuntimeEnvironment.getApplication();
        // readAssetText is expected to give null for config.json rather than throw.
        assertNull(AssetReader.readAssetText(context, "config.json", Loggers.getLogger("assets")));
        assertEquals("", EncodedConstants.CHARSET);
    }

    @Test
    public void versionCodeComesFromThePackageManager() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's shadow lets the test set versionCode in the app's own PackageInfo, and
        // AppInfo.getVersionCode is expected to return it unchanged.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 42;
        assertEquals(42, AppInfo.getVersionCode(context));
    }

    @Test
    public void keyClassesLoadWithTheirNamesAsWritten() {
        // Reading a static field makes the JVM load and initialise its class, so these asserts
        // also fail if the static initialiser of any key class throws.
        assertEquals("CAF3DD815DDC7491EE3BFDABE2A0250B", ApiKeys.apiKey);
        assertEquals("0D383E82CF21FF02880EBEC7CAF0A9D3", LogKeys.userKey);
        assertEquals("FBB1807914056F9E442869E5E44DD3CEE7E6B30B411F07ABD5DAA4FBC776523C", AnalyticsKeys.packageKey);
        assertEquals("5B0406DD82D50BE05FA6F1F575386344", ConstantKeys.sessionKey);
        assertEquals("", ConfigKeys.SERVICE_KEY);
        assertEquals("", EncodedConstants.text01);
    }
}
