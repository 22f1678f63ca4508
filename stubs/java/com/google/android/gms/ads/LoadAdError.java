/* Stand-in for Google Mobile Ads 19.x (not served here): the error a failed load reports (code and message). */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
