package com.facebook.appevents.ads;

/**
 * Runs showWithAlpha; passes alpha through to the adapter unchanged.
 */
public final class ShowWithAlphaTask implements Runnable {
    /**
     * Key into AdUtils.mapAdapter. The adapter is looked up when the task runs, not when it is
     * built.
     */
    public final String a;
    public final float b;

    public ShowWithAlphaTask(String k, float alpha) {
        this.a = k;
        this.b = alpha;
    }


    @Override
    public void run() {
        AdUtils.mapAdapter.get(this.a).showWithAlpha(this.b);
    }
}
