/*
 * Shown after a team is created. It reads the created team's Build_CreateTeam_Response_Result from
 * the "create_teamInfo" extra and puts the team name in the headline. onCreate derives the id,
 * share URL, name, share text and share title once, and onClick reuses them for three share
 * buttons and for navigation. The team-card and all-teams buttons finish this screen. The
 * add-member button leaves it on the back stack so the user returns here.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.model.Build_CreateTeam_Response_Result;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.Utils;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class TeamCenter_Builde_Succeed_activity extends BaseActivity implements View.OnClickListener {

    private TextView title_bar_Id;
    private ImageView title_left_Id, title_right_Id, circleId, weixinId,
            qqId;
    private Handler mhandler;
    private int teamid;
    private Build_CreateTeam_Response_Result buildTeam;
    /**
     * Filled once in onCreate; all three share buttons send the same title, content and URL.
     */
    private String shareUrl, teamName, shareContent, shareTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "1002");

        // The extra must be present, since its getters are called on the next lines without a null
        // check.
        buildTeam = (Build_CreateTeam_Response_Result) getIntent().getSerializableExtra("create_teamInfo");
        teamid = buildTeam.getId();
        shareUrl = buildTeam.getUrl();
        teamName = buildTeam.getName();
        TextView other_teamId = (TextView) findViewById(R.id.other_teamId);
        TextView succeestitleId = (TextView) findViewById(R.id.succeestitleId);
        // The team name is inserted into the team_build_succees_title1 format string.
        String TitleteamName = String.format(getResources().getString(R.string.team_build_succees_title1), teamName);
        succeestitleId.setText(TitleteamName);
        other_teamId.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        other_teamId.setOnClickListener(this);
        Button teamcardBtn = (Button) findViewById(R.id.teamcardId);
        teamcardBtn.setOnClickListener(this);
        Button addmemberBtn = (Button) findViewById(R.id.teamcenter_build_saveId);
        addmemberBtn.setOnClickListener(this);


        title_right_Id = (ImageView) findViewById(R.id.title_right_Id);
        title_right_Id.setVisibility(View.GONE);
        title_left_Id = (ImageView) findViewById(R.id.title_left_Id);
        title_left_Id.setOnClickListener(this);

        title_bar_Id = (TextView) findViewById(R.id.title_bar_Id);
        title_bar_Id.setText("球队创建完成");

        circleId = (ImageView) findViewById(R.id.circleId);
        weixinId = (ImageView) findViewById(R.id.weixinId);
        qqId = (ImageView) findViewById(R.id.qqId);

        circleId.setOnClickListener(this);
        weixinId.setOnClickListener(this);
        qqId.setOnClickListener(this);
        // The share text is the team_builder_sharecontent format with the team name, so every
        // share target sends the same message.
        shareContent = String.format(getResources().getString(R.string.team_builder_sharecontent), teamName);
        shareTitle = "你有一条转会消息";
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_Id:
                finish();
                break;
            case R.id.circleId:
                // Each share button builds its controller through a Utils helper and posts to the
                // matching SHARE_MEDIA target; the listeners are empty, so the share result is not
                // acted on.
                UMSocialService mController = Utils.circleShare(this, shareTitle, shareContent, shareUrl);
                mController.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                    }
                });
                break;
            case R.id.weixinId:
                UMSocialService mController_weixin = Utils.wXinShare(this, shareTitle, shareContent, shareUrl);
                mController_weixin.postShare(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                    }
                });
                break;
            case R.id.qqId:
                // Unlike the other two share helpers, QQShare is called without the activity,
                // which is passed only to postShare.
                UMSocialService mController_qq = Utils.QQShare(shareTitle, shareContent, shareUrl);
                mController_qq.postShare(this, SHARE_MEDIA.QQ, new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {

                    }
                });
                break;
            case R.id.teamcardId:
                Intent intent = new Intent(TeamCenter_Builde_Succeed_activity.this, TeamCenter_Builde_TeamCard_Activity.class);
                Bundle bundle = new Bundle();
                // The same result object is forwarded to the team card screen under the same key
                // it arrived with.
                bundle.putSerializable("create_teamInfo", buildTeam);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means back from the team card does not return to this screen.
                finish();
                break;
            case R.id.teamcenter_build_saveId:
                Intent intentadd = new Intent(TeamCenter_Builde_Succeed_activity.this, TeamCenter_Builde_AddMember_Activity.class);
                intentadd.putExtra(ConstantTool.TEAMIDVALUE, teamid);
                // The "getClass" extra names the calling screen; the member list screen sends its
                // own name under the same key.
                intentadd.putExtra("getClass", "TeamCenter_Builde_Succeed_activity");
                // Started without a request code, so no result comes back and this screen stays
                // beneath the add-member screen.
                startActivity(intentadd);
                break;
            case R.id.other_teamId:
                Intent intent_all = new Intent(TeamCenter_Builde_Succeed_activity.this, TeamCenter_TeamInfo_All_Activity.class);
                startActivity(intent_all);
                // This screen is finished here too, so back from the all-teams list does not
                // return to it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setContent_view() {
        return R.layout.activity_teamcenter_build_succeed_lly;
    }
}
