/*
 * The user record inside that reply, including the token that login stores under Utils.userTokent.
 * It is Serializable so it can travel in an intent or bundle.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class MyInfo_GUserInfo_Respose_Result implements Serializable {

	/**
	 * A primitive int, so it stays 0 until set.
	 */
	private int id;
	private String name;
	private String mobile;
	private String position;
	private String token;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
