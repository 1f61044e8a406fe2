// A small stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary), written
// from the app's calls: init(context, config) once in the Application, then
// getInstance().checkUpdate(info) shows an update dialog on the activity in front. Its update button
// opens the apk url with ACTION_VIEW (the system downloads it); a forced update has no cancel.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class AppUpdateUtils {

    private static final String TAG = "AppUpdateUtils";
    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    private UpdateConfig config = new UpdateConfig();
    private WeakReference<Activity> current = new WeakReference<>(null);
    /** The application whose activities are followed (a new one is followed when init is given another). */
    private WeakReference<Application> tracked = new WeakReference<>(null);

    private AppUpdateUtils() {
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /** Keeps the config and starts following which activity is in front. */
    public static void init(Context context, UpdateConfig updateConfig) {
        INSTANCE.config = updateConfig;
        Application app = (Application) context.getApplicationContext();
        if (INSTANCE.tracked.get() == app) {
            return;
        }
        INSTANCE.tracked = new WeakReference<>(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                INSTANCE.current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                INSTANCE.current = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (INSTANCE.current.get() == activity) {
                    INSTANCE.current = new WeakReference<>(null);
                }
            }
        });
    }

    /** Shows the offered version and its log; call on the main thread. */
    public void checkUpdate(final DownloadInfo info) {
        final Activity activity = current.get();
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
