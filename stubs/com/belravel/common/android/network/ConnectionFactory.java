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
		Connection c = new Connection();
		HttpURLConnection h = null;
		try {
			h = (HttpURLConnection) new URL(url).openConnection();
			h.setRequestMethod(method.name());
			h.setInstanceFollowRedirects(followRedirects);
			h.setUseCaches(useCaches);
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) h.setRequestProperty(e.getKey(), e.getValue());
			}
			if (method == RequestMethod.POST) {
				StringBuilder b = new StringBuilder();
				if (postParams != null) {
					for (Map.Entry<String, String> e : postParams.entrySet()) {
						if (b.length() > 0) b.append('&');
						b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
				}
				h.setDoOutput(true);
				h.setRequestProperty("Content-Type", contentType != null ? contentType : "application/x-www-form-urlencoded");
				try (OutputStream o = h.getOutputStream()) {
					o.write(b.toString().getBytes(StandardCharsets.UTF_8));
				}
			} else if (contentType != null) {
				h.setRequestProperty("Content-Type", contentType);
			}
			c.responseCode = h.getResponseCode();
			if (readBody && c.successfulResponse()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (InputStream in = h.getInputStream()) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
				}
				c.data = out.toByteArray();
			}
		} catch (IOException e) {
			c.data = null;
			c.responseCode = -1;
		} finally {
			if (h != null) h.disconnect();
		}
		return c;
	}
}
