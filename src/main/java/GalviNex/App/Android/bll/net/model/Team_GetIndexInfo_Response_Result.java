/*
 * Gathers the index data: the myteams list, a single mine entry, banners, a teams list and two
 * counters. The getters return the stored ArrayList objects themselves, so a change made by one
 * caller shows in every later get. A list that was never set stays null rather than empty, and the
 * counters read 0.
 */
package GalviNex.App.Android.bll.net.model;

import java.util.ArrayList;

public class Team_GetIndexInfo_Response_Result {

	private ArrayList<Team_GetIndexInfo_Myteams_Response> myteams;
	/**
	 * mine has the same type as the myteams items but stands alone, and stays null when unset.
	 */
	private Team_GetIndexInfo_Myteams_Response mine;
	private ArrayList<Team_GetIndexInfo_Banners_Response> banners;
	private ArrayList<Team_GetIndexInfo_TeamList_Response> teams;
	/**
	 * teamcount and usercount are plain values as set; nothing here ties them to the sizes of the
	 * lists.
	 */
	private int teamcount;
	private int usercount;

	public ArrayList<Team_GetIndexInfo_Myteams_Response> getMyteams() {
		return myteams;
	}

	public void setMyteams(ArrayList<Team_GetIndexInfo_Myteams_Response> myteams) {
		this.myteams = myteams;
	}

	public Team_GetIndexInfo_Myteams_Response getMine() {
		return mine;
	}

	public void setMine(Team_GetIndexInfo_Myteams_Response mine) {
		this.mine = mine;
	}

	public ArrayList<Team_GetIndexInfo_Banners_Response> getBanners() {
		return banners;
	}

	public void setBanners(ArrayList<Team_GetIndexInfo_Banners_Response> banners) {
		this.banners = banners;
	}

	public ArrayList<Team_GetIndexInfo_TeamList_Response> getTeams() {
		return teams;
	}

	public void setTeams(ArrayList<Team_GetIndexInfo_TeamList_Response> teams) {
		this.teams = teams;
	}

	public int getTeamcount() {
		return teamcount;
	}

	public void setTeamcount(int teamcount) {
		this.teamcount = teamcount;
	}

	public int getUsercount() {
		return usercount;
	}

	public void setUsercount(int usercount) {
		this.usercount = usercount;
	}

}
