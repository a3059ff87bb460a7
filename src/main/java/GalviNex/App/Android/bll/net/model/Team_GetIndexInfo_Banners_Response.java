/*
 * One banner entry: an image string and a url string, both null until set and never checked here.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_GetIndexInfo_Banners_Response {

	private String image;
	private String url;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
