/*
 * On each broadcast, logs and starts a new thread running NetworkChangeTask, keeping the
 * connectivity check and native call off the receiver.
 */
package app.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.log.Logger;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("zglog", "NetworkChangeReceiver");
        new Thread(new NetworkChangeTask(this, context)).start();
    }

}
