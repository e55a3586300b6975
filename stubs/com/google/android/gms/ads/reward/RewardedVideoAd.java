/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdLoad;
import com.google.android.gms.ads.AdRequest;

/** A rewarded video. show() plays a loaded one through here and grants one "reward". */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private final AdLoad load = new AdLoad(code -> {
        if (listener == null) return;
        if (code == AdLoad.LOADED) listener.onRewardedVideoAdLoaded();
        else listener.onRewardedVideoAdFailedToLoad(code);
    });

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        load.start(adUnitId);
    }

    public boolean isLoaded() {
        return load.isLoaded();
    }

    public void show() {
        if (!load.isLoaded()) return;
        load.use();
        if (listener == null) return;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem("reward", 1));
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        load.pause();
    }

    public void resume(Context context) {
        load.resume();
    }

    public void destroy(Context context) {
        load.destroy();
    }

    public String getMediationAdapterClassName() {
        return load.getMediationAdapterClassName();
    }
}
