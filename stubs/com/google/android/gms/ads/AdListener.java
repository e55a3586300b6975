/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads;

/** Receives an ad's events; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdClosed() {}
}
