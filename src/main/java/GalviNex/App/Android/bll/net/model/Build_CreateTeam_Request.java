/*
 * Fields of a team request, sent as JSON by RequestNet through Gson with keys named after these
 * fields.
 */
package GalviNex.App.Android.bll.net.model;

public class Build_CreateTeam_Request {

	/**
	 * Gson by default leaves null fields out of the JSON, so unset text fields are not sent at
	 * all.
	 */
	private String token;
	/**
	 * A primitive int, so it is always sent, as 0 when never set.
	 */
	private int teamid;
	private String name;
	private String logo;
	private String birthtime;
	private String content;
	private String type;
	private String captain;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getBirthtime() {
		return birthtime;
	}

	public void setBirthtime(String birthtime) {
		this.birthtime = birthtime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCaptain() {
		return captain;
	}

	public void setCaptain(String captain) {
		this.captain = captain;
	}

}
