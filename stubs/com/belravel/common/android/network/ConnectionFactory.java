// Stand-in for the maker's common library: blocking HTTP requests over HttpURLConnection.
package com.belravel.common.android.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ConnectionFactory {
	public enum RequestMethod { GET, POST }

	/** Call from a background thread. POST params go form-url-encoded in the body; an I/O failure gives data null, code -1. */
	public static Connection getConnection(String url, RequestMethod method, Map<String, String> postParams,
			Map<String, String> headers, String contentType, boolean followRedirects, boolean useCaches, boolean readBody) {
		Connection result = new Connection();
		HttpURLConnection http = null;
		try {
			http = (HttpURLConnection) new URL(url).openConnection();
			http.setRequestMethod(method.name());
			http.setInstanceFollowRedirects(followRedirects);
			http.setUseCaches(useCaches);
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) http.setRequestProperty(e.getKey(), e.getValue());
			}
			if (method == RequestMethod.POST) {
				StringBuilder b = new StringBuilder();
				if (postParams != null) {
					for (Map.Entry<String, String> e : postParams.entrySet()) {
						if (b.length() > 0) b.append('&');
						b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
				}
				http.setDoOutput(true);
				http.setRequestProperty("Content-Type", contentType != null ? contentType : "application/x-www-form-urlencoded");
				try (OutputStream o = http.getOutputStream()) {
					o.write(b.toString().getBytes(StandardCharsets.UTF_8));
				}
			} else if (contentType != null) {
				http.setRequestProperty("Content-Type", contentType);
			}
			result.responseCode = http.getResponseCode();
			if (readBody && result.successfulResponse()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = http.getInputStream()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
				}
				result.data = out.toByteArray();
			}
		} catch (IOException e) {
			result.data = null;
			result.responseCode = -1;
		} finally {
			if (http != null) http.disconnect();
		}
		return result;
	}
}
