/*
 * Robolectric tests of the home feed's event, button and menu cards. Each test serves a feed cut
 * down to the named cards through HomeScreen and opens the home screen. It then reads a row's
 * visible texts, joined by " | ", and taps views to check which screen each tap started. The tap
 * helper turns each started intent into one string: the activity's simple class name plus either
 * its PlainScreenActivity.ID extra or its URL and title extras. A single comparison therefore
 * covers both in-app and web destinations. The @After hook stops the feed server, so the next test
 * can bind the same port again.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nba.mobile.calendar.events.EventDetailActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
	@After
	public void stop() {
		HomeScreen.stop();
	}

	/** Taps v; the started screen and its id, else its "url|title". */
	private static String tap(HomeActivity home, View v) {
		// performClick returns true only when a click listener is attached, so this fails for a
		// view that ignores taps. getNextStartedActivity then pops the intent the click fired; if
		// nothing started it is null and the next line throws.
		assertTrue(v.performClick());
		Intent i = shadowOf(home).getNextStartedActivity();
		String id = i.getStringExtra(PlainScreenActivity.ID);
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
				+ (id != null ? id : i.getStringExtra(WebActivity.URL) + "|" + i.getStringExtra(WebActivity.TITLE));
	}

	/** Date widget, title, date, venue; tap opens the event; tickets open in the web screen. */
	@Test
	public void eventCardShowsEventAndOpensDetailAndTickets() throws Exception {
		HomeActivity home = HomeScreen.start("event");
		View row = HomeScreen.row(home, 0);
		assertEquals("OCT | 22 | Home Opener | Wed 7:30 PM | Main Arena | Buy Tickets", HomeScreen.texts(row));
		// Tapping the row passes the event id, while tapping the ticket button opens the tickets
		// URL titled with the button's label.
		assertEquals("EventDetailActivity e1", tap(home, row));
		assertEquals("WebActivity https://example.com/tickets/e1|Buy Tickets", tap(home, row.findViewById(R.id.event_item_ticket_button)));
	}

	/** An empty venue is hidden, and shown again when the holder is reused for an event with one; without a tickets URL the event's app link goes through the resolver. */
	@Test
	public void eventCardHidesEmptyVenueAndResolvesAppLink() throws Exception {
		HomeScreen.serve("event");
		Path cards = HomeScreen.feed.resolve("home/cards.xml");
		String event = Files.readString(cards);
		// Builds a two-card feed. The first copy has its venue and tickets URL blanked and its
		// closing </Cards> removed. The untouched copy, minus its opening <Cards>, is appended
		// after it. The file stays one <Cards> element, with the stripped event at position 0 and
		// the full event at position 1.
		Files.writeString(cards, event.replace("Main Arena", "").replace("https://example.com/tickets/e1", "").replace("</Cards>", "") + event.replace("<Cards>", ""));
		HomeActivity home = HomeScreen.open();
		View row = HomeScreen.row(home, 0);
		assertEquals(View.GONE, row.findViewById(R.id.event_item_venue).getVisibility());
		assertEquals("WebActivity https://example.com/e1|Home Opener", tap(home, row.findViewById(R.id.event_item_ticket_button)));
		// Binding position 1's event into the holder at position 0 reuses the same row view, so
		// the venue must be made VISIBLE again rather than staying GONE from the earlier bind.
		RecyclerView list = HomeScreen.recycler(home);
		((CardsRecyclerViewAdapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.event_item_venue).getVisibility());
	}

	/** A row per button, the last without divider; tap sends the click and resolves; Table and Grid show none. */
	@Test
	public void cardButtonsShowRowsAndResolveTaps() throws Exception {
		HomeActivity home = HomeScreen.start("buttons", "newsTable", "newsGrid");
		ViewGroup frame = HomeScreen.row(home, 0).findViewById(R.id.card_view_button_frame);
		// The frame holds one inflated row per button, so its texts list the labels in feed order.
		assertEquals("Schedule | Roster", HomeScreen.texts(frame));
		assertEquals(View.VISIBLE, frame.getChildAt(0).findViewById(R.id.card_button_divider).getVisibility());
		// Only the last button row hides its divider: child 0 keeps it VISIBLE and child 1, the
		// last of two, has it GONE.
		assertEquals(View.GONE, frame.getChildAt(1).findViewById(R.id.card_button_divider).getVisibility());
		assertEquals("WebActivity https://example.com/schedule|Schedule", tap(home, frame.getChildAt(0).findViewById(R.id.card_button_text)));
		// The tap also records an analytics event, and the newest entry must be the HOME button
		// event with the button's key.
		assertEquals("button HOME|null|BTN_SCHEDULE|belravel-nba", AnalyticsManager.events.get(AnalyticsManager.events.size() - 1));
		// Rows 1 and 2 hold the newsTable and newsGrid cards, whose button frames must stay empty.
		for (int r = 1; r <= 2; r++) assertEquals(0, ((ViewGroup) HomeScreen.row(home, r).findViewById(R.id.card_view_button_frame)).getChildCount());
	}

	/** Header row, a row per view (empty description hidden, labelled "menuList_" + text); tap resolves. */
	@Test
	public void menuSectionShowsRowsAndResolvesTaps() throws Exception {
		HomeActivity home = HomeScreen.start("menu");
		ViewGroup menu = (ViewGroup) HomeScreen.row(home, 0);
		assertEquals("More | Tickets | Buy single game tickets | Settings", HomeScreen.texts(menu));
		// Three children: the header row and one row per view.
		assertEquals(3, menu.getChildCount());
		View settings = menu.getChildAt(2);
		assertEquals(View.GONE, settings.findViewById(R.id.table_item_description).getVisibility());
		// The content description is "menuList_" followed by the view's text, which here differs
		// from the shown label "Settings".
		assertEquals("menuList_App settings", settings.getContentDescription());
		// The Tickets view carries no title, so its WebActivity intent has no TITLE extra, which
		// the tap helper prints as "null".
		assertEquals("WebActivity https://example.com/tickets|null", tap(home, menu.getChildAt(1)));
		assertEquals("WebActivity https://example.com/settings|Settings", tap(home, settings));
	}
}
