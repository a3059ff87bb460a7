/*
 * Passes tag and message straight to Log.e, always at error level.
 */
package GalviNex.App.Android.tool;

import android.util.Log;

public class MsLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
