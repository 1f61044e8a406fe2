/*
 * One static timestamp is shared by every caller, so a click anywhere within 500 ms of the last
 * accepted one is rejected.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import android.os.SystemClock;

/**
 * 点击防抖
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 距离上次点击不到 500 毫秒时返回 true，此次点击应被忽略。
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp: clicks every 300 ms are accepted at 0, 600 and
        // 1200.
        lastClickTime = time;
        return false;
    }
}
