/*
 * Works as a small touch state machine. onInterceptTouchEvent watches moves over the list and,
 * once decideMode names HEADER or FOOTER, claims the gesture so onTouchEvent receives the rest.
 * While the finger moves, showPull stretches the chosen line's top padding. On release past
 * threshold, the start method sets its refreshing flag and calls the listener; otherwise the
 * complete method resets the line. A set refreshing flag blocks every new pull until the matching
 * complete method clears it.
 */
package GalviNex.App.Android.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container around the one list declared inside it in XML. It adds a header line above
 * the list and a footer line below it, both hidden while idle. Pulling down further than
 * PULL_DP while the list shows its top, then releasing, starts a header refresh; pulling up the
 * same way while the last row shows starts a footer refresh, when setFooterRfState allows it and
 * a footer listener is set. The caller ends a refresh with onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private static final int PULL_DP = 60;
    /**
     * mode records which line the current gesture drives; ACTION_DOWN resets it to NONE.
     */
    private static final int NONE = 0, HEADER = 1, FOOTER = 2;

    private TextView headerView, footerView;
    private View listView;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean footerEnabled = true;
    private boolean headerRefreshing, footerRefreshing;
    private int threshold, touchSlop, pad;
    private float startX, startY;
    private int mode = NONE;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Pixel sizes follow screen density: at density 3, threshold is 180 px and pad is 36 px.
        threshold = (int) (PULL_DP * density);
        pad = (int) (12 * density);
        // touchSlop is the system's minimum drag for a scroll; decideMode ignores drags shorter
        // than that.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first AdapterView child wins; otherwise the first child is used, and its edges are
        // then tested through canScrollVertically.
        for (int i = 0; i < getChildCount() && listView == null; i++) {
            if (getChildAt(i) instanceof AdapterView) {
                listView = getChildAt(i);
            }
        }
        if (listView == null && getChildCount() > 0) {
            listView = getChildAt(0);
        }
        if (listView != null) {
            // The list takes the room left by the header and footer, so the footer stays on screen.
            listView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        // The lines exist only after XML inflation; a view built in code keeps them null, which
        // the null checks in autoRefresh and the complete methods allow for.
        headerView = makeLine("下拉刷新");
        footerView = makeLine("上拉加载更多");
        // Index 0 puts the header above everything, and the footer is appended after the list,
        // giving header, list, footer.
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView makeLine(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad, 0, pad);
        tv.setVisibility(View.GONE);
        return tv;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    /** Whether pulling up at the list's end may start a footer refresh (true by default). */
    public void setFooterRfState(boolean enabled) {
        this.footerEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Returning false on DOWN lets the list receive the press and scroll normally until a
            // pull is recognized.
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mode = decideMode(ev);
                // Returning true takes the gesture from the list: the list gets ACTION_CANCEL, and
                // later events go to onTouchEvent with mode already set.
                return mode != NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Reached when no child consumed the press, such as on an empty area; returning true
            // asks for the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                // mode is decided at most once per gesture and then stays until UP or CANCEL.
                if (mode == NONE) {
                    mode = decideMode(ev);
                }
                // dy is measured from the press point, so it includes the slop travelled before
                // the pull was recognized.
                float dy = ev.getY() - startY;
                if (mode == HEADER) {
                    // Moving back past the press point clamps the distance at 0, so the padding
                    // never shrinks below pad.
                    showPull(headerView, Math.max(0, dy), dy > threshold ? "释放立即刷新" : "下拉刷新");
                } else if (mode == FOOTER) {
                    showPull(footerView, Math.max(0, -dy), -dy > threshold ? "释放加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dist = ev.getY() - startY;
                // CANCEL never starts a refresh; it only resets the line through the complete
                // method.
                boolean release = ev.getAction() == MotionEvent.ACTION_UP;
                if (mode == HEADER) {
                    // With threshold 180, releasing 200 px below the press starts the refresh,
                    // while releasing at 150 px hides the header again.
                    if (release && dist > threshold) startHeaderRefresh();
                    else onHeaderRefreshComplete();
                } else if (mode == FOOTER) {
                    if (release && -dist > threshold) startFooterRefresh();
                    else onFooterRefreshComplete();
                }
                mode = NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int decideMode(MotionEvent ev) {
        float dy = ev.getY() - startY;
        // No pull starts while either refresh runs, while the drag is within touchSlop, or while
        // it is more horizontal than vertical, which leaves sideways swipes to the list.
        if (headerRefreshing || footerRefreshing || Math.abs(dy) < touchSlop
                || Math.abs(dy) < Math.abs(ev.getX() - startX)) {
            return NONE;
        }
        // The header is chosen without a listener; the footer needs a listener and footerEnabled.
        if (dy > 0 && isListAtTop()) return HEADER;
        if (dy < 0 && footerEnabled && footerListener != null && isListAtBottom()) return FOOTER;
        return NONE;
    }

    private boolean isListAtTop() {
        if (listView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) listView;
            // With no rows on screen the list counts as at its top, so an empty list can always be
            // pulled down.
            if (list.getChildCount() == 0) return true;
            // Only a first row whose top reaches the list's top padding counts; a first row
            // scrolled partly off returns false.
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        // For other views, or no list at all, the top is where scrolling up is no longer possible.
        return listView == null || !listView.canScrollVertically(-1);
    }

    private boolean isListAtBottom() {
        if (listView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) listView;
            int count = list.getCount();
            // An empty adapter also counts as at its bottom, so both pulls are open on an empty
            // list.
            if (count == 0 || list.getChildCount() == 0) return true;
            View last = list.getChildAt(list.getChildCount() - 1);
            // The last visible row must be the adapter's last item and lie fully inside the bottom
            // padding.
            return list.getLastVisiblePosition() == count - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return listView == null || !listView.canScrollVertically(1);
    }

    private void showPull(TextView line, float dist, String text) {
        line.setVisibility(View.VISIBLE);
        line.setText(text);
        // Padding grows by a third of the drag, capped at threshold: a 300 px drag at threshold
        // 180 adds 100 px.
        line.setPadding(0, pad + (int) Math.min(dist / 3, threshold), 0, pad);
    }

    private void startHeaderRefresh() {
        // The flag is set before the listener runs, so a listener that finishes at once by calling
        // onHeaderRefreshComplete leaves the view idle.
        headerRefreshing = true;
        headerView.setVisibility(View.VISIBLE);
        headerView.setPadding(0, pad, 0, pad);
        headerView.setText("正在刷新...");
        if (headerListener != null) {
            headerListener.onHeaderRefresh(this);
        }
    }

    private void startFooterRefresh() {
        footerRefreshing = true;
        footerView.setVisibility(View.VISIBLE);
        footerView.setPadding(0, pad, 0, pad);
        footerView.setText("正在加载...");
        if (footerListener != null) {
            footerListener.onFooterRefresh(this);
        }
    }

    /** Shows the header refreshing and calls the header listener, as if the user had pulled. */
    public void autoRefresh() {
        // Before inflation there is no header line, so only the flag and the listener are used;
        // with neither, the call does nothing.
        if (headerView != null) {
            startHeaderRefresh();
        } else if (headerListener != null) {
            headerRefreshing = true;
            headerListener.onHeaderRefresh(this);
        }
    }

    /**
     * Also used to undo an aborted header pull, so it restores the idle text and padding whether
     * or not a refresh is running.
     */
    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            headerView.setPadding(0, pad, 0, pad);
            headerView.setText("下拉刷新");
        }
    }

    public void onFooterRefreshComplete() {
        // Clearing this flag also re-opens header pulls, since decideMode blocks while either flag
        // is set.
        footerRefreshing = false;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, pad, 0, pad);
            footerView.setText("上拉加载更多");
        }
    }
}
