// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// the listener the app's popups call with the confirmed text.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
