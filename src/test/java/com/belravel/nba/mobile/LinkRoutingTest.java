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
		for (String[] r : routes) {
			YCUrlResolver.get().resolveUrl(r[0], app);
			Intent i = shadowOf(app).getNextStartedActivity();
			if (r.length == 1) {
				assertNull(r[0], i);
				continue;
			}
			assertEquals(r[0], r[1], i.getComponent().getClassName().replaceAll(".*\\.", ""));
			for (int k = 2; k < r.length; k += 2) assertEquals(r[0], r[k + 1], i.getStringExtra(r[k]));
			assertEquals(r[0], Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	/** A screen shows what its intent carries, and the league when set. */
	@Test
	public void screenShowsWhatItsIntentCarries() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class).putExtra(PlainScreenActivity.ID, "g7")
				.putExtra(GameStatsTabActivity.SELECTED_TYPE, 2).putExtra("yinz actvity extra league param", "nfl");
		TextView text = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get().findViewById(R.id.screen_text);
		assertEquals("Game g7, tab 2\nLeague: nfl", text.getText().toString());
	}
}
