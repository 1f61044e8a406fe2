// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// the listener the app's popups call when the user cancels.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
