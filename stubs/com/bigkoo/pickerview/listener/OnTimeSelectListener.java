// A small stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls:
// told the chosen date when the user confirms the time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
