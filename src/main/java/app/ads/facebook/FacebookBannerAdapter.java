/*
 * Shows a Facebook banner in a black strip anchored to the bottom of a container laid over the
 * activity's content. init builds the container and strip once and hides them, so it must run
 * before loadAd, showAd or hide, which all use those views. Each loadAd adds a fresh AdView to the
 * strip and keeps the earlier one in previousBannerAd; FacebookBannerListener destroys that
 * earlier one when the new one loads, or drops the new one when it fails. showAd and hide only
 * toggle the container's visibility.
 */
package app.ads.facebook;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import ads.core.AdAdapter;
import app.ads.config.AdConfig;
import app.util.log.Logger;

public class FacebookBannerAdapter extends AdAdapter {

    public LinearLayout container;
    public LinearLayout adLayout;
    /**
     * The banner from the latest loadAd; the listener sets it to null when a load fails.
     */
    public AdView bannerAd = null;
    /**
     * The banner shown before the current load began, destroyed by the listener once the new one
     * loads.
     */
    public AdView previousBannerAd  = null;

    @Override
    public void init(final Activity context, String adapterKey, String adID, int plat) {
        this.activity = context;
        this.adapterKey = adapterKey;
        this.adId = adID;

        container = new LinearLayout(context);
        container.setGravity(Gravity.BOTTOM);

        adLayout = new LinearLayout(context);
        adLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin from AdConfig lifts the strip off the screen edge.
        params.setMargins(0, 0, 0, AdConfig.bannerBottomMargin);
        adLayout.setLayoutParams(params);
        adLayout.setBackgroundColor(Color.BLACK);

        container.addView(adLayout);
        // addContentView stacks the full-screen container over the existing layout instead of
        // replacing it.
        context.addContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The container starts hidden until showAd is called.
        hide();
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (previousBannerAd != null) {
            previousBannerAd.destroy();
            previousBannerAd = null;
        }
    }

    @Override
    public void loadAd() {
        Logger.log("bannerTest2", "facebook_preload");
        onSdkAdStartLoading();
        // 旧的横幅在新横幅加载成功后销毁
        // A failed load left no banner, so the one shown before stays the one to replace.
        if (bannerAd != null) {
            previousBannerAd = bannerAd;
        }
        bannerAd = new AdView(activity, adId, AdConfig.facebookBannerSize);
        // Scaling changes only how large the view is drawn, not its layout size; with a density of
        // 2 it is drawn twice as large around its centre.
        bannerAd.setScaleX(AdConfig.density);
        bannerAd.setScaleY(AdConfig.density);
        adLayout.addView(bannerAd);
        // The listener holds this adapter rather than the banner, so its callbacks act on whatever
        // bannerAd and previousBannerAd hold when they fire.
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(new FacebookBannerListener(this)).build());
    }

    @Override
    public void showAd() {
        container.setVisibility(View.VISIBLE);
    }
}
