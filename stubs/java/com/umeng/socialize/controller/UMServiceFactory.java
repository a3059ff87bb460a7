package com.umeng.socialize.controller;

/**
 * Stand-in for the social-share SDK, which is not rebuilt here: hands out share controllers.
 */
public class UMServiceFactory {

    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
