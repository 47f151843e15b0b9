/*
 * Robolectric tests of the home feed's list and pager cards. These cover the media table and grid,
 * schedule, views table, pager, stack, timed pager, game stats pager, header, web, HTML, standings
 * and custom photo cards. Tests drive the main looper by hand. advance moves Robolectric's clock
 * so timed pages turn without real waiting, and rebind forces the adapter to bind again and
 * settle. scrollState feeds scroll states straight to a pager's listeners. The @After hook stops
 * the server and resets Config.flavor to nba, since the custom photo test changes that shared
 * static.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsAndPagersTest {
	@After
	public void stop() {
		HomeScreen.stop();
		Config.flavor = "nba";
	}

	/** Table and Grid of media list the feed's items; "more" opens the first button's URL, or mediaListMoreLink. */
	@Test
	public void mediaTableAndGridListItemsWithMoreLink() throws Exception {
		HomeActivity home = HomeScreen.start("newsTable", "newsGrid");
		Path cards = HomeScreen.feed.resolve("home/cards.xml");
		Files.writeString(cards, Files.readString(cards).replace("contentType=\"Media\"", "contentType=\"Media\" mediaListMoreLink=\"https://example.com/all\""));
		// home was opened on the unedited feed. The edit adds mediaListMoreLink to every Media
		// card, and a second screen, linked, opens on the patched file, so the same rows can be
		// compared with and without the link.
		HomeActivity linked = HomeScreen.open();
		for (int i = 0; i < 2; i++) {
			assertEquals("Live: Shootaround | Recap: Bulls at Hawks | Postgame podcast | More", HomeScreen.texts(HomeScreen.row(home, i)));
			// Without mediaListMoreLink, More opens the first button's URL, media/news.xml; with
			// it, the link is used instead.
			assertEquals("media/news.xml", clickMore(home, i).getStringExtra(WebActivity.URL));
			assertEquals("https://example.com/all", clickMore(linked, i).getStringExtra(WebActivity.URL));
		}
	}

	/** A row per game; an empty games feed shrinks the card to 0, games again restore WRAP_CONTENT. */
	@Test
	public void scheduleShowsGamesAndHidesWhenEmpty() throws Exception {
		HomeActivity home = HomeScreen.start("schedule");
		assertEquals("CHI 25-25 @ ATL 30-20 - Sat 7:30 PM | NYK 71 @ BOS 78 - Q3 5:12 | GSW 108 @ LAL 112 - Final", HomeScreen.texts(HomeScreen.row(home, 0)));
		String games = Files.readString(HomeScreen.feed.resolve("games/today.xml"));
		// Replacing today's games with an empty <Boxscores/> makes the schedule card collapse to
		// height 0 on the next bind.
		Files.writeString(HomeScreen.feed.resolve("games/today.xml"), "<Boxscores/>");
		View row = rebind(home, 0);
		assertEquals(0, row.getLayoutParams().height);
		Files.writeString(HomeScreen.feed.resolve("games/today.xml"), games);
		// After the games are restored, the same row view is reused and its height goes back to
		// WRAP_CONTENT, so a collapsed row does not stay at 0.
		assertSame(row, rebind(home, 0));
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.getLayoutParams().height);
	}

	/** Table of views: a styled row per view; each tap resolves that view's URL. */
	@Test
	public void viewsTableRowsOpenTheirLinks() throws Exception {
		HomeActivity home = HomeScreen.start("links");
		// Child 2 of the row holds the view rows; child 1 resolves to a game screen and child 2 to
		// a web URL.
		ViewGroup rows = (ViewGroup) ((ViewGroup) HomeScreen.row(home, 0)).getChildAt(2);
		rows.getChildAt(1).performClick();
		Intent game = shadowOf(home).getNextStartedActivity();
		assertEquals(GameStatsTabActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("g100", game.getStringExtra(PlainScreenActivity.ID));
		rows.getChildAt(2).performClick();
		assertEquals("https://example.com/", shadowOf(home).getNextStartedActivity().getStringExtra(WebActivity.URL));
	}

	/** A page per view with dots following the page; Stack stacks the pages behind the current one. */
	@Test
	public void pagerAndStackShowAPagePerView() throws Exception {
		HomeActivity home = HomeScreen.start("pager", "stack");
		ViewPager pager = HomeScreen.row(home, 0).findViewById(R.id.card_view_pager_holder);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		// Moving the pager to page 1 must select dot 1.
		assertEquals(1, selectedDot(HomeScreen.row(home, 0)));
		ViewPager stack = HomeScreen.row(home, 1).findViewById(R.id.card_view_pager_holder);
		assertEquals(3, stack.getAdapter().getCount());
		// Stack pages other than the current one are scaled below 0.95, while plain pager pages
		// keep a scale of 1.
		assertTrue(page(stack, "Card B").getScaleX() < 0.95f);
		assertEquals(1f, page(pager, "Page two").getScaleX(), 0f);
	}

	/** TimedPager advances every timedPagerDuration ms, wraps to 0, stops on drag and restarts when idle, and stops when its holder is recycled. */
	@Test
	public void timedPagerAdvancesWrapsAndPausesWhileDragged() throws Exception {
		HomeActivity home = HomeScreen.start("timed");
		ViewPager pager = HomeScreen.row(home, 0).findViewById(R.id.card_view_pager_holder);
		// Steps one millisecond at a time, at most 3000 times, until the first advance, so the
		// next checks start exactly on an advance.
		for (int i = 0; i < 3000 && pager.getCurrentItem() == 0; i++) advance(1); // to the first advance
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, selectedDot(HomeScreen.row(home, 0)));
		advance(2999);
		assertEquals(1, pager.getCurrentItem());
		advance(1);
		// The period here is 3000 ms: after 2999 ms the page is still 1, and one more millisecond
		// turns it to 2.
		assertEquals(2, pager.getCurrentItem());
		advance(3000);
		// From the last page, the next period wraps back to page 0.
		assertEquals(0, pager.getCurrentItem());
		scrollState(pager, ViewPager.SCROLL_STATE_DRAGGING);
		advance(6000);
		// While dragging the timer is stopped, so 6000 ms, two periods, pass with no change.
		assertEquals(0, pager.getCurrentItem());
		scrollState(pager, ViewPager.SCROLL_STATE_IDLE);
		advance(3000);
		// Back to idle, the timer restarts and the next period moves to page 1.
		assertEquals(1, pager.getCurrentItem());
		// After onViewRecycled on the holder the timer no longer runs, so two more periods leave
		// the pager on page 1.
		RecyclerView list = HomeScreen.recycler(home);
		((CardsRecyclerViewAdapter) list.getAdapter()).onViewRecycled(list.findViewHolderForAdapterPosition(0));
		advance(6000);
		assertEquals(1, pager.getCurrentItem());
	}

	/** The game stats pager has the score page and a page per stat; a tap selects that page's dot. */
	@Test
	public void gameStatsPagerPagesFromStats() throws Exception {
		HomeActivity home = HomeScreen.start("g100"); // the carousel, then the pager of that game
		View row = HomeScreen.row(home, 1);
		ViewPager pager = row.findViewById(R.id.card_view_stats_pager_holder);
		// Four pages: the score page plus three stat pages.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("CHI | ATL | 104 | Final | 118", HomeScreen.texts(page(pager, "104")));
		page(pager, "Field Goals").performClick();
		// Clicking the Field Goals page selects dot 1 and records a GAME_PAGER event for HOME in
		// the third-party event list.
		assertEquals(1, selectedDot(row));
		List<String> events = YinzThirdPartyIntegrationManager.events;
		assertEquals("HOME|null|GAME_PAGER", events.get(events.size() - 1));
	}

	/** Header text; Web card loads base URL + path; HTML card shows the fetched HTML; standings a row per team. */
	@Test
	public void headerWebHtmlAndStandingsCards() throws Exception {
		HomeActivity home = HomeScreen.start("header", "web", "html", "standings");
		assertEquals("Today", HomeScreen.texts(HomeScreen.row(home, 0)));
		WebView web = (WebView) ((ViewGroup) HomeScreen.row(home, 1)).getChildAt(0);
		// The Web card loads the feed server's base URL plus its path.
		assertEquals("http://127.0.0.1:18080/web/page.html", shadowOf(web).getLastLoadedUrl());
		WebView html = HomeScreen.row(home, 2).findViewById(R.id.card_web_view);
		// The HTML card fetches the file, then loads its markup with the file's URL as base.
		assertEquals("http://127.0.0.1:18080/html/card.html", shadowOf(html).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<h2>HTML card</h2>"));
		ViewGroup teams = HomeScreen.row(home, 3).findViewById(R.id.cardsui_rows);
		// One row per team, four in this standings feed.
		assertEquals(4, teams.getChildCount());
		assertEquals("Celtics | 35-15", HomeScreen.texts(teams.getChildAt(0)));
	}

	/** A failed HTML fetch leaves the HTML card blank. */
	@Test
	public void htmlCardStaysBlankWhenFetchFails() throws Exception {
		HomeScreen.serve("html");
		// Deleting card.html makes the fetch fail, so loadDataWithBaseURL is never called.
		Files.delete(HomeScreen.feed.resolve("html/card.html"));
		HomeActivity home = HomeScreen.open();
		WebView html = HomeScreen.row(home, 0).findViewById(R.id.card_web_view);
		assertNull(shadowOf(html).getLastLoadDataWithBaseURL());
	}

	/** Under the All Blacks flavour the custom photo shows the home logo; under nba it stays empty. */
	@Test
	public void customPhotoShowsHomeLogoForAllBlacks() throws Exception {
		HomeScreen.serve("photo");
		HomeActivity nba = HomeScreen.open();
		// Under nba the photo has no drawable. After Config.flavor switches to allblacks, a newly
		// opened screen shows R.drawable.home_logo.
		assertNull(((ImageView) HomeScreen.row(nba, 0).findViewById(R.id.custom_photo)).getDrawable());
		Config.flavor = "allblacks";
		HomeActivity allBlacks = HomeScreen.open();
		ImageView photo = HomeScreen.row(allBlacks, 0).findViewById(R.id.custom_photo);
		assertEquals(R.drawable.home_logo, shadowOf(photo.getDrawable()).getCreatedFromResId());
	}

	private static Intent clickMore(HomeActivity home, int position) {
		// Position 0 is the Table card with its list view and position 1 the Grid card with its
		// grid view; the last child of either is the More item.
		ViewGroup list = HomeScreen.row(home, position).findViewById(position == 0 ? R.id.media_item_list_view : R.id.media_item_grid_view);
		list.getChildAt(list.getChildCount() - 1).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	private static View rebind(HomeActivity home, int position) throws Exception {
		// notifyDataSetChanged makes the adapter bind the rows again, and settle runs the looper
		// until the reloaded rows stop changing.
		HomeScreen.recycler(home).getAdapter().notifyDataSetChanged();
		HomeScreen.settle(home);
		return HomeScreen.row(home, position);
	}

	private static int selectedDot(View row) {
		ViewGroup dots = row.findViewById(R.id.detail_dots);
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (dots.getChildAt(i).isSelected()) return i;
		}
		// -1 means no dot is selected.
		return -1;
	}

	private static View page(ViewPager pager, String text) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Searches only the pager's attached children, so the page must be one the ViewPager
			// has created.
			if (HomeScreen.texts(pager.getChildAt(i)).contains(text)) return pager.getChildAt(i);
		}
		throw new AssertionError("no page " + text);
	}

	private static void advance(long ms) {
		// Advances the main looper's clock by ms and runs every task that falls due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static void scrollState(ViewPager pager, int state) {
		// Reads ViewPager's private listener list by reflection and calls each listener directly,
		// so a drag or idle state takes effect without touch events.
		List<ViewPager.OnPageChangeListener> listeners = ReflectionHelpers.getField(pager, "mOnPageChangeListeners");
		for (ViewPager.OnPageChangeListener l : listeners) l.onPageScrollStateChanged(state);
	}
}
