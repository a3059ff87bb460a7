/*
 * A list of teams in result, on top of the shared reply fields from Rspinfo.
 */
package GalviNex.App.Android.bll.net.model;

import java.util.ArrayList;

public class InfoCenter_MyTeam_Response extends Rspinfo {

	private ArrayList<InfoCenter_MyTeam_Response_Result> result;

	public ArrayList<InfoCenter_MyTeam_Response_Result> getResult() {
		return result;
	}

	public void setResult(ArrayList<InfoCenter_MyTeam_Response_Result> result) {
		this.result = result;
	}

}
