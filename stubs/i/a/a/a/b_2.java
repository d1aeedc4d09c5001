// Stand-in for the IO helper that reads a whole stream into text, under the obfuscated name the code calls.
package i.a.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class b_2 {
    /** Reads the stream to its end and decodes it with the named charset. */
    public static String a(InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toString(charset);
    }
}
