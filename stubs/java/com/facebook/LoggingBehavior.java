// Stands in for the Facebook SDK (a sign-in/analytics service).
// The logging behaviours that can be enabled with FacebookSdk.addLoggingBehavior.
package com.facebook;

public enum LoggingBehavior {
    /**
     * Only one value; the SDK's enum has more.
     */
    APP_EVENTS
}
