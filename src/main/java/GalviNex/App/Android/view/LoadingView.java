/*
 * Builds a dimming overlay holding a progress spinner and an optional caption, then toggles its
 * visibility. The overlay is kept in a field, so createView must run before startLoading or
 * stopLoading, which do nothing while it is null. Each createView call replaces the field, so the
 * toggles reach only the newest view.
 */
package GalviNex.App.Android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen loading overlay. The caller adds the view from createView on top of its content
 * (addContentView); it starts hidden, startLoading shows it and stopLoading hides it. While shown
 * it swallows touches, so the screen below cannot be used.
 */
public class LoadingView {

    private Context mcontext;
    private FrameLayout overlay;

    public LoadingView(Context context) {
        this.mcontext = context;
    }

    public View createView(String text) {
        overlay = new FrameLayout(mcontext);
        overlay.setBackgroundColor(Color.parseColor("#66000000"));
        overlay.setClickable(true);
        overlay.setVisibility(View.GONE);

        LinearLayout box = new LinearLayout(mcontext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(mcontext));
        // A null or empty text leaves only the spinner in the box.
        if (!TextUtils.isEmpty(text)) {
            TextView tv = new TextView(mcontext);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            box.addView(tv);
        }
        // WRAP_CONTENT with CENTER gravity keeps the spinner box at its natural size in the middle
        // of the overlay.
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }

    public void startLoading() {
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
            // bringToFront moves it above its siblings in the parent, so views added after the
            // overlay do not draw over it.
            overlay.bringToFront();
        }
    }

    public void stopLoading() {
        if (overlay != null) {
            // GONE both hides it and takes it out of layout, so the screen below gets touches
            // again.
            overlay.setVisibility(View.GONE);
        }
    }
}
