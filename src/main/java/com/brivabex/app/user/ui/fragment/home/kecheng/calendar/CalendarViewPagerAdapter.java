/*
 * Pages are the caller's fragment list itself, held rather than copied; position is simply the
 * list index.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 日历的月份页，每月一个 Fragment。页面的 setUserVisibleHint 随当前页更新，月份页据此判断自己是否在显示。
 */
public class CalendarViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public CalendarViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from ViewPager within 0 to getCount minus 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
