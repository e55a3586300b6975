/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * The loads of one ad. A result is posted to the main looper, held while the ad is paused and
 * dropped once it is destroyed. An ad unit id that is null or empty fails as an invalid request.
 */
public class AdLoad {
    /** Takes a finished load: LOADED, or the error code. */
    public interface Result {
        void deliver(int code);
    }

    public static final int LOADED = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Result result;
    private boolean paused;
    private boolean destroyed;
    private boolean loaded;
    private boolean served;
    private Integer held;

    public AdLoad(Result result) {
        this.result = result;
    }

    /** A load whose result goes to the listener that the ad holds when it finishes. */
    public static AdLoad reportingTo(Supplier<AdListener> listener) {
        return new AdLoad(code -> {
            AdListener to = listener.get();
            if (to == null) return;
            if (code == LOADED) to.onAdLoaded();
            else to.onAdFailedToLoad(code);
        });
    }

    public void start(String adUnitId) {
        int code = adUnitId == null || adUnitId.isEmpty() ? AdRequest.ERROR_CODE_INVALID_REQUEST : LOADED;
        mainHandler.post(() -> finish(code));
    }

    private void finish(int code) {
        if (destroyed) return;
        if (paused) {
            held = code;
            return;
        }
        loaded = code == LOADED;
        served |= loaded;
        result.deliver(code);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (held != null) {
            int code = held;
            held = null;
            finish(code);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A shown ad is used up. */
    public void use() {
        loaded = false;
    }

    public String getMediationAdapterClassName() {
        return served ? AdLoad.class.getName() : null;
    }
}
