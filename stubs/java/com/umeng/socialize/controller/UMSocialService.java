package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stand-in for the social-share SDK, which is not rebuilt here. It takes what the app hands over
 * and shares nothing, as there is no share service: postShare only reports start and a completed
 * share (code 200).
 */
public class UMSocialService {

    public void setShareContent(String content) {
    }

    public void setShareMedia(SHARE_MEDIA platform, String title, String targetUrl) {
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, 200, new SocializeEntity());
        }
    }
}
