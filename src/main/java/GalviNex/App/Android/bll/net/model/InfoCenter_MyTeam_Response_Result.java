/*
 * One team in that list, with its name, logo and captain, each kept as text.
 */
package GalviNex.App.Android.bll.net.model;

public class InfoCenter_MyTeam_Response_Result {

	private String name;
	private String logo;
	private String captain;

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

	public String getCaptain() {
		return captain;
	}

	public void setCaptain(String captain) {
		this.captain = captain;
	}

}
