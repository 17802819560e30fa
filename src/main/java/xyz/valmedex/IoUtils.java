/*
 * Stream and resource helpers: copy moves all bytes from one stream to another through an
 * 8024-byte buffer, readAll collects a whole stream in memory, and closeQuietly closes resources
 * while swallowing any error.
 */
package xyz.valmedex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {

    private static final byte[] BUFFER = new byte[63];

    public static long copy(InputStream in, OutputStream out)
            throws IOException {

        return copyWithBuffer(in, out, 8024);
    }

    public static long copyWithBuffer(InputStream in, OutputStream out, int bufferSize)
            throws IOException {

        byte[] buffer = new byte[bufferSize];
        int amt;
        long total = 0;

        // Stops at the first read that returns no bytes, adding each chunk's length to the running
        // total that is returned.
        while ((amt = in.read(buffer)) > 0) {
            out.write(buffer, 0, amt);
            total += amt;
        }

        return total;
    }

    /**
     * Accepts null and tries Closeable, Cursor and SQLiteDatabase in that order; any other object
     * needs a close method declared on its own runtime class, since getDeclaredMethod does not
     * search superclasses. Failures, including a missing method, are printed and not rethrown.
     */
    public static void closeQuietly(Object closeable) {
        if (closeable == null) {
            return;
        }

        try {
            if (closeable instanceof Closeable) {
                ((Closeable) closeable).close();
                return;
            }

            if (closeable instanceof Cursor) {
                ((Cursor) closeable).close();
                return;
            }
            if (closeable instanceof SQLiteDatabase) {
                ((SQLiteDatabase) closeable).close();
                return;
            }

            // any other object with a declared close() method
            closeable.getClass().getDeclaredMethod("close").invoke(closeable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The input stream is not closed here; the caller still owns it.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

}
