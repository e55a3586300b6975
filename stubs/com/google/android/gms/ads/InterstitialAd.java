/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. Its viewer here closes at once, so show() reports opened, then closed. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private final AdLoad load = AdLoad.reportingTo(() -> listener);

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        load.start(adUnitId);
    }

    public void show() {
        if (!load.isLoaded()) return;
        load.use();
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }

    public String getMediationAdapterClassName() {
        return load.getMediationAdapterClassName();
    }
}
