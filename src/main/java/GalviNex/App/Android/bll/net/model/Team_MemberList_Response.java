/*
 * Adds to returncode and message a result holding one page of member rows.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_MemberList_Response extends Rspinfo {

	private Team_MemberList_Response_Result result;

	public Team_MemberList_Response_Result getResult() {
		return result;
	}

	public void setResult(Team_MemberList_Response_Result result) {
		this.result = result;
	}

}
