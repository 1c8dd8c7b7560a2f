// Stand-in for the ad service's AdRequest: the ad service is not rebuilt here. Only the members
// the app calls; a request carries nothing and no ad is ever served for it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The device ID is dropped here, whereas the real builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
