/*
 * Builds one InputFilter per call and appends it to the EditText, where it runs on every edit: it
 * weighs the text that stays, then admits only as much new input as the remaining room allows. The
 * filter keeps max_length, err_msg and the Context from the call, and uses the Context only for
 * the toast.
 */
package GalviNex.App.Android.tool;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Caps an EditText by weighted length: every non-ASCII character (such as a Chinese character)
 * counts 2 and every ASCII character counts 1. With max_length 20 that allows 10 Chinese
 * characters or 20 English letters.
 */
public class AddLengthFilter {

	/**
	 * Adds the filter after any filters already on the EditText. Input that does not fit is cut at
	 * the last character that still fits, and err_msg is shown as a short toast.
	 */
	public static void lengthFilter(final Context context, EditText editText, final int max_length, final String err_msg) {
		// Each call offers the new text source[start, end) to replace dest[dstart, dend);
		// returning null accepts it as is, and any CharSequence returned replaces it.
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Weight of the text that stays, leaving out the range being replaced.
				int kept = 0;
				// Any char above 0x7F weighs 2, including accented Latin letters and each half of
				// a surrogate pair, so an emoji costs 4.
				for (int i = 0; i < dest.length(); i++) {
					if (i >= dstart && i < dend) {
						continue;
					}
					kept += dest.charAt(i) > 0x7F ? 2 : 1;
				}
				// room is zero or negative when the kept text already fills the cap; then the
				// first input char breaks the loop below and the whole insertion is refused. A
				// pure deletion has start == end, skips the loop and is always accepted.
				int room = max_length - kept;
				int used = 0;
				// keepEnd advances over source while the weights still fit. Example: max_length
				// 20, dest holds 10 ASCII letters and 3 Chinese characters (weight 16), so room is
				// 4; pasting 3 Chinese characters keeps the first two (used 4) and drops the
				// third.
				int keepEnd = start;
				while (keepEnd < end) {
					int weight = source.charAt(keepEnd) > 0x7F ? 2 : 1;
					if (used + weight > room) {
						break;
					}
					used += weight;
					keepEnd++;
				}
				if (keepEnd == end) {
					// Everything fits; keep the input unchanged.
					return null;
				}
				// Never keep half of a surrogate pair.
				if (keepEnd > start && Character.isHighSurrogate(source.charAt(keepEnd - 1))) {
					// A high surrogate just before the cut means its low half did not fit, so
					// stepping back one char leaves the whole pair out.
					keepEnd--;
				}
				// The toast shows on every trimmed or refused edit, so typing at the cap repeats
				// it.
				Toast.makeText(context, err_msg, Toast.LENGTH_SHORT).show();
				// Returning an empty string still replaces dest[dstart, dend), so a selection
				// being typed over is removed even though nothing is inserted.
				if (keepEnd == start) {
					return "";
				}
				return source.subSequence(start, keepEnd);
			}
		};
		// Copying the old array and appending keeps any filters already set and runs this one
		// after them; calling the method twice on one EditText stacks two filters.
		InputFilter[] oldFilters = editText.getFilters();
		InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
		System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
		newFilters[oldFilters.length] = filter;
		editText.setFilters(newFilters);
	}
}
