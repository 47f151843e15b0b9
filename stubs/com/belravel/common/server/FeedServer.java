// Stand-in for the app's feed and push backend: serves a folder's files and keeps push registrations and tag settings.
package com.belravel.common.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** GET serves the files of dir; POST push/register (token) and push/tags (tag_id, enabled). Run: java FeedServer.java DIR PORT */
public class FeedServer {
	/** Tokens posted to push/register, in order; a registration's id is its position from 1. */
	public final List<String> registrations = Collections.synchronizedList(new ArrayList<>());
	/** The params of every push/tags POST, accepted or not. */
	public final List<Map<String, String>> tagRequests = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, String> tags = new LinkedHashMap<>(); // tag_id -> enabled
	private final File dir;
	private final HttpServer server;

	public FeedServer(File dir, int port) throws IOException {
		this.dir = dir.getCanonicalFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public void start() { server.start(); }

	public void stop() { server.stop(0); }

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		int code = 404;
		byte[] body = new byte[0];
		String type = "text/xml; charset=utf-8";
		if (ex.getRequestMethod().equals("GET")) {
			File f = new File(dir, path).getCanonicalFile();
			if (f.isFile() && f.toPath().startsWith(dir.toPath())) {
				code = 200;
				body = Files.readAllBytes(f.toPath());
				String t = URLConnection.guessContentTypeFromName(f.getName());
				type = t != null ? t : "application/octet-stream";
			}
		} else if (ex.getRequestMethod().equals("POST")) {
			Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String xml = null;
			if (path.equals("push/register")) {
				registrations.add(params.get("token"));
				xml = "<Registration id=\"" + registrations.size() + "\"/>";
			} else if (path.equals("push/tags")) {
				tagRequests.add(params);
				if (knownTags().contains(params.get("tag_id"))) {
					String v = params.get("enabled");
					tags.put(params.get("tag_id"), String.valueOf("true".equalsIgnoreCase(v) || "1".equals(v)));
					StringBuilder b = new StringBuilder("<Tags>");
					tags.forEach((id, on) -> b.append("<Tag tag_id=\"").append(esc(id)).append("\" enabled=\"").append(on).append("\"/>"));
					xml = b.append("</Tags>").toString();
				}
			}
			if (xml != null) {
				code = 200;
				body = xml.getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}

	/** The tag ids listed in dir/push/tags.xml: <Tags><Tag tag_id="..."/>...</Tags>. */
	private Set<String> knownTags() {
		Set<String> ids = new HashSet<>();
		try {
			NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(dir, "push/tags.xml")).getElementsByTagName("Tag");
			for (int i = 0; i < l.getLength(); i++) ids.add(((Element) l.item(i)).getAttribute("tag_id"));
		} catch (Exception e) {
			// no readable tag list: no tag is known
		}
		return ids;
	}

	private static Map<String, String> form(String s) {
		Map<String, String> p = new LinkedHashMap<>();
		for (String kv : s.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
					i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws IOException {
		new FeedServer(new File(args[0]), Integer.parseInt(args[1])).start();
		System.out.println("serving " + args[0] + " on " + args[1]);
	}
}
