/*
 * Its result reuses the myteams entry type, so one team comes back with the same fields.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_Info_Response extends Rspinfo {

	private Team_GetIndexInfo_Myteams_Response result;

	public Team_GetIndexInfo_Myteams_Response getResult() {
		return result;
	}

	public void setResult(Team_GetIndexInfo_Myteams_Response result) {
		this.result = result;
	}

}
