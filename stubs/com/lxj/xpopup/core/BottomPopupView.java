// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// a popup docked to the bottom of the screen, full width, as tall as its content up to
// getPopupHeight(). Subclasses give getImplLayoutId() and fill the views in initPopupContent().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }
}
