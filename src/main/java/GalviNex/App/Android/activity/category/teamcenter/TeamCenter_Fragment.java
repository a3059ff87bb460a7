/*
 * Runs the team center home screen: a list of teams with a header holding a banner pager, its dot
 * indicators, a horizontal strip of the user's own teams and the join buttons. RequestData sends
 * the saved login token to the index endpoint, and onResponse parses the reply into indexRespons,
 * then fills the three adapters, switches header sections on or off, rebuilds the dots and starts
 * the banner auto-scroll. A reload is triggered by pull-to-refresh, by autoRefshData, or by the
 * "refshIndexData" EventBus event. initView must run before initListener and initPoints, because
 * it creates the views and the points list that they use.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.Index_Activity;
import GalviNex.App.Android.activity.category.gamecenter.GameCenter_News_detail_Activity;
import GalviNex.App.Android.activity.category.myinfocenter.InfoCenter_Login_Activity;
import GalviNex.App.Android.bll.adapter.MyRecyclerViewAdapter;
import GalviNex.App.Android.bll.adapter.TeamCenterAdapter;
import GalviNex.App.Android.bll.adapter.TeamCenterHeadAdapter;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Banners_Response;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Myteams_Response;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Request;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Response;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_TeamList_Response;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.autoscrollviewpager.AutoScrollViewPager;
import GalviNex.App.Android.view.listview.PullToRefreshView;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class TeamCenter_Fragment extends Fragment implements View.OnClickListener,
		RequestAsyncTask.ResponseCallBack, PullToRefreshView.OnHeaderRefreshListener,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	/**
	 * Finger position at ACTION_DOWN on the banner; onTouch compares it with the ACTION_UP
	 * position to tell a tap from a swipe.
	 */
	int banner_down_x;
	int banner_down_y;

	private View myTeamView = null;
	private ListView teamListView;
	private Button Independent_join_Btn_Id;// 独立加入球队、 第一次没有球队
	private Button info_join_BtnId;
	private TeamCenterAdapter tcAdapter;
	private TeamCenterHeadAdapter headAdapter;// 头部viewpager的适配器
	private AutoScrollViewPager aSviewPager;// 无限滚动的viewpager
	private PullToRefreshView pull_Refresh_team;
	private Boolean isScrolled = true;
	private GetJsonResponse getresponse;
	/**
	 * Last parsed index reply, which onTouch reads to find the tapped banner's link; it stays null
	 * until the first successful parse.
	 */
	private Team_GetIndexInfo_Response indexRespons;
	private LinearLayout myteam_llyId;
	private TextView teamCountTv;
	private Index_Activity indexAct;
	private TextView viewPagerTv_Id;
	private MyRecyclerViewAdapter adapterrv;
	private LinearLayout pointRl;
	private List<ImageView> points = null;
	/**
	 * Last pager position chosen by the user; initPoints highlights dot index % count, so the
	 * highlight survives when the dots are rebuilt.
	 */
	private int index = 0;
	/**
	 * Number of dots shown; onPageSelected maps pager positions onto dots with position %
	 * pointCount.
	 */
	private int pointCount = 4;
	private LinearLayout dividerdId;

	/**
	 * Starts analytics page tracking for this screen; onPause ends it, so the two calls always
	 * come as a pair.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TeamCenter_Fragment");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TeamCenter_Fragment");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated before initView because every findViewById call there reads from
		// myTeamView.
		myTeamView = inflater.inflate(R.layout.fragment_teamcenter_lly,
				container, false);

		initView();
		initListener();
		RequestData();
		// Registration lets the tagged subscriber methods get events; onDestroy unregisters,
		// matching this call.
		EventBus.getDefault().register(this);
		MobclickAgent.onEvent(getActivity(), "1000");
		// Builds the default 4 dots before any data arrives; onResponse rebuilds them to match the
		// banner count.
		initPoints(pointCount);
		return myTeamView;
	}

	public void autoRefshData() 
	{
		if (pull_Refresh_team != null) {
			pull_Refresh_team.autoRefresh();
		}
	}

	@Subcriber(tag = "refshIndexData")
	private void updateUserWithTag(String msg) {
		// The event can arrive after the fragment has left its activity; without this check,
		// getActivity would be null in the token lookup.
		if (this.getActivity()!=null) {
			if (SharedPreferencesUtil.getValue(getActivity(),
					Utils.userTokent, "").equals("")) {
				indexAct.rightTv.setVisibility(View.GONE);
			}
			this.RequestData();
		}
	}

	private void updateMessageTip() {
	}

	private void updateMessageState(boolean hasnew) {
	}

	public void RequestData() {
		Team_GetIndexInfo_Request indexInfo = new Team_GetIndexInfo_Request();
		// An empty token is sent when the user is not logged in; the reply comes back through
		// onResponse or onErrorResponse on this fragment.
		indexInfo.setToken(SharedPreferencesUtil.getValue(getActivity(),
				Utils.userTokent, ""));
		/**首页接口**/
		RequestNet.getRequestNet().RequestData(getActivity(), Utils.MYINDEX,
				indexInfo, this);
	}

	/**
	 * count must be above zero because index % count divides by it; points must already exist,
	 * since initView creates it.
	 */
	private void initPoints(int count) {
		// Old dots are removed from pointRl and the list is cleared first, so repeated calls
		// replace the dots rather than stacking new ones.
		if (points.size() > 0) {
			for (int i = 0; i < points.size(); i++) {
				ImageView pointiv = points.get(i);
				pointRl.removeView(pointiv);
			}
			points.clear();
		}
		pointCount = count;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(8, 15, 8, 15);
		for (int i = 0; i < count; i++) {
			ImageView point = new ImageView(getActivity());
			// For example, with index 5 and count 4, dot 1 is drawn as selected.
			if (i == index % count) {
				point.setBackgroundResource(R.drawable.select_point);
			} else {
				point.setBackgroundResource(R.drawable.un_select_point);
			}
			point.setLayoutParams(lp);
			points.add(point);
			pointRl.addView(point);
		}
	}

	public void initView() {
		getresponse = new GetJsonResponse();
		points = new ArrayList<ImageView>();
		indexAct = (Index_Activity) getActivity();

		teamListView = (ListView) myTeamView
				.findViewById(R.id.teamcenter_listId);
		tcAdapter = new TeamCenterAdapter(getActivity());
		// Inflated without a parent and added as the list header, so this header takes ListView
		// position 0.
		View headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_teamcenter_viewpager_lly, null, false);
		pointRl = (LinearLayout) headView.findViewById(R.id.pointRl);

		teamCountTv = (TextView) headView.findViewById(R.id.top_title_two);
		teamCountTv.setVisibility(View.INVISIBLE);
		RecyclerView myteamLv = (RecyclerView) headView.findViewById(R.id.my_team_recycler_view);
		Independent_join_Btn_Id = (Button) headView
				.findViewById(R.id.Independent_join_Btn_Id);
		Independent_join_Btn_Id.setOnClickListener(this);
		info_join_BtnId = (Button) headView.findViewById(R.id.info_join_BtnId);
		info_join_BtnId.setOnClickListener(this);
		myteam_llyId = (LinearLayout) headView.findViewById(R.id.myteam_llyId);
		TextView look_allTeamId = (TextView) headView
				.findViewById(R.id.look_allTeamId);
		look_allTeamId.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		look_allTeamId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						TeamCenter_TeamInfo_All_Activity.class);
				startActivity(intent);
			}
		});
		myteamLv.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(
				getActivity());
		// The user's own teams scroll sideways in the header, separate from the vertical team
		// list.
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		myteamLv.setLayoutManager(mLayoutManager);

		adapterrv = new MyRecyclerViewAdapter(getActivity());
		adapterrv.setItemClickListenner(new MyRecyclerViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int Postion) {
				Intent intent = new Intent(getActivity(),
						TeamCenter_TeamInfo_Activity.class);
				intent.putExtra(
						ConstantTool.TEAMIDVALUE,
						adapterrv.getMyTeamData().get(Postion)
								.getId());
				startActivity(intent);
			}
		});
		myteamLv.setAdapter(adapterrv);

		teamListView.addHeaderView(headView);
		teamListView.setAdapter(tcAdapter);
		teamListView.setOnItemClickListener(this);

		aSviewPager = (AutoScrollViewPager) headView
				.findViewById(R.id.view_pager);
		aSviewPager.setOnTouchListener(this);
		pull_Refresh_team = (PullToRefreshView) myTeamView
				.findViewById(R.id.pull_lv_team);
		headAdapter = new TeamCenterHeadAdapter(getActivity());
		viewPagerTv_Id = (TextView) headView.findViewById(R.id.viewPagerTv_Id);
		aSviewPager.setAdapter(headAdapter);
		dividerdId = (LinearLayout) headView.findViewById(R.id.dividerdId);

	}

	public void initListener() {
		aSviewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position 0 is never kept: the pager jumps to position pointCount without
				// animation. Any other position becomes index and lights dot position %
				// pointCount; for example, position 6 with 4 dots lights dot 2.
				if (position != 0) {
					index = position;
					// Every dot is reset first so only one stays selected; this needs points to
					// hold exactly pointCount dots, as initPoints keeps it.
					for (int i = 0; i < pointCount; i++) {
						points.get(i).setBackgroundResource(
								R.drawable.un_select_point);
					}
					points.get(position % pointCount).setBackgroundResource(
							R.drawable.select_point);
				} else {
					aSviewPager.setCurrentItem(pointCount * 1, false);
				}
				// Writes the selected pager position into the caption TextView.
				viewPagerTv_Id.setText("测试滚动-----" + position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int status) {
			}
		});

		pull_Refresh_team.setOnHeaderRefreshListener(this);
		pull_Refresh_team.setFooterRfState(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Independent_join_Btn_Id:
		// Both join buttons take the same path: a logged-in user goes to team creation, and anyone
		// else goes to the login screen.
		case R.id.info_join_BtnId:
			String userToken = SharedPreferencesUtil.getValue(getActivity(),
					Utils.userTokent, "");
			if (!TextUtils.isEmpty(userToken)) {
				MobclickAgent.onEvent(getActivity(), "1001");
				Intent intent = new Intent(getActivity(),
						TeamCenter_Build_Activity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						InfoCenter_Login_Activity.class);
				// The request goes through the host activity, so its onActivityResult gets code
				// 11111, not this fragment.
				getActivity().startActivityForResult(intent, 11111);
			}
			break;
		}
	}

	/**
	 * Sets the whole window's alpha, where 0 is fully transparent and 1 is opaque, to dim or
	 * restore the screen behind an overlay.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha;
		getActivity().getWindow().setAttributes(lp);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subcriber(tag = "myaccount_refresh")
	private void updateData(String msg) {
		getActivity();

	}

	public void updateData() {
		getActivity();

	}

	@Override
	public void onResponse(String response) {
		try {
			// The refresh indicator is stopped before parsing, so it is dismissed even when the
			// reply is not valid JSON.
			pull_Refresh_team.onHeaderRefreshComplete();
			JSONObject data = new JSONObject(response);
			indexRespons = getresponse.jsonToGetIndexData(data);
			
			// Return code "0" means success; any other code hides the my-teams row and shows the
			// raw reply in a toast.
			if (indexRespons.getReturncode().equals("0")) {
				// With no teams, the my-teams strip is hidden and the first-time join button is
				// shown; with teams, the opposite.
				if (indexRespons.getResult().getMyteams().size() == 0) 
				{
					myteam_llyId.setVisibility(View.GONE);
					Independent_join_Btn_Id.setVisibility(View.VISIBLE);
				}else{
					myteam_llyId.setVisibility(View.VISIBLE);
					Independent_join_Btn_Id.setVisibility(View.GONE);
					adapterrv.addDataSet(indexRespons.getResult().getMyteams());
					// A non-null mine entry hides the second join button and its divider.
					if (indexRespons.getResult().getMine()!=null) {
						info_join_BtnId.setVisibility(View.GONE);
						dividerdId.setVisibility(View.GONE);
					}else{
						info_join_BtnId.setVisibility(View.VISIBLE);
						dividerdId.setVisibility(View.VISIBLE);
					}
				}
				// With no banners, 4 placeholder dots are drawn; otherwise there is one dot per
				// banner and the banners go to the pager adapter.
				if (indexRespons.getResult().getBanners().size() == 0) 
				{
					initPoints(4);
					ArrayList<String> pics = new ArrayList<>();
					pics.add("http://pic1.nipic.com/2008-09-08/200898163242920_2.jpg");
					pics.add("http://pic26.nipic.com/20121223/9252150_195341264315_2.jpg");
					pics.add("http://pic1.nipic.com/2008-08-12/200881211331729_2.jpg");
					pics.add("http://pic25.nipic.com/20121209/9252150_194258033000_2.jpg");
				}else{
					initPoints(indexRespons.getResult().getBanners().size());
					headAdapter.setHeadImageData(indexRespons.getResult()
							.getBanners());
				}
				aSviewPager.startAutoScroll();
				tcAdapter.addTeamListData(indexRespons.getResult().getTeams());
				// The team count and member count are filled into string resources and joined with
				// a comma in the header title.
				String teamCountstr = String.format(getActivity()
						.getResources().getString(
								R.string.team_list_item_title_two),
						indexRespons.getResult().getTeamcount());
				String teammemberCountstr = String.format(getActivity()
						.getResources().getString(
								R.string.team_list_item_title_member_two),
						indexRespons.getResult().getUsercount());
				teamCountTv.setVisibility(View.VISIBLE);
				teamCountTv.setText(teamCountstr + "," + teammemberCountstr);
			} else {
				myteam_llyId.setVisibility(View.GONE);
				Independent_join_Btn_Id.setVisibility(View.VISIBLE);
				Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT)
						.show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(String error) {
		// On a network error only the refresh indicator stops; the views keep their last content.
		pull_Refresh_team.onHeaderRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		RequestData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int Postion,
			long id) {
		// position 0 is the list header
		if (Postion < 1) {
			return;
		}
		Intent intent = new Intent(getActivity(),
				TeamCenter_TeamInfo_Activity.class);
		intent.putExtra(
				ConstantTool.TEAMIDVALUE,
				tcAdapter.GetListData().get(Postion - 1).getId());
		startActivity(intent);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			banner_down_x = (int) event.getX();
			banner_down_y = (int) event.getY();
			break;

		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			int y = (int) event.getY();
			// A tap means the finger moved under 5 pixels on both axes between down and up; larger
			// moves are treated as swipes and open nothing.
			if (Math.abs(banner_down_x - x) < 5
					&& Math.abs(banner_down_y - y) < 5) {
				if (indexRespons != null
						&& indexRespons.getResult().getBanners().size() > 0) {
					// The pager position is folded onto the banner list; for example, item 7 with
					// 3 banners gives banner 1.
					int pos = (aSviewPager.getCurrentItem() % indexRespons
							.getResult().getBanners().size());
					String url = indexRespons.getResult().getBanners().get(pos)
							.getUrl().trim();
					// A banner whose trimmed url is empty opens nothing.
					if (!TextUtils.isEmpty(url)) {
						Intent intent = new Intent(getActivity(),
								GameCenter_News_detail_Activity.class);
						intent.putExtra("url", url);
						getActivity().startActivity(intent);
					}
				}
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the pager still handles the swipe
		// itself.
		return false;
	}
}
