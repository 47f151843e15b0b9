/*
 * Holds a card's visual settings parsed from a Style element, each starting at a field default
 * that an attribute can override; a null node keeps every default. Colour getters resolve at call
 * time: a feed value is parsed as a colour, otherwise the matching app colour resource is read
 * through the given Context. Margins come wrapped in Margin objects and the corner radius is an
 * enum of dp sizes.
 */
package com.belravel.nba.mobile.home.cards;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A card's style, read from a {@code <Style>} element (attributes named like the fields); a null
 * node gives the default style. Colours are "#RRGGBB"; without one the app's colour resource is used.
 */
public class Style {

	/**
	 * Each constant maps to a radius in dp, and the feed names the constant, e.g. LARGE for 16 dp.
	 */
	public enum CardCornerRadius {
		NONE(0), SMALL(4), MEDIUM(8), LARGE(16);

		private final int dp;

		CardCornerRadius(int dp) { this.dp = dp; }

		public int getRadiusInDp() { return dp; }
	}

	public static class Margin {
		private final int dp;

		Margin(int dp) { this.dp = dp; }

		public int getMarginInDp() { return dp; }
	}

	/**
	 * Defaults used when the node is null or an attribute is missing: margins of 8 and 6 dp, SMALL
	 * corners, shadow and page control shown, and a timed pager duration of 5000.
	 */
	private int cardHorizontalMargin = 8, cardVerticalMargin = 6;
	private CardCornerRadius cardCornerRadius = CardCornerRadius.SMALL;
	private boolean shadowVisible = true, showPageControl = true, outerBackgroundImageRespectMargin;
	private String backgroundType = "None", cardBackgroundImageUrl = "", cardCarousalPaginationStyles = "",
			accessibilityText = "", defaultPreset = "";
	private long timedPagerDuration = 5000;
	private double cardCarousalScalingFactor = -1;
	private String cardPrimaryTextColor, cardSecondaryTextColor, cardPrimaryTintColor, cardPrimaryTintTextColor,
			cardSecondaryTintColor;
	private List<AccessibilityTraits> accessibilityTraits = new ArrayList<>();

	public Style(Node n) {
		// Returning early leaves every field at its initializer, including the null text and tint
		// colours.
		if (n == null) return;
		cardHorizontalMargin = n.getIntAttribute("cardHorizontalMargin", cardHorizontalMargin);
		cardVerticalMargin = n.getIntAttribute("cardVerticalMargin", cardVerticalMargin);
		// An unknown name throws; a missing or empty one keeps SMALL.
		cardCornerRadius = Card.parseEnum(CardCornerRadius.class, n.getAttribute("cardCornerRadius"), cardCornerRadius);
		shadowVisible = n.getBooleanAttribute("shadowVisible", shadowVisible);
		showPageControl = n.getBooleanAttribute("showPageControl", showPageControl);
		outerBackgroundImageRespectMargin = n.getBooleanAttribute("outerBackgroundImageRespectMargin", false);
		backgroundType = n.getAttribute("backgroundType", backgroundType);
		cardBackgroundImageUrl = n.getAttribute("cardBackgroundImageUrl", "");
		cardCarousalPaginationStyles = n.getAttribute("cardCarousalPaginationStyles", "");
		accessibilityText = n.getAttribute("accessibilityText", "");
		defaultPreset = n.getAttribute("defaultPreset", "");
		// The long default is narrowed to int for getIntAttribute and the result widened back, so
		// the stored duration is always int-sized.
		timedPagerDuration = n.getIntAttribute("timedPagerDuration", (int) timedPagerDuration);
		// Read as a float and widened to double, with -1 when absent.
		cardCarousalScalingFactor = n.getFloatAttribute("cardCarousalScalingFactor", -1f);
		// Colour attributes stay null when absent, so color() falls back to the resource.
		cardPrimaryTextColor = n.getAttribute("cardPrimaryTextColor");
		cardSecondaryTextColor = n.getAttribute("cardSecondaryTextColor");
		cardPrimaryTintColor = n.getAttribute("cardPrimaryTintColor");
		cardPrimaryTintTextColor = n.getAttribute("cardPrimaryTintTextColor");
		cardSecondaryTintColor = n.getAttribute("cardSecondaryTintColor");
		// An absent attribute yields an empty traits list rather than null.
		accessibilityTraits = traits(n.getAttribute("accessibilityTraits"));
	}

	/** A comma list such as "HEADER,BUTTON"; empty when null. */
	static List<AccessibilityTraits> traits(String list) {
		// For " header, button" the pieces are trimmed and upper-cased in the root locale to give
		// [HEADER, BUTTON]; blank pieces are skipped, and an unknown name throws
		// IllegalArgumentException.
		List<AccessibilityTraits> result = new ArrayList<>();
		if (list != null) {
			for (String t : list.split(",")) {
				if (!t.trim().isEmpty()) result.add(AccessibilityTraits.valueOf(t.trim().toUpperCase(Locale.ROOT)));
			}
		}
		return result;
	}

	private static int color(Context c, String value, int res) {
		// Null or empty means the resource colour; otherwise Color.parseColor is used, which
		// throws IllegalArgumentException on text it cannot parse.
		return TextUtils.isEmpty(value) ? ContextCompat.getColor(c, res) : Color.parseColor(value);
	}

	/**
	 * A new Margin is created on each call from the stored dp value.
	 */
	public Margin getCardHorizontalMargin() { return new Margin(cardHorizontalMargin); }

	public Margin getCardVerticalMargin() { return new Margin(cardVerticalMargin); }

	public CardCornerRadius getCardCornerRadius() { return cardCornerRadius; }

	public boolean getShadowVisible() { return shadowVisible; }

	public String getBackgroundType() { return backgroundType; }

	public boolean getShowPageControl() { return showPageControl; }

	public long getTimedPagerDuration() { return timedPagerDuration; }

	public boolean getOuterBackgroundImageRespectMargin() { return outerBackgroundImageRespectMargin; }

	public String getCardBackgroundImageUrl() { return cardBackgroundImageUrl; }

	/** Negative: no scaling. */
	public double getCardCarousalScalingFactor() { return cardCarousalScalingFactor; }

	public String getCardCarousalPaginationStyles() { return cardCarousalPaginationStyles; }

	public int getCardPrimaryTextColor(Context c) { return color(c, cardPrimaryTextColor, R.color.cards_text_primary_color); }

	public int getCardSecondaryTextColor(Context c) { return color(c, cardSecondaryTextColor, R.color.cards_text_secondary_color); }

	public int getCardPrimaryTintColor(Context c) { return color(c, cardPrimaryTintColor, R.color.cards_tint_primary_color); }

	public int getCardPrimaryTintTextColor(Context c) { return color(c, cardPrimaryTintTextColor, R.color.cards_tint_text_primary_color); }

	public int getCardSecondaryTintColor(Context c) { return color(c, cardSecondaryTintColor, R.color.cards_tint_secondary_color); }

	public String getAccessibilityText() { return accessibilityText; }

	public List<AccessibilityTraits> getAccessibilityTraits() { return accessibilityTraits; }

	public String getDefaultPreset() { return defaultPreset; }
}
