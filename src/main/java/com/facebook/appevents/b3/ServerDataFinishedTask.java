/*
 * GL-thread job that carries no data and only triggers the native log send.
 */
package com.facebook.appevents.b3;

public final class ServerDataFinishedTask implements Runnable
{
    @Override
    public void run()
    {
        AdSourceUtils.nativeSendLog();
    }
}
