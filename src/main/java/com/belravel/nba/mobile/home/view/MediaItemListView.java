package com.belravel.nba.mobile.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** A row per media item of a feed (image and title; a tap plays it), then a "more" row when a link is set. */
public class MediaItemListView extends LinearLayout {
	private final TextView more;
	private String moreUrl;
	private String path;

	public MediaItemListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		more = new TextView(context);
		more.setText(R.string.screens_more);
		int p = UiUtils.pixelsFromDips(8, context);
		more.setPadding(p, p, p, p);
		more.setOnClickListener(v -> YCUrlResolver.get().resolveUrl(moreUrl, getContext()));
		setYCURL(null);
		addView(more);
	}

	/** Every item of every group, in feed order. */
	public static List<MediaItem> mediaItems(Node root) {
		List<MediaItem> items = new ArrayList<>();
		for (MediaGroup group : new MediaData(root)) {
			items.addAll(group);
		}
		return items;
	}

	/** Clears the "more" link (set it after this) and shows the items at base URL + path once they load. */
	public void loadMediaItems(final String path) {
		this.path = path;
		setYCURL(null);
		FeedRequest.load(Config.getBaseUrl() + path, MediaItemListView::mediaItems, items -> {
			if (!path.equals(this.path)) {
				return; // the row was rebound to another feed meanwhile
			}
			removeAllViews();
			showItems(items);
			addView(more);
		});
	}

	public void setYCURL(String url) {
		moreUrl = url;
		more.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
	}

	protected void showItems(List<MediaItem> items) {
		for (MediaItem item : items) {
			addView(tile(item, false));
		}
	}

	/** Image beside (or above, when vertical) the title. */
	protected View tile(final MediaItem item, boolean vertical) {
		Context c = getContext();
		LinearLayout tile = new LinearLayout(c);
		tile.setOrientation(vertical ? VERTICAL : HORIZONTAL);
		int p = UiUtils.pixelsFromDips(4, c);
		tile.setPadding(p, p, p, p);
		ImageView image = new ImageView(c);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tile.addView(image, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.pixelsFromDips(90, c))
				: new LayoutParams(UiUtils.pixelsFromDips(96, c), UiUtils.pixelsFromDips(54, c)));
		Glide.with(c).load(item.imageUrl).placeholder(R.drawable.screens_image_placeholder).into(image);
		TextView title = new TextView(c);
		title.setPadding(p, p, p, p);
		title.setText(item.title);
		tile.addView(title);
		tile.setOnClickListener(v -> MediaActivity.playMediaItem(c, item, "MEDIA_LIST"));
		return tile;
	}
}
