/*
 * Reads the whole answer body from a URL as UTF-8 text, collecting it in 512-byte chunks and
 * giving back an empty string on any failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

/*
 * Gets a page from the ad server
 */
final class HttpFetcher {
    // the body of the answer to url, or "" where there is none
    final String fetch(final String url) {
        InputConnection conn = null;
        InputStream is = null;
        try {
            conn = (InputConnection)Connector.open(url);
            is = conn.openInputStream();
            final ByteArrayOutputStream body = new ByteArrayOutputStream();
            final byte[] buffer = new byte[512];
            int n;
            // Each pass copies only the n bytes just read, until read signals end of stream with
            // -1.
            while ((n = is.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), "UTF-8");
        } catch (final Exception e) {
            System.out.println("In fetch: " + e);
            return "";
        } finally {
            // Close failures are swallowed so they cannot override the value already returned.
            try {
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (final Exception e) {
            }
        }
    }
}
