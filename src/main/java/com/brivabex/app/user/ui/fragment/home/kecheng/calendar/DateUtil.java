/*
 * Each helper takes 1-based months, subtracts 1 before handing them to Calendar, and works on its
 * own fresh Calendar in the default time zone, so calls share no state.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日历用到的日期计算。所有月份都从 1 开始。
 */
public class DateUtil {

    /**
     * 今天是本月的第几天
     */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月的天数
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and fields so only the date set next counts.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Follows leap years: month 2 gives 29 in a leap year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月 1 号是星期几：星期日为 0，星期一为 1 …… 星期六为 6，即 1 号在日历中所在的列。
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 该日期是否在本月
     */
    public static boolean isCurrentMonth(CustomDate date) {
        CustomDate today = new CustomDate();
        // Only year and month are compared with the device date; day is ignored.
        return date.year == today.year && date.month == today.month;
    }

    /**
     * 从 start 到 end 相差的月数，两者按 pattern 解析，例如 "2021-01" 到 "2023-01" 为 24。
     */
    public static int countMonths(String start, String end, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(format.parse(start));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(format.parse(end));
        // Only the year and month fields count, so from the 31st of one month to the 1st of the
        // next still gives 1. An end before the start gives a negative count, and unparseable text
        // throws ParseException.
        return (endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR)) * 12
                + endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
    }
}
