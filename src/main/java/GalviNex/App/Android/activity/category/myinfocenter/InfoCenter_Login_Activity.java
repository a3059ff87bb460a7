/*
 * Checks the phone and password fields in order and stops at the first problem with a toast. The
 * login request is sent only when every check passes. The reply returns on the main thread through
 * onResponse. On success it stores the token and closes the screen with RESULT_OK; otherwise it
 * shows the server's message. Network and HTTP failures arrive in onErrorResponse as ready-made
 * text.
 */
package GalviNex.App.Android.activity.category.myinfocenter;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.BaseActivity;
import GalviNex.App.Android.bll.net.GetJsonResponse;
import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.MyInfo_GUserInfo_Respose;
import GalviNex.App.Android.bll.net.model.MyInfo_Login_Request;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: stores the token under Utils.userTokent and returns RESULT_OK.
 */
public class InfoCenter_Login_Activity extends BaseActivity implements RequestAsyncTask.ResponseCallBack {
	private EditText login_mobileId, login_passwordId;

	@Override
	protected int setContent_view() {
		return R.layout.activity_infocenter_login_lly;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar("登录");
		login_mobileId = (EditText) findViewById(R.id.login_mobileId);
		login_passwordId = (EditText) findViewById(R.id.login_passwordId);
		findViewById(R.id.login_BtnId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RequestData();
			}
		});
	}

	/**
	 * The order matters: an empty mobile is reported before its format is checked, so an empty
	 * field never shows the format message.
	 */
	private void RequestData() {
		String mobile = login_mobileId.getText().toString();
		String password = login_passwordId.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (!Utils.isMobileNO(mobile)) {
			Toast.makeText(this, "请输入正确的手机号格式", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			MyInfo_Login_Request loginRequest = new MyInfo_Login_Request();
			loginRequest.setMobile(mobile);
			loginRequest.setPassword(password);
			// The request object becomes the JSON body of a POST. This activity receives both the
			// success and the error callback.
			RequestNet.getRequestNet().RequestData(this, Utils.LOGIN, loginRequest, this);
		}
	}

	@Override
	public void onResponse(String response) {
		try {
			MyInfo_GUserInfo_Respose userInfo = (MyInfo_GUserInfo_Respose) new GetJsonResponse()
					.jsonToGetUserInfo(new JSONObject(response));
			// Only return code "0" counts as success. Any other code leaves the screen open and
			// shows the server's message.
			if (userInfo.getReturncode().equals("0")) {
				// Replaces any earlier token under the same key. Index_Activity reads this key to
				// decide whether logout is shown.
				SharedPreferencesUtil.putValue(this, Utils.userTokent, userInfo.getResult().getToken());
				// A caller that used startActivityForResult sees RESULT_OK; the home screen does
				// this under request code 11111.
				setResult(RESULT_OK);
				finish();
			} else {
				Toast.makeText(this, userInfo.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply body that is not JSON is only logged. The user sees nothing and the screen
			// stays open.
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(String error) {
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}
}
