// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// the animation choice passed to XPopup.Builder.popupAnimation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** The popup appears and disappears without a window animation. */
    NoAnimation
}
