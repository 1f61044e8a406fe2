/*
 * Mutable year, month and day fields with no validation; the no-arg constructor reads the device's
 * current date and shifts Calendar's 0-based month to 1-based.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历中的一个公历日期。month 从 1 开始（1 月即 1）。
 */
public class CustomDate implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;

    /**
     * 今天
     */
    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 同年同月的另一天
     */
    public static CustomDate modifyDayForObject(CustomDate date, int day) {
        // The day is not checked against the month's length, so 31 in a 30-day month is kept as
        // given.
        return new CustomDate(date.year, date.month, day);
    }

    @Override
    public String toString() {
        // No zero padding: month 3, day 7 prints as ...-3-7.
        return year + "-" + month + "-" + day;
    }
}
