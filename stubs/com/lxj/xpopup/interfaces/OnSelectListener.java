// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// the listener of XPopup.Builder.asAttachList / asCenterList, called with the tapped row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
