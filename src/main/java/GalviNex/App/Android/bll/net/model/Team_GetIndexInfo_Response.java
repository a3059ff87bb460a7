/*
 * Adds to returncode and message a result holding the index lists and counters, null until set.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_GetIndexInfo_Response extends Rspinfo {

	private Team_GetIndexInfo_Response_Result result;

	public Team_GetIndexInfo_Response_Result getResult() {
		return result;
	}

	public void setResult(Team_GetIndexInfo_Response_Result result) {
		this.result = result;
	}

}
