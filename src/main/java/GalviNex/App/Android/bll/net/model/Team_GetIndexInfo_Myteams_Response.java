/*
 * One team entry, used for each item of myteams, for the single mine entry of the index result,
 * and for the whole result of Team_Info_Response. All strings, including birthtime, are kept as
 * plain text and read null until set. id reads 0 and ismine reads false until set, so an entry
 * that was never filled looks like a team with id 0 that is not the caller's. It is Serializable,
 * unlike the smaller team-list row type.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class Team_GetIndexInfo_Myteams_Response implements Serializable {

	private int id;
	private String name;
	private String logo;
	private String birthtime;
	private String content;
	private String captain;
	private String type;
	private String url;
	private boolean ismine;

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

	public String getCaptain() {
		return captain;
	}

	public void setCaptain(String captain) {
		this.captain = captain;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean getIsmine() {
		return ismine;
	}

	public void setIsmine(boolean ismine) {
		this.ismine = ismine;
	}

}
