package GalviNex.App.Android.activity.category.teamcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GalviNex.App.Android.AppTest;
import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.model.MyInfo_GUserInfo_Respose;
import GalviNex.App.Android.bll.net.model.MyInfo_GUserInfo_Respose_Result;
import GalviNex.App.Android.bll.net.model.Team_Build_Addmember_Request;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Adding and editing members, the position picker and the member list. */
public class MemberTest extends AppTest {

	private static void pick(Activity picker, int... rows) {
		ListView list = (ListView) picker.findViewById(R.id.team_propertyId);
		for (int row : rows) {
			list.performItemClick(null, row, 0);
		}
	}

	/** Swipes the row left to open its buttons and taps one. */
	private static void swipeAndTap(ListView list, int row, int button) {
		View item = list.getChildAt(row);
		long t = SystemClock.uptimeMillis();
		item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 22, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, 22, 0));
		item.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 22, 0));
		assertTrue(item.getScrollX() > 0);
		item.findViewById(button).performClick();
	}

	@Test
	public void addFormChecksStopAtTheFirstMissingField() {
		Activity add = start(TeamCenter_Builde_AddMember_Activity.class, new Intent().putExtra("getClass", "TeamCenter_Builde_MemberList_Activity"));
		click(add, R.id.savememberId);
		assertEquals("请输入球员姓名", toast());
		type(add, R.id.addmember_memnernameId, "李雷");
		click(add, R.id.savememberId);
		assertEquals("请输入手机号", toast());
		type(add, R.id.addmember_phoneId, "12800000009");
		click(add, R.id.savememberId);
		assertEquals("请输入正确的手机号格式", toast());
		type(add, R.id.addmember_phoneId, "13900000009");
		click(add, R.id.savememberId);
		assertEquals("给ta分配个球衣号码吧~", toast());
		type(add, R.id.addmember_membernumberId, "7");
		click(add, R.id.savememberId);
		assertEquals("ta踢什么位置呢~", toast());
	}

	@Test
	public void aMemberAddedFromTheSuccessScreenLeadsToTheMemberList() throws Exception {
		login("13800000001");
		final Activity add = start(TeamCenter_Builde_AddMember_Activity.class, new Intent()
				.putExtra(ConstantTool.TEAMIDVALUE, 1).putExtra("getClass", "TeamCenter_Builde_Succeed_activity"));
		type(add, R.id.addmember_memnernameId, "李雷");
		type(add, R.id.addmember_phoneId, "13900000009");
		type(add, R.id.addmember_membernumberId, "7");
		click(add, R.id.postion_LlyId);
		ShadowActivity.IntentForResult forResult = shadowOf(add).getNextStartedActivityForResult();
		assertEquals(12, forResult.requestCode);
		Activity picker = start(TeamCenter_Build__Postion_Property_Activity.class, forResult.intent);
		pick(picker, 11, 0);
		click(picker, R.id.tv_title_right_Id);
		shadowOf(add).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("中锋(CF),门将(GK)", text(add, R.id.infocenter_postion_ed_Id));
		click(add, R.id.savememberId);
		waitFor(add::isFinishing);
		final Activity members = next(add, TeamCenter_Builde_MemberList_Activity.class);
		waitFor(() -> text(members, R.id.membersize_id).equals("共3名队员"));
	}

	@Test
	public void thePickerAllowsAtMostFourAndReturnsThemInListOrder() {
		Activity picker = start(TeamCenter_Build__Postion_Property_Activity.class, new Intent().putExtra("editUserPostion", "门将(GK)"));
		pick(picker, 3, 2, 0);
		pick(picker, 5);
		assertEquals("亲，最多选择4个位置哦!", toast());
		pick(picker, 0);
		click(picker, R.id.tv_title_right_Id);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("前腰(AMF),中场(CMF),门将(GK)", shadowOf(picker).getResultIntent().getStringExtra("postionValue"));
	}

	@Test
	public void thePickerUploadsTheUsersOwnPositions() throws Exception {
		MyInfo_GUserInfo_Respose_Result user = ((MyInfo_GUserInfo_Respose) new GetJsonResponse()
				.jsonToGetUserInfo(new JSONObject(login("13800000003")))).getResult();
		final Activity picker = start(TeamCenter_Build__Postion_Property_Activity.class, new Intent().putExtra("MyInfo_GUserInfo", user));
		pick(picker, 0);
		// offline, the failure is shown and the overlay goes
		offline();
		click(picker, R.id.tv_title_right_Id);
		waitFor(() -> toast() != null && toast().startsWith("网络连接失败"));
		assertTrue(!loading(picker) && !picker.isFinishing());
		Utils.HOST = server.base();
		click(picker, R.id.tv_title_right_Id);
		waitFor(picker::isFinishing);
		assertEquals("修改位置成功！", toast());
		MyInfo_GUserInfo_Respose_Result updated = (MyInfo_GUserInfo_Respose_Result) shadowOf(picker).getResultIntent()
				.getSerializableExtra("MyInfo_GUserInfo");
		assertEquals("中锋(CF),中场(CMF),后腰(DMF)", updated.getPosition());
		assertEquals("中锋(CF),中场(CMF),后腰(DMF)", new JSONObject(login("13800000003")).getJSONObject("result").getString("position"));
	}

	@Test
	public void theMemberListPagesDeletesAndEdits() throws Exception {
		login("13800000001");
		for (int i = 0; i < 10; i++) {
			Team_Build_Addmember_Request member = new Team_Build_Addmember_Request();
			member.setToken(SharedPreferencesUtil.getValue(org.robolectric.RuntimeEnvironment.getApplication(), Utils.userTokent, ""));
			member.setTeamid(1);
			member.setUsername("队员" + i);
			member.setMobile("1390000000" + i);
			member.setNumber("" + (20 + i));
			member.setPosition("中场(CMF)");
			post(Utils.IP_ADDMEMBER, member);
		}
		final TeamCenter_Builde_MemberList_Activity members = start(TeamCenter_Builde_MemberList_Activity.class,
				new Intent().putExtra(ConstantTool.TEAMIDVALUE, 1));
		final ListView list = (ListView) members.findViewById(R.id.memberlist_Id);
		waitFor(() -> text(members, R.id.membersize_id).equals("共12名队员") && list.getChildCount() > 0);
		assertEquals(10, list.getAdapter().getCount());
		members.onFooterRefresh(null);
		waitFor(() -> list.getAdapter().getCount() == 12);
		members.onFooterRefresh(null);
		assertEquals("已经没有更多球员了！", toast());

		swipeAndTap(list, 1, R.id.swipe_deleteBtn);
		waitFor(() -> text(members, R.id.membersize_id).equals("共11名队员"));
		// the list is fetched again from page 1
		assertEquals(10, list.getAdapter().getCount());

		swipeAndTap(list, 0, R.id.swipe_editBtn);
		ShadowActivity.IntentForResult edit = shadowOf(members).getNextStartedActivityForResult();
		assertEquals(13, edit.requestCode);
		final Activity form = start(TeamCenter_Builde_AddMember_Activity.class, edit.intent);
		assertEquals("张伟", text(form, R.id.addmember_memnernameId));
		assertTrue(!form.findViewById(R.id.addmember_phoneId).isEnabled());
		type(form, R.id.addmember_membernumberId, "99");
		click(form, R.id.savememberId);
		waitFor(form::isFinishing);
		shadowOf(members).receiveResult(edit.intent, Activity.RESULT_OK, null);
		waitFor(() -> members.findViewById(R.id.swipe_numberTv) != null && text(members, R.id.swipe_numberTv).equals("99"));
	}

	@Test
	public void aRefusedDeleteShowsTheServersMessageAndClosesTheRow() throws Exception {
		login("13800000001");
		final TeamCenter_Builde_MemberList_Activity members = start(TeamCenter_Builde_MemberList_Activity.class,
				new Intent().putExtra(ConstantTool.TEAMIDVALUE, 2).putExtra("memberType", 2));
		final ListView list = (ListView) members.findViewById(R.id.memberlist_Id);
		waitFor(() -> list.getChildCount() == 3);
		assertTrue(!shown(members.findViewById(R.id.memberlist_addmemberId)));
		swipeAndTap(list, 0, R.id.swipe_deleteBtn);
		waitFor(() -> "只有队长可以操作".equals(toast()));
		assertEquals(0, list.getChildAt(0).getScrollX());
	}
}
