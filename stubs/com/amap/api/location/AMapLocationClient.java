// A small stand-in for the AMap location SDK (com.amap.api.location), written from the app's calls.
// There is no location source here, so every startLocation answers the listener once, on the main
// thread, with a failed AMapLocation (non-zero error code) and the app takes its own fallback.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** Error code of the failed fix: no location could be obtained. */
    private static final int ERROR_NO_LOCATION = 12;

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) throws Exception {
    }

    /** Records that the privacy terms were shown (isContains) and show (isShow) to the user. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Every client of the app asks for one fix, and each start gets one answer. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /** Answers once on the main thread; stopLocation cancels an answer not yet delivered. */
    public void startLocation() {
        stopLocation();
        final String info = privacyShown && privacyAgreed
                ? "定位失败：此设备没有可用的定位来源"
                : "定位失败：未同意隐私政策";
        pending = () -> {
            pending = null;
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(ERROR_NO_LOCATION, info));
            }
        };
        mainHandler.post(pending);
    }

    /** Releases the client: an answer not yet delivered is dropped and the listener let go. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void stopLocation() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
            pending = null;
        }
    }
}
