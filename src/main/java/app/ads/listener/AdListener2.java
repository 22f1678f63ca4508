package app.ads.listener;

/**
 * Callbacks for an ad's load, failure and close.
 */
public interface AdListener2 {
    void onAdLoaded();

    void onAdFailed();

    void onAdClosed();
}
