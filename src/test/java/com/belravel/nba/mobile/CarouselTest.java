/*
 * Robolectric tests of the home feed's carousel cards for media, games, views, players, playoffs,
 * draft, game stats and shop content. Each test either starts the home screen on a feed cut down
 * to one card, or serves the feed, patches a served file with edit and then opens the screen. In
 * the second case the patched file is what the app fetches. Row 0's carousel frame is reached
 * through frame and its texts through HomeScreen.texts. Taps go through tap, which hands back the
 * started intent so the test can check its component and extras.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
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
public class CarouselTest {
	@After
	public void stop() {
		HomeScreen.stop();
	}

	/** The carousel frame of row 0. */
	private static ViewGroup frame(HomeActivity home) {
		return HomeScreen.row(home, 0).findViewById(R.id.card_view_carousel_frame);
	}

	/** Taps the view and returns the intent it started. */
	private static Intent tap(HomeActivity home, View v) {
		// A null result means the click started no activity, which the views test relies on for
		// the Uber tile.
		assertTrue(v.performClick());
		return shadowOf(home).getNextStartedActivity();
	}

	/** Replaces the regex from with to in a file of the served feed. */
	private static void edit(String file, String from, String to) throws Exception {
		Path p = HomeScreen.feed.resolve(file);
		// from is a regular expression, as the single-view test's pattern needs. The file must
		// exist in the served copy, or readString throws.
		Files.writeString(p, Files.readString(p).replaceAll(from, to));
	}

	/** The loaded media come back to the row; at most carouselMaxLength tiles, badges by flags, dots; tap plays. */
	@Test
	public void mediaCarouselShowsLoadedItemsUpToMaxLength() throws Exception {
		HomeScreen.serve("media");
		// Lowering carouselMaxLength from 5 to 2 in the served cards.xml means only the first two
		// loaded items get tiles.
		edit("home/cards.xml", "carouselMaxLength=\"5\"", "carouselMaxLength=\"2\"");
		HomeActivity home = HomeScreen.open();
		ViewGroup pager = HomeScreen.row(home, 0).findViewById(R.id.card_view_pager_holder);
		assertEquals(2, pager.getChildCount());
		assertEquals("Live: Shootaround | Recap: Bulls at Hawks", HomeScreen.texts(pager));
		View live = pager.getChildAt(0), article = pager.getChildAt(1);
		// The live badge and the video overlay follow each item's flags: the live item shows both
		// and the article shows neither.
		assertEquals(View.VISIBLE, live.findViewById(R.id.news_tile_live_button).getVisibility());
		assertEquals(View.VISIBLE, live.findViewById(R.id.news_video_overlay).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.news_tile_live_button).getVisibility());
		assertEquals(View.GONE, article.findViewById(R.id.news_video_overlay).getVisibility());
		// There is one dot per tile, so the dot count equals the capped length of 2.
		assertEquals(2, ((ViewGroup) HomeScreen.row(home, 0).findViewById(R.id.detail_dots)).getChildCount());
		Intent played = tap(home, live);
		assertEquals(MediaActivity.class.getName(), played.getComponent().getClassName());
		// The played item travels whole as a serializable MediaItem extra, so its id is read back
		// from that object.
		assertEquals("m1", ((MediaItem) played.getSerializableExtra(MediaActivity.ITEM)).id);
	}

	/** A tile per game by its state; tap opens the game on tab 0. */
	@Test
	public void gamesCarouselShowsEachGameByState() throws Exception {
		HomeActivity home = HomeScreen.start("games");
		ViewGroup games = frame(home);
		// The tile text depends on the game's state. A preview shows date and time with team
		// records, a live game shows period and clock with scores, and a finished game shows Final
		// with scores.
		assertEquals("Sat 7:30 PM | CHI | 25-25 | ATL | 30-20", HomeScreen.texts(games.getChildAt(0)));
		assertEquals("Q3 5:12 | NYK | 71 | BOS | 78", HomeScreen.texts(games.getChildAt(1)));
		assertEquals("Final | GSW | 108 | LAL | 112", HomeScreen.texts(games.getChildAt(2)));
		Intent game = tap(home, games.getChildAt(1));
		assertEquals(GameStatsTabActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("g101", game.getStringExtra(PlainScreenActivity.ID));
		// The default of -1 makes a missing SELECTED_TYPE extra fail the check instead of passing
		// as 0.
		assertEquals(0, game.getIntExtra(GameStatsTabActivity.SELECTED_TYPE, -1));
	}

	/** A preview game without a weekday date shows its time. */
	@Test
	public void previewGameWithoutDateShowsTime() throws Exception {
		HomeScreen.serve("games");
		// Blanking the preview game's weekday date in games/today.xml makes its tile fall back to
		// the time alone, "7:30 PM".
		edit("games/today.xml", "\"Sat 7:30 PM\"", "\"\"");
		HomeActivity home = HomeScreen.open();
		assertEquals("7:30 PM | CHI | 25-25 | ATL | 30-20", HomeScreen.texts(frame(home).getChildAt(0)));
	}

	/** Split-equally tiles with dots; an app link is reported and resolved; scrolling moves the dot; Uber bar from the Application. */
	@Test
	public void viewsCarouselSplitsEquallyAndFollowsScroll() throws Exception {
		HomeActivity home = HomeScreen.start("views");
		ViewGroup views = frame(home);
		// Expected width for three tiles splitting the screen equally: screen width minus 10 dp on
		// each side and 12 dp more, divided by 3 with integer division. For example, a 320 px
		// screen at density 1 gives (320 - 20 - 12) / 3 = 96.
		int width = (home.getResources().getDisplayMetrics().widthPixels - 2 * UiUtils.dpToPixels(10) - UiUtils.dpToPixels(12)) / 3;
		for (int i = 0; i < 3; i++) assertEquals(width, views.getChildAt(i).getLayoutParams().width);
		assertEquals("Highlights | Star Player | Season leader | Ride to the game | Ride to the game", HomeScreen.texts(views));
		ViewGroup dots = HomeScreen.row(home, 0).findViewById(R.id.detail_dots);
		assertEquals(3, dots.getChildCount());
		((View) views.getParent()).scrollTo(10000, 0);
		// Scrolling the frame's parent far past its end must select the last of the three dots, so
		// the dots track the scroll position.
		assertTrue(dots.getChildAt(2).isSelected());
		Intent media = tap(home, views.getChildAt(0));
		assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
		assertEquals("Highlights", media.getStringExtra(WebActivity.TITLE));
		// Opening a view also records an analytics event keyed by that view, here V_HIGHLIGHTS.
		assertTrue(AnalyticsManager.events.contains("view HOME|null|V_HIGHLIGHTS|belravel-nba"));
		// The Uber tile starts no activity, yet it still records its V_UBER event.
		assertNull(tap(home, views.getChildAt(2)));
		assertTrue(AnalyticsManager.events.contains("view HOME|null|V_UBER|belravel-nba"));
	}

	/** A views carousel with a single view shows no dots. */
	@Test
	public void singleViewCarouselShowsNoDots() throws Exception {
		HomeScreen.serve("views");
		// Removes each <View ...> tag whose title begins with Star or Ride, up to its first >,
		// leaving Highlights as the only view.
		edit("home/cards.xml", "<View title=\"(Star|Ride)[^>]*>", "");
		HomeActivity home = HomeScreen.open();
		assertEquals("Highlights", HomeScreen.texts(frame(home)));
		// With a single view, the dots container gets no children rather than one dot.
		assertEquals(0, ((ViewGroup) HomeScreen.row(home, 0).findViewById(R.id.detail_dots)).getChildCount());
	}

	/** A card per leader with at most five stats; tap opens the player with id and image. */
	@Test
	public void playersCarouselShowsLeadersWithUpToFiveStats() throws Exception {
		HomeScreen.serve("1001");
		// Appends a sixth stat, TOV 2.0, after the stat whose short value is 47.5, so the first
		// leader has six stats.
		edit("leaders/1001", "statValueShort=\"47.5\"/>", "statValueShort=\"47.5\"/><Stat statAbbreviation=\"TOV\" statValueShort=\"2.0\"/>");
		HomeActivity home = HomeScreen.open();
		ViewGroup players = frame(home);
		// Only five stats show, PPG through FG%; the appended TOV is dropped.
		assertEquals("Alex Carter | G | 6-3, 190 lbs | PPG | RPG | APG | SPG | FG% | 27.1 | 4.2 | 8.9 | 1.3 | 47.5", HomeScreen.texts(players.getChildAt(0)));
		// The second leader has three stats, and all of them show.
		assertEquals("Sam Brooks | C | 6-11, 250 lbs | PPG | RPG | BPG | 15.4 | 11.8 | 2.1", HomeScreen.texts(players.getChildAt(1)));
		Intent player = tap(home, players.getChildAt(1));
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("p2", player.getStringExtra(PlainScreenActivity.ID));
		// The player's image URL travels with the id in TabletPlayerActivity.IMAGE_URL.
		assertEquals("https://example.com/players/p2.png", player.getStringExtra(TabletPlayerActivity.IMAGE_URL));
	}

	/** Overview with a chip per game (each winner its own colour, else the number), a card per game; tap opens it. */
	@Test
	public void playoffsCarouselShowsSeriesAndGames() throws Exception {
		HomeActivity home = HomeScreen.start("playoffs");
		ViewGroup series = frame(home);
		// Child 0 is the series overview and children 1 to 3 are one card per game.
		assertEquals(4, series.getChildCount());
		assertEquals("Hawks | 4 | vs | Celtics | 1 | BOS | ATL | 3", HomeScreen.texts(series.getChildAt(0)));
		ViewGroup chips = series.getChildAt(0).findViewById(R.id.playoffs_chips_frame);
		// The first two chips must carry different winner colours, read from each chip circle's
		// drawable.
		assertEquals(0xFF007A33, chipColor(chips.getChildAt(0)));
		assertEquals(0xFFE03A3E, chipColor(chips.getChildAt(1)));
		// A finished game card shows both scores, Final, and the series state after that game.
		assertEquals("Game 1 | Hawks | 99 | Celtics | 107 | Final | BOS leads 1-0", HomeScreen.texts(series.getChildAt(1)));
		// An upcoming game card shows date, time and broadcaster in place of scores.
		assertEquals("Game 3 | Celtics | Hawks | Apr 25 | 8:00 PM | NBA TV", HomeScreen.texts(series.getChildAt(3)));
		Intent game = tap(home, series.getChildAt(3));
		assertEquals(GameStatsTabActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("pg3", game.getStringExtra(PlainScreenActivity.ID));
	}

	/**
	 * Reads the circle's solid colour; the cast throws if the drawable is not a GradientDrawable.
	 */
	private static int chipColor(View chip) {
		ImageView circle = chip.findViewById(R.id.playoffs_chip_circle);
		return ((GradientDrawable) circle.getDrawable()).getColor().getDefaultColor();
	}

	/** A card per draft pick. */
	@Test
	public void draftCarouselShowsEachPick() throws Exception {
		HomeActivity home = HomeScreen.start("draft");
		// Both picks sit in one frame, so their texts join into a single string in feed order.
		assertEquals("Jordan Reyes | State University | F | Round 1 | Pick 8 | Chris Owens | Tech College | G | Round 2 | Pick 37",
				HomeScreen.texts(frame(home)));
	}

	/** The carousel game stats card gets its game flow card. */
	@Test
	public void gameStatsCarouselShowsGameFlowCard() throws Exception {
		HomeActivity home = HomeScreen.start("g100");
		assertEquals(1, frame(home).getChildCount());
		// The game stats card yields one child, the game flow card, whose text begins with the
		// teams, scores, status and first stat row.
		assertTrue(HomeScreen.texts(frame(home)).startsWith("CHI | ATL | 104 | Final | 118 | 39-90 | Field Goals | 44-88"));
	}

	/** Split-equally products, the last with the side margin; app links in-app, others in WebActivity. */
	@Test
	public void shopCarouselShowsProductsAndOpensLinks() throws Exception {
		HomeActivity home = HomeScreen.start("shop");
		ViewGroup shop = frame(home);
		assertEquals(3, shop.getChildCount());
		assertEquals(UiUtils.dpToPixels(3), ((ViewGroup.MarginLayoutParams) shop.getChildAt(1).getLayoutParams()).rightMargin);
		// Middle products carry a 3 dp right margin, and the last adds 8 dp of side margin for 11
		// dp in all.
		assertEquals(UiUtils.dpToPixels(8 + 3), ((ViewGroup.MarginLayoutParams) shop.getChildAt(2).getLayoutParams()).rightMargin);
		Intent jersey = tap(home, shop.getChildAt(0));
		assertEquals(WebActivity.class.getName(), jersey.getComponent().getClassName());
		assertEquals("https://example.com/shop/jersey", jersey.getStringExtra(WebActivity.URL));
		assertEquals("Jersey", jersey.getStringExtra(WebActivity.TITLE));
		Intent cap = tap(home, shop.getChildAt(1));
		assertEquals("https://example.com/shop/cap", cap.getStringExtra(WebActivity.URL));
		// The cap's WebActivity intent carries its URL but no TITLE extra, unlike the jersey's.
		assertNull(cap.getStringExtra(WebActivity.TITLE));
	}
}
