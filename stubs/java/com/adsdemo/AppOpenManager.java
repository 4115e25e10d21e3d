package com.adsdemo;

/**
 * Stand-in for the ad library's app-open ad manager: no app-open ad is ever showing.
 */
public class AppOpenManager {

    public static boolean isShowingAd = false;

    /**
     * Set once the splash has its server data: the splash then goes straight on to the app.
     */
    public static boolean splashopen = false;
}
