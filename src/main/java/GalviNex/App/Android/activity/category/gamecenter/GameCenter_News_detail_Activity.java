package GalviNex.App.Android.activity.category.gamecenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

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
		((TextView) findViewById(R.id.title_bar_Id)).setText("详情");
		findViewById(R.id.title_right_Id).setVisibility(View.GONE);
		findViewById(R.id.title_left_Id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.news_webviewId);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
