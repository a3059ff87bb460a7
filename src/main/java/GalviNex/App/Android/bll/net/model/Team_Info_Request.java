/*
 * Asks for one team by teamid, with a token and paging fields pageindex and pagesize. All three
 * ints read 0 until set, and nothing here bounds them, so zero or negative values pass through
 * unchanged.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_Info_Request {

	private String token;
	private int teamid;
	private int pageindex;
	private int pagesize;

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

	public int getPageindex() {
		return pageindex;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

}
