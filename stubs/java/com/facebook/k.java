// Stands in for the Facebook SDK (a sign-in/analytics service, not served in these forms).
// The callback manager that login and share callbacks are registered with; made by k.a_2.a().
package com.facebook;

public final class k {

    private k() {
    }

    /** Factory. */
    public static final class a_2 {
        private a_2() {
        }

        public static k a() {
            return new k();
        }
    }
}
