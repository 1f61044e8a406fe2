// A small stand-in for Android-PickerView (com.bigkoo.pickerview), written from the app's calls:
// what TimePickerBuilder collects for the TimePickerView it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** The date selected when the picker opens (now if null). */
    public Calendar date;
    public String titleText = "";
    /** Earliest and latest dates that can be chosen (no limit if null). */
    public Calendar startDate;
    public Calendar endDate;
    public int dividerColor = 0xFFD5D5D5;

    public PickerOptions(Context context, OnTimeSelectListener timeSelectListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
    }
}
