// Stand-in for Android's legacy android.net.http.AndroidHttpClient, which Robolectric's SDK 35
// jar lacks: only getUngzippedContent, which this app calls.
package android.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public final class AndroidHttpClient {

    /** The entity's content, unzipped when its Content-Encoding is gzip. */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream content = entity.getContent();
        Header encoding = entity.getContentEncoding();
        if (content != null && encoding != null && encoding.getValue().contains("gzip")) {
            return new GZIPInputStream(content);
        }
        return content;
    }
}
