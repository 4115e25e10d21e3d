package com.adsdemo;

/**
 * Stand-in for the ad library's callback of Splash_Activity.datainstilize.
 */
public interface ServerdataDone {
    void onsuccess();

    void reloadActivity();

    void fail();
}
