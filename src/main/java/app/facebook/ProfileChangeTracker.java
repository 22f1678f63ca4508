/*
 * Reacts to Facebook profile changes by starting a background ProfileIconSaver that stores the
 * current profile picture as a file. The file name is built from "IgnoreConfusion" and the
 * Facebook id. The picture URI is requested at the width and height set in FacebookAdsManager.
 */
package app.facebook;

import android.app.Activity;
import android.net.Uri;

import app.util.log.Logger;
import app.util.text.builder.MessageBuilder;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

public final class ProfileChangeTracker extends ProfileTracker {
    @Override
    public void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
        Logger.log("facebook", "onCurrentProfileChanged");
        if (FacebookAdsManager.listener != null) {
            throw null;
        }
        // Nothing is saved when the profile was cleared, a size is zero or negative, or init has
        // not run.
        if (newProfile != null && FacebookAdsManager.imageWidth > 0 && FacebookAdsManager.imageHeight > 0 && FacebookAdsManager.initialized) {
            // The id and picture come from Profile.getCurrentProfile(), not from the newProfile
            // argument.
            Profile currentProfile = Profile.getCurrentProfile();
            if (currentProfile != null) {
                String facebookId = currentProfile.getId();
                Uri imageUri = currentProfile.getProfilePictureUri(FacebookAdsManager.imageWidth, FacebookAdsManager.imageHeight);
                String fileName = MessageBuilder.combine("IgnoreConfusion", facebookId);
                Activity activity = FacebookAdsManager.activity;

                // save the profile picture in the background
                if (FacebookAdsManager.initialized) {
                    (new Thread(new ProfileIconSaver(activity, imageUri, fileName))).start();
                }
            }
        }
    }
}
