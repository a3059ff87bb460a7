/*
 * Shows the card of the team passed in the intent. The logo string is parsed as a decimal index
 * into ConstantTool.imageS, so "3" shows imageS[3]. A non-number throws NumberFormatException, and
 * an index past the end of the array throws as well.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.model.Build_CreateTeam_Response_Result;
import GalviNex.App.Android.tool.ConstantTool;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 球队名片: the created team ("create_teamInfo") as a card with its icon, name and url.
 */
public class TeamCenter_Builde_TeamCard_Activity extends BaseActivity {

	@Override
	protected int setContent_view() {
		return R.layout.activity_teamcenter_build_teamcard_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar("球队名片");
		// Read straight from the intent, so the caller must put this extra; without it the getters
		// below throw.
		Build_CreateTeam_Response_Result team = (Build_CreateTeam_Response_Result) getIntent().getSerializableExtra("create_teamInfo");
		((ImageView) findViewById(R.id.teamcard_iconId)).setImageResource(ConstantTool.imageS[Integer.parseInt(team.getLogo())]);
		((TextView) findViewById(R.id.teamcard_nameId)).setText(team.getName());
		((TextView) findViewById(R.id.teamcard_urlId)).setText(team.getUrl());
	}
}
