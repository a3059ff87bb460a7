/*
 * One page of the team list: list holds the rows, rowcount and pagecount the totals, and myteams
 * the caller's teams in the myteams entry shape. The getters hand out the stored lists themselves;
 * unset lists are null and the counts 0.
 */
package GalviNex.App.Android.bll.net.model;

import java.util.ArrayList;

public class Team_List_Response_Result {

	private int rowcount;
	private int pagecount;
	/**
	 * Each Team_List_Item carries the same four fields as a row of the index teams list.
	 */
	private ArrayList<Team_List_Item> list;
	private ArrayList<Team_GetIndexInfo_Myteams_Response> myteams;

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

	public ArrayList<Team_List_Item> getList() {
		return list;
	}

	public void setList(ArrayList<Team_List_Item> list) {
		this.list = list;
	}

	public ArrayList<Team_GetIndexInfo_Myteams_Response> getMyteams() {
		return myteams;
	}

	public void setMyteams(ArrayList<Team_GetIndexInfo_Myteams_Response> myteams) {
		this.myteams = myteams;
	}

}
