/*
 * Checks YCUrlResolver against a table of links, and GameStatsTabActivity against an intent built
 * by hand. Each routes row holds the link, then the expected activity's simple name, then pairs of
 * extra key and expected value. A row holding only the link expects no activity to start.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {
	/** Each app link form and http(s) opens its screen with its extras; other links open nothing. */
	@Test
	public void resolverOpensTheScreenEachLinkNames() {
		String[][] routes = {
				{"yc://web?url=https://x.org/a&title=A", "WebActivity", WebActivity.URL, "https://x.org/a", WebActivity.TITLE, "A"},
				{"yc://media?url=media/n.xml&title=N", "MediaActivity", WebActivity.URL, "media/n.xml", WebActivity.TITLE, "N"},
				{"yc://game?id=g1", "GameStatsTabActivity", PlainScreenActivity.ID, "g1"},
				{"yc://player?id=p1", "PlayerActivity", PlainScreenActivity.ID, "p1"},
				{"yc://event?id=e1", "EventDetailActivity", PlainScreenActivity.ID, "e1"},
				{"HTTPS://x.org/b", "WebActivity", WebActivity.URL, "HTTPS://x.org/b"},
				{"yc://unknown?id=1"}, {"mailto:a@x.org"}, {""}};
		Application app = RuntimeEnvironment.getApplication();
		for (String[] route : routes) {
			YCUrlResolver.get().resolveUrl(route[0], app);
			Intent started = shadowOf(app).getNextStartedActivity();
			// The unknown host, the mailto scheme and the empty link must start nothing.
			if (route.length == 1) {
				assertNull(route[0], started);
				continue;
			}
			// The link is the assertion message, so a failure names the route; the class name is
			// cut to its last segment.
			assertEquals(route[0], route[1], started.getComponent().getClassName().replaceAll(".*\\.", ""));
			// Pairs start at index 2: route[k] names the extra and route[k + 1] its expected
			// value.
			for (int k = 2; k < route.length; k += 2) assertEquals(route[0], route[k + 1], started.getStringExtra(route[k]));
			// Links are resolved from the Application rather than an Activity, and every started
			// intent must carry FLAG_ACTIVITY_NEW_TASK.
			assertEquals(route[0], Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	/** A screen shows what its intent carries, and the league when set. */
	@Test
	public void screenShowsWhatItsIntentCarries() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class).putExtra(PlainScreenActivity.ID, "g7")
				.putExtra(GameStatsTabActivity.SELECTED_TYPE, 2).putExtra("yinz actvity extra league param", "nfl");
		TextView text = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get().findViewById(R.id.screen_text);
		// The text combines the id and tab from the extras, then adds a League line taken from the
		// league extra.
		assertEquals("Game g7, tab 2\nLeague: nfl", text.getText().toString());
	}
}
