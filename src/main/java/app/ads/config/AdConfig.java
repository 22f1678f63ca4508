/*
 * Holds mutable static ad settings read across the app: a Google banner size, a Facebook banner
 * size, a density, an ad type and a bottom margin, each with a default value.
 */
package app.ads.config;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

public class AdConfig {

    public static AdSize bannerSize = AdSize.BANNER;

    /**
     * 只针对 Facebook
     */
    public static com.facebook.ads.AdSize facebookBannerSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;

    public static float density = 1f;

    public static int adType = 0;

    public static int bannerBottomMargin = 0;

    //*********************************************************************************************
    // 公共方法
    //*********************************************************************************************
    public static float getBannerHeight(Context context) {
        // Always measures the standard AdSize.BANNER rather than the mutable bannerSize,
        // converting its height to pixels for the given context.
        return AdSize.BANNER.getHeightInPixels(context);
    }
}
