/*
 * Shows a paged list of all teams in a ListView under a pull-to-refresh view, plus a horizontal
 * strip of the user's own teams. Pulling the header sets RefreshIndex to 0 and pageIndex to 1.
 * Pulling the footer sets RefreshIndex to 1 and advances pageIndex. Both then call RequestData,
 * whose reply comes back to onResponse or onErrorResponse on this same activity. Those callbacks
 * read RefreshIndex to choose how to apply the data and which spinner to stop, so it must still
 * hold the mode of the request in flight. Tapping a row in either list opens the team detail
 * screen with that team's id.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.adapter.My_AllTeamRecyclerViewAdapter;
import GalviNex.App.Android.bll.adapter.Team_List_Adapter;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Myteams_Response;
import GalviNex.App.Android.bll.net.model.Team_List_Item;
import GalviNex.App.Android.bll.net.model.Team_List_Request;
import GalviNex.App.Android.bll.net.model.Team_List_Response;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.MsLog;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.listview.PullToRefreshView;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 团队中心==>全部队伍
 */
public class TeamCenter_TeamInfo_All_Activity extends BaseActivity implements RequestAsyncTask.ResponseCallBack,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    private Team_List_Adapter listAdapter;
    private ListView memberlist_Id;
    private ImageView title_left_Id, title_right_Id;
    private TextView title_bar_Id;
    private PullToRefreshView pull_Refresh_team;
    private GetJsonResponse jsonResponse;
    /**
     * Holds the last parsed reply. onFooterRefresh reads its page count to decide whether another
     * page exists, and it stays null until a reply parses.
     */
    private Team_List_Response listResponse;
    /**
     * Mode of the pending request: 0 for a header pull that reloads page 1, 1 for a footer pull
     * that loads the next page.
     */
    private int RefreshIndex = 0;
    /**
     * One-based page number sent in the next request; only onHeaderRefresh, onFooterRefresh and
     * onErrorResponse change it.
     */
    private int pageIndex = 1;
    private My_AllTeamRecyclerViewAdapter myteamAdapter;
    private LinearLayout myteam_LLYId;

    @Override
    protected int setContent_view() {
        return R.layout.activity_teamcenter_teaminfo_all_team_lly;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsonResponse = new GetJsonResponse();
        initView();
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

    public void initView() {
        RecyclerView myTeamrv = (RecyclerView) findViewById(R.id.my_team_list_recycler_view);
        myteamAdapter = new My_AllTeamRecyclerViewAdapter(this);
        myteamAdapter.setItemClickListenner(new My_AllTeamRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Postion) {
                Intent intent = new Intent(TeamCenter_TeamInfo_All_Activity.this, TeamCenter_TeamInfo_Activity.class);
                // The position indexes the strip adapter's own list, so the id comes from the same
                // data the tapped cell was bound from.
                intent.putExtra(ConstantTool.TEAMIDVALUE, myteamAdapter.getMyTeamData().get(Postion).getId());
                startActivity(intent);
                MsLog.e("球队创建", "球队创建----------");
            }
        });
        myTeamrv.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the user's teams out as a side-scrolling row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myTeamrv.setLayoutManager(mLayoutManager);
        myTeamrv.setAdapter(myteamAdapter);
        myteam_LLYId = (LinearLayout) findViewById(R.id.myteam_LLYId);
        // An empty token means no stored login, so the own-teams section starts hidden; onResponse
        // may later show or hide it again depending on the reply's contents.
        String userTokent = SharedPreferencesUtil.getValue(this, Utils.userTokent, "");
        if (TextUtils.isEmpty(userTokent)) {
            myteam_LLYId.setVisibility(View.GONE);
        } else {
            myteam_LLYId.setVisibility(View.VISIBLE);
        }
        memberlist_Id = (ListView) findViewById(R.id.team_list_viewId);
        memberlist_Id.setOnItemClickListener(this);
        pull_Refresh_team = (PullToRefreshView) findViewById(R.id.pull_lv_team_list);
        title_left_Id = (ImageView) findViewById(R.id.title_left_Id);
        title_right_Id = (ImageView) findViewById(R.id.title_right_Id);
        title_right_Id.setVisibility(View.GONE);
        title_left_Id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_bar_Id = (TextView) findViewById(R.id.title_bar_Id);
        title_bar_Id.setText(getResources().getText(R.string.team_teaminfo_allteam));
        listAdapter = new Team_List_Adapter(this);
        memberlist_Id.setAdapter(listAdapter);
        // Both listeners are set before autoRefresh so any refresh it starts reaches this
        // activity.
        pull_Refresh_team.setOnHeaderRefreshListener(this);
        pull_Refresh_team.setOnFooterRefreshListener(this);
        pull_Refresh_team.autoRefresh();
    }

    public void RequestData() {
        Team_List_Request listRequest = new Team_List_Request();
        listRequest.setPageindex(pageIndex);
        // Ten teams per page; together with the reply's page count this sets how many footer pulls
        // reach the end.
        listRequest.setPagesize(10);
        // The token is sent as stored, which is an empty string when there is none.
        listRequest.setToken(SharedPreferencesUtil.getValue(this, Utils.userTokent, ""));
        RequestNet.getRequestNet().RequestData(this, Utils.TEAMLIST, listRequest, this);
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            listResponse = jsonResponse.jsonToGetTeamListData(jsonObject);
            // Only a return code of "0" changes the lists; any other code leaves them as they were
            // but still stops the spinner below.
            if (listResponse.getReturncode().equals("0")) {
                listResponse.getResult().getRowcount();
                // A header reply hands the page to addTeamListData and also replaces the own-teams
                // strip, hiding its section when the reply lists no own teams. A footer reply
                // hands the page to refreshTeamListData and leaves the strip alone.
                if (RefreshIndex == 0) {
                    listAdapter.addTeamListData(listResponse.getResult().getList());
                    myteamAdapter.addDataSet(listResponse.getResult().getMyteams());
                    if (listResponse.getResult().getMyteams().size() == 0) {
                        myteam_LLYId.setVisibility(View.GONE);
                    } else {
                        myteam_LLYId.setVisibility(View.VISIBLE);
                    }
                } else {
                    listAdapter.refreshTeamListData(listResponse.getResult().getList());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success, a non-zero code or a JSON error alike, so the spinner that started
        // this request is always stopped.
        if (RefreshIndex == 0) {
            pull_Refresh_team.onHeaderRefreshComplete();
        } else pull_Refresh_team.onFooterRefreshComplete();
    }

    @Override
    public void onErrorResponse(String error) {
        if (RefreshIndex == 0) {
            pull_Refresh_team.onHeaderRefreshComplete();
        } else {
            // The failed page is asked for again on the next footer pull.
            pageIndex -= 1;
            pull_Refresh_team.onFooterRefreshComplete();
        }
        // The error text from the network layer is shown as given.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        RefreshIndex = 0;
        // A header pull always restarts from page 1, whatever page the footer had reached.
        pageIndex = 1;
        RequestData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        RefreshIndex = 1;
        // Example: with a page count of 3 and pageIndex 2, a pull asks for page 3. A further pull
        // with pageIndex 3 only stops the spinner and shows the end-of-list toast. Before any
        // reply has parsed there is no page count, so the pull just ends.
        if (listResponse != null) {
            if (pageIndex < listResponse.getResult().getPagecount()) {
                pageIndex += 1;
                RequestData();
            } else {
                pull_Refresh_team.onFooterRefreshComplete();
                Toast.makeText(this, "已经是全部球队了！", Toast.LENGTH_SHORT).show();
            }
        } else {
            pull_Refresh_team.onFooterRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TeamCenter_TeamInfo_Activity.class);
        // The ListView position indexes listAdapter's list directly.
        intent.putExtra(ConstantTool.TEAMIDVALUE, listAdapter.getTeamListData().get(position).getId());
        startActivity(intent);
    }
}
