/*
 * Robolectric tests of the home list itself. The list gets one adapter item per card in the served
 * cards.xml. A full-width card spans every column of the staggered grid while a narrower card does
 * not. A missing feed file gives an empty list.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.nba.mobile.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@After
	public void stop() {
		HomeScreen.stop();
	}

	/** Each card of the home feed is a row; full-width cards span every column. */
	@Test
	public void homeFeedShowsEachCardAsARow() throws Exception {
		HomeActivity home = HomeScreen.start("header", "menu", "links");
		assertEquals(3, HomeScreen.recycler(home).getAdapter().getItemCount());
		assertEquals("Today", HomeScreen.texts(HomeScreen.row(home, 0)));
		// Row 0, the header, spans all columns; row 1, the menu, does not.
		assertTrue(((StaggeredGridLayoutManager.LayoutParams) HomeScreen.row(home, 0).getLayoutParams()).isFullSpan());
		assertFalse(((StaggeredGridLayoutManager.LayoutParams) HomeScreen.row(home, 1).getLayoutParams()).isFullSpan());
		assertEquals("Box score | Team site", HomeScreen.texts(HomeScreen.row(home, 2)));
	}

	/** A failed home feed request leaves an empty list. */
	@Test
	public void failedHomeFeedShowsNoRows() throws Exception {
		HomeScreen.serve();
		// Deleting cards.xml before opening makes the home feed request fail.
		java.nio.file.Files.delete(HomeScreen.feed.resolve("home/cards.xml"));
		HomeActivity home = HomeScreen.open();
		assertEquals(0, HomeScreen.recycler(home).getAdapter().getItemCount());
	}
}
