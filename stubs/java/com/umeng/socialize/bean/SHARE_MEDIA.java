package com.umeng.socialize.bean;

/**
 * Stand-in for the social-share SDK, which is not rebuilt here: the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN_CIRCLE, WEIXIN, QQ
}
