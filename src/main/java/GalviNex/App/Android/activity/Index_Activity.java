/*
 * Builds the home screen. The title shows the app name, with no back button and no right-hand
 * image, and a logout text whose visibility follows the stored token. The team home fragment is
 * added into index_mainId once. After a rotation or restore, findFragmentById returns the fragment
 * the manager restored, so no second copy is added. A login that finishes under request code 11111
 * shows the logout text again and asks the fragment to refresh.
 */
package GalviNex.App.Android.activity;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.category.teamcenter.TeamCenter_Fragment;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

/**
 * Launcher: hosts the team home. The right-hand title text shows while a login token is stored;
 * a tap on it logs out and the home reloads through "refshIndexData".
 */
public class Index_Activity extends BaseActivity {
	/**
	 * Alias of the inherited tv_title_right_Id.
	 */
	public TextView rightTv;
	private TeamCenter_Fragment teamFragment;

	@Override
	protected int setContent_view() {
		return R.layout.activity_index_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title_bar_Id)).setText(R.string.app_name);
		findViewById(R.id.title_left_Id).setVisibility(View.GONE);
		findViewById(R.id.tv_title_left_Id).setVisibility(View.GONE);
		findViewById(R.id.title_right_Id).setVisibility(View.GONE);
		rightTv = tv_title_right_Id;
		rightTv.setText("退出");
		// With the default "", a missing key counts as empty, so logout is hidden whenever no
		// token is stored.
		rightTv.setVisibility(TextUtils.isEmpty(SharedPreferencesUtil.getValue(this,
				Utils.userTokent, "")) ? View.GONE : View.VISIBLE);
		rightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The token is overwritten with "" rather than removed, so later reads with the
				// default "" still see no login. Nothing here hides the text after the tap. Only
				// the next login result or a rebuilt screen changes its visibility.
				SharedPreferencesUtil.putValue(Index_Activity.this, Utils.userTokent, "");
				// Posted on the default bus with the tag refshIndexData. Only subscribers
				// registered for that tag receive the string.
				EventBus.getDefault().post("Index_Activity", "refshIndexData");
			}
		});
		teamFragment = (TeamCenter_Fragment) getSupportFragmentManager().findFragmentById(R.id.index_mainId);
		// The fragment is null only on a first start; after recreation the manager has already
		// re-added it.
		if (teamFragment == null) {
			teamFragment = new TeamCenter_Fragment();
			getSupportFragmentManager().beginTransaction().add(R.id.index_mainId, teamFragment).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11111: the login that the home's join buttons start.
		if (requestCode == 11111 && resultCode == RESULT_OK) {
			// Login has stored a token, so logout becomes available again.
			rightTv.setVisibility(View.VISIBLE);
			teamFragment.autoRefshData();
		}
	}
}
