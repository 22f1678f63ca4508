// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// The logging behaviours that can be enabled with E.a(S).
package com.facebook;

public enum S {
    APP_EVENTS
}
