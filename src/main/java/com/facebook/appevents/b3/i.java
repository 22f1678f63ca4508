package com.facebook.appevents.b3;

/**
 * Reads _googleInstallReferrer when it runs on the GL thread, not when it is posted.
 */
public final class i implements Runnable 
{
    @Override
    public void run() {
        AdSourceUtils.receiveGoogleReferrerBroadcast(AdSourceUtils._googleInstallReferrer);
    }
}
