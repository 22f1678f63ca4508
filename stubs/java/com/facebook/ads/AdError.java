/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): the error a listener's onError receives. */
package com.facebook.ads;

public class AdError {
    /** The code the SDK gives when its ad server cannot be reached. */
    public static final int NETWORK_ERROR_CODE = 1000;
    /** The code the SDK gives when it has no ad to fill the request. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
