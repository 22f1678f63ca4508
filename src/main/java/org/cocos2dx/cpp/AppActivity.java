/*
 * Game activity that passes each lifecycle step to SdkManager, and resume and destroy also to the
 * purchase plug-in. Startup calls run after the matching super call and shutdown calls before it,
 * so the SDK layer starts after the framework step and stops before it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.belvalix.iap.IAPUtils;

import app.sdk.SdkManager;

/**
 * The game activity: starts the SDK layer and forwards its lifecycle to it.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
        // IAPUtils.sInstance must already exist here, or this line throws NullPointerException.
        IAPUtils.sInstance.onResume();
    }

    @Override
    protected void onPause() {
        SdkManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SdkManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SdkManager.onDestroy();
        IAPUtils.sInstance.onDestroy();
        super.onDestroy();
    }
}
