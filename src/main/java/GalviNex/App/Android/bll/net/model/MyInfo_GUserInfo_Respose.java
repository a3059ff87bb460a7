/*
 * The user reply. InfoCenter_Login_Activity checks its return code from Rspinfo and, when that is
 * "0", stores the token from result.
 */
package GalviNex.App.Android.bll.net.model;

public class MyInfo_GUserInfo_Respose extends Rspinfo {

	private MyInfo_GUserInfo_Respose_Result result;

	public MyInfo_GUserInfo_Respose_Result getResult() {
		return result;
	}

	public void setResult(MyInfo_GUserInfo_Respose_Result result) {
		this.result = result;
	}

}
