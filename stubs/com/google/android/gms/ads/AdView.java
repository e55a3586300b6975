/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: as tall as its size; a tap on a loaded one reports a click, then the ad opening. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;
    private final AdLoad load = AdLoad.reportingTo(() -> listener);

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (load.isLoaded() && listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight(adSize.getHeightInPixels(getContext()));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        load.start(adUnitId);
    }

    public void pause() {
        load.pause();
    }

    public void resume() {
        load.resume();
    }

    public void destroy() {
        load.destroy();
    }

    public String getMediationAdapterClassName() {
        return load.getMediationAdapterClassName();
    }
}
