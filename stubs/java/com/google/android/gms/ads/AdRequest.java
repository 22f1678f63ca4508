/* Stand-in for Google Mobile Ads 19.x (not served here): an ad request and its error codes; it carries nothing, as no request is sent. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // The id is ignored; the real builder adds it to the request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
