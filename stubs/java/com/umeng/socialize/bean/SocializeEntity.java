package com.umeng.socialize.bean;

/**
 * Stand-in for the social-share SDK, which is not rebuilt here: the entity handed to share
 * listeners. It carries nothing.
 */
public class SocializeEntity {
}
