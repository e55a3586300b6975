/* Stand-in of the Google Mobile Ads SDK, for building and running Admob here; an app brings the real SDK. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** One request for an ad, naming the devices that are to receive test ads. */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
