package download;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 用来创建Http URL连接
 */
public interface ConnectionFactory {
    /**
     * 创建一个HttpURLConnection
     */
    HttpURLConnection createConnection(String uri) throws IOException;
}
