package a.a.a;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import app.listener.EventListener;
import app.sdk.util.PromptStrings;

/**
 * Built with a URL it is the Runnable that shows the update dialog on platform.mActivity and
 * remembers the URL. Built without one it is the foreground listener: back in the foreground,
 * a pending forced update shows the dialog again.
 */
public class UpdateDialogTask extends EventListener implements Runnable {

    /**
     * URL of the last dialog shown; while it is "", onReturnForeground shows nothing.
     */
    public static String shownUrl = "";

    public final String url;

    public UpdateDialogTask(String url) {
        this.url = url;
    }

    public UpdateDialogTask() {
        this("");
    }

    @Override
    public void run() {
        // Recorded before the dialog opens so a later return to the foreground can show it again.
        shownUrl = url;
        new AlertDialog.Builder(platform.mActivity)
                .setTitle(PromptStrings.dialogTitle)
                .setMessage(PromptStrings.newVersionMessage)
                .setPositiveButton(PromptStrings.confirmButton, (dialog, which) ->
                        platform.mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .show();
    }

    @Override
    public void onReturnForeground() {
        if (platform.isForceUpdateGame && !shownUrl.equals("")) {
            // A new task is posted because the dialog has to be built on the UI thread.
            platform.mActivity.runOnUiThread(new UpdateDialogTask(shownUrl));
        }
    }

    @Override
    public void onEnterBackground() {
    }
}
