package GalviNex.App.Android.activity.category.teamcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GalviNex.App.Android.AppTest;
import GalviNex.App.Android.R;
import GalviNex.App.Android.tool.ConstantTool;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.util.Calendar;

import org.junit.Test;

/** Publishing a team activity. */
public class PublishTest extends AppTest {
	private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

	/** Opens a picker row's option list and chooses an option; the form comes back. */
	private static void choose(final Activity publish, int row, int option) throws Exception {
		click(publish, row);
		waitFor(() -> publish.findViewById(R.id.team_propertyId) != null);
		((ListView) publish.findViewById(R.id.team_propertyId)).performItemClick(null, option, 0);
		waitFor(() -> publish.findViewById(R.id.publish_BtnId) != null);
	}

	private static void setTime(Activity publish, int row, int year, int hour) {
		click(publish, row);
		pickDate(year, 0, 10);
		pickTime(hour, 5);
	}

	@Test
	public void aValidFormIsPublishedFromTheTeamScreen() throws Exception {
		login("13800000001");
		final TeamCenter_TeamInfo_Activity info = start(TeamCenter_TeamInfo_Activity.class,
				new Intent().putExtra(ConstantTool.TEAMIDVALUE, 1));
		waitFor(() -> shown(info.findViewById(R.id.teaminfo_publishBtnId)));
		click(info, R.id.teaminfo_publishBtnId);
		final Activity publish = next(info, TeamCenter_Publish_Activity.class);
		choose(publish, R.id.publish_activity_typeLLy, 0);
		assertEquals("比赛", text(publish, R.id.publish_activity_typeId));
		choose(publish, R.id.publish_gamellyId, 3);
		click(publish, R.id.publish_moreId);
		choose(publish, R.id.areatype_LLy, 0);
		choose(publish, R.id.show_sizeLLy, 1);
		assertEquals("11人制", text(publish, R.id.publish_activity_gamelayoutId));
		assertEquals("人工草", text(publish, R.id.publish_activity_area_typeId));
		assertEquals("短钉(AG)", text(publish, R.id.publish_activity_shoe_sizeId));
		type(publish, R.id.publish_opponentId, "蓝鹰队");
		type(publish, R.id.publish_clothing_colourId, "红色");
		type(publish, R.id.publish_activity_areaId, "市体育中心");
		type(publish, R.id.publish_activity_moneyId, "30");
		setTime(publish, R.id.publish_activity_timeId, NEXT_YEAR, 9);
		assertEquals(NEXT_YEAR + "-1-10 09:05", text(publish, R.id.publish_activity_timeId));
		setTime(publish, R.id.end_actTimeLLy, NEXT_YEAR, 8);
		click(publish, R.id.publish_BtnId);
		waitFor(publish::isFinishing);
		Activity succeed = next(publish, TeamCenter_Publish_Succeed_Activity.class);
		assertEquals("雷霆足球队 的活动已发布！", text(succeed, R.id.publish_succeed_titleId));
		assertTrue(text(succeed, R.id.publish_succeed_infoId).contains("市体育中心"));
	}

	@Test
	public void missingFieldsAndTimeRulesStopPublishing() throws Exception {
		login("13800000001");
		Activity publish = start(TeamCenter_Publish_Activity.class,
				new Intent().putExtra(ConstantTool.TEAMIDVALUE, 1).putExtra("teamName", "雷霆足球队"));
		click(publish, R.id.publish_BtnId);
		assertEquals("请选择活动类型", toast());
		// a training needs no opponent: its row is hidden
		choose(publish, R.id.publish_activity_typeLLy, 1);
		assertTrue(!shown(publish.findViewById(R.id.duishouId)));
		click(publish, R.id.publish_BtnId);
		assertEquals("请输入球衣颜色", toast());
		type(publish, R.id.publish_clothing_colourId, "红色");
		type(publish, R.id.publish_activity_areaId, "市体育中心");
		type(publish, R.id.publish_activity_moneyId, "30");
		click(publish, R.id.publish_BtnId);
		assertEquals("请选择活动时间", toast());
		setTime(publish, R.id.publish_activity_timeId, 2020, 9);
		setTime(publish, R.id.end_actTimeLLy, 2020, 8);
		click(publish, R.id.publish_BtnId);
		assertEquals("活动时间要晚于当前时间哦！", toast());
		setTime(publish, R.id.publish_activity_timeId, NEXT_YEAR, 9);
		click(publish, R.id.publish_BtnId);
		assertEquals("报名截止时间要晚于当前时间哦！", toast());
		setTime(publish, R.id.end_actTimeLLy, NEXT_YEAR, 9);
		click(publish, R.id.publish_BtnId);
		assertEquals("报名截止时间要早于活动时间哦！", toast());
		setTime(publish, R.id.end_actTimeLLy, NEXT_YEAR, 8);
		offline();
		click(publish, R.id.publish_BtnId);
		waitFor(() -> toast().startsWith("网络连接失败"));
		assertTrue(!loading(publish) && !publish.isFinishing());
	}
}
