/*
 * Names a member by memberid within a team by teamid, with a token; both ids read 0 until set and
 * nothing here checks them.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_Member_Delect_Request {

	private String token;
	private int teamid;
	private int memberid;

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

}
