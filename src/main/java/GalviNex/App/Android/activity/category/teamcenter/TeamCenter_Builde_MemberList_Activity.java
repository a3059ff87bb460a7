/*
 * Shows a team's members in a paged pull-to-refresh swipe list, loading pages of 10 for the team
 * id passed in the launching intent. pageIndex and pageType are shared by every load. A header
 * pull, a successful delete and an OK return from the add-member screen all reset to page 1 in
 * replace mode, while a footer pull advances pageIndex in append mode. The shared onResponse and
 * onErrorResponse then read pageType to pick setData or addData and the refresh indicator to
 * close. Deletes arrive as Handler messages and run through requestDelectData, which has its own
 * callback and reloads from page 1 on success.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Rspinfo;
import GalviNex.App.Android.bll.net.model.Team_Info_Request;
import GalviNex.App.Android.bll.net.model.Team_MemberList_Response;
import GalviNex.App.Android.bll.net.model.Team_Member_Delect_Request;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.LoadingView;
import GalviNex.App.Android.view.listview.PullToRefreshView;
import GalviNex.App.Android.view.listview.SwipeListview.adapters.BaseSwipeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TeamCenter_Builde_MemberList_Activity extends BaseActivity implements RequestAsyncTask.ResponseCallBack, View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {


    public ListView lv;
    private PullToRefreshView pull_Refresh_member;
    private TextView membersize_id;
    private Handler mhandler;
    private LoadingView loadingview;
    private View dialog;
    /**
     * The 1-based number of the page last requested: set to 1 for replace loads, incremented by
     * footer pulls, and stepped back when a footer load fails.
     */
    private int pageIndex = 1;
    private GetJsonResponse jsonResponse;
    private BaseSwipeAdapter ladapter;
    public int teamid;
    /**
     * Position of the member whose delete is in flight, so the delete callbacks can close that
     * row's swipe if the delete does not go through.
     */
    private int postag;
    /**
     * Last parsed list response; null until the first parse, and onFooterRefresh reads its page
     * count to decide whether another page exists.
     */
    private Team_MemberList_Response memberResponse;
    public Handler mhandle;
    /**
     * 0 means replace and 1 means append. It is set by whichever call starts a load and read when
     * that load's response arrives.
     */
    private int pageType = 0;
    /**
     * Read from the "memberType" extra with default 0; the value 2 hides the add-member button.
     */
    public int memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberType = getIntent().getIntExtra("memberType", 0);
        MobclickAgent.onEvent(this, "1009");
        ((TextView) findViewById(R.id.title_bar_Id)).setText("队员列表");
        findViewById(R.id.title_right_Id).setVisibility(View.GONE);
        findViewById(R.id.title_left_Id).setOnClickListener(this);
        View addmemberBtn = findViewById(R.id.memberlist_addmemberId);
        addmemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamCenter_Builde_MemberList_Activity.this, TeamCenter_Builde_AddMember_Activity.class);
                intent.putExtra(ConstantTool.TEAMIDVALUE, teamid);
                intent.putExtra("getClass", "TeamCenter_Builde_MemberList_Activity");
                // Request code 13 is matched in onActivityResult, where a RESULT_OK return reloads
                // the list from page 1.
                startActivityForResult(intent, 13);
            }
        });
        pull_Refresh_member = (PullToRefreshView) findViewById(R.id.pull_lv_member_list);
        membersize_id = (TextView) findViewById(R.id.membersize_id);
        jsonResponse = new GetJsonResponse();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. The add-member click listener reads this field
        // at click time, so the value set here is the one it sends.
        teamid = intent.getIntExtra(ConstantTool.TEAMIDVALUE, 0);
        loadingview = new LoadingView(this);
        dialog = loadingview.createView("");
        // Full-size loading overlay added on top of the layout. requestData starts it and both
        // list callbacks stop it.
        addContentView(dialog, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lv = (ListView) findViewById(R.id.memberlist_Id);

        ladapter = new BaseSwipeAdapter(this);
        lv.setAdapter(ladapter);
        if (memberType == 2) {
            addmemberBtn.setVisibility(View.GONE);
        }
        // Messages carry the list position of the member to delete
        mhandle = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                requestDelectData(msg.what);
                // Returning false lets the Handler go on to its own handleMessage after this
                // callback.
                return false;
            }
        });
        membersize_id.setVisibility(View.GONE);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        pull_Refresh_member.setOnHeaderRefreshListener(this);
        pull_Refresh_member.setOnFooterRefreshListener(this);

        // The first load is left to autoRefresh on the pull view; onCreate never calls requestData
        // directly.
        pull_Refresh_member.autoRefresh();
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
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add-member screen started with code 13 and finishing with RESULT_OK causes a
        // reload.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            pageType = 0;
            pageIndex = 1;
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestData() {
        loadingview.startLoading();
        Team_Info_Request tInfoRequest = new Team_Info_Request();
        // Pages hold 10 members, and the page number comes from whatever pageIndex the caller set.
        tInfoRequest.setPagesize(10);
        tInfoRequest.setPageindex(pageIndex);
        // Falls back to an empty token when none is stored.
        tInfoRequest.setToken(SharedPreferencesUtil.getValue(this, Utils.userTokent, ""));
        tInfoRequest.setTeamid(teamid);
        // Passing this routes the reply to the activity's own onResponse or onErrorResponse,
        // unlike deletes, which use an inline callback.
        RequestNet.getRequestNet().RequestData(this, Utils.IP_MEMBERLIST, tInfoRequest, this);
    }

    public void requestDelectData(int position) {
        this.postag = position;
        Team_Member_Delect_Request tInfoRequest = new Team_Member_Delect_Request();
        tInfoRequest.setToken(SharedPreferencesUtil.getValue(this, Utils.userTokent, ""));
        tInfoRequest.setTeamid(teamid);
        // position indexes the adapter's current member list, so it must refer to the list that
        // was on screen when the message was sent.
        tInfoRequest.setMemberid(ladapter.getMemberList().get(position).getId());
        RequestNet.getRequestNet().RequestData(this, Utils.IP_MEMBERDELECT, tInfoRequest, new RequestAsyncTask.ResponseCallBack() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    Rspinfo rspinfo = jsonResponse.jsonToRspinfo(jsonobject);
                    // Return code "0" means the member was removed. The list is then fetched again
                    // from page 1 in replace mode rather than edited locally.
                    if (rspinfo.getReturncode().equals("0")) {
                        pageType = 0;
                        pageIndex = 1;
                        requestData();
                    } else {
                        Toast.makeText(TeamCenter_Builde_MemberList_Activity.this, rspinfo.getMessage(), Toast.LENGTH_SHORT).show();
                        // On a refused delete the swiped row is closed again and the list is left
                        // as it was.
                        ladapter.closeItem(postag);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String error) {
                Toast.makeText(TeamCenter_Builde_MemberList_Activity.this, error, Toast.LENGTH_SHORT).show();
                ladapter.closeItem(postag);
            }
        });
    }


    @Override
    protected int setContent_view() {
        return R.layout.activity_teamcenter_build_memberlist_lly;
    }

    @Override
    public void onResponse(String response) {
        // The overlay is stopped before parsing, so it hides even if the JSON is malformed.
        loadingview.stopLoading();
        try {
            JSONObject jsonObject = new JSONObject(response);
            memberResponse = jsonResponse.jsonToMemberList(jsonObject);
            // On a non-"0" return code the list and count stay unchanged, but the refresh
            // indicator below is still closed.
            if (memberResponse.getReturncode().equals("0")) {
                if (pageType == 0) {
                    ladapter.setData(memberResponse.getResult().getList());
                } else {
                    ladapter.addData(memberResponse.getResult().getList());
                }
                // The total shown comes from the response's rowcount, formatted into the string
                // resource, and not from the number of rows loaded.
                String count = String.format(getResources().getText(R.string.team_build_memberlist_membersum).toString(), memberResponse.getResult().getRowcount());
                membersize_id.setVisibility(View.VISIBLE);
                membersize_id.setText(count);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The indicator that matches the load mode is closed whether or not parsing succeeded.
        if (pageType == 0) {
            pull_Refresh_member.onHeaderRefreshComplete();
        } else {
            pull_Refresh_member.onFooterRefreshComplete();
        }

    }

    @Override
    public void onErrorResponse(String error) {
        loadingview.stopLoading();
        if (pageType == 0) {
            pull_Refresh_member.onHeaderRefreshComplete();
        } else {
            // The failed page is asked for again on the next footer pull.
            pageIndex--;
            pull_Refresh_member.onFooterRefreshComplete();
        }
        Toast.makeText(TeamCenter_Builde_MemberList_Activity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_Id:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageType = 0;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has been parsed, a footer pull only closes its indicator.
        if (memberResponse != null) {
            // With a page count of 3, pageIndex 2 becomes 3 and that page is appended, while
            // pageIndex 3 closes the indicator and shows a toast.
            if (pageIndex < memberResponse.getResult().getPagecount()) {
                pageType = 1;
                pageIndex++;
                requestData();
            } else {
                pull_Refresh_member.onFooterRefreshComplete();
                Toast.makeText(this, "已经没有更多球员了！", Toast.LENGTH_SHORT).show();
            }
        } else {
            pull_Refresh_member.onFooterRefreshComplete();
        }

    }
}
