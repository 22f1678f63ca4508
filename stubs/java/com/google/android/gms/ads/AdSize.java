/* Stand-in for Google Mobile Ads 19.x (not served here): the banner size, 50dp high, converted with the context's display density. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /**
     * Only the height is kept; the real banner is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
