/*
 * Classifies the active network and tells native code only whether any connection is available,
 * sending "NetworkOnChange" with "1" or "0".
 */
package app.channel;

import a.a.a.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.util.log.Logger;

public class NetworkChangeTask implements Runnable {

    public final Context context;

    /**
     * The receiver argument is not stored; only the context is kept, for the system service
     * lookup.
     */
    public NetworkChangeTask(
            NetworkChangeReceiver receiver, 
            Context context) {
        this.context = context;

    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; the check below maps that
        // case to code 0.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // 0 none, 1 wifi, 3 2G, 4 LTE, 10 other mobile, 100 other
        int network = 0;
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {  
                network = 1;  
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) { 
                int subtype = info.getSubtype(); 
                if (subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_EDGE || subtype == TelephonyManager.NETWORK_TYPE_CDMA) {  
                    network = 3;  
                } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                    network = 4;  
                } else {
                    network = 10;  
                }
            } else {
                network = 100;
            }
        } else {
            network = 0;
        }

        // The finer codes collapse to a binary signal: wifi, 2G, LTE, other mobile and other all
        // send "1", and only code 0 sends "0".
        if (network != 0) {
            Logger.log("return", "网络改变为可用");
            platform.SendMessage2Cpp("NetworkOnChange", "1");
        } else {
            Logger.log("zglog", "网络不可用");
            platform.SendMessage2Cpp("NetworkOnChange", "0");
        }
    }


}
