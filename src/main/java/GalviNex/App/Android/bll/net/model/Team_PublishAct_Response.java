/*
 * Its result describes the created activity; it is Serializable through Rspinfo as well as by its
 * own declaration.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class Team_PublishAct_Response extends Rspinfo implements Serializable {

	private Team_PublishAct_Response_Result result;

	public Team_PublishAct_Response_Result getResult() {
		return result;
	}

	public void setResult(Team_PublishAct_Response_Result result) {
		this.result = result;
	}

}
