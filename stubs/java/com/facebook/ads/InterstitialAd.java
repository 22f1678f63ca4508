/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): the full-screen ad.
   No ad is served: each load ends, on the main looper, in onError(this, AdError 1000 "Network Error").
   show() finds no loaded ad and does nothing (returns false). After destroy, loads do nothing and a
   pending error is not delivered. Cache flags and the bid payload are accepted and have no effect. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private final String placementId;
    private volatile boolean destroyed = false;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (destroyed || config == null || config.listener == null) {
            return;
        }
        final InterstitialAdListener listener = config.listener;
        // Every load fails here; the real SDK requests an ad and can call onAdLoaded, after which
        // show() displays it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onError(InterstitialAd.this, new AdError(AdError.NETWORK_ERROR_CODE, "Network Error"));
                }
            }
        });
    }

    /** No ad ever loads, so there is nothing to show. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> cacheFlags) {
            return this;
        }

        public InterstitialAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
