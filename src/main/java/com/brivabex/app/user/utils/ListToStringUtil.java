package com.brivabex.app.user.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Joins string lists for display.
 */
public class ListToStringUtil {

    /**
     * Joins the items with commas, e.g. [a, b] gives "a,b".
     */
    public static String listToStr(List<String> list) {
        return TextUtils.join(",", list);
    }
}
