/*
 * Single helper that sets a view's background drawable; passing null removes the background.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import android.graphics.drawable.Drawable;
import android.view.View;

public class Utils {

    /**
     * 设置 view 的背景
     */
    public static void setBackGround(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
