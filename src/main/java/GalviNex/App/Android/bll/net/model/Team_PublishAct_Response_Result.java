/*
 * Describes the created activity: its own id, its teamid, and type, starttime, enrolltime, address
 * and fee, a subset of the request's fields with the same String types. The ids read 0 until set.
 * It is Serializable, like the response that holds it.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class Team_PublishAct_Response_Result implements Serializable {

	private int id;
	private int teamid;
	private String type;
	private String starttime;
	private String enrolltime;
	private String address;
	private String fee;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTeamid() {
		return teamid;
	}

	public void setTeamid(int teamid) {
		this.teamid = teamid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEnrolltime() {
		return enrolltime;
	}

	public void setEnrolltime(String enrolltime) {
		this.enrolltime = enrolltime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

}
