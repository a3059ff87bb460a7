/*
 * Covers the team home for logged-in and anonymous users, logging in from the join button, logging
 * out, the paged list of all teams and the team info screen. Screens fill from the stub server, so
 * each check on loaded data waits for the looper to deliver the reply.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GalviNex.App.Android.AppTest;
import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.Index_Activity;
import GalviNex.App.Android.activity.category.gamecenter.GameCenter_News_detail_Activity;
import GalviNex.App.Android.activity.category.myinfocenter.InfoCenter_Login_Activity;
import GalviNex.App.Android.bll.net.model.Build_CreateTeam_Request;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.listview.PullToRefreshView;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Team home, log in, all teams and team info. */
public class HomeTest extends AppTest {

	/**
	 * Sends a down and an up one pixel apart and 50 ms later. That stays within the touch slop, so
	 * views treat it as a tap.
	 */
	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 11, 11, 0));
	}

	@Test
	public void homeShowsTheUsersTeamsAndOpensBannersAndTeams() throws Exception {
		login("13800000001");
		Index_Activity index = start(Index_Activity.class, null);
		final ListView teams = (ListView) index.findViewById(R.id.teamcenter_listId);
		waitFor(() -> teams.getAdapter().getCount() == 3);
		assertTrue(shown(index.rightTv));
		assertTrue(shown(index.findViewById(R.id.myteam_llyId)));
		assertEquals(2, ((RecyclerView) index.findViewById(R.id.my_team_recycler_view)).getAdapter().getItemCount());
		// he created a team already, so the second join button is hidden
		assertTrue(!shown(index.findViewById(R.id.info_join_BtnId)));

		// A tap on the banner pager opens the news detail screen with the banner's page URL.
		tap(index.findViewById(R.id.view_pager));
		Intent banner = shadowOf(index).getNextStartedActivity();
		assertEquals(GameCenter_News_detail_Activity.class.getName(), banner.getComponent().getClassName());
		assertEquals(server.base() + "/page/banner1", banner.getStringExtra("url"));
		start(GameCenter_News_detail_Activity.class, banner);

		teams.performItemClick(null, 2, 0);
		// Clicking the third row opens team info for team id 2.
		assertEquals(2, next(index, TeamCenter_TeamInfo_Activity.class).getIntent().getIntExtra(ConstantTool.TEAMIDVALUE, 0));
	}

	@Test
	public void joinWithoutTokenLogsInAndTheHomeReloads() throws Exception {
		// No login, so the home shows the independent join button.
		final Index_Activity index = start(Index_Activity.class, null);
		waitFor(() -> shown(index.findViewById(R.id.Independent_join_Btn_Id)));
		click(index, R.id.Independent_join_Btn_Id);
		ShadowActivity.IntentForResult forResult = shadowOf(index).getNextStartedActivityForResult();
		// Joining without a token opens login for result with request code 11111.
		assertEquals(11111, forResult.requestCode);
		InfoCenter_Login_Activity login = start(InfoCenter_Login_Activity.class, forResult.intent);

		type(login, R.id.login_mobileId, "1380000");
		click(login, R.id.login_BtnId);
		// A number that is too short is rejected before any request, so the toast appears at once.
		assertEquals("请输入正确的手机号格式", toast());
		type(login, R.id.login_mobileId, "13800000001");
		type(login, R.id.login_passwordId, "wrong");
		click(login, R.id.login_BtnId);
		// A wrong password needs the server's reply, so the test waits for that toast.
		waitFor(() -> "手机号或密码错误".equals(toast()));
		type(login, R.id.login_passwordId, "123456");
		click(login, R.id.login_BtnId);
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(!SharedPreferencesUtil.getValue(login, Utils.userTokent, "").isEmpty());

		// Handing RESULT_OK to the home shows rightTv at once. The team section shows only after
		// the reload completes.
		shadowOf(index).receiveResult(forResult.intent, Activity.RESULT_OK, null);
		assertTrue(shown(index.rightTv));
		waitFor(() -> shown(index.findViewById(R.id.myteam_llyId)));

		// logging out posts "refshIndexData": the home hides rightTv and reloads without the user
		index.rightTv.performClick();
		assertTrue(!shown(index.rightTv));
		waitFor(() -> shown(index.findViewById(R.id.Independent_join_Btn_Id)));
	}

	@Test
	public void backWordClosesTheScreenAndTheHomeShowsNone() {
		assertTrue(!shown(start(Index_Activity.class, null).findViewById(R.id.tv_title_left_Id)));
		InfoCenter_Login_Activity login = start(InfoCenter_Login_Activity.class, null);
		// A screen started from elsewhere shows the back word. The home has none.
		assertEquals("返回", text(login, R.id.tv_title_left_Id));
		// a tap on the word goes through to the back image beneath it
		tap((View) login.findViewById(R.id.tv_title_left_Id).getParent());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void allTeamsPagesTenAtATimeAndSaysWhenThereAreNoMore() throws Exception {
		login("13800000003");
		// Ten more teams for this user make twelve, so the list needs two pages.
		for (int i = 0; i < 10; i++) {
			Build_CreateTeam_Request team = new Build_CreateTeam_Request();
			team.setToken(SharedPreferencesUtil.getValue(org.robolectric.RuntimeEnvironment.getApplication(), Utils.userTokent, ""));
			team.setName("队" + i);
			team.setLogo("" + i);
			post(Utils.TEAMCREATEIP, team);
		}
		final TeamCenter_TeamInfo_All_Activity all = start(TeamCenter_TeamInfo_All_Activity.class, null);
		final ListView list = (ListView) all.findViewById(R.id.team_list_viewId);
		// The first page holds ten teams.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		assertTrue(shown(all.findViewById(R.id.myteam_LLYId)));
		all.onFooterRefresh(null);
		waitFor(() -> list.getAdapter().getCount() == 12);
		// A further footer refresh after the last page shows its toast at once, with no request.
		all.onFooterRefresh(null);
		assertEquals("已经是全部球队了！", toast());
		// Position 11 is the last team, loaded from the second page.
		list.performItemClick(null, 11, 0);
		next(all, TeamCenter_TeamInfo_Activity.class);
		// offline, a refresh says so and its indicator closes
		PullToRefreshView pull = (PullToRefreshView) all.findViewById(R.id.pull_lv_team_list);
		offline();
		pull.autoRefresh();
		// autoRefresh shows the header indicator before the request fails.
		assertTrue(shown(pull.getChildAt(0)));
		waitFor(() -> toast().startsWith("网络连接失败"));
		assertTrue(!shown(pull.getChildAt(0)));
	}

	@Test
	public void teamInfoShowsTheTeamAndLetsOnlyItsCreatorEdit() throws Exception {
		login("13800000001");
		final TeamCenter_TeamInfo_Activity info = start(TeamCenter_TeamInfo_Activity.class,
				new Intent().putExtra(ConstantTool.TEAMIDVALUE, 2));
		waitFor(() -> text(info, R.id.teaminfo_nameId).equals("蓝鹰队"));
		assertEquals("队长：王强", text(info, R.id.teaminfo_captainId));
		assertTrue(!shown(info.findViewById(R.id.teaminfo_editBtnId)));
		click(info, R.id.teaminfo_memberBtnId);
		// For a team the user did not create, the member list opens with memberType 2.
		assertEquals(2, next(info, TeamCenter_Builde_MemberList_Activity.class).memberType);
	}
}
