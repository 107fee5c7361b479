/*
 * Receives the interstitial loaded, closed and failed events that GoogleAds forwards.
 */
package com.norbefen.listener;

public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void AdFailed();
}
