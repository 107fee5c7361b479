/*
 * Wraps the mobile ads SDK for one screen: a banner AdView, which starts loading as soon as it is
 * passed to the constructor, and one interstitial. The interstitial must be set up with
 * initializeInterstitialAd before callInterstitialAds or isInterstitialAdLoaded is used, because
 * both read mInterstitialAd. Its load, close and load-failure events go to the
 * InterstitialAdListener set last, and are dropped while none is set. startAdsCall and stopAdsCall
 * resume and pause the banner, and do nothing on screens built without one.
 */
package com.norbefen.helper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norbefen.listener.InterstitialAdListener;

/**
 * Loads the screen's banner, if it has one, and one interstitial whose events go to the
 * InterstitialAdListener.
 */
public class GoogleAds {
    private Context mContext;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mInterstitialAdListener;

    public GoogleAds(Context context) {
        mContext = context;
    }

    public GoogleAds(Context context, AdView adView) {
        mContext = context;
        mAdView = adView;
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void initializeInterstitialAd(String adUnitId) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);
        // The listener field is read when each event fires, so a listener set after this call
        // still gets the events.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAdListener != null) mInterstitialAdListener.adLoaded();
            }

            @Override
            public void onAdClosed() {
                if (mInterstitialAdListener != null) mInterstitialAdListener.adClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is not passed on, so the listener only learns that loading
                // failed.
                if (mInterstitialAdListener != null) mInterstitialAdListener.AdFailed();
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mInterstitialAdListener = listener;
    }

    /**
     * Shows the loaded ad when show is true; otherwise, or when none is loaded yet, loads one.
     */
    public void callInterstitialAds(boolean show) {
        if (show && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void startAdsCall() {
        if (mAdView != null)
            mAdView.resume();
    }

    public void stopAdsCall() {
        if (mAdView != null)
            mAdView.pause();
    }
}
