/*
 * Drives the team-building form through each check, creates a team and follows its success screen,
 * and edits an existing team. Each test logs in first so that requests carry a token from the stub
 * server.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GalviNex.App.Android.AppTest;
import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.Index_Activity;
import GalviNex.App.Android.tool.ConstantTool;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Building a team, its success screen, and editing a team. */
public class BuildTeamTest extends AppTest {

	/**
	 * Choosers open inside the build screen rather than as new activities. The helper clicks the
	 * row, waits for the chooser list, picks an item, then waits until the form's build button can
	 * be found again.
	 */
	private static void pickFrom(TeamCenter_Build_Activity build, int row, int list, int position) throws Exception {
		click(build, row);
		waitFor(() -> build.findViewById(list) != null);
		((AdapterView<?>) build.findViewById(list)).performItemClick(null, position, 0);
		waitFor(() -> build.findViewById(R.id.buildteamId) != null);
	}

	@Test
	public void formChecksStopAtTheFirstMissingFieldAndChoicesComeBack() throws Exception {
		login("13800000003");
		TeamCenter_Build_Activity build = start(TeamCenter_Build_Activity.class, null);
		click(build, R.id.buildteamId);
		assertEquals("忘记输入球队名称啦~", toast());
		type(build, R.id.bild_teamNameId, "新星队");
		click(build, R.id.buildteamId);
		assertEquals("先选一个默认对标吧亲~", toast());
		pickFrom(build, R.id.build_layout_teamIconId, R.id.gridviewId, 4);
		// Returning from the icon chooser keeps the name already typed.
		assertEquals("新星队", text(build, R.id.bild_teamNameId));
		assertTrue(((ImageView) build.findViewById(R.id.bild_teamIconId)).getDrawable() != null);
		click(build, R.id.buildteamId);
		assertEquals("告诉我们你是啥时候成立的嘛~", toast());
		click(build, R.id.build_layout_teamTimeId);
		pickDate(2015, 5, 1);
		assertEquals("2015-6-1", text(build, R.id.bild_teamTimeId));
		type(build, R.id.bild_teamInfoId, "太短了");
		click(build, R.id.buildteamId);
		assertEquals("球队简介10到100个字之间比较好啦~", toast());
		type(build, R.id.bild_teamInfoId, "每周六下午踢球，欢迎加入");
		click(build, R.id.buildteamId);
		assertEquals("记得选一下你们球队的属性哦", toast());
		pickFrom(build, R.id.build_layout_teamPropertyId, R.id.team_propertyId, 1);
		assertEquals("公司球队", text(build, R.id.bild_teamPropertyId));
		// Nothing has been submitted yet, so no screen has been started.
		assertNull(shadowOf(build).getNextStartedActivity());
		// a Chinese character counts as two of the captain's 20
		type(build, R.id.bild_teamCaptainId, "一二三四五六七八九十百千");
		// The twelve characters are cut to ten, twenty units at two each, and a toast says why.
		assertEquals("一二三四五六七八九十", text(build, R.id.bild_teamCaptainId));
		assertEquals("10汉字、20英文以内才是地球人~", toast());
	}

	@Test
	public void aCreatedTeamOpensTheSuccessScreenAndItsNextSteps() throws Exception {
		login("13800000003");
		final Index_Activity index = start(Index_Activity.class, null);
		// a member of a team who created none gets the second join button
		waitFor(() -> shown(index.findViewById(R.id.info_join_BtnId)));
		click(index, R.id.info_join_BtnId);
		TeamCenter_Build_Activity build = next(index, TeamCenter_Build_Activity.class);
		type(build, R.id.bild_teamNameId, "新星队");
		pickFrom(build, R.id.build_layout_teamIconId, R.id.gridviewId, 4);
		click(build, R.id.build_layout_teamTimeId);
		pickDate(2015, 5, 1);
		type(build, R.id.bild_teamInfoId, "每周六下午踢球，欢迎加入");
		pickFrom(build, R.id.build_layout_teamPropertyId, R.id.team_propertyId, 0);
		click(build, R.id.buildteamId);
		// The build screen finishes once the server accepts the team.
		waitFor(build::isFinishing);

		TeamCenter_Builde_Succeed_activity succeed = next(build, TeamCenter_Builde_Succeed_activity.class);
		assertEquals("恭喜，新星队创建成功！", text(succeed, R.id.succeestitleId));
		click(succeed, R.id.circleId);
		click(succeed, R.id.weixinId);
		click(succeed, R.id.qqId);
		click(succeed, R.id.teamcenter_build_saveId);
		// The stub server gives the new team id 3, which is passed on to the add-member screen.
		assertEquals(3, next(succeed, TeamCenter_Builde_AddMember_Activity.class).getIntent().getIntExtra(ConstantTool.TEAMIDVALUE, 0));
		click(succeed, R.id.teamcardId);
		TeamCenter_Builde_TeamCard_Activity card = next(succeed, TeamCenter_Builde_TeamCard_Activity.class);
		assertEquals("新星队", text(card, R.id.teamcard_nameId));
		// The card shows the team's page on the stub server.
		assertEquals(server.base() + "/page/team/3", text(card, R.id.teamcard_urlId));
		// the home reloaded on "refshIndexData": the user now has a team of his own
		waitFor(() -> !shown(index.findViewById(R.id.info_join_BtnId)));
	}

	@Test
	public void editingATeamSavesItAndTheTeamScreenReloads() throws Exception {
		login("13800000001");
		final TeamCenter_TeamInfo_Activity info = start(TeamCenter_TeamInfo_Activity.class,
				new Intent().putExtra(ConstantTool.TEAMIDVALUE, 1));
		waitFor(() -> text(info, R.id.teaminfo_nameId).equals("雷霆足球队"));
		click(info, R.id.teaminfo_editBtnId);
		ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
		TeamCenter_Build_Activity build = start(TeamCenter_Build_Activity.class, edit.intent);
		assertEquals("雷霆足球队", text(build, R.id.bild_teamNameId));
		assertEquals("2015-6-1", text(build, R.id.bild_teamTimeId));
		type(build, R.id.bild_teamNameId, "雷霆新队");
		click(build, R.id.buildteamId);
		waitFor(build::isFinishing);
		// The edit returns RESULT_OK. Passing it on to the team screen by hand is what makes that
		// screen reload the changed name.
		assertEquals(Activity.RESULT_OK, shadowOf(build).getResultCode());
		shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, null);
		waitFor(() -> text(info, R.id.teaminfo_nameId).equals("雷霆新队"));
	}
}
