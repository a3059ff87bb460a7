/*
 * Adds a result holding one page of Team_List_Item rows and its counts.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_List_Response extends Rspinfo {

	private Team_List_Response_Result result;

	public Team_List_Response_Result getResult() {
		return result;
	}

	public void setResult(Team_List_Response_Result result) {
		this.result = result;
	}

}
