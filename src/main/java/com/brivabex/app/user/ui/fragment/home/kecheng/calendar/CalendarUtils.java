/*
 * getChineseDate is the single entry point. It tries getSolarTerm first, so a solar-term day never
 * shows its lunar day, and only otherwise asks ICU's ChineseCalendar for the lunar month and day.
 * The solar-term test reads only the year, month and day of the wrapped Calendar, while the lunar
 * lookup uses its full instant.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import android.os.Build;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 某一天的农历文字：当天是二十四节气时为节气名，农历初一为月名（如 "正月"、"闰四月"），其余为农历日（如 "初五"、"廿三"）。
 * 农历日期由系统的 android.icu 农历计算（Android 7.0 起才有，更早的系统上只给出节气）；节气按太阳视黄经
 * 每 15 度一个，以北京时间的日子为准。
 */
public class CalendarUtils {

    /**
     * Indexed by ICU's 0-based lunar month, so index 0 is the first month.
     */
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Digits one to ten; getDayName indexes them with the day minus 1, 11 or 21.
     */
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    // 从春分（黄经 0 度）起，每 15 度一个节气
    private static final String[] SOLAR_TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种",
            "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬",
            "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Beijing time is UTC plus eight hours, so UTC midnight of a date minus this offset is
     * Beijing's midnight of that date.
     */
    private static final long CHINA_OFFSET_MILLIS = 8L * 60 * 60 * 1000;

    private final Calendar calendar;

    /**
     * The Calendar is kept by reference, so later changes to it change later results.
     */
    public CalendarUtils(Calendar calendar) {
        this.calendar = calendar;
    }

    public String getChineseDate() {
        String solarTerm = getSolarTerm();
        if (solarTerm != null) {
            return solarTerm;
        }
        // Below API 24 android.icu does not exist, so a day with no solar term gets an empty
        // string.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        android.icu.util.ChineseCalendar chineseCalendar = new android.icu.util.ChineseCalendar();
        chineseCalendar.setTimeInMillis(calendar.getTimeInMillis());
        // MONTH is 0-based here and indexes LUNAR_MONTHS directly; day 1 shows the month name
        // instead of 初一.
        int month = chineseCalendar.get(android.icu.util.ChineseCalendar.MONTH);
        int day = chineseCalendar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            boolean leap = chineseCalendar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[month];
        }
        return getDayName(day);
    }

    /**
     * Expects 1 to 30: 5 gives 初五, 10 gives 初十, 15 gives 十五, 23 gives 廿三, and 20 and 30 have fixed
     * names.
     */
    private static String getDayName(int day) {
        if (day <= 10) {
            return "初" + DAY_UNITS[day - 1];
        } else if (day < 20) {
            return "十" + DAY_UNITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DAY_UNITS[day - 21];
        }
        return "三十";
    }

    /**
     * 该公历日（北京时间 0 点到 24 点）内太阳视黄经跨过 15 度的整数倍时，返回对应的节气，否则为 null。
     */
    private String getSolarTerm() {
        // The date fields are rebuilt in UTC, so the day boundaries do not depend on the device
        // time zone.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        long dayStart = utc.getTimeInMillis() - CHINA_OFFSET_MILLIS;
        // Sections are numbered 0 to 23. If the day ends in a different section than it began, a
        // boundary was crossed that day and endSection names the new term: 14.9 degrees at the
        // start and 15.2 at the end give 0 and 1, so 清明. Wrapping past 360 gives 0, so 春分.
        int startSection = (int) Math.floor(getSunLongitude(dayStart) / 15);
        int endSection = (int) Math.floor(getSunLongitude(dayStart + DAY_MILLIS) / 15);
        if (startSection == endSection) {
            return null;
        }
        return SOLAR_TERMS[endSection];
    }

    /**
     * 太阳视黄经（度，0 到 360），按太阳的平黄经、平近点角和中心差计算，精度约 0.01 度。
     */
    private static double getSunLongitude(long millis) {
        // Unix millis 0 gives Julian day 2440587.5; t then counts centuries of 36525 days from
        // Julian day 2451545.0.
        double julianDay = millis / (double) DAY_MILLIS + 2440587.5;
        double t = (julianDay - 2451545.0) / 36525;
        double meanLongitude = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double meanAnomaly = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double center = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(meanAnomaly)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * meanAnomaly)
                + 0.000289 * Math.sin(3 * meanAnomaly);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = meanLongitude + center - 0.00569 - 0.00478 * Math.sin(omega);
        // Java's % keeps the sign, so a negative remainder is lifted into 0 to 360.
        longitude %= 360;
        return longitude < 0 ? longitude + 360 : longitude;
    }
}
