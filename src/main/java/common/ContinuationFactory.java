package common;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import download.ConnectionFactory;

/**
 * The download connection factory used until the application sets its own: a plain connection.
 */
public final class ContinuationFactory implements ConnectionFactory {
    public final int kind;

    public ContinuationFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public HttpURLConnection createConnection(String uri) throws IOException {
        return (HttpURLConnection) new URL(uri).openConnection();
    }
}
