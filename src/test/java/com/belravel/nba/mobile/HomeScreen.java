package com.belravel.nba.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.server.FeedServer;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobileapp.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves the example feed with the feed server stand-in and starts the home screen on it (tests and the README's run). */
public final class HomeScreen {
	public static FeedServer server;
	public static Path feed;

	/** Serves a copy of example/feed whose home/cards.xml holds only the cards with these ids (all when none), then starts the home screen. */
	public static HomeActivity start(String... ids) throws Exception {
		serve(ids);
		return open();
	}

	/** Serves that copy (HomeScreen.feed) without starting the home screen, so a test can change its files first. */
	public static void serve(String... ids) throws Exception {
		feed = Files.createTempDirectory("feed");
		Path example = new File("example/feed").toPath();
		try (var files = Files.walk(example)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				if (!Files.isDirectory(p)) {
					Files.createDirectories(feed.resolve(example.relativize(p)).getParent());
					Files.copy(p, feed.resolve(example.relativize(p)));
				}
			}
		}
		if (ids.length > 0) {
			List<String> keep = Arrays.asList(ids);
			Matcher m = Pattern.compile("(?s)<Card id=\"([^\"]*)\"[^>]*?(/>|>.*?</Card>)").matcher(Files.readString(feed.resolve("home/cards.xml")));
			StringBuilder cards = new StringBuilder("<Cards>");
			while (m.find()) {
				if (keep.contains(m.group(1))) cards.append(m.group());
			}
			Files.writeString(feed.resolve("home/cards.xml"), cards + "</Cards>");
		}
		server = new FeedServer(feed.toFile(), 18080);
		server.start();
	}

	/** Starts the home screen on the served feed, lays every row out and waits for the rows to load. */
	public static HomeActivity open() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Tall enough for every row to be laid out (and bound) at once.
		recycler(home).getLayoutParams().height = 100000;
		recycler(home).requestLayout();
		settle(home);
		return home;
	}

	public static void stop() {
		if (server != null) server.stop();
		server = null;
	}

	public static RecyclerView recycler(HomeActivity home) {
		return home.findViewById(R.id.home_recycler);
	}

	public static View row(HomeActivity home, int position) {
		return recycler(home).findViewHolderForAdapterPosition(position).itemView;
	}

	/** Runs the main looper until the rows have stopped changing for a second (at most 15 s). */
	public static void settle(HomeActivity home) throws InterruptedException {
		String last = null;
		int same = 0;
		for (long end = System.currentTimeMillis() + 15000; same < 20 && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			String now = texts(recycler(home)) + tree(recycler(home));
			same = now.equals(last) ? same + 1 : 0;
			last = now;
		}
	}

	/** Runs the main looper until done holds (at most 5 s), then asserts it. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The texts of the shown TextViews under v, in order, joined by " | ". */
	public static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				if (!t.isEmpty()) s.append(s.length() > 0 ? " | " : "").append(t);
			}
		}
		return s.toString();
	}

	private static int tree(View v) {
		int n = 1;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += tree(((ViewGroup) v).getChildAt(i));
		return n;
	}
}
