/*
 * Models one home card parsed from a feed element: scalar attributes with empty-string or enum
 * defaults, arrays of buttons and views, and nested header, parameters, style, layout, event and
 * push-toggle objects. Header, Parameters and Style fall back to defaults on a null node, while
 * layout, event and pushToggle stay null when their element is missing. Static helpers classify
 * card types for paging, and pull the media list or push toggle out of a card.
 */
package com.belravel.nba.mobile.home.cards;

import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.xml.Node;

import java.util.List;

/**
 * A home card, read from a {@code <Card>} element: scalar fields are attributes named like the
 * fields; Header, Parameters, Layout, Style, Button*, View*, Event and PushToggle are children.
 */
public class Card implements ShadowCard {

	// The ordinal is used as a view type by the adapter: keep the order.
	public enum CardType { Single, Pager, Stack, TimedPager, Carousel, Table, Grid, MenuSection, CustomPhoto, SimulatedHeader }

	public enum ContentType { Media, Games, GameStats, Views, Players, Playoffs, Draft, Shopify, Schedule, HTML, Web }

	public enum BackgroundType { None, Color, Image }

	public String id, analyticsId, internalName, mediaListMoreLink;
	public CardType cardType;
	public ContentType contentType;
	public BackgroundType backgroundType;
	public Button[] buttons;
	public View[] views;
	public Header header;
	public Event event;
	/**
	 * isEvent is not read from the feed: the constructor sets it from whether an Event child
	 * exists.
	 */
	public boolean isEvent, isFullWidth, isInlineAd, containsStats;

	private final String preset;
	private final Style style;
	private final Parameters parameters;
	private final Layout layout;
	private final PushToggleItem pushToggle;
	/**
	 * Holds whatever was passed to setData; getMediaItems only hands it out when it is a List.
	 */
	private Object data;

	public Card(Node n) {
		id = n.getAttribute("id", "");
		analyticsId = n.getAttribute("analyticsId", "");
		internalName = n.getAttribute("internalName", "");
		mediaListMoreLink = n.getAttribute("mediaListMoreLink", "");
		// A missing or empty cardType, contentType or backgroundType falls back to Single, Views
		// or None; an unknown name throws from parseEnum.
		cardType = parseEnum(CardType.class, n.getAttribute("cardType"), CardType.Single);
		contentType = parseEnum(ContentType.class, n.getAttribute("contentType"), ContentType.Views);
		backgroundType = parseEnum(BackgroundType.class, n.getAttribute("backgroundType"), BackgroundType.None);
		isFullWidth = n.getBooleanAttribute("isFullWidth", false);
		isInlineAd = n.getBooleanAttribute("isInlineAd", false);
		containsStats = n.getBooleanAttribute("containsStats", false);
		preset = n.getAttribute("preset");

		// Each array is sized from its child list, so it keeps the feed's count and order; no
		// children gives length 0, not null.
		List<Node> buttonNodes = n.getChildrenWithName("Button");
		buttons = new Button[buttonNodes.size()];
		for (int i = 0; i < buttons.length; i++) buttons[i] = new Button(buttonNodes.get(i));
		List<Node> viewNodes = n.getChildrenWithName("View");
		views = new View[viewNodes.size()];
		for (int i = 0; i < views.length; i++) views[i] = new View(viewNodes.get(i));

		// Header, Parameters and Style each accept a null node, so these three are set even when
		// the child element is absent.
		header = new Header(n.getChildWithName("Header"));
		parameters = new Parameters(n.getChildWithName("Parameters"));
		style = new Style(n.getChildWithName("Style"));
		Node layoutNode = n.getChildWithName("Layout");
		layout = layoutNode == null ? null : new Layout(layoutNode);
		Node eventNode = n.getChildWithName("Event");
		event = eventNode == null ? null : new Event(eventNode);
		isEvent = event != null;
		Node pushToggleNode = n.getChildWithName("PushToggle");
		pushToggle = pushToggleNode == null ? null : new PushToggleItem(pushToggleNode);
	}

	/**
	 * Names must match a constant exactly, case included: "Pager" parses, but "pager" throws
	 * IllegalArgumentException; null or empty gives def.
	 */
	static <E extends Enum<E>> E parseEnum(Class<E> type, String value, E def) {
		return value == null || value.isEmpty() ? def : Enum.valueOf(type, value);
	}

	@Override
	public CardType getCardType() { return cardType; }

	@Override
	public String getResolvedPreset() { return preset; }

	@Override
	public Style getStyle() { return style; }

	public Parameters getParameters() { return parameters; }

	/** Null when the card has no Layout element. */
	public Layout getLayout() { return layout; }

	/**
	 * Relies on style being set, which the constructor always does.
	 */
	public boolean isIgnoreForAccessibility() { return style.getAccessibilityTraits().contains(AccessibilityTraits.IGNORE); }

	public void setData(Object data) { this.data = data; }

	/**
	 * Pager, Stack and TimedPager count as pagers; Carousel joins them only for page-control use
	 * below.
	 */
	public static boolean isCardPagerType(CardType type) {
		return type == CardType.Pager || type == CardType.Stack || type == CardType.TimedPager;
	}

	public static boolean isCardTypeUsePageControl(CardType type) {
		return isCardPagerType(type) || type == CardType.Carousel;
	}

	/** The media list handed to setData, or null while the card has none. */
	@SuppressWarnings("unchecked")
	public static List<MediaItem> getMediaItems(Card card) {
		// Any List is returned as is; non-list data and null both give null.
		return card.data instanceof List ? (List<MediaItem>) card.data : null;
	}

	public static PushToggleItem getPushToggleItem(ShadowCard card) {
		// Only a Card carries a push toggle; any other ShadowCard gets null.
		return card instanceof Card ? ((Card) card).pushToggle : null;
	}

	public static class Button {
		public String title, URL, analyticsId;

		Button(Node n) {
			title = n.getAttribute("title", "");
			URL = n.getAttribute("URL", "");
			analyticsId = n.getAttribute("analyticsId", "");
		}
	}

	public static class Header {
		private final String title;

		/**
		 * A missing Header element gives an empty title.
		 */
		Header(Node n) { title = n == null ? "" : n.getAttribute("title", ""); }

		public String getTitle() { return title; }
	}

	/** An event; date is "yyyy-MM-dd" (for DateWidget). */
	public static class Event {
		public String id, title, date, dow_time, subVenue, image_url, tickets_url, url;

		Event(Node n) {
			id = n.getAttribute("id", "");
			title = n.getAttribute("title", "");
			date = n.getAttribute("date", "");
			dow_time = n.getAttribute("dow_time", "");
			subVenue = n.getAttribute("subVenue", "");
			image_url = n.getAttribute("image_url", "");
			tickets_url = n.getAttribute("tickets_url", "");
			url = n.getAttribute("url", "");
		}
	}

	public static class PushToggleItem {
		public String description, tag_id;
		public boolean enabled;

		PushToggleItem(Node n) {
			description = n.getAttribute("description", "");
			tag_id = n.getAttribute("tag_id", "");
			enabled = n.getBooleanAttribute("enabled", false);
		}
	}

	public static class Parameters {
		private String path = "";
		private int carouselMaxLength = 10;

		Parameters(Node n) {
			if (n == null) return;
			// The field initializers act as defaults, so path "" and carouselMaxLength 10 stay
			// when the element or attribute is absent.
			path = n.getAttribute("path", path);
			carouselMaxLength = n.getIntAttribute("carouselMaxLength", carouselMaxLength);
		}

		public String getPath() { return path; }

		public int getCarouselMaxLength() { return carouselMaxLength; }
	}

	/** A Layout element; a null node gives the default (allocation 1.0, size 0 x 0). */
	public static class Layout {
		private float allocation = 1.0f;
		private boolean splitEqually;
		private final Size size;

		Layout(Node n) {
			// Size is built before the null return, so a layout from a null node still has a 0 x 0
			// size rather than a null one.
			size = new Size(n == null ? null : n.getChildWithName("Size"));
			if (n == null) return;
			allocation = n.getFloatAttribute("allocation", allocation);
			splitEqually = n.getBooleanAttribute("splitEqually", false);
		}

		public float getAllocation() { return allocation; }

		public boolean isSplitEqually() { return splitEqually; }

		public Size getSize() { return size; }
	}

	public static class Size {
		private final int width, height;

		Size(Node n) {
			// A missing width or height attribute also gives 0.
			width = n == null ? 0 : n.getIntAttribute("width", 0);
			height = n == null ? 0 : n.getIntAttribute("height", 0);
		}

		public int getWidth() { return width; }

		public int getHeight() { return height; }
	}
}
