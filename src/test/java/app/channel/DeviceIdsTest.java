/*
 * Tests the device-id paths of platform under Robolectric: random UUIDs, a shared id kept both in
 * a file on external storage and in the diu_did_21038 preference, and requestDeviceId, whose
 * answer reaches C++. setUp builds an activity, points platform and Logger at it, clears
 * ChannelInfo.googleId and mounts external storage. Each test then changes one condition at a
 * time: file content, mount state, permission or stored preferences. The C++ side is observed only
 * through ShadowLog entries tagged Cpp, which cpp() reads back in order.
 */
package app.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.a.platform;
import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import app.util.log.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {
    /**
     * Matches any 36-character string of lowercase hex digits and dashes, the length of a
     * canonical UUID such as 123e4567-e89b-12d3-a456-426614174000. It checks length and alphabet,
     * not where the dashes fall.
     */
    private static final String UUID = "[0-9a-f-]{36}";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform.init(activity);
        Logger.context = activity;
        // Static, so it is reset here; otherwise a Google id from an earlier test would still be
        // set when requestDeviceId runs.
        ChannelInfo.googleId = "";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns every message logged under the Cpp tag, oldest first. ShadowLog is not cleared
     * between calls, so indexes keep growing through a test.
     */
    private List<String> cpp() {
        return ShadowLog.getLogsForTag("Cpp").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void deviceIdsReachCpp() throws Exception {
        String uuid = platform.getRandomUUID();
        assertTrue(uuid.matches(UUID));
        assertNotEquals(uuid, platform.getRandomUUID());

        // Granting the permission lets getLocalSharedDeviceId use the shared file. Deleting the
        // file first forces a fresh id to be made and written.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(Environment.getExternalStorageDirectory(), "game_share_info_id.txt");
        file.delete();
        String id = platform.getLocalSharedDeviceId();
        assertTrue(id.matches(UUID));
        // The new id is the whole UTF-8 content of the file, and it is also copied into the
        // preference.
        assertEquals(id, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(id, Logger.getPref("diu_did_21038"));
        // An id already in the file wins over this app's own: the file content is returned and
        // copied into the preference.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("shared-id".getBytes("UTF-8"));
        }
        assertEquals("shared-id", platform.getLocalSharedDeviceId());
        assertEquals("shared-id", Logger.getPref("diu_did_21038"));
        // an empty file, as a failed write leaves it, gets a new id
        new FileOutputStream(file).close();
        id = platform.getLocalSharedDeviceId();
        assertTrue(id.matches(UUID));
        assertEquals(id, new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // nothing stored: the lookup thread finds no Play services, C++ gets ""
        platform.requestDeviceId();
        // The lookup runs on another thread and posts back to the main looper. The loop sleeps 50
        // ms and idles the looper up to 100 times, about 5 seconds, until a Cpp line appears.
        for (int i = 0; i < 100 && cpp().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[nativeBulldogRequesInterstitialAdMapCallback()]", cpp().toString());
        // a stored id goes to C++ at once
        ChannelInfo.googleId = "";
        Logger.setPref("return_googleId", "gid-1");
        platform.requestDeviceId();
        // Index 1, because the empty answer from the first request still sits at index 0. This
        // answer is asserted without idling the looper, so it has already been logged when
        // requestDeviceId returns.
        assertEquals("nativeBulldogRequesInterstitialAdMapCallback(gid-1)", cpp().get(1));
    }

    @Test
    public void localSharedDeviceIdFallsBackWithoutStorageOrPermission() {
        File file = new File(Environment.getExternalStorageDirectory(), "game_share_info_id.txt");
        file.delete();
        // With storage unmounted the file is skipped: a UUID is made and kept in the preference
        // only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        String id = platform.getLocalSharedDeviceId();
        assertTrue(id.matches(UUID));
        assertEquals(id, Logger.getPref("diu_did_21038"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Emptying the preference removes that fallback, so the next call depends on the
        // permission state alone.
        Logger.setPref("diu_did_21038", "");
        // not asked yet: the permission is asked for and nothing is known
        assertEquals("", platform.getLocalSharedDeviceId());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("", Logger.getPref("diu_did_21038"));
        // asked and refused: a random id, no shared file
        platform.setIntForKey(platform.SP_KEY_UserPermission_WriteExternalStorage, 1);
        id = platform.getLocalSharedDeviceId();
        assertTrue(id.matches(UUID));
        assertEquals(id, Logger.getPref("diu_did_21038"));
        assertFalse(file.exists());
    }
}
