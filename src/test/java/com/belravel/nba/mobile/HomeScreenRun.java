/*
 * Runs the home screen on the whole example feed under Robolectric and prints one line per card.
 * Each line gives the row index, card type, content type and resolved preset if any, then the
 * row's visible texts. Bracketed markers follow for images, switches and web views. main runs the
 * show test through JUnitCore, prints any failure traces and exits with 0 on success or 1
 * otherwise.
 */
package com.belravel.nba.mobile;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.cards.Card;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.util.List;

/** The README's start: the home screen on the example feed, printed row by row (card type, content, visible texts). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenRun {
	public static void main(String[] args) {
		// Turns off Robolectric's preinstrumented android jars for this run; the property is set
		// before JUnitCore starts the runner.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(HomeScreenRun.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void show() throws Exception {
		HomeActivity home = HomeScreen.start();
		// Row i is labelled from the ith Card element of the same served cards.xml.
		List<Node> cards = NodeFactory.nodeFromBytes(Files.readAllBytes(HomeScreen.feed.resolve("home/cards.xml"))).getChildrenWithName("Card");
		for (int i = 0; i < cards.size(); i++) {
			Card card = new Card(cards.get(i));
			System.out.println("row " + i + " [" + card.cardType + "/" + card.contentType + (card.getResolvedPreset() != null ? "/" + card.getResolvedPreset() : "") + "] "
					+ HomeScreen.texts(HomeScreen.row(home, i)) + shown(HomeScreen.row(home, i)));
		}
		// The server is stopped here because this class has no @After hook.
		HomeScreen.stop();
	}

	/** What shows beside the texts: image views, switches and web pages. */
	private static String shown(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof ImageView) return " [image]";
		if (v instanceof CompoundButton) return " [switch " + (((CompoundButton) v).isChecked() ? "on" : "off") + "]";
		if (v instanceof WebView) {
			ShadowWebView.LoadDataWithBaseURL html = Shadows.shadowOf((WebView) v).getLastLoadDataWithBaseURL();
			// For HTML loaded into a WebView, each tag and each run of whitespace becomes a space
			// and the result is trimmed; otherwise the loaded URL is shown.
			return html != null ? " [web: " + html.data.replaceAll("<[^>]*>|\\s+", " ").trim() + "]" : " [web page " + ((WebView) v).getUrl() + "]";
		}
		StringBuilder s = new StringBuilder();
		// Only visible ViewGroups are recursed into, so markers come out in child order.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(shown(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}
}
