/*
 * Drives paging with a Runnable posted to a main-thread Handler that reposts itself after each
 * step, so at most one step is pending at a time. Detaching removes the pending step, and nothing
 * restarts it on reattach, so the caller must call startAutoScroll again.
 */
package GalviNex.App.Android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every 3 seconds once startAutoScroll is called. Starting
 * it again restarts the timer rather than adding a second one. It stops when the view leaves the
 * window. A tick with no adapter or an empty one moves nothing but keeps the timer going.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    /**
     * Bound to the main looper, so setCurrentItem always runs on the UI thread whichever thread
     * calls startAutoScroll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                // The step starts from the current item, so after a manual swipe it continues from
                // the page the user chose; the swipe does not reset the timer.
                int next = getCurrentItem() + 1;
                // Wraps to the first page: with 4 pages, next from page 3 is 4, which is reset to
                // 0.
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
