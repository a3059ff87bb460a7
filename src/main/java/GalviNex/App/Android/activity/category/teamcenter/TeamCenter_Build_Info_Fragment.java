/*
 * Edits or creates a team from one form, using the host activity's team to decide which. When that
 * team is present, the fields are prefilled and the submission goes to the update endpoint with
 * the team id. Otherwise it goes to the create endpoint. Icon and type are picked on other screens
 * opened through the host's handler codes 2 and 3. setTeamIcon and setTeamProperty store the picks
 * and set ISRUNSETTING so the rebuilt view does not reload the original team, and onResume copies
 * stored values into the views. Submission validates the fields in order. The network callbacks
 * stop the loading overlay, then on success post a refresh event and either leave with RESULT_OK
 * or open the success screen.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Build_CreateTeam_Request;
import GalviNex.App.Android.bll.net.model.Build_CreateTeam_Response;
import GalviNex.App.Android.tool.AddLengthFilter;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.LoadingView;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TeamCenter_Build_Info_Fragment extends Fragment implements View.OnClickListener, RequestAsyncTask.ResponseCallBack{
	private View teamCenterInfo_View ;
	private EditText bild_teamNameId,bild_teamInfoId,bild_teamCaptainId;
	/**
	 * Team type text; onResume shows it in the property label, and requestBuildTeam reads it back
	 * from that label before validating.
	 */
	private String property_value = "";
	/**
	 * Founding date as year-month-day without zero padding, from the date dialog or from the
	 * edited team.
	 */
	private String build_teamTime = "";
	private TextView bild_teamTimeId,bild_teamPropertyId,bartv;
	private ImageView title_right_Id, title_left_Id,teamIconIv;
	private Button buildteamId,sendsmsId;
	private RelativeLayout build_layout_teamPropertyId,build_layout_teamTimeId;
	/**
	 * -1 means no icon chosen and blocks submission; any other value indexes ConstantTool.imageS
	 * and is sent as its decimal text for the logo.
	 */
	private int selectTeamIcon = -1;
	private DatePickerDialog datePickerDialog;
	private GetJsonResponse getresponse;
	private int typeIndex;
	private TeamCenter_Build_Activity tba;
	/**
	 * Set only by setData when the host carries a team; it picks the update endpoint and the
	 * return-with-result path after success.
	 */
	private Boolean ISUPDATETEAMINFO =false;
	private Handler mhandler;
	/**
	 * Set once a picker has delivered a value, so view rebuilds after Back keep the picked values
	 * instead of reloading the edited team.
	 */
	private Boolean ISRUNSETTING = false;
	private LoadingView loadingview;
	public TeamCenter_Build_Info_Fragment()
	{
		
	}
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	};
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		teamCenterInfo_View = inflater.inflate(R.layout.fragment_teamcenter_build_lly, container, false);
		RelativeLayout iconrl = (RelativeLayout)teamCenterInfo_View.findViewById(R.id.build_layout_teamIconId);
		iconrl.setOnClickListener(this);
		RelativeLayout propertyrl = (RelativeLayout)teamCenterInfo_View.findViewById(R.id.build_layout_teamPropertyId);
		propertyrl.setOnClickListener(this);
		Button savebutton = (Button)teamCenterInfo_View.findViewById(R.id.buildteamId);
		savebutton.setOnClickListener(this);
		// The fragment works only inside TeamCenter_Build_Activity: the cast would fail elsewhere,
		// and the host's handler is how picker screens are opened.
		tba = (TeamCenter_Build_Activity)getActivity();
		mhandler = tba.buildHandler;
		initView();
		// A fresh date dialog is built each time the view is created, starting on the current
		// date.
		setBuildTeamTime();
		getresponse = new GetJsonResponse();
		return teamCenterInfo_View;
	}

	private void initView() {
		// The loading overlay is added to the activity's content at full size so it covers the
		// whole screen, once: a view rebuilt after Back keeps the overlay already there.
		if (loadingview == null) {
			loadingview = new LoadingView(getActivity());
			View view = loadingview.createView("");
			getActivity().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		teamIconIv = (ImageView)teamCenterInfo_View.findViewById(R.id.bild_teamIconId);
		bild_teamNameId = (EditText)teamCenterInfo_View.findViewById(R.id.bild_teamNameId);
		// Caps the name at 16 characters and shows the given hint when input exceeds it; the
		// captain field below gets a cap of 20.
		AddLengthFilter.lengthFilter(getActivity(), bild_teamNameId, 16, "名字太长不利于阅读哦！");
		bild_teamTimeId = (TextView)teamCenterInfo_View.findViewById(R.id.bild_teamTimeId);
		build_layout_teamTimeId = (RelativeLayout)teamCenterInfo_View.findViewById(R.id.build_layout_teamTimeId);
		bild_teamInfoId = (EditText)teamCenterInfo_View.findViewById(R.id.bild_teamInfoId);
		bild_teamCaptainId =(EditText)teamCenterInfo_View.findViewById(R.id.bild_teamCaptainId);
		AddLengthFilter.lengthFilter(getActivity(), bild_teamCaptainId, 20, "10汉字、20英文以内才是地球人~");		
		bild_teamPropertyId = (TextView)teamCenterInfo_View.findViewById(R.id.bild_teamPropertyId);
		bartv = (TextView) teamCenterInfo_View.findViewById(R.id.title_bar_Id);
		bartv.setText(getActivity().getResources().getText(R.string.team_build_title));
		title_right_Id = (ImageView)teamCenterInfo_View.findViewById(R.id.title_right_Id);
		title_left_Id = (ImageView)teamCenterInfo_View.findViewById(R.id.title_left_Id);
		buildteamId = (Button)teamCenterInfo_View.findViewById(R.id.buildteamId);
		build_layout_teamTimeId.setOnClickListener(this);
	    buildteamId.setOnClickListener(this);
	    title_right_Id.setVisibility(View.GONE);
	    title_left_Id.setOnClickListener(this);
	    if(!ISRUNSETTING){
	    	setData();
	    }
	}

	/**
	 * The stored logo text is parsed back to the icon index, so a team sent with logo "3" shows
	 * ConstantTool.imageS[3].
	 */
	private void setData() {
		if(tba.teaminfoResponse!=null){
			ISUPDATETEAMINFO = true;
			bartv.setText("球队编辑");
			bild_teamNameId.setText(tba.teaminfoResponse.getName());
			selectTeamIcon =  Integer.parseInt(tba.teaminfoResponse.getLogo());
			teamIconIv.setImageResource(ConstantTool.imageS[selectTeamIcon]);
			build_teamTime = tba.teaminfoResponse.getBirthtime();
			bild_teamTimeId.setText(build_teamTime);
			bild_teamInfoId.setText(tba.teaminfoResponse.getContent());
			bild_teamCaptainId.setText(tba.teaminfoResponse.getCaptain());
			property_value = tba.teaminfoResponse.getType();
			bild_teamPropertyId.setText(property_value);
		}
	}
	
	/**
	 * Only stores the value: while a picker is shown this fragment's view is torn down, so
	 * onResume applies it after Back rebuilds the view.
	 */
	public void setTeamIcon(int teamIcon)
	{
		ISRUNSETTING = true;
		selectTeamIcon =  teamIcon;
	};
	public void setTeamProperty(String property, int mtypeIndex)
	{
		ISRUNSETTING = true;
		property_value = property;
		typeIndex = mtypeIndex;
	};
	@Override
	public void onResume() {
		// With no icon chosen the image view keeps its layout visibility.
		if(selectTeamIcon>-1)
		{
			teamIconIv.setVisibility(View.VISIBLE);
			teamIconIv.setImageResource(ConstantTool.imageS[selectTeamIcon]);
		}
		bild_teamPropertyId.setText(property_value);
		bild_teamTimeId.setText(build_teamTime);
		// Hides any soft keyboard left open from a text field or picker on returning to the form.
		InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(teamCenterInfo_View.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		super.onResume();
	};
	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {			
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based, hence the +1; month 0 with day 5 yields a string ending
			// "-1-5".
			build_teamTime = new StringBuilder().append(year).append("-").append(
                    (monthOfYear + 1)).append("-").append(dayOfMonth).toString();
			bild_teamTimeId.setText(build_teamTime);
		}
	};
	public void setBuildTeamTime()
	{
		Calendar mycalendar = Calendar.getInstance(Locale.CHINA);
    	Date mydate = new Date();
    	mycalendar.setTime(mydate);
    	int year = mycalendar.get(Calendar.YEAR);
    	// Calendar months are zero-based, which matches what DatePickerDialog expects, so no
    	// adjustment is made here.
    	int month = mycalendar.get(Calendar.MONTH);
    	int day = mycalendar.get(Calendar.DAY_OF_MONTH);
    	datePickerDialog = new DatePickerDialog(getActivity(), Datelistener, year, month, day);
	}
	/**
	 * Checks run in a fixed order and only the first failure is toasted: name, icon, date label,
	 * an intro of at least 10 characters, then type. The captain field is sent without a check.
	 */
	private void requestBuildTeam() {
		Build_CreateTeam_Request rBuildCreate = new Build_CreateTeam_Request();
		// Sends an empty token when no login token is stored.
		rBuildCreate.setToken(SharedPreferencesUtil.getValue(getActivity(), Utils.userTokent, ""));
		rBuildCreate.setBirthtime(build_teamTime);
		// Example: icon index 3 is sent as logo "3".
		String logoimage = new StringBuilder().append(selectTeamIcon).toString();
		String teaminfo = bild_teamInfoId.getText().toString();
		String name = bild_teamNameId.getText().toString();
		property_value = bild_teamPropertyId.getText().toString();
		String Captain = bild_teamCaptainId.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(getActivity(), "忘记输入球队名称啦~", Toast.LENGTH_SHORT)
					.show();
		}  else if (selectTeamIcon == -1) {
			Toast.makeText(getActivity(), "先选一个默认对标吧亲~", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(bild_teamTimeId.getText().toString())) {
			Toast.makeText(getActivity(), "告诉我们你是啥时候成立的嘛~",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(teaminfo)||teaminfo.length()<10) {
			Toast.makeText(getActivity(), "球队简介10到100个字之间比较好啦~",
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(property_value)) {
			Toast.makeText(getActivity(), "记得选一下你们球队的属性哦",
					Toast.LENGTH_SHORT).show();
		} else {
			rBuildCreate.setLogo(logoimage);
			rBuildCreate.setContent(teaminfo);
			rBuildCreate.setName(name);
			rBuildCreate.setType(property_value);
			rBuildCreate.setCaptain(Captain);
			// The overlay appears only after validation passes and is stopped by either onResponse
			// or onErrorResponse.
			loadingview.startLoading();
			if(ISUPDATETEAMINFO){
				// Edits carry the original team's id so the server updates that team.
				rBuildCreate.setTeamid(tba.teaminfoResponse.getId());
				RequestNet.getRequestNet().RequestData(getActivity(), Utils.TEAMINFOUPDATE, rBuildCreate, this);
			}else{
				RequestNet.getRequestNet().RequestData(getActivity(), Utils.TEAMCREATEIP, rBuildCreate, this);
			}
		}
	
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_Id:
			getActivity().onBackPressed();
			break;
		case R.id.build_layout_teamIconId:
			// Codes 2 and 3 make the host swap in the icon or property picker.
			mhandler.sendEmptyMessage(2);
			break;
		case R.id.build_layout_teamTimeId:
			datePickerDialog.show();
			break;
		case R.id.build_layout_teamPropertyId:
			mhandler.sendEmptyMessage(3);
			break;
		case R.id.buildteamId:
			requestBuildTeam();
			break;
		default:
			break;
		}
	}
	@Override
	public void onResponse(String response) {
		loadingview.stopLoading();
		try
		{
			JSONObject jsonobject = new JSONObject(response);
			Build_CreateTeam_Response create_team = getresponse.jsonToCreateTeam(jsonobject);
			// Return code "0" means success; anything else shows the server's message and leaves
			// the form open for another try.
			if(create_team.getReturncode().equals("0"))
			{
				// Posted with the tag "refshIndexData" so subscribers registered for that tag
				// reload their team data.
				EventBus.getDefault().post("TeamCenter_Build_Info_Fragment", "refshIndexData");
				if(ISUPDATETEAMINFO)
				{
					getActivity().setResult(Activity.RESULT_OK);
					// The form is the host's root fragment, so Back here closes the activity and
					// hands RESULT_OK to whoever started it.
					getActivity().onBackPressed();
				}else{
					Intent inteitsucc = new Intent(getActivity(),TeamCenter_Builde_Succeed_activity.class);
					Bundle bundle = new Bundle();
					// The created team from the response is passed to the success screen under
					// "create_teamInfo".
					bundle.putSerializable("create_teamInfo", create_team.getResult());
					inteitsucc.putExtras(bundle);
					startActivity(inteitsucc);
					getActivity().onBackPressed();
				}
					
			}else{
				Toast.makeText(getActivity(), create_team.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}catch(JSONException e)
		{
			// Unparsable responses are only logged; the overlay has already been stopped above.
			e.printStackTrace();
		}
		
	}

	@Override
	public void onErrorResponse(String error) {
		// Stops the overlay first so the form becomes usable again, then shows the error text as
		// given.
		loadingview.stopLoading();
		Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
	}
}
