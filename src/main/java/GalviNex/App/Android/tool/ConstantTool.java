/*
 * Gathers app-wide static values: two mutable flags, fixed keys and URLs, a team icon table and a
 * content URI, all read directly by other classes without an instance.
 */
package GalviNex.App.Android.tool;

import GalviNex.App.Android.R;

import android.net.Uri;

/**
 * @describe 常量池
 * 
 */
public class ConstantTool {
	public static boolean isMyCarsNoWifiRefresh = false;// 外拆车源列表是否在非wifi状态下执行过刷新 默认不执行
	public static boolean isNewestCarsNoWifiRefresh = false;// 新发外拆车源列表是否在非wifi状态下执行过刷新
															// 默认不执行
	public static final String downurl = "http://a.app.qq.com/o/simple.jsp?pkgname=GalviNex.App.Android";
	/**
	 * Not final, so any class can reassign it at run time, as it can TEAMIDVALUE, LISTCOMMONTAG
	 * and POSTIONLIST.
	 */
	public static String TIMESTAMP="";
	public static final String APP_VERSION = "appversion";

	/**
	 * Thirty drawable ids in order, so index i gives team_icon_(i+1); Team_List_Adapter parses a
	 * team's logo into this index, which makes 0 to 29 the valid logos.
	 */
	public static int[] imageS = { R.drawable.team_icon_1, R.drawable.team_icon_2,
			R.drawable.team_icon_3, R.drawable.team_icon_4,
			R.drawable.team_icon_5, R.drawable.team_icon_6,
			R.drawable.team_icon_7, R.drawable.team_icon_8,
			R.drawable.team_icon_9, R.drawable.team_icon_10,
			R.drawable.team_icon_11, R.drawable.team_icon_12,
			R.drawable.team_icon_13, R.drawable.team_icon_14,
			R.drawable.team_icon_15, R.drawable.team_icon_16,
			R.drawable.team_icon_17, R.drawable.team_icon_18,
			R.drawable.team_icon_19, R.drawable.team_icon_20,
			R.drawable.team_icon_21, R.drawable.team_icon_22,
			R.drawable.team_icon_23, R.drawable.team_icon_24,
			R.drawable.team_icon_25, R.drawable.team_icon_26,
			R.drawable.team_icon_27, R.drawable.team_icon_28,
			R.drawable.team_icon_29, R.drawable.team_icon_30 };

	public static final int TIMER_COUNT = 60;
	public static String TEAMIDVALUE = "teamId";


	public static final int UPDATEACTIVITYNUM = 110;

	/**
	 * Parsed once when the class loads, so every reader gets the same Uri object.
	 */
	public static Uri myCarsuri = Uri
			.parse("content://com.yichemaishou.mycarsdatachange");


	public static String LISTCOMMONTAG = "LISTCOMMONTAG";

	public static final int LISTCOMMONTAG_Sex = 1;

	public static final int LISTCOMMONTAG_foot = 2;

	public static String POSTIONLIST = "PostionList";

	public static final String MYINFO_GUSERINFO = "MyInfo_GUserInfo";

	public static final String URL_MYACCOUNT_HELP_CENTER = "http://www.helpdesk.example/msapp/help/index.html";


}
