/*
 * Shows one month of a lesson's schedule as a calendar grid and lets the user book or cancel a
 * day's class. initPage builds the day cells from mShowDate, attaches the adapter and calls
 * refreshData, which fetches that month's schedule, stores the class id and time text, and hands
 * each schedule entry to initCellData to attach to its day cell. Tapping a booked day opens a
 * cancel popup leading to cancelBook; tapping any other scheduled day runs canJoin, then babyList,
 * then the baby picker, then bookSection. After a successful cancel or booking, refreshData
 * reloads the month. Booking depends on mClassesId, which is set only by a successful refreshData,
 * and on mBookTime, which is set by the click before the chain starts.
 */
package com.brivabex.app.user.ui.fragment.my.lesson;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.brivabex.app.user.R;
import com.brivabex.app.user.base.BaseFragment;
import com.brivabex.app.user.bean.BookBaby;
import com.brivabex.app.user.bean.DataBase;
import com.brivabex.app.user.bean.HomeKeChengPaiQi;
import com.brivabex.app.user.databinding.GridviewNoHeadBinding;
import com.brivabex.app.user.http.NetUrls;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.CalendarState;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.CalendarUtils;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.CustomDate;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.DateUtil;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.ResetHeightViewPager;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.ClickUtil;
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.Utils;
import com.brivabex.app.user.ui.pop.PopBaoMing;
import com.brivabex.app.user.ui.pop.PopBaoMingCancel;
import com.brivabex.app.user.utils.ExtKt;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One page of the calendar pager owned by FragmentMyPaiQi; its grid height is reported back to the
 * parent's ResetHeightViewPager.
 */
public class MyCalendarDetailFragment extends BaseFragment<GridviewNoHeadBinding> {

    private CalendarItemAdapter calendarItemAdapter;
    /**
     * The month this page shows; its year and month decide both the grid layout and the "date"
     * parameter sent to the schedule request.
     */
    private CustomDate mShowDate;
    /**
     * Sent as "classes_id" when loading the schedule and as "class_id" when loading the baby list.
     */
    private String mLessonId;
    private String mLessonShopId;
    /**
     * The clicked day as yyyy-MM-dd, kept because bookSection runs later, after the user picks a
     * baby in the popup.
     */
    private String mBookTime = "";
    /**
     * Filled from the schedule response and empty until the first refreshData succeeds; canJoin
     * and bookSection both send it.
     */
    private String mClassesId = "";
    /**
     * Time text from the schedule response, shown on every scheduled cell.
     */
    private String mTimes = "";
    /**
     * Read from the fragment arguments and passed as the last argument of the baby picker popup.
     */
    private String mUserLevel = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Argument keys must match those used by whoever creates this fragment; if there are
            // no arguments, mShowDate stays null and getCellData would fail.
            mShowDate = (CustomDate) getArguments().getSerializable("BEAN_CONSTANCE");
            mLessonId = getArguments().getString("LessonId");
            mLessonShopId = getArguments().getString("LessonShopId");
            mUserLevel = getArguments().getString("UserLevel");
        }
    }

    @Override
    public void initPage() {
        // Cells come only from mShowDate at this point; schedule entries are attached later by
        // initCellData once the network reply arrives.
        calendarItemAdapter = new CalendarItemAdapter(_mActivity, getCellData());
        mBinding.gridView.setAdapter(calendarItemAdapter);
        initViewPagerHeight(mBinding.gridView);
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The position indexes the same list the adapter draws, including the null
            // placeholders before the first day.
            Cell cell = calendarItemAdapter.getList().get(position);
            String year = cell.date.year + "";
            // Month and day are zero-padded so the string matches the server's yyyy-MM-dd form;
            // month 3 and day 7 become "03" and "07".
            String month = cell.date.month < 10 ? "0" + cell.date.month : cell.date.month + "";
            String day = cell.date.day < 10 ? "0" + cell.date.day : cell.date.day + "";
            String cellDate = year + "-" + month + "-" + day;
            // Only days carrying a schedule react, and the date must match exactly, because
            // initCellData attaches entries by day number alone.
            if (cell.getRecordAccount() != null  && cell.getRecordAccount().getDate().equals(cellDate)) {

                // A day whose status is "已报" leads to cancellation; any other status starts the
                // booking chain.
                if (cell.getRecordAccount().getHasJoin().equals("已报")){
                    popBaoMingCancel(cell.getRecordAccount());
                }else {
                    mBookTime = year + "-" + month + "-" + day;
                    canJoin();
                }
            }

        });
        // The first load happens after the adapter is set, since initCellData writes into the
        // adapter's list.
        refreshData();
    }

    /**
     * The picker gets the baby list plus both level values; the id the user selects is passed
     * straight to bookSection.
     */
    private void popBaoMing(List<BookBaby.Data> results,String userLevel) {
        new XPopup.Builder(_mActivity)
                .isDestroyOnDismiss(false)
                .asCustom(new PopBaoMing(_mActivity)
                        .setStringData(results,userLevel,mUserLevel)
                        .setOnSelectListener(this::bookSection))
                .show();
    }

    /**
     * On confirmation, the id of the day's join record is sent to cancelBook.
     */
    private void popBaoMingCancel(HomeKeChengPaiQi.Data.Schedule schedule) {
        new XPopup.Builder(_mActivity)
                .isDestroyOnDismiss(false)
                .asCustom(new PopBaoMingCancel(_mActivity)
                        .setStringData(schedule,"")
                        .setOnSelectListener(s -> cancelBook(schedule.getJoinInfo().getId())))
                .show();
    }

    /**
     * On code 200 the month is reloaded so the cell shows its new status; the server message is
     * shown either way, and a reply that cannot be parsed is only logged.
     */
    private void cancelBook(String classUserId) {
        OkGo.<String>post(NetUrls.cancelBook)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("class_user", classUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            DataBase dataBase = gson.fromJson(response.body(), DataBase.class);
                            if (dataBase.getCode() == 200) {
                                refreshData();
                            }
                            ExtKt.toastBlack(dataBase.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ExtKt.toastBlack("服务器异常");
                    }
                });
    }

    /**
     * 是否可以报名
     */
    private void canJoin() {
        // Asks the server whether mClassesId can be booked on mBookTime; only a code 200 moves on
        // to the baby list, otherwise the server message is shown.
        OkGo.<String>post(NetUrls.canJoin)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("classes_id", mClassesId)
                .params("book_time", mBookTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            DataBase dataBase = gson.fromJson(response.body(), DataBase.class);
                            if (dataBase.getCode() == 200) {
                                // An empty string is passed as userLevel, so the picker receives
                                // "" as its second argument and mUserLevel as its third.
                                babyList("");
                            } else {
                                ExtKt.toastBlack(dataBase.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ExtKt.toastBlack("服务器异常");
                    }
                });
    }

    /**
     * 订单下单
     */
    private void bookSection(String id) {
        // id is the baby chosen in the picker; the class and day come from the fields set earlier
        // by refreshData and the click.
        OkGo.<String>post(NetUrls.bookSection)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("classes_id", mClassesId)
                .params("baby_id", id)
                .params("book_time", mBookTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            DataBase dataBase = gson.fromJson(response.body(), DataBase.class);
                            if (dataBase.getCode() == 200) {
                                refreshData();
                            }
                            ExtKt.toastBlack(dataBase.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ExtKt.toastBlack("服务器异常");
                    }
                });
    }

    /**
     * 宝宝列表
     */
    private void babyList(String userLevel) {
        // Loads the babies for this lesson and, on code 200, opens the picker with them.
        OkGo.<String>post(NetUrls.bookBaby)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("class_id", mLessonId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            BookBaby bookBaby = gson.fromJson(response.body(), BookBaby.class);
                            if (bookBaby.getCode() == 200) {
                                popBaoMing(bookBaby.getData(),userLevel);
                            } else {
                                ExtKt.toastBlack(bookBaby.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ExtKt.toastBlack("服务器异常");
                    }
                });
    }


    public CustomDate getmShowDate() {
        return mShowDate;
    }

    /**
     * The date parameter is year and zero-padded month; month 9 becomes "09".
     */
    private void refreshData() {
        String month = mShowDate.month>=10?mShowDate.month+"":"0"+mShowDate.month;
        OkGo.<String>post(NetUrls.classSchedule)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("classes_id",mLessonId)
                .params("date",mShowDate.year+"-"+month)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            HomeKeChengPaiQi result = gson.fromJson(response.body(), HomeKeChengPaiQi.class);
                            // A missing data or info object throws here; the catch only logs it,
                            // so the grid keeps its previous state.
                            mClassesId = result.getData().getInfo().getId();
                            mTimes = result.getData().getInfo().getTimes();
                            // Days not in the new list keep whatever schedule they held before,
                            // since initCellData only overwrites the days it finds.
                            initCellData(result.getData().getSchedule());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ExtKt.toastBlack("服务器异常");
                    }
                });
    }

    /**
     * 重新设置高度
     */
    private void initViewPagerHeight(final GridView gridView) {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // If there is no activity or the parent is not FragmentMyPaiQi, this returns
                // before removing the listener, so it runs again on the next layout.
                if (_mActivity == null || !(getParentFragment() instanceof FragmentMyPaiQi)) {
                    return;
                }
                ResetHeightViewPager viewPager = ((FragmentMyPaiQi) getParentFragment()).getCalendarViewPager();
                int fragmentPosition = getArguments().getInt("fragmentPosition");

                // The pager records the grid for this page index; it is resized only while this
                // page is the visible one.
                viewPager.setObjectForPosition(gridView, fragmentPosition);
                if (getUserVisibleHint()) {
                    viewPager.resetHeight(fragmentPosition);
                }
                getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Lays out up to 42 slots (6 rows of 7): weekDay leading nulls, then one cell per day, and
     * nothing after the last day. For weekDay 3 and a 30-day month the list holds 3 nulls and 30
     * cells, 33 entries in all.
     */
    private List<Cell> getCellData() {
        int currentMonthDay = DateUtil.getCurrentMonthDay();
        int currentMonthTotalDay = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
        int weekDay = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month);
        boolean isCurrentMonth = DateUtil.isCurrentMonth(mShowDate);

        List<Cell> list = new ArrayList<>();
        // Counts days placed so far; it becomes the day of the month for each new cell.
        int day = 0;
        for (int j = 0; j < 6; j++) {
            for (int i = 0; i < 7; i++) {
                int position = i + j * 7;
                if (position < weekDay) {
                    list.add(null);
                } else if (position >= weekDay && position < weekDay + currentMonthTotalDay) {
                    day++;
                    // i is the column and j the row of the cell in the grid.
                    Cell cell = new Cell(CustomDate.modifyDayForObject(mShowDate, day), CalendarState.CURRENT_MONTH_DAY, i, j);
                    list.add(cell);
                    // In the current month, today is marked TODAY and later days UNREACH_DAY;
                    // earlier days keep CURRENT_MONTH_DAY.
                    if (isCurrentMonth && day == currentMonthDay) {
                        cell.state = CalendarState.TODAY;
                    } else if (isCurrentMonth && day > currentMonthDay) {
                        cell.state = CalendarState.UNREACH_DAY;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Drops the schedule from every real cell except UNREACH_DAY ones, and redraws only when
     * asked.
     */
    public void clearCellDate(boolean notifyDataSetChanged) {
        for (Cell cell : calendarItemAdapter.getList()) {
            if (cell != null && cell.state != CalendarState.UNREACH_DAY) {
                cell.recordAccount = null;
            }
        }
        if (notifyDataSetChanged) {
            calendarItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * For each schedule entry, takes the day from the third part of its yyyy-MM-dd date and
     * attaches it to the first cell with that day number. The break keeps each entry on one cell;
     * a later entry for the same day replaces an earlier one. A null or empty list just redraws.
     */
    private void initCellData(List<HomeKeChengPaiQi.Data.Schedule> list) {
        if (list != null && list.size() > 0) {
            for (HomeKeChengPaiQi.Data.Schedule scheduleResult : list) {
                for (Cell cell : calendarItemAdapter.getList()) {
                    if (cell == null) {
                        continue;
                    }
                    String[] data = scheduleResult.getDate().split("-");
                    if (cell.date.day==Integer.parseInt(data[2])){
                        cell.recordAccount = scheduleResult;
                        break;
                    }
                }
            }
        }
        calendarItemAdapter.notifyDataSetChanged();
    }

    /**
     * 具体某一天
     */
    public static class Cell {
        public CustomDate date;
        private CalendarState state;
        private final int i;
        private final int j;
        private String lunarCalendar;
        private HomeKeChengPaiQi.Data.Schedule recordAccount;

        private Cell(CustomDate date, CalendarState state, int i, int j) {
            super();
            this.date = date;
            this.state = state;
            this.i = i;
            this.j = j;
            // Each cell built in getCellData has a non-null state, so each one computes its lunar
            // date text.
            if (state != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, date.year);
                // Calendar months count from zero, so month 3 is stored as 2.
                calendar.set(Calendar.MONTH, date.month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, date.day);
                lunarCalendar = new CalendarUtils(calendar).getChineseDate().trim();
            }
        }

        private HomeKeChengPaiQi.Data.Schedule getRecordAccount() {
            return recordAccount;
        }
    }

    /**
     * Draws the cell list, including the null placeholders, as a grid.
     */
    public class CalendarItemAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<Cell> list;

        public CalendarItemAdapter(Context context, List<Cell> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view and its holder when one is given, so findViewById runs only
            // for newly inflated cells.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.calendar_month_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindData(viewHolder, position, convertView);


            return convertView;
        }

        private void bindData(ViewHolder holder, int position, View itemView) {
            try {
                Cell cell = list.get(position);
                // Placeholder slots before the first day are hidden; a recycled view must be made
                // visible again for a real day.
                if (cell == null) {
                    itemView.setVisibility(View.GONE);
                    return;
                } else {
                    itemView.setVisibility(View.VISIBLE);
                }
                holder.date.setText(String.valueOf(cell.date.day));
                HomeKeChengPaiQi.Data.Schedule recordAccount = cell.getRecordAccount();
                // A scheduled day gets the primary date colour, its status and time, and a red
                // background for "未报" (no baby shown) or a green one with the booked baby's name.
                if (recordAccount != null) {
                    holder.date.setTextColor(ContextCompat.getColor(MyCalendarDetailFragment.this._mActivity, R.color.colorPrimary));
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvBabyName.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(mTimes);
                    holder.tvStatus.setText(recordAccount.getHasJoin());
                    if ("未报".equals(recordAccount.getHasJoin())) {
                        Utils.setBackGround(itemView, getResources().getDrawable(R.drawable.back_calendar_red));
                        holder.tvBabyName.setText("宝宝 "+"无");
                    } else {
                        Utils.setBackGround(itemView, getResources().getDrawable(R.drawable.back_calendar_green));
                        holder.tvBabyName.setText("宝宝 "+recordAccount.getJoinInfo().getBaby().getName());
                    }
                } else {
                    holder.tvStatus.setVisibility(View.INVISIBLE);
                    holder.tvTime.setVisibility(View.INVISIBLE);
                    holder.tvBabyName.setVisibility(View.INVISIBLE);

                    Utils.setBackGround(itemView, getResources().getDrawable(R.drawable.back_calendar_white));
                    holder.date.setTextColor(ContextCompat.getColor(MyCalendarDetailFragment.this._mActivity, R.color.colorTextG1));
                }
                // Only the cell marked TODAY shows the today label; the else branch resets
                // recycled views.
                if (cell.state == CalendarState.TODAY) {
                    holder.todayText.setVisibility(View.VISIBLE);
                } else {
                    holder.todayText.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Holds the cell's text views so recycled views skip the lookups.
         */
        class ViewHolder {
            TextView date;
            TextView lunarCalendar;
            TextView todayText;
            TextView tvStatus;
            TextView tvTime,tvBabyName;

            public ViewHolder(View convertView) {
                date = convertView.findViewById(R.id.current_date);
                lunarCalendar = convertView.findViewById(R.id.lunar_calendar);
                todayText = convertView.findViewById(R.id.today_text);
                tvStatus=convertView.findViewById(R.id.tvStatus);
                tvTime=convertView.findViewById(R.id.tvTime);
                tvBabyName=convertView.findViewById(R.id.tvBabyName);
            }
        }

        /**
         * The click handler, initCellData and clearCellDate all work on this same list object, so
         * changes made through it show up after the next notifyDataSetChanged.
         */
        public List<Cell> getList() {
            return list;
        }

        /**
         * Replaces the list without notifying; the caller must call notifyDataSetChanged for the
         * grid to redraw.
         */
        public void setList(List<Cell> list) {
            this.list = list;
        }
    }
}
