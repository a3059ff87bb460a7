/*
 * Carries a new activity for the team named by teamid: type, beat, color, starttime, enrolltime,
 * address, addresstype, fee, shoes, content and formation, all strings, plus a token. Times and
 * the fee are held as free text, and nothing here parses or checks their format, so the caller
 * decides it. Only teamid is an int and reads 0 until set; every string reads null.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_PublishAct_Request {

	private String token;
	private int teamid;
	private String type;
	private String beat;
	private String color;
	/**
	 * starttime and enrolltime come back in Team_PublishAct_Response_Result under the same names
	 * and as the same String type.
	 */
	private String starttime;
	private String enrolltime;
	private String address;
	private String addresstype;
	/**
	 * fee is a String here and in the response result, so these types never sum or compare amounts
	 * as numbers.
	 */
	private String fee;
	private String shoes;
	private String content;
	private String formation;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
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

	public String getBeat() {
		return beat;
	}

	public void setBeat(String beat) {
		this.beat = beat;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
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

	public String getAddresstype() {
		return addresstype;
	}

	public void setAddresstype(String addresstype) {
		this.addresstype = addresstype;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getShoes() {
		return shoes;
	}

	public void setShoes(String shoes) {
		this.shoes = shoes;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFormation() {
		return formation;
	}

	public void setFormation(String formation) {
		this.formation = formation;
	}

}
