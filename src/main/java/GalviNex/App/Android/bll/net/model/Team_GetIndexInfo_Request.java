/*
 * Carries only a token string, null until set.
 */
package GalviNex.App.Android.bll.net.model;

public class Team_GetIndexInfo_Request {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
