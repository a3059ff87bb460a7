/*
 * Carries a token and a position string, the only profile field this request sets; both are null
 * until set.
 */
package GalviNex.App.Android.bll.net.model;

public class UpdateProfile_Request {

	private String token;
	private String position;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
