// A small stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls:
// told when a picker closes; o is the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
