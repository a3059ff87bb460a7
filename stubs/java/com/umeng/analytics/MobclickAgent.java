package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the hosted usage-analytics service's client, which is not rebuilt here. The app
 * reports page views, sessions and events through these calls; here they record nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }
}
