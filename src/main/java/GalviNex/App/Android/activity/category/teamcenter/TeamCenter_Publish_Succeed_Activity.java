/*
 * Shows a confirmation for a published activity. The title uses the "teamname" extra. The body
 * lists the type, start time, enrolment deadline, address and fee from the serialized reply, one
 * per line.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.model.Team_PublishAct_Response;
import GalviNex.App.Android.bll.net.model.Team_PublishAct_Response_Result;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 发布成功: the team name ("teamname") and the published activity from the reply ("act_info").
 */
public class TeamCenter_Publish_Succeed_Activity extends BaseActivity {

	@Override
	protected int setContent_view() {
		return R.layout.activity_teamcenter_publish_succeed_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar("发布成功");
		// The "act_info" extra must be present, or getResult is called on null. Any null field
		// prints as "null" through string concatenation.
		Team_PublishAct_Response actInfo = (Team_PublishAct_Response) getIntent().getSerializableExtra("act_info");
		Team_PublishAct_Response_Result act = actInfo.getResult();
		((TextView) findViewById(R.id.publish_succeed_titleId)).setText(getIntent().getStringExtra("teamname") + " 的活动已发布！");
		((TextView) findViewById(R.id.publish_succeed_infoId)).setText(act.getType() + "\n活动时间：" + act.getStarttime()
				+ "\n报名截止：" + act.getEnrolltime() + "\n地点：" + act.getAddress() + "\n费用：" + act.getFee());
	}
}
