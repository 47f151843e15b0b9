// Stand-in for the maker's common library: an XML element (name, attributes, text, children).
package com.belravel.common.android.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node {
	private final String name;
	private final String text;
	private final Map<String, String> attributes = new HashMap<>();
	private final List<Node> children = new ArrayList<>();

	Node(Element e) {
		name = e.getTagName();
		NamedNodeMap a = e.getAttributes();
		for (int i = 0; i < a.getLength(); i++) {
			attributes.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
		}
		StringBuilder b = new StringBuilder();
		for (org.w3c.dom.Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				children.add(new Node((Element) c));
			} else if (c instanceof Text) { // CDATA too
				b.append(c.getNodeValue());
			}
		}
		text = b.toString().trim();
	}

	public String getName() { return name; }

	public String getText() { return text; }

	public String getAttribute(String name) { return attributes.get(name); }

	public String getAttribute(String name, String def) {
		String v = attributes.get(name);
		return v == null ? def : v;
	}

	public int getIntAttribute(String name, int def) {
		String v = attributes.get(name);
		try {
			return v == null ? def : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public float getFloatAttribute(String name, float def) {
		String v = attributes.get(name);
		try {
			return v == null ? def : Float.parseFloat(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public boolean getBooleanAttribute(String name, boolean def) {
		String v = attributes.get(name);
		return v == null ? def : v.equalsIgnoreCase("true") || v.equals("1");
	}

	public List<Node> getChildren() { return children; }

	public List<Node> getChildrenWithName(String name) {
		List<Node> r = new ArrayList<>();
		for (Node c : children) {
			if (c.name.equals(name)) r.add(c);
		}
		return r;
	}

	public Node getChildWithName(String name) {
		for (Node c : children) {
			if (c.name.equals(name)) return c;
		}
		return null;
	}
}
