/*
 * Reads and writes strings under keys in the one private file named by PREFS_NAME. Each call
 * fetches the SharedPreferences from the context again, so any Context of the app reaches the same
 * values.
 */
package GalviNex.App.Android.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one private preferences file.
 */
public class SharedPreferencesUtil {

	private static final String PREFS_NAME = "galvinex_prefs";

	public static String getValue(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// defValue is returned when the key has never been written.
		return sp.getString(key, defValue);
	}

	public static void putValue(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// commit writes before returning, on the calling thread; its boolean result is not
		// checked.
		sp.edit().putString(key, value).commit();
	}
}
