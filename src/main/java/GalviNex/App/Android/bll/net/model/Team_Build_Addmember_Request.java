/*
 * Carries a token, a team id and a member id as ints, and the member's username, mobile, number
 * and position as strings. The int fields read 0 until set, so an unset id looks the same as id 0,
 * and the strings read null. Nothing here checks the mobile against Utils.isMobileNO or bounds any
 * value.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_Build_Addmember_Request {

	private String token;
	private int teamid;
	private int memberid;
	private String username;
	private String mobile;
	private String number;
	private String position;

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

	public int getMemberid() {
		return memberid;
	}

	public void setMemberid(int memberid) {
		this.memberid = memberid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
