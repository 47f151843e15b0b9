/*
 * Parses a card's sub-item from a View element: strings default to empty and the type to
 * Thumbnail. Its layout and accessibility traits are read with Card.Layout and Style.traits, so
 * they follow the same defaults and parsing rules as the card's own.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.xml.Node;

import java.util.List;

/** A card's sub-item, read from a {@code <View>} element (attributes named like the fields, optional Layout child). */
public class View {

	public enum ViewType { Thumbnail, Standings, Player, Uber }

	public String title, URL, analyticsId, imageUrl, description, backgroundTypeStyle, accessibilityText;
	public ViewType type;
	public boolean shadowVisible, gradientEnabled, settingsStyleEnabled;

	private final Card.Layout layout;
	private final List<AccessibilityTraits> accessibilityTraits;

	public View(Node n) {
		title = n.getAttribute("title", "");
		URL = n.getAttribute("URL", "");
		analyticsId = n.getAttribute("analyticsId", "");
		imageUrl = n.getAttribute("imageUrl", "");
		description = n.getAttribute("description", "");
		backgroundTypeStyle = n.getAttribute("backgroundTypeStyle", "");
		accessibilityText = n.getAttribute("accessibilityText", "");
		// An unknown type name throws IllegalArgumentException; missing or empty gives Thumbnail.
		type = Card.parseEnum(ViewType.class, n.getAttribute("type"), ViewType.Thumbnail);
		// Unlike the other flags, shadow defaults to on when the attribute is missing.
		shadowVisible = n.getBooleanAttribute("shadowVisible", true);
		gradientEnabled = n.getBooleanAttribute("gradientEnabled", false);
		settingsStyleEnabled = n.getBooleanAttribute("settingsStyleEnabled", false);
		// A missing Layout child still gives a layout with allocation 1.0 and a 0 x 0 size.
		layout = new Card.Layout(n.getChildWithName("Layout"));
		accessibilityTraits = Style.traits(n.getAttribute("accessibilityTraits"));
	}

	/** Never null: a default layout when the element has none. */
	public Card.Layout getLayout() { return layout; }

	public List<AccessibilityTraits> getAccessibilityTraitsList() { return accessibilityTraits; }
}
