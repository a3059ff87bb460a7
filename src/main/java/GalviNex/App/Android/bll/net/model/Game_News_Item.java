/*
 * One news entry of a reply, holding its logo, title and summary as plain text.
 */
package GalviNex.App.Android.bll.net.model;

public class Game_News_Item {

	private String logo;
	private String title;
	private String summary;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
