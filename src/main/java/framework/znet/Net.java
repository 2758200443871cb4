/*
 * Sends HTTP GET and POST requests with connect and read timeouts of 15 seconds each and returns
 * the response body as UTF-8 text. Both methods build a connection through open() and hand it to
 * read(), which connects, collects the body and disconnects.
 */
package framework.znet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP 请求; a read timeout is returned as its text, any other failure is thrown.
 */
public class Net {
	private static final int TIMEOUT = 15000;

	public static String doPost(String url, String json) throws Exception {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			// Writing the body opens the connection, so the method and the header above must be
			// set before getOutputStream.
			out.write(json.getBytes("UTF-8"));
		}
		return read(conn);
	}

	public static String doGet(String url, Map<String, String> params) throws Exception {
		StringBuilder query = new StringBuilder(url);
		if (params != null) {
			for (Map.Entry<String, ?> e : params.entrySet()) {
				// Each pair is prefixed with '&' and no '?' is added, so url must already carry
				// its query start. A null params sends url unchanged.
				query.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		}
		return read(open(query.toString()));
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		conn.connect();
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// The body is gathered in 4096-byte chunks and decoded once at the end, so a multibyte
			// character split across two chunks still decodes whole.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} catch (SocketTimeoutException e) {
			// A timeout raised while getting or reading the response is returned as the
			// exception's text in place of a body. A timeout in connect() above is thrown, because
			// it is outside this try.
			return e.toString();
		} finally {
			conn.disconnect();
		}
	}
}
