package com.lorvelia.decorationHelper;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the "url" extra in a WebView, with the "title" extra on the action bar.
 */
public class PublicSendWebActivity extends TBaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		initview();
		initdata();
	}

	@Override
	public void initview() {
		actionBar.setTitle(getIntent().getStringExtra("title"));
	}

	@Override
	public void initdata() {
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
