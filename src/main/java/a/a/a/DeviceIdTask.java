package a.a.a;

import app.channel.ChannelInfo;
import app.util.log.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Runs on its own thread for platform.requestDeviceId: looks up the advertising id, keeps a found
 * one, and hands the answer ("" when none) to native code on the GL thread.
 */
public class DeviceIdTask implements Runnable {

    @Override
    public void run() {
        final String id = Logger.getGoogleAdId(platform.mActivity);
        if (!id.equals("")) {
            ChannelInfo.setGoogleId(id);
        }
        Cocos2dxHelper.runOnGLThread(() -> platform.nativeBulldogRequesInterstitialAdMapCallback(id));
    }
}
