/*
 * The created team as the server returns it. It is Serializable so
 * TeamCenter_Builde_TeamCard_Activity can receive it as an intent extra, where logo is parsed as
 * an index into ConstantTool.imageS.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class Build_CreateTeam_Response_Result implements Serializable {

	private int id;
	private String name;
	private String logo;
	private String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
