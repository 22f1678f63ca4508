package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.FirebaseEvents;
import app.facebook.FacebookAdsManager;
import app.referrer.UmengConfig;
import app.util.log.Logger;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsTheSdkLayerAndFollowsTheLifecycle() {
        ShadowLog.stream = System.out;
        Logger.debug = true;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        controller.create().start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(FacebookAdsManager.initialized);
        assertTrue(FirebaseEvents.analyticsEnabled);
        controller.pause().stop().destroy();
    }
}
