package com.belravel.nba.mobile.media;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.ui.PlainScreenActivity;
import com.belravel.nba.mobile.web.WebActivity;

/** Shows the media item's title and media url (an app link gives them as WebActivity's url and title extras). */
public class MediaActivity extends PlainScreenActivity {
	public static final String ITEM = "MediaActivity item";
	public static final String SOURCE = "MediaActivity source";

	public static void playMediaItem(Context context, MediaItem item, String source) {
		context.startActivity(new Intent(context, MediaActivity.class).putExtra(ITEM, item).putExtra(SOURCE, source));
	}

	@Override
	protected String describe() {
		MediaItem item = (MediaItem) getIntent().getSerializableExtra(ITEM);
		return item != null ? item.title + "\n" + item.mediaUrl
				: getIntent().getStringExtra(WebActivity.TITLE) + "\n" + getIntent().getStringExtra(WebActivity.URL);
	}
}
