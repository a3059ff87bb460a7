/*
 * The create-team reply: the shared reply fields from Rspinfo, plus the created team in result.
 */
package GalviNex.App.Android.bll.net.model;

public class Build_CreateTeam_Response extends Rspinfo {

	private Build_CreateTeam_Response_Result result;

	public Build_CreateTeam_Response_Result getResult() {
		return result;
	}

	public void setResult(Build_CreateTeam_Response_Result result) {
		this.result = result;
	}

}
