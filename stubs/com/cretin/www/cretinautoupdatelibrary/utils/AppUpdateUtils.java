// A small stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary), written
// from the app's calls: init(context, config) once in the Application, then
// getInstance().checkUpdate(info) shows an update dialog on the activity in front. Its update button
// opens the apk url with ACTION_VIEW (the system downloads it); a forced update has no cancel.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.util.Locale;

public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    private UpdateConfig config = new UpdateConfig();

    private AppUpdateUtils() {
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /** Keeps the config; the activity in front is the one utilcode (set up by its provider) follows. */
    public static void init(Context context, UpdateConfig updateConfig) {
        INSTANCE.config = updateConfig;
    }

    /** Shows the offered version and its log; call on the main thread. */
    public void checkUpdate(final DownloadInfo info) {
        final Activity activity = ActivityUtils.getTopActivity();
        if (config.isDebug()) {
            Log.d(TAG, "checkUpdate " + info.getProdVersionName() + " (" + info.getProdVersionCode()
                    + ") on " + activity);
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (info.getFileSize() > 0) {
            message.append(String.format(Locale.US, "新版本大小：%.1fM\n\n",
                    info.getFileSize() / 1024f / 1024f));
        }
        if (!TextUtils.isEmpty(info.getUpdateLog())) {
            message.append(info.getUpdateLog());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (info.getProdVersionName() == null ? "" : info.getProdVersionName()))
                .setMessage(message)
                .setCancelable(!info.isForceUpdate())
                .setPositiveButton("立即更新", (dialog, which) -> openApkUrl(activity, info));
        if (!info.isForceUpdate()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (info.isForceUpdate()) {
            // A forced update stays on screen after the button is pressed.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openApkUrl(activity, info));
        }
    }

    private static void openApkUrl(Activity activity, DownloadInfo info) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApkUrl())));
    }
}
