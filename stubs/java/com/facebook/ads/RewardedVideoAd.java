/* Stand-in for the Facebook Audience Network SDK (an ad service, not served here): the rewarded video.
   No ad is served: each load ends, on the main looper, in onError(this, AdError 1000 "Network Error").
   show() finds no loaded ad and does nothing (returns false). After destroy, loads do nothing and a
   pending error is not delivered. The bid payload, cache-failure flag and experience type are
   accepted and have no effect. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private volatile boolean destroyed = false;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        if (destroyed || config == null || config.listener == null) {
            return;
        }
        final RewardedVideoAdListener listener = config.listener;
        // Every load fails here; the real SDK requests a video and can call onAdLoaded, after
        // which show() plays it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onError(RewardedVideoAd.this, new AdError(AdError.NETWORK_ERROR_CODE, "Network Error"));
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

    public static final class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        RewardedVideoAdLoadConfigBuilder() {
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withBid(String bidPayload) {
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withAdExperience(AdExperienceType adExperienceType) {
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
