/*
 * Collects the details of a team activity and publishes them to the server. The choice fields
 * (activity type, formation, venue type, shoes) are not picked here: a click sends a Message to
 * the host activity's buildHandler, the host calls setPropertyValue with the result, and onResume
 * copies the cached strings into the views. Start time and enrollment deadline come from a date
 * dialog that chains into a time dialog. RequestData checks the form and sends the request, and
 * onResponse either opens the success screen or shows the server message.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Team_PublishAct_Request;
import GalviNex.App.Android.bll.net.model.Team_PublishAct_Response;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.LoadingView;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TeamCenter_Publish_AddInfo_Fragment extends Fragment implements View.OnClickListener,RequestAsyncTask.ResponseCallBack {

	/**
	 * Property type code for the activity type. It is used as both Message.what and the
	 * "propertyType" bundle value, and setPropertyValue matches it when the host reports a choice.
	 */
	public static final int activitytype = 2;
	private EditText publish_activity_areaId,publish_clothing_colourId,publish_opponentId,publish_activity_moneyId,publish_activity_noteId;
	private RelativeLayout publish_activity_typeLLy,publish_gamellyId,end_actTimeLLy,areatype_LLy,show_sizeLLy;
	private TextView publish_activity_typeId,publish_activity_gamelayoutId,publish_activity_area_typeId,publish_activity_shoe_sizeId,
						publish_activity_timeId,publish_endactivity_timeId; 
	/**
	 * Cached choices and times. They outlive the views between pauses, and onResume writes them
	 * back into the matching TextViews.
	 */
	private String actTypeValue = "";
	private String gameLayoutValue = "";
	private String areaTypeValue = "";
	private String shoeSelectValue = "";
	private String game_startTime = "";
	private String game_endTime = "";
	private Button publish_BtnId;
	/**
	 * Index parsed from the activity-type result in setPropertyValue. It is sent as
	 * "propertyGameLy" with the formation, venue-type and shoe requests.
	 */
	private int selectActPos = 0;  //back for gamelayout act_type
	private LinearLayout publish_moreId,publish_shrinkId,publish_show_shrinkId;
	private View addPublishView;
	/**
	 * The host's buildHandler, taken in onCreateView. Every selection request goes through it.
	 */
	private Handler mhandler;
	/**
	 * Chooses which field the date/time dialogs fill: 0 is the activity start, 1 is the enrollment
	 * deadline. It is set by onClick before the date dialog is shown.
	 */
	private int timeTag = 0;
	private TeamCenter_Publish_Activity tPublishAct;
	private LoadingView loadingView;
	private GetJsonResponse jsonResponse;
	/**
	 * Property type codes for the other choice fields. They follow the same Message.what /
	 * "propertyType" pairing as activitytype.
	 */
	public static final int gamelayout = 3;
	public static final int areatype = 4;
	public static final int shoeSelect = 5;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The cast needs this fragment to be hosted by TeamCenter_Publish_Activity. Its handler,
		// teamid and teamName are all used later.
		tPublishAct = (TeamCenter_Publish_Activity) getActivity();
		mhandler = tPublishAct.buildHandler;
		addPublishView = inflater.inflate(R.layout.fragment_teamcenter_publish_addinfo_lly, container, false);
		initView();
		return addPublishView;
	}
	
	/**
	 * Expects "propertyValue" as text, a dot, then an integer. For example, "训练.1" gives properPos
	 * 1 and the stored value "训练". Only the activity type keeps the index; a propertyType not
	 * listed in the switch is ignored.
	 */
	public void setPropertyValue(Bundle bundle){
		int propertyType = bundle.getInt("propertyType");
		String propertyValue = bundle.getString("propertyValue");
		int properPos = Integer.parseInt(propertyValue.substring(propertyValue.indexOf(".")+1));
		propertyValue = propertyValue.substring(0, propertyValue.indexOf("."));
		switch (propertyType) {
		case activitytype:
			selectActPos = properPos;
			actTypeValue = propertyValue;
			break;
		case areatype:
			areaTypeValue = propertyValue;
			break;
		case gamelayout:
			gameLayoutValue = propertyValue;
			break;
		case shoeSelect:
			shoeSelectValue = propertyValue;
			break;
		}
	}
	
	/**
	 * Binds the views, wires the clicks, builds the two picker dialogs and attaches a full-screen
	 * loading overlay to the activity.
	 */
	private void initView(){
		addPublishView.findViewById(R.id.title_right_Id).setVisibility(View.GONE);
		addPublishView.findViewById(R.id.title_left_Id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tPublishAct.onBackPressed();
			}
		});
		((TextView)addPublishView.findViewById(R.id.title_bar_Id)).setText("发布活动");
		jsonResponse = new GetJsonResponse();
		end_actTimeLLy = (RelativeLayout)addPublishView.findViewById(R.id.end_actTimeLLy);
		show_sizeLLy = (RelativeLayout)addPublishView.findViewById(R.id.show_sizeLLy);
		areatype_LLy = (RelativeLayout)addPublishView.findViewById(R.id.areatype_LLy);
		publish_moreId = (LinearLayout)addPublishView.findViewById(R.id.publish_moreId);
		publish_shrinkId = (LinearLayout)addPublishView.findViewById(R.id.publish_shrinkId);
		publish_show_shrinkId = (LinearLayout)addPublishView.findViewById(R.id.publish_show_shrinkId);
		publish_BtnId = (Button)addPublishView.findViewById(R.id.publish_BtnId);
		publish_activity_typeLLy = (RelativeLayout)addPublishView.findViewById(R.id.publish_activity_typeLLy);
		publish_gamellyId = (RelativeLayout)addPublishView.findViewById(R.id.publish_gamellyId);
		publish_activity_typeId = (TextView)addPublishView.findViewById(R.id.publish_activity_typeId);
		publish_activity_gamelayoutId = (TextView)addPublishView.findViewById(R.id.publish_activity_gamelayoutId);
		publish_activity_area_typeId = (TextView)addPublishView.findViewById(R.id.publish_activity_area_typeId);
		publish_activity_shoe_sizeId = (TextView)addPublishView.findViewById(R.id.publish_activity_shoe_sizeId);
		publish_opponentId = (EditText)addPublishView.findViewById(R.id.publish_opponentId);
		publish_opponentId.clearFocus();
		publish_opponentId.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				publish_opponentId.setCursorVisible(true);
				publish_opponentId.setFocusable(true);
			}
		});
		publish_clothing_colourId = (EditText)addPublishView.findViewById(R.id.publish_clothing_colourId);
		publish_clothing_colourId.clearFocus();
		publish_activity_timeId = (TextView)addPublishView.findViewById(R.id.publish_activity_timeId);
		publish_endactivity_timeId = (TextView)addPublishView.findViewById(R.id.publish_endactivity_timeId);
		publish_activity_moneyId = (EditText)addPublishView.findViewById(R.id.publish_activity_moneyId);
		publish_activity_moneyId.clearFocus();
		publish_activity_noteId = (EditText)addPublishView.findViewById(R.id.publish_activity_noteId);
		publish_activity_noteId.clearFocus();
		publish_activity_areaId = (EditText)addPublishView.findViewById(R.id.publish_activity_areaId);
		publish_activity_areaId.clearFocus();
		publish_moreId.setOnClickListener(this);
		publish_shrinkId.setOnClickListener(this);
		publish_BtnId.setOnClickListener(this);
		publish_activity_typeLLy.setOnClickListener(this);
		publish_gamellyId.setOnClickListener(this);
		publish_activity_timeId.setOnClickListener(this);
		areatype_LLy.setOnClickListener(this);
		show_sizeLLy.setOnClickListener(this);
		end_actTimeLLy.setOnClickListener(this);
		setBuildTeamTime();
		loadingView = new LoadingView(getActivity());
		// The overlay is added to the activity's content, not to this fragment's layout.
		// onResponse and onErrorResponse hide it through stopLoading.
		getActivity().addContentView(loadingView.createView(""),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// These checks only take effect if setPropertyValue ran before the view was created,
		// because actTypeValue starts empty. "训练" hides the opponent row and the formation row,
		// and "团建" also hides the jersey row. This matches the rows that RequestData stops
		// requiring.
		if(actTypeValue.equals("训练")){
			addPublishView.findViewById(R.id.duishouId).setVisibility(View.GONE);
			publish_gamellyId.setVisibility(View.GONE);
		}
		if(actTypeValue.equals("团建")){
			addPublishView.findViewById(R.id.duishouId).setVisibility(View.GONE);
			publish_gamellyId.setVisibility(View.GONE);
			addPublishView.findViewById(R.id.qiuyiyansheId).setVisibility(View.GONE);
		}
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TeamCenter_Publish_AddInfo_Fragment"); 
	}
	
	/**
	 * Runs each time the fragment returns to the foreground. This is how a choice delivered
	 * through setPropertyValue becomes visible.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TeamCenter_Publish_AddInfo_Fragment"); 
		publish_activity_typeId.setText(actTypeValue);
		publish_activity_typeId.getText().toString();
		publish_activity_gamelayoutId.setText(gameLayoutValue);
		publish_activity_area_typeId.setText(areaTypeValue);
		publish_activity_shoe_sizeId.setText(shoeSelectValue);
		publish_activity_timeId.setText(game_startTime);
		publish_endactivity_timeId.setText(game_endTime);
	}
	
	/**
	 * Reads the values from the views rather than from the cached strings, but the per-type
	 * exemptions test actTypeValue. Checks run in order and the first failure shows a toast and
	 * sends nothing. An opponent is required unless the type is "训练" or "团建", and a jersey colour
	 * unless it is "团建". Formation, venue type, shoes and note may be empty.
	 */
	public void RequestData(){
		String type = publish_activity_typeId.getText().toString();
		String beat = publish_opponentId.getText().toString();
		String teamcolor = publish_clothing_colourId.getText().toString();
		String act_start_time = publish_activity_timeId.getText().toString();
		String act_end_time = publish_endactivity_timeId.getText().toString();
		String act_addresss = publish_activity_areaId.getText().toString();
		String act_money = publish_activity_moneyId.getText().toString();
		String act_beizhu = publish_activity_noteId.getText().toString();
		String act_shoe = publish_activity_shoe_sizeId.getText().toString();
		String act_formation = publish_activity_gamelayoutId.getText().toString();
		String act_area_Type = publish_activity_area_typeId.getText().toString();
		if (TextUtils.isEmpty(type)) {
			Toast.makeText(getActivity(), "请选择活动类型", Toast.LENGTH_SHORT).show();
		}
		else if(!actTypeValue.equals("训练") && !actTypeValue.equals("团建") && TextUtils.isEmpty(beat)){
			Toast.makeText(getActivity(), "请输入对手名称", Toast.LENGTH_SHORT).show();
		}
		else if(!actTypeValue.equals("团建") && TextUtils.isEmpty(teamcolor)){
			Toast.makeText(getActivity(), "请输入球衣颜色", Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(act_start_time)){
			Toast.makeText(getActivity(), "请选择活动时间", Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(act_end_time)){
			Toast.makeText(getActivity(), "请选择结束报名时间", Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(act_addresss)){
			Toast.makeText(getActivity(), "请输入活动地点", Toast.LENGTH_SHORT).show();
		}
		else if(TextUtils.isEmpty(act_money)){
			Toast.makeText(getActivity(), "请输入活动费用", Toast.LENGTH_SHORT).show();
		}
		else{
			// Current time truncated to the minute, in the same pattern the comparison methods
			// parse. A start time in the current minute compares equal and so is rejected.
			SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");       
			String date = sDateFormat.format(new java.util.Date());
			if(!compareTimeByCurrentTime(act_start_time,date)){
				Toast.makeText(getActivity(), "活动时间要晚于当前时间哦！", Toast.LENGTH_SHORT).show();
			}
			else if(!compareTimeByCurrentTime(act_end_time,date)){
				Toast.makeText(getActivity(), "报名截止时间要晚于当前时间哦！", Toast.LENGTH_SHORT).show();
			}
			else if(!compareTime(act_start_time,act_end_time)){
				Toast.makeText(getActivity(), "报名截止时间要早于活动时间哦！", Toast.LENGTH_SHORT).show();
			}
			else{
				// The overlay stays up until one of the callbacks runs.
				loadingView.startLoading();
				Team_PublishAct_Request TpR = new Team_PublishAct_Request();
				// The token falls back to an empty string when none is stored.
				TpR.setToken(SharedPreferencesUtil.getValue(getActivity(), Utils.userTokent, ""));
				TpR.setType(type);
				TpR.setBeat(beat);
				TpR.setAddresstype(act_area_Type);
				TpR.setAddress(act_addresss);
				TpR.setColor(teamcolor);
				TpR.setContent(act_beizhu);
				TpR.setEnrolltime(act_end_time);
				TpR.setFee(act_money);
				TpR.setShoes(act_shoe);
				TpR.setStarttime(act_start_time);
				TpR.setTeamid(tPublishAct.teamid);
				TpR.setFormation(act_formation);
				RequestNet.getRequestNet().RequestData(getActivity(), Utils.IP_PUBLISHCREATE, TpR, this);
			}
		}
	}
	
	/**
	 * Returns true only when firstTime is strictly later than secondTime; equal or earlier gives
	 * false. If a string fails to parse, the error is printed and that calendar keeps the instant
	 * Calendar.getInstance gave it, so the comparison still goes ahead.
	 */
	public Boolean compareTimeByCurrentTime(String firstTime, String secondTime){
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
		Calendar firstCalendar = Calendar.getInstance();
		Calendar secondCalendar = Calendar.getInstance();
		try {
			firstCalendar.setTime(df.parse(firstTime));
			secondCalendar.setTime(df.parse(secondTime));
		} 
		catch (ParseException e) {  
            System.err.println("格式不正确"); 
		}
		int result = firstCalendar.compareTo(secondCalendar);  
        if (result == 0){
            return false;  
        }
        else if (result < 0){
            return false;   
        }
        else{ 
            return true;   
        } 
	}
	
	/**
	 * Has the same logic as compareTimeByCurrentTime and is called with (start, deadline).
	 */
	public Boolean compareTime(String firstTime, String secondTime){
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
		Calendar firstCalendar = Calendar.getInstance();
		Calendar secondCalendar = Calendar.getInstance();
		try {
			firstCalendar.setTime(df.parse(firstTime));
			secondCalendar.setTime(df.parse(secondTime));
		} 
		catch (ParseException e) {  
            System.err.println("格式不正确"); 
		}
		int result = firstCalendar.compareTo(secondCalendar);  
        if (result == 0){
            return false;  
        }
        else if (result < 0){
            return false;   
        }
        else{ 
            return true;   
        } 
	}
	
	@Override
	public void onClick(View view) {
		Message msg = null;
		Bundle bundle = null;
		switch(view.getId()){
		case R.id.publish_BtnId:
			RequestData();
			break;
		case R.id.publish_activity_typeLLy:
			msg = new Message();
			// Unlike the other selection requests, this one carries no "propertyGameLy" index.
			msg.what = activitytype;
			bundle = new Bundle();
			bundle.putInt("propertyType", activitytype);
			msg.setData(bundle);
			mhandler.sendMessage(msg);
			break;
		case R.id.publish_moreId:
			publish_show_shrinkId.setVisibility(View.VISIBLE);
			publish_moreId.setVisibility(View.GONE);
			break;
		case R.id.publish_gamellyId:
			Message msggame = new Message();
			msggame.what = gamelayout;
			Bundle bundlergame = new Bundle();
			bundlergame.putInt("propertyType", gamelayout);
			bundlergame.putInt("propertyGameLy", selectActPos);
			msggame.setData(bundlergame);
			mhandler.sendMessage(msggame);
			break;
		case R.id.publish_shrinkId:
			publish_show_shrinkId.setVisibility(View.GONE);
			publish_moreId.setVisibility(View.VISIBLE);
			break;
		case R.id.publish_activity_timeId:
			 // Clearing ISRUNDAY lets the date listener act once for this opening of the dialog.
			 timeTag = 0;
			 ISRUNDAY = false;
			 datePickerDialog.show();
			break;
		case R.id.end_actTimeLLy:
			 timeTag = 1;
			 ISRUNDAY = false;
			 datePickerDialog.show();
			break;
		case R.id.areatype_LLy:
			Message msggame_areatype = new Message();
			msggame_areatype.what = areatype;
			Bundle bundlerareat = new Bundle();
			bundlerareat.putInt("propertyType", areatype);
			bundlerareat.putInt("propertyGameLy", selectActPos);
			msggame_areatype.setData(bundlerareat);
			mhandler.sendMessage(msggame_areatype);
			break;
		case R.id.show_sizeLLy:
			Message msggame_shoesize = new Message();
			msggame_shoesize.what = shoeSelect;
			Bundle bundlershoe = new Bundle();
			bundlershoe.putInt("propertyType", shoeSelect);
			bundlershoe.putInt("propertyGameLy", selectActPos);
			msggame_shoesize.setData(bundlershoe);
			mhandler.sendMessage(msggame_shoesize);
			break;
		}
	}
	
	/**
	 * Both dialogs are built once in setBuildTeamTime and reused for both time fields, with
	 * timeTag choosing the target.
	 */
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePd;  
    /**
     * Appends " HH:mm" to whatever the target TextView holds, which the date listener has just
     * set. For example, 9:07 turns "2024-3-5" into "2024-3-5 09:07". The result is then cached so
     * that onResume can restore it.
     */
    private TimePickerDialog.OnTimeSetListener timer = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker av, int hour, int minute) {
			if(!ISRUNTIME){
				String s_min,s_hour;
				String build_teamTime = "";
				if(minute< 10)
					s_min = "0" + minute;
				else
					s_min = minute+"";
				if(hour<10)
					s_hour = "0" + hour;
				else
					s_hour = hour+"";
				build_teamTime = " "+s_hour+":"+s_min;
				if(timeTag == 0){
					build_teamTime = publish_activity_timeId.getText()+build_teamTime;
					publish_activity_timeId.setText(build_teamTime);
					game_startTime = publish_activity_timeId.getText().toString();
				}
				else{
					build_teamTime = publish_endactivity_timeId.getText()+build_teamTime;
					publish_endactivity_timeId.setText(build_teamTime);
					game_endTime = publish_endactivity_timeId.getText().toString();
				}
			}
			// Set after the first call, so further calls do nothing until the date listener clears
			// the flag again.
			ISRUNTIME = true;
		}
    };
    /**
     * Once-per-opening guards. Each flag is reset just before its dialog is shown and set to true
     * when its listener first runs.
     */
    private Boolean ISRUNTIME = false;
    private Boolean ISRUNDAY = false;
    /**
     * Writes the date part without zero padding into the target TextView, then opens the time
     * dialog to finish the value. For example, year 2024, month index 2 and day 5 give "2024-3-5".
     */
    private DatePickerDialog.OnDateSetListener Datelistener=new DatePickerDialog.OnDateSetListener(){
		@Override
		public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
			if(!ISRUNDAY){
				String build_teamTime = years + "-"+(monthOfYear+1) + "-" +dayOfMonth;//返回的月份不准，0-11月表示1-12月
				ISRUNTIME = false;
				// show() returns at once and the time callback only comes after the user confirms,
				// so the setText below has already run by then.
				timePd.show();
				if(timeTag == 0)
					publish_activity_timeId.setText(build_teamTime);
				else
					publish_endactivity_timeId.setText(build_teamTime);
			}
			ISRUNDAY = true;
		}
    }; 
    
	/**
	 * Seeds both dialogs with the current date and time, and the time dialog uses the 24-hour
	 * view. It must run before any time-field click, which initView guarantees.
	 */
	public void setBuildTeamTime(){
        Calendar mycalendar = Calendar.getInstance(Locale.CHINA);  
        Date mydate = new Date();  
        mycalendar.setTime(mydate);  
        int year = mycalendar.get(Calendar.YEAR); //获取Calendar对象中的年   
        int month = mycalendar.get(Calendar.MONTH);//获取Calendar对象中的月    
        int day = mycalendar.get(Calendar.DAY_OF_MONTH);//获取这个月的第几天     
        datePickerDialog = new DatePickerDialog(getActivity(),Datelistener,year,month,day);//创建对话框 
        timePd = new TimePickerDialog(getActivity(), timer, mycalendar.get(Calendar.HOUR_OF_DAY),mycalendar.get(Calendar.MINUTE), true);
	}
	
	@Override
	public void onResponse(String response) {
		try{
			loadingView.stopLoading();
			JSONObject jsonobject = new JSONObject(response);
			Team_PublishAct_Response publishResponse = jsonResponse.jsonToPublishCreate(jsonobject);
			// Return code "0" means success. Any other value shows the server's message and keeps
			// the form open.
			if(publishResponse.getReturncode().equals("0")){
				// Posts the fragment's name as the event under the tag "refshActListData" for
				// subscribers listening on that tag.
				EventBus.getDefault().post("TeamCenter_Publish_AddInfo_Fragment", "refshActListData");
				Intent intent = new Intent(getActivity(), TeamCenter_Publish_Succeed_Activity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("act_info", publishResponse);
				intent.putExtras(bundle);
				intent.putExtra("teamname", tPublishAct.teamName);
				startActivity(intent);
				// Finishes the host activity, so going back from the success screen does not
				// return to the filled-in form.
				getActivity().finish();
			}
			else{
				Toast.makeText(tPublishAct, publishResponse.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(String response) {
		loadingView.stopLoading();
		Toast.makeText(tPublishAct, response, Toast.LENGTH_SHORT).show();
	}
}
