/*
 * Turns server replies, already parsed as org.json JSONObject, into typed model objects. Each
 * method writes the object back to a JSON string and lets one shared Gson instance bind it to the
 * target class. Every method has these same two steps and differs only in the class it asks for,
 * so a new reply type needs one more method of the same shape. Gson fills fields whose names match
 * JSON keys, ignores keys with no field, and leaves missing fields at their Java defaults.
 */
package GalviNex.App.Android.bll.net;

import GalviNex.App.Android.bll.net.model.Build_CreateTeam_Response;
import GalviNex.App.Android.bll.net.model.Game_Comp_Response;
import GalviNex.App.Android.bll.net.model.Game_List_Response;
import GalviNex.App.Android.bll.net.model.Game_News_Response;
import GalviNex.App.Android.bll.net.model.Game_Points_Response;
import GalviNex.App.Android.bll.net.model.Game_Shooter_Response;
import GalviNex.App.Android.bll.net.model.Game_Zhugong_Response;
import GalviNex.App.Android.bll.net.model.InfoCenter_MyData_Response;
import GalviNex.App.Android.bll.net.model.InfoCenter_MyTeam_Response;
import GalviNex.App.Android.bll.net.model.InfoCenter_SendPic_Response;
import GalviNex.App.Android.bll.net.model.InfoCenter_Setting_Response;
import GalviNex.App.Android.bll.net.model.Message_push_Response;
import GalviNex.App.Android.bll.net.model.MyInfo_GUserInfo_Respose;
import GalviNex.App.Android.bll.net.model.MyInfo_MessageUnRead_Response;
import GalviNex.App.Android.bll.net.model.MyInfo_Message_Apply_Respose;
import GalviNex.App.Android.bll.net.model.MyInfo_Message_Respose;
import GalviNex.App.Android.bll.net.model.MyInfo_forgetpw_Respose;
import GalviNex.App.Android.bll.net.model.ProvinceEntity;
import GalviNex.App.Android.bll.net.model.Response_MyInfo_Register;
import GalviNex.App.Android.bll.net.model.Rspinfo;
import GalviNex.App.Android.bll.net.model.Team_GetIndexInfo_Response;
import GalviNex.App.Android.bll.net.model.Team_Info_Response;
import GalviNex.App.Android.bll.net.model.Team_List_Response;
import GalviNex.App.Android.bll.net.model.Team_MemberList_Response;
import GalviNex.App.Android.bll.net.model.Team_PublishAct_Response;
import GalviNex.App.Android.bll.net.model.Team_PublishIndex_Response;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * @describe 把Json中服务器返回的String解析为model
 * 
 */

public class GetJsonResponse {
	/**
	 * Gson keeps no per-call state, so this one instance serves every method of the object.
	 */
	private Gson gson = new Gson();

	/**
	 * A null json throws NullPointerException at toString before Gson is reached, and the same
	 * holds for every method here.
	 */
	public Response_MyInfo_Register jsonToSendRegisterSms(JSONObject json) {
		return gson.fromJson(json.toString(),
				Response_MyInfo_Register.class);
	}

	public Build_CreateTeam_Response jsonToCreateTeam(JSONObject json) {
		return gson.fromJson(json.toString(),
				Build_CreateTeam_Response.class);
	}

	public ProvinceEntity jsonToProvinceEntity(JSONObject json) {
		return gson.fromJson(json.toString(),
				ProvinceEntity.class);
	}

	public Team_GetIndexInfo_Response jsonToGetIndexData(JSONObject json) {
		return gson.fromJson(json.toString(),
				Team_GetIndexInfo_Response.class);
	}

	public Team_Info_Response jsonToGetTeamInfoData(JSONObject json) {
		return gson.fromJson(json.toString(),
				Team_Info_Response.class);
	}

	public Team_List_Response jsonToGetTeamListData(JSONObject json) {
		return gson.fromJson(json.toString(),
				Team_List_Response.class);
	}

	public InfoCenter_SendPic_Response jsonToGetSendPic(JSONObject json) {
		return gson.fromJson(json.toString(),
				InfoCenter_SendPic_Response.class);
	}

	/**
	 * Binding goes by field name only, so a renamed server key leaves its field unset instead of
	 * failing.
	 */
	public MyInfo_forgetpw_Respose jsonToGetforgetpw(JSONObject json) {
		return gson.fromJson(json.toString(),
				MyInfo_forgetpw_Respose.class);
	}

	public Team_PublishAct_Response jsonToPublishCreate(JSONObject json) {
		return gson.fromJson(json.toString(),
				Team_PublishAct_Response.class);
	}

	public InfoCenter_MyTeam_Response jsonToMyTeam(JSONObject json) {
		return gson.fromJson(json.toString(),
				InfoCenter_MyTeam_Response.class);
	}

	public InfoCenter_MyData_Response jsonToMyData(JSONObject json) {
		return gson.fromJson(json.toString(),
				InfoCenter_MyData_Response.class);
	}

	public InfoCenter_Setting_Response jsonToSetting(JSONObject json) {
		return gson.fromJson(json.toString(),
				InfoCenter_Setting_Response.class);
	}

	public Team_MemberList_Response jsonToMemberList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Team_MemberList_Response.class);
	}

	/**
	 * The game methods share one pattern but each targets its own class, so a reply passed to the
	 * wrong one yields an object with unmatched fields left at their defaults.
	 */
	public Game_List_Response jsonToGameList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Game_List_Response.class);
	}
	public Game_News_Response jsonToGameNewsList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Game_News_Response.class);
	}
	public Game_Points_Response jsonToGamePointsList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Game_Points_Response.class);
	}
	public Game_Shooter_Response jsonToGameShooterList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Game_Shooter_Response.class);
	}
	public Game_Zhugong_Response jsonToGameZhugongList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Game_Zhugong_Response.class);
	}
	public Game_Comp_Response jsonToGameCompList(JSONObject json) {
		return gson.fromJson(json.toString(),
				Game_Comp_Response.class);
	}

	/**
	 * Binds only the fields Rspinfo declares; any other keys in the reply are dropped.
	 */
	public Rspinfo jsonToRspinfo(JSONObject json) {
		return gson.fromJson(json.toString(),
				Rspinfo.class);
	}

	/**
	 * Gson builds a MyInfo_GUserInfo_Respose, but the declared return type is Rspinfo, which
	 * compiles only because that class is assignable to Rspinfo; callers must cast the result back
	 * to reach the user-info fields.
	 */
	public Rspinfo jsonToGetUserInfo(JSONObject json) {
		return gson.fromJson(json.toString(),
				MyInfo_GUserInfo_Respose.class);
	}

	public Team_PublishIndex_Response jsonToGetPublishIndex(JSONObject json) {
		return gson.fromJson(json.toString(),
				Team_PublishIndex_Response.class);
	}

	public MyInfo_Message_Respose jsonToGetMessage(JSONObject json) {
		return gson.fromJson(json.toString(),
				MyInfo_Message_Respose.class);
	}

	public MyInfo_Message_Apply_Respose jsonToGetMessageApply(JSONObject json) {
		return gson.fromJson(json.toString(),
				MyInfo_Message_Apply_Respose.class);
	}

	public MyInfo_MessageUnRead_Response jsonToGetMessageUnReadNum(JSONObject json) {
		return gson.fromJson(json.toString(),
				MyInfo_MessageUnRead_Response.class);
	}

	/**
	 * When a value cannot be bound to the type of its field, Gson throws JsonSyntaxException, and
	 * this method does not catch it.
	 */
	public Message_push_Response jsonToMessagePush(JSONObject json) {
		return gson.fromJson(json.toString(),
				Message_push_Response.class);
	}
}
