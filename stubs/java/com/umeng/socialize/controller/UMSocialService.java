package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stand-in for the social-share SDK, which is not rebuilt here. It keeps what the app hands over
 * (content, title, target URL, platform) so tests can read it back. postShare shares nothing,
 * as there is no share service: it only reports start and a completed share (code 200).
 */
public class UMSocialService {

    private String shareContent;
    private String shareTitle;
    private String targetUrl;
    private SHARE_MEDIA platform;

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void setShareMedia(SHARE_MEDIA platform, String title, String targetUrl) {
        this.platform = platform;
        this.shareTitle = title;
        this.targetUrl = targetUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, 200, new SocializeEntity());
        }
    }
}
