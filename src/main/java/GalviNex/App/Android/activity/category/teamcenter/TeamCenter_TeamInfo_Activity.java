/*
 * Loads one team by the id in the intent and fills the header from the reply. The request carries
 * the stored token together with the id, and onResponse keeps the result in teamInfo. The edit and
 * publish buttons appear only when getIsmine is true in the reply. Taps open the member list, the
 * team editor for a result, or the publish screen. An OK result from the editor (request code 14)
 * sends the same request again, so the header shows the saved changes.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Myteams_Response;
import GalviNex.App.Android.bll.net.model.Team_Info_Request;
import GalviNex.App.Android.bll.net.model.Team_Info_Response;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 球队信息: the team fetched by id, with its member list, and for the team's creator editing the
 * team and publishing an activity.
 */
public class TeamCenter_TeamInfo_Activity extends BaseActivity implements View.OnClickListener, RequestAsyncTask.ResponseCallBack {
	/**
	 * 0 when the intent lacks the extra; the value is sent to the server unchanged.
	 */
	private int teamid;
	/**
	 * Null until the first successful reply; onClick reads it.
	 */
	private Team_GetIndexInfo_Myteams_Response teamInfo;

	@Override
	protected int setContent_view() {
		return R.layout.activity_teamcenter_teaminfo_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teamid = getIntent().getIntExtra(ConstantTool.TEAMIDVALUE, 0);
		initTitleBar("球队信息");
		// This activity is the single listener for all three buttons, and onClick tells them apart
		// by view id.
		findViewById(R.id.teaminfo_memberBtnId).setOnClickListener(this);
		findViewById(R.id.teaminfo_editBtnId).setOnClickListener(this);
		findViewById(R.id.teaminfo_publishBtnId).setOnClickListener(this);
		// Until the reply arrives, teamInfo stays null and the header keeps its layout defaults.
		RequestData();
	}

	private void RequestData() {
		Team_Info_Request infoRequest = new Team_Info_Request();
		// With the default "", an empty token is sent when no token is stored.
		infoRequest.setToken(SharedPreferencesUtil.getValue(this, Utils.userTokent, ""));
		infoRequest.setTeamid(teamid);
		RequestNet.getRequestNet().RequestData(this, Utils.TEAMINFO, infoRequest, this);
	}

	@Override
	public void onResponse(String response) {
		try {
			Team_Info_Response infoResponse = new GetJsonResponse().jsonToGetTeamInfoData(new JSONObject(response));
			// Any code other than "0" shows the message and leaves both teamInfo and the view as
			// they were.
			if (!infoResponse.getReturncode().equals("0")) {
				Toast.makeText(this, infoResponse.getMessage(), Toast.LENGTH_SHORT).show();
				return;
			}
			teamInfo = infoResponse.getResult();
			((ImageView) findViewById(R.id.teaminfo_iconId)).setImageResource(ConstantTool.imageS[Integer.parseInt(teamInfo.getLogo())]);
			((TextView) findViewById(R.id.teaminfo_nameId)).setText(teamInfo.getName());
			((TextView) findViewById(R.id.teaminfo_timeId)).setText("成立时间：" + teamInfo.getBirthtime());
			((TextView) findViewById(R.id.teaminfo_propertyId)).setText("球队属性：" + teamInfo.getType());
			((TextView) findViewById(R.id.teaminfo_captainId)).setText("队长：" + teamInfo.getCaptain());
			((TextView) findViewById(R.id.teaminfo_contentId)).setText(teamInfo.getContent());
			// Visibility is set on every reply, so a refresh can hide buttons that an earlier
			// reply showed.
			int creatorOnly = teamInfo.getIsmine() ? View.VISIBLE : View.GONE;
			findViewById(R.id.teaminfo_editBtnId).setVisibility(creatorOnly);
			findViewById(R.id.teaminfo_publishBtnId).setVisibility(creatorOnly);
		} catch (JSONException e) {
			// Malformed JSON is only logged; teamInfo and the screen stay as before.
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Each case passes the team id or the team object itself, so the next screen works on the
		// same team.
		switch (v.getId()) {
		case R.id.teaminfo_memberBtnId:
			Intent members = new Intent(this, TeamCenter_Builde_MemberList_Activity.class);
			members.putExtra(ConstantTool.TEAMIDVALUE, teamid);
			// 2 hides adding members from a viewer who did not create the team.
			if (teamInfo == null || !teamInfo.getIsmine()) {
				members.putExtra("memberType", 2);
			}
			startActivity(members);
			break;
		case R.id.teaminfo_editBtnId:
			Intent edit = new Intent(this, TeamCenter_Build_Activity.class);
			edit.putExtra("myteaminfo", teamInfo);
			// Request code 14 links the editor's result to the refresh in onActivityResult. The
			// whole team object goes in the myteaminfo extra.
			startActivityForResult(edit, 14);
			break;
		case R.id.teaminfo_publishBtnId:
			Intent publish = new Intent(this, TeamCenter_Publish_Activity.class);
			publish.putExtra(ConstantTool.TEAMIDVALUE, teamid);
			// The publish screen reads this extra into its teamName field.
			publish.putExtra("teamName", teamInfo.getName());
			startActivity(publish);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the editor fetches again; a cancel keeps the data already shown.
		if (requestCode == 14 && resultCode == RESULT_OK) {
			RequestData();
		}
	}
}
