/*
 * Holds a token and two int switches for a request; each switch stays at -1 until its setter
 * assigns a value.
 */
package GalviNex.App.Android.bll.net.model;

public class MyInfo_setMessage_Request {

	private String token;
	private int smson = -1;
	private int pushon = -1;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getSmson() {
		return smson;
	}

	public void setSmson(int smson) {
		this.smson = smson;
	}

	public int getPushon() {
		return pushon;
	}

	public void setPushon(int pushon) {
		this.pushon = pushon;
	}

}
