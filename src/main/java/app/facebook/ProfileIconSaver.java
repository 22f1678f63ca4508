/*
 * Runs on a worker thread and saves a profile picture as JPEG. It loads the bitmap from the URI
 * through Logger.loadBitmap and writes it at quality 100 to facebookUserIcon/<fileName>.jpg under
 * the app's files directory. Any exception is printed and the save is dropped.
 */
package app.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import app.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;

public final class ProfileIconSaver implements Runnable {

    public final Activity activity;
    public final Uri imageUri;
    public final String fileName;

    public ProfileIconSaver(Activity activity, Uri imageUri, String fileName) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = Logger.loadBitmap(this.imageUri);
            if (bitmap != null) {
                long size = 0;
                // getByteCount exists from API 12 on; older devices compute row bytes times
                // height. For example, a 100x100 ARGB_8888 bitmap has 400-byte rows and 40000
                // bytes.
                if (Build.VERSION.SDK_INT >= 12) {
                    size = bitmap.getByteCount();
                } else {
                    size = bitmap.getRowBytes() * bitmap.getHeight();
                }
                // A zero-size bitmap is skipped, so no empty file is written.
                if (size > 0) {
                    File directory = new File(activity.getFilesDir(), "facebookUserIcon");
                    if (!directory.exists()) {
                        // mkdir creates only this one level inside the files directory.
                        directory.mkdir();
                    }
                    String file = fileName + ".jpg";
                    File jpg = new File(directory, file);
                    // An existing file with the same profile id is overwritten.
                    FileOutputStream salida = new FileOutputStream(jpg);
                    Bitmap.CompressFormat formato = Bitmap.CompressFormat.JPEG;
                    int calidad = 100;
                    bitmap.compress(formato, calidad, salida);
                    salida.flush();
                    salida.close();
                    if (FacebookAdsManager.listener != null) {
                        throw null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
