/*
 * Checks two side effects of FacebookAdsManager.init. A profile change makes it save the profile
 * picture as a JPEG under the files directory, and it splits the UserFrindNameList preference into
 * a five-slot friend-name array. setUp resets the manager's static fields and the current profile,
 * so init runs from scratch in each test; tearDown clears the profile again.
 */
package app.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.Profile;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.log.Logger;

@RunWith(RobolectricTestRunner.class)
public class FacebookProfileTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Logger.context = activity;
        FacebookAdsManager.initialized = false;
        FacebookAdsManager.pendingActivate = false;
        FacebookAdsManager.listener = null;
        FacebookAdsManager.imageWidth = FacebookAdsManager.imageHeight = 0;
        Profile.setCurrentProfile(null);
    }

    @After
    public void tearDown() {
        Profile.setCurrentProfile(null);
    }

    @Test
    public void profileChangeSavesThePicture() throws Exception {
        FacebookAdsManager.init(activity);
        // The target picture size is set after init and before the profile change that triggers
        // the save.
        FacebookAdsManager.imageWidth = FacebookAdsManager.imageHeight = 50;
        File png = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 PNG in the cache directory, referenced by a file URI, serves as the profile
            // picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Profile.setCurrentProfile(new Profile("42", Uri.fromFile(png)));
        // The saved file name ends with the profile id, 42.
        File jpg = new File(activity.getFilesDir(), "facebookUserIcon/IgnoreConfusion42.jpg");
        // The save runs off the test thread, so this polls up to 100 times every 50 ms. length()
        // is 0 while the file does not exist yet.
        for (int i = 0; i < 100 && jpg.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(jpg.length() > 0);
    }

    @Test
    public void friendNamesComeFromThePreference() {
        // "a&&b" splits on && into two names. They land in slots 0 and 2 of the five-slot array,
        // and ??? fills the other slots.
        activity.getSharedPreferences("Cocos2dxPrefsFiles", 0).edit().putString("UserFrindNameList", "a&&b").commit();
        FacebookAdsManager.init(activity);
        assertArrayEquals(new String[]{"a", "???", "b", "???", "???"}, FacebookAdsManager.friendNames);
        // An empty list leaves all five slots as ???.
        activity.getSharedPreferences("Cocos2dxPrefsFiles", 0).edit().putString("UserFrindNameList", "").commit();
        FacebookAdsManager.init(activity);
        assertArrayEquals(new String[]{"???", "???", "???", "???", "???"}, FacebookAdsManager.friendNames);
    }
}
