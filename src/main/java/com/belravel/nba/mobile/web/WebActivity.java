/*
 * Web screen: the base onCreate shows describe() as the column's text. This class then also uses
 * it as the window title and adds a full-size WebView below it that loads the url extra.
 */
package com.belravel.nba.mobile.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.belravel.nba.mobile.ui.PlainScreenActivity;

/** A web page: the title (else the url) over a WebView loading the url. */
public class WebActivity extends PlainScreenActivity {
	public static final String URL = "YinzMenuActivity url param";
	public static final String TITLE = "YinzMenuActivity title param";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calling describe() again reads the same extras, so the window title and the text row
		// match.
		setTitle(describe());
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient()); // links open in this view
		column.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		web.loadUrl(getIntent().getStringExtra(URL));
	}

	@Override
	protected String describe() {
		String title = getIntent().getStringExtra(TITLE);
		return title != null ? title : getIntent().getStringExtra(URL);
	}
}
