/*
 * Holds string constants and static helpers; HOST is the only value that can change. An endpoint
 * address is HOST followed by one of the path constants, each starting with a slash, so HOST must
 * not end with one. isMobileNO checks a phone string with a regular expression, and each share
 * helper sets text, title and link on a Umeng social service for a single platform.
 */
package GalviNex.App.Android.tool;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Server address, endpoint paths, the preference key of the login token and small helpers.
 */
public class Utils {

	/** Server address; every endpoint path below is appended to it. */
	public static String HOST = "http://127.0.0.1:8086";

	/** Preference key under which the login token is stored. */
	public static final String userTokent = "user_token";

	/**
	 * HOST + TEAMLIST joins into one address with a single slash between host and path. HOST is
	 * not final, so reassigning it moves every address built afterwards to the new server.
	 */
	public static final String LOGIN = "/user/login";
	public static final String MYINDEX = "/team/index";
	public static final String TEAMLIST = "/team/list";
	public static final String TEAMINFO = "/team/info";
	public static final String TEAMCREATEIP = "/team/create";
	public static final String TEAMINFOUPDATE = "/team/update";
	public static final String IP_MEMBERLIST = "/team/member/list";
	public static final String IP_ADDMEMBER = "/team/member/add";
	public static final String IP_EDITMEMBER = "/team/member/edit";
	public static final String IP_MEMBERDELECT = "/team/member/delete";
	public static final String IP_UPDATEPROFILE = "/user/profile/update";
	public static final String IP_PUBLISHCREATE = "/team/activity/create";

	/**
	 * True for 11 digits starting with 1 whose second digit is 3 to 9, such as "13812345678".
	 * Null gives false.
	 */
	public static boolean isMobileNO(String mobiles) {
		// Checked first because calling matches on a null reference would throw.
		if (mobiles == null) {
			return false;
		}
		// String.matches needs the whole string to match, so 12 digits, spaces or a +86 prefix all
		// fail, and "12345678901" fails on its second digit.
		return mobiles.matches("1[3-9][0-9]{9}");
	}

	/** Share service prepared for WeChat Moments. */
	public static UMSocialService circleShare(Context context, String title, String content, String url) {
		// Each helper asks the factory for the service under the "com.umeng.share" descriptor,
		// sets the share text, then sets the target platform together with title and url before
		// returning the service to the caller.
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		service.setShareContent(content);
		service.setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE, title, url);
		return service;
	}

	/** Share service prepared for WeChat. */
	public static UMSocialService wXinShare(Context context, String title, String content, String url) {
		// Same steps as circleShare, with SHARE_MEDIA.WEIXIN as the target.
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		service.setShareContent(content);
		service.setShareMedia(SHARE_MEDIA.WEIXIN, title, url);
		return service;
	}

	/** Share service prepared for QQ. */
	public static UMSocialService QQShare(String title, String content, String url) {
		// Same steps again for QQ; unlike the two helpers above it takes no Context.
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		service.setShareContent(content);
		service.setShareMedia(SHARE_MEDIA.QQ, title, url);
		return service;
	}
}
