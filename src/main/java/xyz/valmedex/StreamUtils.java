/*
 * Reads the stream to its end and decodes the bytes with the named charset.
 */
package xyz.valmedex;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static String readText(InputStream in, String charset) throws IOException {
        return new String(IoUtils.readAll(in), charset);
    }
}
