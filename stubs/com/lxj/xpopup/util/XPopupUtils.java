// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// XPopupUtils.getScreenHeight(Context), used to size popups.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    private XPopupUtils() {
    }

    /**
     * Height in pixels of the display area the app can use.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
