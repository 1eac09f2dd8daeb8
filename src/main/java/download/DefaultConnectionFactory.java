package download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download connection factory used until the application sets its own: a plain connection.
 */
public final class DefaultConnectionFactory implements ConnectionFactory {
    @Override
    public HttpURLConnection createConnection(String uri) throws IOException {
        // openConnection does not connect yet. A URI that is not HTTP(S) fails the cast with
        // ClassCastException.
        return (HttpURLConnection) new URL(uri).openConnection();
    }
}
