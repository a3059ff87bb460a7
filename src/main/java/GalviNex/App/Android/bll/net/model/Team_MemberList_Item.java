/*
 * One member row: an int id plus name, mobile, number and position strings, the fields
 * Team_Build_Addmember_Request sends, with name in place of username. It is Serializable; id reads
 * 0 and the strings null until set.
 */
package GalviNex.App.Android.bll.net.model;

import java.io.Serializable;

public class Team_MemberList_Item implements Serializable {

	private int id;
	private String name;
	private String mobile;
	private String number;
	private String position;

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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
