/*
 * Finds the card's title and image views once in bind; setItem then fills them from a MediaItem,
 * loading the image through Glide with the placeholder shown until it arrives.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobileapp.R;
import com.bumptech.glide.Glide;

/** Written by hand (no data binding compiler): binds R.layout.media_carousel_card's title and image to a MediaItem. */
public class MediaCarouselCardBinding {
	private final TextView title;
	private final ImageView image;

	private MediaCarouselCardBinding(View root) {
		title = root.findViewById(R.id.media_carousel_card_title);
		image = root.findViewById(R.id.media_carousel_card_image);
	}

	public static MediaCarouselCardBinding bind(View view) {
		return new MediaCarouselCardBinding(view);
	}

	public void setItem(MediaItem item) {
		title.setText(item.title);
		// Glide.with(image) ties the load to the view's lifecycle, and into(image) replaces any
		// earlier load on the same view when a card is rebound.
		Glide.with(image).load(item.imageUrl).placeholder(R.drawable.screens_image_placeholder).into(image);
	}
}
