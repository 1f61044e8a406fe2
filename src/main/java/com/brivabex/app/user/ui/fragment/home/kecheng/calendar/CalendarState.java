package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

/**
 * 日历格子中日期的状态
 */
public enum CalendarState {
    CURRENT_MONTH_DAY, // 所显示月份中的日子
    TODAY, // 今天
    UNREACH_DAY // 本月今天之后的日子
}
