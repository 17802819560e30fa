package xyz.valmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bytes under a BinaryProtocol: an InputStream to read from or an OutputStream to write to.
 */
public class StreamTransport {

    private final InputStream in;
    private final OutputStream out;

    public StreamTransport(InputStream in) {
        this.in = in;
        this.out = null;
    }

    public StreamTransport(OutputStream out) {
        this.in = null;
        this.out = out;
    }

    /**
     * Fills the buffer whole; input that ends first raises ProtocolException.
     */
    public void readFully(byte[] buffer) throws ProtocolException {
        try {
            int done = 0;
            while (done < buffer.length) {
                int n = in.read(buffer, done, buffer.length - done);
                if (n < 0) {
                    throw new ProtocolException("input ended after " + done + " of " + buffer.length + " bytes");
                }
                done += n;
            }
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void write(byte[] buffer) throws ProtocolException {
        try {
            out.write(buffer);
        } catch (IOException e) {
            throw new ProtocolException(e);
        }
    }

    public void close() {
        IoUtils.closeQuietly(in);
        IoUtils.closeQuietly(out);
    }
}
