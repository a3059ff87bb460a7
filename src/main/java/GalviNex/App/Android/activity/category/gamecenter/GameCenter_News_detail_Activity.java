/*
 * Opens the "url" extra in a WebView, under a title bar whose back button closes the screen.
 * Setting a plain WebViewClient keeps link taps inside this view instead of passing them to
 * another app.
 */
package GalviNex.App.Android.activity.category.gamecenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page given in the "url" extra (a banner or news link).
 */
public class GameCenter_News_detail_Activity extends BaseActivity {

	@Override
	protected int setContent_view() {
		return R.layout.activity_gamecenter_news_detail_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar("详情");
		WebView webView = (WebView) findViewById(R.id.news_webviewId);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
