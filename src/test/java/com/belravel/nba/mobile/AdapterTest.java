/*
 * Robolectric tests for the home screen's card adapter, driven through the HomeScreen helper,
 * which serves feed files, opens a HomeActivity and finds its rows. They check row styling from a
 * card's Style element, how the adapter keeps state across league overrides and card lists, view
 * types by card kind and preset, and that recycling a holder drops its pending feed loads and
 * subscriptions. The After hook stops the helper after each test.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.cardview.widget.CardView;

import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.BaseViewHolder;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter.HomeRecyclerViewHolder;
import com.belravel.nba.mobile.home.recycler.PresetItemViewResolver;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.subscriptions.Subscriptions;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
	@After
	public void stop() {
		HomeScreen.stop();
	}

	private static CardsRecyclerViewAdapter adapter(HomeActivity home) {
		return (CardsRecyclerViewAdapter) HomeScreen.recycler(home).getAdapter();
	}

	/**
	 * Wraps the argument as "<Card " + argument + "</Card>", so callers close the start tag
	 * themselves; for example, card("id=\"a\">") parses <Card id="a"></Card>.
	 */
	private static Card card(String attributesAndChildren) {
		return new Card(NodeFactory.nodeFromBytes(("<Card " + attributesAndChildren + "</Card>").getBytes()));
	}

	/** Margins, radius, elevation, a11y from the style; carousels edge to edge and flat; last-card margin. */
	@Test
	public void rowsAreStyledFromTheirCardStyle() throws Exception {
		HomeScreen.serve("event", "views", "newsTable");
		Path cards = HomeScreen.feed.resolve("home/cards.xml");
		// Puts a Style before every Event element and before every Parameters element in the
		// served home/cards.xml, and does so before the screen opens.
		Files.writeString(cards, Files.readString(cards)
				.replace("<Event ", "<Style cardHorizontalMargin=\"12\" cardVerticalMargin=\"5\" cardCornerRadius=\"LARGE\"/><Event ")
				.replace("<Parameters", "<Style accessibilityText=\"News list\" accessibilityTraits=\"HEADER\"/><Parameters"));
		HomeActivity home = HomeScreen.open();
		CardView event = (CardView) HomeScreen.row(home, 0), views = (CardView) HomeScreen.row(home, 1);
		MarginLayoutParams m = (MarginLayoutParams) event.getLayoutParams();
		// A card that is not last gets bottom margin 0; the last row, at index 2, is expected to
		// get 8.
		assertEquals("12 5 12 0", m.leftMargin + " " + m.topMargin + " " + m.rightMargin + " " + m.bottomMargin);
		// LARGE is expected to give radius 16 and elevation 3.
		assertEquals("16.0 3.0", event.getRadius() + " " + event.getElevation());
		assertEquals(0, ((MarginLayoutParams) views.getLayoutParams()).leftMargin);
		assertEquals("0.0 0.0", views.getRadius() + " " + views.getElevation());
		View table = HomeScreen.row(home, 2);
		assertEquals(8, ((MarginLayoutParams) table.getLayoutParams()).bottomMargin);
		assertEquals("News list", table.getContentDescription());
		assertTrue(table.isAccessibilityHeading());
	}

	/** Empty league override, null list, past-the-end update ignored; setCards (both forms) clears caches only on change. */
	@Test
	public void adapterKeepsItsStateUnlessItChanges() throws Exception {
		HomeActivity home = HomeScreen.start("event");
		CardsRecyclerViewAdapter adapter = adapter(home);
		adapter.setLeagueOverride("nfl");
		// The empty override is expected to leave the earlier one in place, as the click below
		// checks.
		adapter.setLeagueOverride("");
		HomeScreen.row(home, 0).performClick();
		assertEquals("nfl", shadowOf(home).getNextStartedActivity().getStringExtra("yinz actvity extra league param"));
		List<Card> list = new ArrayList<>(List.of(card("id=\"a\">"), card("id=\"b\">")));
		adapter.setCards(list);
		adapter.getWebViewMap().put(0, null);
		// An equal list, the array form and null must all leave the web view map alone, and an
		// update at index 2 of a two-card list must be ignored.
		adapter.setCards(new ArrayList<>(list));
		adapter.setCards(list.toArray(new Card[0]));
		adapter.setCards((List<Card>) null);
		adapter.updateDataForCardAtIndex(new ArrayList<>(), 2);
		assertEquals(2, adapter.getItemCount());
		assertTrue(adapter.getWebViewMap().containsKey(0));
		// A different card list clears the map, whichever setCards form is used.
		adapter.setCards(new Card[] {list.get(0)});
		assertTrue(adapter.getWebViewMap().isEmpty());
		adapter.getWebViewMap().put(0, null);
		adapter.setCards(list);
		assertTrue(adapter.getWebViewMap().isEmpty());
	}

	/** View types by card kind in priority order, the preset resolvers and the factory range. */
	@Test
	public void viewTypesFollowCardKindAndPreset() throws Exception {
		CardsRecyclerViewAdapter adapter = adapter(HomeScreen.start("header"));
		String[] cards = {"cardType=\"SimulatedHeader\" contentType=\"Web\">", "contentType=\"HTML\">", "cardType=\"CustomPhoto\"><Event/>",
				"cardType=\"CustomPhoto\">", "preset=\"G53\">", "cardType=\"Table\" isInlineAd=\"true\"><Style defaultPreset=\"A4\"/>",
				"cardType=\"Carousel\" contentType=\"Media\" preset=\"X\">", "cardType=\"Grid\" contentType=\"Media\" preset=\"X\">",
				"><View type=\"Standings\"/>", "cardType=\"Carousel\" preset=\"X\">", "cardType=\"MenuSection\">"};
		// Expected types pair with cards by index. For example, the third card's Event child gives
		// 4321, while the bare CustomPhoto in the fourth gives 6381.
		int[] types = {5000, 5003, 4321, 6381, PresetItemViewResolver.TYPE_G53, 2002, 2033, 2082, 5002, 4, 7, 0};
		List<Card> list = new ArrayList<>();
		for (String c : cards) list.add(card(c));
		adapter.setCards(list);
		for (int i = 0; i < types.length; i++) assertEquals(types[i], adapter.getItemViewType(i));

		// The same A14 preset gives 2002 inside a carousel and 2005 outside one, and an unknown
		// preset falls back to each resolver's own default.
		assertEquals(2002, getMediaItemViewType(card("cardType=\"Carousel\" preset=\"A14\">")));
		assertEquals(2005, getMediaItemViewType(card("preset=\"A14\">")));
		assertEquals(2006, getMediaItemViewType(card("preset=\"Z\">")));
		assertEquals(3075, getScheduleItemViewType(card("preset=\"D7\">")));
		assertEquals(2047, getGameBoxItemViewType(card("preset=\"E1\">")));
		assertEquals(2048, getGameStatsItemViewType(card("preset=\"Z\">")));
		// The new-card range is expected to run from 2000 to 3998 inclusive.
		assertEquals("false true true false", adapter.isNewCardViewType(1999) + " " + adapter.isNewCardViewType(2000) + " "
				+ adapter.isNewCardViewType(3998) + " " + adapter.isNewCardViewType(3999));
	}

	/** The thread that waits to enter the method (Class.method), waiting for it at most 10 s. */
	private static Thread blockedIn(String method) throws InterruptedException {
		// The update clause sleeps 25 ms after each failed scan of all threads.
		for (int i = 0; i < 400; i++, Thread.sleep(25)) {
			for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
				StackTraceElement[] stack = t.getValue();
				// Only the top frame counts, so the thread must be blocked right at the method's
				// entry, for example on a synchronized method's monitor. The name is matched as a
				// suffix after a dot, so "FeedLoader.take" also matches the fully qualified class
				// name.
				if (t.getKey().getState() == Thread.State.BLOCKED && stack.length > 0
						&& (stack[0].getClassName() + "." + stack[0].getMethodName()).endsWith("." + method)) return t.getKey();
			}
		}
		throw new AssertionError("no thread waits to enter " + method);
	}

	/** Recycling drops a row's pending loads and subscriptions; attach/detach reach a BaseViewHolder. */
	@Test
	public void recyclingAndWindowEventsReachTheHolder() throws Exception {
		HomeActivity home = HomeScreen.start("1001");
		CardsRecyclerViewAdapter adapter = adapter(home);
		HomeRecyclerViewHolder holder = (HomeRecyclerViewHolder) HomeScreen.recycler(home).findViewHolderForAdapterPosition(0);
		ViewGroup frame = holder.itemView.findViewById(R.id.card_view_carousel_frame);
		// Waits until the first bind's load has filled the carousel frame, so the later
		// zero-children check shows that the recycle cleared it.
		HomeScreen.waitFor(() -> frame.getChildCount() > 0);
		// Placing live subscriptions here lets the test check that recycling unsubscribes them.
		holder.gameSubscription = Subscriptions.empty();
		holder.shopifyCarouselSubscription = Subscriptions.empty();
		// The leaders loader's lock is held from the bind to the recycle: the load the bind starts
		// takes its result only after the recycle, however fast the server answers.
		Object leaders = ReflectionHelpers.getField(Config.gameStatsCache, "leaders");
		Thread load;
		synchronized (leaders) {
			adapter.onBindViewHolder(holder, 0);
			adapter.onViewRecycled(holder);
			// The block is left only once the load thread waits in take, so the recycle has
			// already run when take gets the lock, and the load's result must not be delivered.
			load = blockedIn("FeedLoader.take");
		}
		// Joining, then idling the main looper, lets any work the load posted run before the frame
		// is checked.
		load.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, frame.getChildCount());
		assertTrue(holder.gameSubscription.isUnsubscribed() && holder.shopifyCarouselSubscription.isUnsubscribed());

		StringBuilder calls = new StringBuilder();
		// An anonymous BaseViewHolder records the callbacks in order, which shows that the adapter
		// forwards attach and detach to it.
		BaseViewHolder base = new BaseViewHolder(new View(home)) {
			public void bind(ShadowCard card) {}
			public void onAttachedToWindow() { calls.append("attached "); }
			public void onDetachedFromWindow() { calls.append("detached"); }
		};
		adapter.onViewAttachedToWindow(base);
		adapter.onViewDetachedFromWindow(base);
		assertEquals("attached detached", calls.toString());
	}
}
