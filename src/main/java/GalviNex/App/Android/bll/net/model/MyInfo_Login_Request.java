/*
 * Holds a mobile number and a password as plain strings; both stay null until set, and nothing
 * here checks their format.
 */
package GalviNex.App.Android.bll.net.model;

public class MyInfo_Login_Request {

	private String mobile;
	private String password;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
