/*
 * Shows an Admob banner pinned to the bottom of the activity. init builds a full-screen
 * LinearLayout that holds a black bar sized from AdConfig, places the AdView inside it and then
 * hides everything. loadAd requests an ad, showAd makes the outer container visible and hide sets
 * it to GONE. BannerAdListener feeds SDK events back through the inherited reporters. init must
 * run before loadAd, showAd or hide, because those methods read container or bannerView without
 * null checks.
 */
package ads.admob;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ads.config.TestDevices;
import ads.core.AdAdapter;
import app.util.log.Logger;

public class BannerAdapter extends AdAdapter {
    /**
     * This is the outer full-screen layer laid over the activity content, and its visibility is
     * what showAd and hide toggle.
     */
    public LinearLayout container;

    public AdView bannerView;

    @Override
    public void init(Activity activity, String adapterKey, String adUnitId, int adPlatform) {
        super.init(activity, adapterKey, adUnitId, adPlatform);

        Logger.log("【Ad】", "AdAdapterBannerAdmob：init:" + adUnitId);

        this.container = new LinearLayout(this.activity);
        this.container.setGravity(Gravity.BOTTOM);


        // The inner bar spans the full width. Its height comes from AdConfig.getBannerHeight, its
        // bottom margin comes from AdConfig.bannerBottomMargin, and its content sits centered at
        // the bottom.
        LinearLayout adViewContainer = new LinearLayout(this.activity);
        adViewContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        LinearLayout.LayoutParams adViewContainerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewContainerParam.setMargins(0, 0, 0, app.ads.config.AdConfig.bannerBottomMargin);

        adViewContainerParam.height = (int) app.ads.config.AdConfig.getBannerHeight(this.activity);
        adViewContainer.setLayoutParams(adViewContainerParam);
        adViewContainer.setBackgroundColor(Color.BLACK);
        this.container.addView(adViewContainer);
        // addContentView layers the container over the existing content view instead of replacing
        // it, so the game view stays underneath.
        activity.addContentView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        this.bannerView = new AdView(this.activity);
        this.bannerView.setAdUnitId(adUnitId);

        this.bannerView.setAdSize(app.ads.config.AdConfig.bannerSize);
        // setScaleX and setScaleY change only how the view is drawn, not its measured layout size,
        // so the bar keeps the height set above.
        bannerView.setScaleX(app.ads.config.AdConfig.density);
        bannerView.setScaleY(app.ads.config.AdConfig.density);
        this.bannerView.setAdListener(new BannerAdListener(this));

        adViewContainer.addView(this.bannerView);
        //默认先隐藏
        hide();
    }

    public static void logBanner(String que, String ans){
        Logger.log("zglog", "AdAdapterBannerAdmob "+que+" "+ans);
    }

    @Override
    public void hide() {
        logBanner("hideBanner","");
        this.container.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        // Only the AdView is detached and released here. The black bar and the outer container
        // stay attached to the activity.
        if (this.bannerView != null) {
            ViewGroup parent = (ViewGroup) this.bannerView.getParent();
            if (parent != null) {
                parent.removeView(this.bannerView);
            }
            this.bannerView.destroy();
        }
    }

    @Override
    public void pause() {
        // The SDK view is paused before the base pause and resumed after the base resume. Both
        // base methods do nothing in AdAdapter.
        if (this.bannerView != null) {
            this.bannerView.pause();
        }
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        if (this.bannerView != null) {
            this.bannerView.resume();
        }
    }

    @Override
    public void loadAd() {
        // Each id in TestDevices.devices is registered as a test device. With an empty list, the
        // request is a plain one.
        AdRequest.Builder builder = new AdRequest.Builder();
        for (int i = 0; i < TestDevices.devices.size(); i++) {
            String deviceId = TestDevices.devices.get(i);
            builder.addTestDevice(deviceId);
        }
        AdRequest adRequest = builder.build();
        // The start-loading event is queued before the request is sent.
        onSdkAdStartLoading();
        this.bannerView.loadAd(adRequest);
    }

    @Override
    public void showAd() {
        logBanner("showBanner","");
        // The showing event is sent every time showAd runs, whether or not an ad has loaded.
        onSdkAdShowing();
        this.container.setVisibility(View.VISIBLE);
    }
}
