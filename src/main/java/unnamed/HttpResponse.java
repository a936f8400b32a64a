/*
 * Closeable response whose body wraps an InputStream. With a null stream the body is null and
 * close does nothing; otherwise close closes the stream that source() exposes.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class HttpResponse implements Closeable {
    public final Body body;

    public HttpResponse(InputStream stream) {
        this.body = stream == null ? null : new Body(stream);
    }

    @Override
    public void close() throws IOException {
        if (body != null) {
            body.stream.close();
        }
    }

    public static final class Body {
        final InputStream stream;

        Body(InputStream stream) {
            this.stream = stream;
        }

        public InputStream source() {
            return stream;
        }
    }
}
