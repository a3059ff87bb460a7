/*
 * One page of members with rowcount and pagecount, the same shape as the team list result without
 * myteams. getList returns the stored ArrayList itself, which is null until set.
 */
package GalviNex.App.Android.bll.net.model;

import java.util.ArrayList;

public class Team_MemberList_Response_Result {

	private int rowcount;
	private int pagecount;
	private ArrayList<Team_MemberList_Item> list;

	public int getRowcount() {
		return rowcount;
	}

	public void setRowcount(int rowcount) {
		this.rowcount = rowcount;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public ArrayList<Team_MemberList_Item> getList() {
		return list;
	}

	public void setList(ArrayList<Team_MemberList_Item> list) {
		this.list = list;
	}

}
