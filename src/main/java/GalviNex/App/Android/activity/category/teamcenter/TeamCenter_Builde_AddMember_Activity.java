/*
 * Form for adding a new team member or editing an existing one, then sending it to the server.
 * onCreate reads the team id, member id, a caller tag and an optional member object from the
 * intent; the member object prefills the fields and locks the phone number. Tapping the position
 * row opens the position picker with request code 12, and onActivityResult copies its returned
 * string into the form. Saving validates the fields and posts an add or edit request, with this
 * activity as the callback. On success the next screen depends on the caller tag.
 */
package GalviNex.App.Android.activity.category.teamcenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.Rspinfo;
import GalviNex.App.Android.bll.net.model.Team_Build_Addmember_Request;
import GalviNex.App.Android.bll.net.model.Team_MemberList_Item;
import GalviNex.App.Android.tool.AddLengthFilter;
import GalviNex.App.Android.tool.ConstantTool;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;
import GalviNex.App.Android.view.LoadingView;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 添加队员
 * */
public class TeamCenter_Builde_AddMember_Activity extends BaseActivity implements View.OnClickListener,RequestAsyncTask.ResponseCallBack {

	private EditText addmember_memnernameId ;
	private EditText addmember_phoneId ;
	private EditText addmember_membernumberId ;
	private TextView infocenter_postion_ed_Id ;
	private RelativeLayout postion_LlyId ;
	private LoadingView loadingview;
	/**
	 * Compared against two fixed caller names: one picks the edit endpoint, the other picks where
	 * to go after a successful save.
	 */
	private String ClassTag ;/** 标志 从哪个跳转 */ 
	private int teamid;
	private int memberid;
	private Handler mhandler;
	/**
	 * Present only when editing; it drives the prefill, the locked phone field and the preset
	 * passed to the position picker.
	 */
	private Team_MemberList_Item memberinfo = null ; /** 修改队员信息 */ 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this,"1005");
		findViewById(R.id.title_right_Id).setVisibility(View.GONE);
		findViewById(R.id.title_left_Id).setOnClickListener(this);
		findViewById(R.id.cancelId).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title_bar_Id);
		Intent intent = getIntent();
		// A missing team id falls back to 0, which is still sent in the request.
		this.teamid = intent.getIntExtra(ConstantTool.TEAMIDVALUE, 0);
		this.memberid = intent.getIntExtra("memberid", 0);
		this.ClassTag = intent.getStringExtra("getClass"); 
		memberinfo = (Team_MemberList_Item) intent.getSerializableExtra("memberinfo");
		Button saveMember = (Button) findViewById(R.id.savememberId);
		saveMember.setOnClickListener(this);
		
		initView();
		// Fields must exist before setData, which is why initView runs first.
		if(memberinfo!=null)
		{
			setData();
		}
		if(memberinfo!=null)
		{
			title.setText("编辑队员");
			// In edit mode the phone number is shown greyed out and cannot be changed.
			addmember_phoneId.setEnabled(false);
			addmember_phoneId.setTextColor(Color.GRAY);
		}else 
		{
			title.setText("添加队员");
		}
		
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
	
	private void initView()
	{
		loadingview = new LoadingView(this);
		View view = loadingview.createView("");
		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		addmember_memnernameId = (EditText) findViewById(R.id.addmember_memnernameId);
		// Limits the name field to a length of 20, showing the given message when input goes past
		// it.
		AddLengthFilter.lengthFilter(this, addmember_memnernameId, 20,"10汉字、20英文以内才是地球人~");
		addmember_phoneId = (EditText) findViewById(R.id.addmember_phoneId);
		addmember_membernumberId = (EditText) findViewById(R.id.addmember_membernumberId);
		postion_LlyId = (RelativeLayout) findViewById(R.id.postion_LlyId);
		infocenter_postion_ed_Id = (TextView) findViewById(R.id.infocenter_postion_ed_Id);
		postion_LlyId.setOnClickListener(this);
	}
	
	private void setData()
	{
		addmember_memnernameId.setText(memberinfo.getName());
		addmember_phoneId.setText(memberinfo.getMobile());
		addmember_membernumberId.setText(memberinfo.getNumber());
		infocenter_postion_ed_Id.setText(memberinfo.getPosition());
	}
	
	@Override
	protected int setContent_view()
	{
		return R.layout.activity_teamcenter_build_addmember_lly;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
			case R.id.title_left_Id:
				finish();
				break;
			case R.id.postion_LlyId:
				/**位置属性*/
				Intent intentpostion = new Intent(this,TeamCenter_Build__Postion_Property_Activity.class);
				// Passes the current position string so the picker pre-checks those rows. No
				// user-info object is sent, so the picker only returns a string and makes no
				// server call.
				if(memberinfo!=null)
				{
					intentpostion.putExtra("editUserPostion", memberinfo.getPosition());
				}
				// Request code 12 must match the case in onActivityResult, or the chosen position
				// is never shown.
				startActivityForResult(intentpostion,12);
				break;
			case R.id.savememberId:
				RequestData();
				break;
			case R.id.cancelId:
				finish();
				break;
		}
	}
	
	
	private void RequestData()
	{
		String mobile = addmember_phoneId.getText().toString();
		String number = addmember_membernumberId.getText().toString();
		String position = infocenter_postion_ed_Id.getText().toString();
		String username = addmember_memnernameId.getText().toString();
		// Checks run in this order and only the first failure is reported; no request is sent
		// until name, mobile (also format-checked), number and position are all filled.
		if(TextUtils.isEmpty(username)){
			Toast.makeText(this, "请输入球员姓名",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(mobile)){
			Toast.makeText(this, "请输入手机号",Toast.LENGTH_SHORT).show();
		}else if(!Utils.isMobileNO(mobile)){
			Toast.makeText(this, "请输入正确的手机号格式",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(number)){
			Toast.makeText(this, "给ta分配个球衣号码吧~",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(position)){
			Toast.makeText(this, "ta踢什么位置呢~",Toast.LENGTH_SHORT).show();
		}else {
			// The overlay stays up until one of the two callbacks below stops it.
			loadingview.startLoading();
			Team_Build_Addmember_Request tBuildAddmember = new Team_Build_Addmember_Request();
			tBuildAddmember.setMobile(mobile);
			tBuildAddmember.setNumber(number);
			tBuildAddmember.setPosition(position);
			tBuildAddmember.setUsername(username);
			tBuildAddmember.setTeamid(teamid);
			tBuildAddmember.setToken(SharedPreferencesUtil.getValue(this, Utils.userTokent,""));
			// Edit versus add is chosen by the caller tag, not by whether memberinfo exists; the
			// member id is attached only for edits.
			if(ClassTag.equals("TeamCenter_Builde_MemberList_Activity_update")){
				tBuildAddmember.setMemberid(memberid);
				RequestNet.getRequestNet().RequestData(this,Utils.IP_EDITMEMBER , tBuildAddmember, this);  
			}else {
				RequestNet.getRequestNet().RequestData(this, Utils.IP_ADDMEMBER, tBuildAddmember, this);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		switch (requestCode) {
			case 12:
				// A cancelled picker leaves the field unchanged. An OK result with nothing checked
				// sets it to "", which the position check in RequestData then rejects.
				if(resultCode==RESULT_OK){
					String pValue = intent.getStringExtra("postionValue");
					infocenter_postion_ed_Id.setText(pValue);
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onResponse(String response) {
		loadingview.stopLoading();
		try {
			JSONObject jsonobject = new JSONObject(response);
			GetJsonResponse gJsonResponse = new GetJsonResponse();
			Rspinfo rsinfo = gJsonResponse.jsonToRspinfo(jsonobject);
			if(rsinfo.getReturncode().equals("0")){
				MobclickAgent.onEvent(this, "1006");
				// When reached from the team-build success screen, a saved member leads on to the
				// member list for this team. Any other caller gets an EventBus event tagged
				// "refshIndexData" and an OK result.
				if(ClassTag.equals("TeamCenter_Builde_Succeed_activity")){
					Intent intent = new Intent(this,TeamCenter_Builde_MemberList_Activity.class);
					intent.putExtra(ConstantTool.TEAMIDVALUE, teamid);
					startActivity(intent);
					finish();
				}else {
					EventBus.getDefault().post("TeamCenter_Builde_AddMember_Activity", "refshIndexData");
					setResult(RESULT_OK);
					finish();
				}
			}else {
				// A non-"0" code shows the server's message and keeps the form open for
				// correction.
				Toast.makeText(this, rsinfo.getMessage(),Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON is only logged; the user sees no message.
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(String error) {
		// Errors only hide the overlay; nothing is shown to the user.
		loadingview.stopLoading();
	}

}
