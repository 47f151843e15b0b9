// Stand-in for the maker's common library: parses XML bytes into a Node tree (JDK DOM).
package com.belravel.common.android.xml;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class NodeFactory {
	/** The root element, or null when the bytes are not well-formed XML. */
	public static Node nodeFromBytes(byte[] data) {
		try {
			return new Node(DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(data)).getDocumentElement());
		} catch (Exception e) {
			return null;
		}
	}
}
