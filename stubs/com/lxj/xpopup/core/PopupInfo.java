// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// the options an XPopup.Builder collects for one popup (popupInfo.autoDismiss is read by the app).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /** Dim the screen behind the popup. */
    public boolean hasShadowBg = true;
    /** A touch outside the popup dismisses it. */
    public boolean dismissOnTouchOutside = true;
    /** The back key dismisses the popup. */
    public boolean dismissOnBackPressed = true;
    /** Drop the popup's window when it is dismissed; otherwise show() reuses it. */
    public boolean isDestroyOnDismiss = false;
    /** Touches outside the popup reach the screen below. */
    public boolean isClickThrough = false;
    /** Focus the first text field and open the keyboard when shown. */
    public boolean autoOpenSoftInput = false;
    /** Picking a row of a list popup dismisses it. */
    public boolean autoDismiss = true;
    /** Null means the default window animation. */
    public PopupAnimation popupAnimation;
    /** When set, the popup is placed next to this view (below it, or above if there is no room). */
    public View atView;
}
