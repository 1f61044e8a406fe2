/*
 * Shows one month of a lesson schedule as a grid of day cells and lets the user sign a child up
 * for a scheduled day or cancel a signup. initPage builds the day cells from mShowDate and
 * attaches the adapter, then refreshData fetches the month's schedule, stores the class id in
 * mClassesId and attaches each Schedule to the cell with the same day number. Tapping a signed-up
 * day opens the cancel popup; tapping another scheduled day starts a chain of requests in which
 * each step begins in the previous step's success callback: canJoin, then getCoupon, then
 * babyList, then the signup popup, then bookSection. The fields mBookTime, mClassesId and mUcId
 * carry values between these steps, and a successful booking or cancel calls refreshData again.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng;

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
import com.brivabex.app.user.bean.BookBabyExperienceCoupon;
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
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 课程排期中的一个月，可按天报名或取消报名
 */
public class CalendarDetailFragment extends BaseFragment<GridviewNoHeadBinding> {


    /**
     * Read from the arguments in onCreate; getCellData and refreshData dereference it, so the
     * BEAN_CONSTANCE argument must be set before initPage runs.
     */
    private CustomDate mShowDate;//日历显示的日期
    /**
     * Holds the tapped day as year-month-day. It is set before canJoin starts, and bookSection
     * sends it again at the end of the chain, so both requests use the day tapped at the start.
     */
    private String mBookTime = "";
    /**
     * Empty until a refreshData response arrives, then replaced on every refresh with the id from
     * the schedule info; canJoin and bookSection send it as classes_id.
     */
    private String mClassesId = "";
    private String mLessonId;//课程Id
    private String mLessonShopId;//课程所属门店ID
    private CalendarItemAdapter calendarItemAdapter;
    /**
     * Experience-coupon id found by getCoupon and sent by bookSection. It is reset to empty when
     * the coupon lookup returns a non-200 code, so a coupon from an earlier booking is not sent
     * again in that case.
     */
    private String mUcId = "";
    /**
     * Passed to PopBaoMing together with the baby list.
     */
    private String mUserLevel = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays at its default, and mShowDate stays null for the
        // later calls that need it.
        if (getArguments() != null) {
            mShowDate = (CustomDate) getArguments().getSerializable("BEAN_CONSTANCE");
            mLessonId = getArguments().getString("LessonId");
           mLessonShopId = getArguments().getString("LessonShopId");
            mUserLevel = getArguments().getString("UserLevel");
        }
    }

    @Override
    public void initPage() {

        // The cells are built locally before any network call. refreshData later writes schedule
        // records into these same Cell objects instead of replacing the list.
        calendarItemAdapter = new CalendarItemAdapter(_mActivity, getCellData());
        mBinding.gridView.setAdapter(calendarItemAdapter);
        // Registers the grid with the parent pager so that the pager can size itself to this
        // month's number of rows.
        initViewPagerHeight(mBinding.gridView);
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores repeated taps so that one tap starts at most one request chain.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The position indexes the adapter list directly; leading blank positions hold null
            // entries, and their views are GONE.
            Cell cell = calendarItemAdapter.getList().get(position);
            // 判断是否显示报名
            String dateYear = cell.date.year + "";
            // Zero-pads month and day so that the string matches the schedule date format; for
            // example, month 3 and day 7 give a string ending in -03-07.
            String dateMonth = cell.date.month < 10 ? "0" + cell.date.month : cell.date.month + "";
            String dateDay = cell.date.day < 10 ? "0" + cell.date.day : cell.date.day + "";
            String date = dateYear + "-" + dateMonth + "-" + dateDay;
            // Only days that carry a schedule with exactly this date react to a tap; days without
            // a record do nothing.
            if (cell.getRecordAccount() != null && cell.getRecordAccount().getDate().equals(date)) {
                // "已报" marks an existing signup, which can only be cancelled here. Any other
                // status starts the booking chain with the tapped date.
                if (cell.getRecordAccount().getHasJoin().equals("已报")) {
                    popBaoMingCancel(cell.getRecordAccount());
                } else {
                    mBookTime = date;
                    canJoin();
                }

            }
        });
        refreshData();
    }


    /**
     * Last step before booking: the popup lists the children returned by babyList, and choosing
     * one calls bookSection with that child's id.
     */
    private void popBaoMing(List<BookBaby.Data> data, String couponName) {
        BasePopupView popupView = new XPopup.Builder(_mActivity)
                .isDestroyOnDismiss(false)
                .asCustom(new PopBaoMing(_mActivity)
                        .setStringData(data, couponName, mUserLevel)
                        .setOnSelectListener((babyID) -> {
                            bookSection(babyID);
                        }));
        popupView.show();
    }

    /**
     * The listener's baby id is ignored. Cancelling uses the id of the join record stored in the
     * tapped day's schedule.
     */
    private void popBaoMingCancel(HomeKeChengPaiQi.Data.Schedule record) {
        BasePopupView popupView = new XPopup.Builder(_mActivity)
                .isDestroyOnDismiss(false)
                .asCustom(new PopBaoMingCancel(_mActivity)
                        .setStringData(record, "")
                        .setOnSelectListener(babyId -> {
                            cancelBook(record.getJoinInfo().getId());
                        }));
        popupView.show();
    }


    //取消报名
    private void cancelBook(String id) {
        // The tag groups this request with the fragment's other requests so that they can be
        // handled together through OkGo.
        OkGo.<String>post(NetUrls.cancelBook)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("class_user",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            DataBase data = new Gson().fromJson(response.body(), DataBase.class);
                            // The schedule is reloaded only on code 200, but the server message is
                            // shown as a toast for every parsed response. A body that cannot be
                            // parsed is only logged.
                            if(data.getCode() == 200){
                                refreshData();
                            }
                            ExtKt.toastBlack(data.getMsg());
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

    //判断是否可以报名
    private void canJoin() {
        // First step of the booking chain: the server checks whether this class can be booked on
        // mBookTime.
        OkGo.<String>post(NetUrls.canJoin)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("classes_id", mClassesId)
                .params("book_time", mBookTime)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            DataBase data = new Gson().fromJson(response.body(), DataBase.class);
                            // Success moves on to the coupon lookup; any other code stops the
                            // chain and shows the server's reason.
                            if (data.getCode() == 200) {
                               getCoupon();
                            } else {
                                ExtKt.toastBlack(data.getMsg());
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

    //报名
    private void bookSection(String babyID) {
        // Final step: it sends the class id from the last refresh, the date tapped at the start of
        // the chain and the coupon id from getCoupon.
        OkGo.<String>post(NetUrls.bookSection)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("classes_id", mClassesId)
                .params("baby_id", babyID)
                .params("book_time", mBookTime)
                .params("user_coupon", mUcId)//体验券id
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            DataBase data = new Gson().fromJson(response.body(), DataBase.class);
                            // On success the month is reloaded, so the booked day switches to its
                            // signed-up colours and shows the child's name.
                            if (data.getCode() == 200) {
                                refreshData();
                            }
                            ExtKt.toastBlack(data.getMsg());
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
     * 获取可报名的宝宝列表
     */
    private void babyList( String couponName) {
        // This request uses mLessonId as class_id, not the mClassesId value taken from the
        // schedule response.
        OkGo.<String>post(NetUrls.bookBaby)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("class_id", mLessonId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BookBaby data = new Gson().fromJson(response.body(), BookBaby.class);
                            if (data.getCode() == 200) {
                                // The coupon name received from getCoupon is passed through to the
                                // popup unchanged.
                                popBaoMing(data.getData(), couponName);
                            } else {
                                ExtKt.toastBlack(data.getMsg());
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
     * 获取体验券
     */

    private void getCoupon() {
        // Unlike the other requests, this one is sent as GET and filtered by the lesson's shop id.
        OkGo.<String>get(NetUrls.getUserExperienceCoupon)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("lesson_shop_id", mLessonShopId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BookBabyExperienceCoupon data = new Gson().fromJson(response.body(), BookBabyExperienceCoupon.class);
                            // With a coupon, its id is kept for bookSection and its name is shown
                            // in the popup. Without one, the chain still goes on, with an empty id
                            // and an empty name. A network error stops the chain with a toast.
                            if (data.getCode() == 200) {
                                mUcId = data.getData().getUc_id();
                                babyList( data.getData().getName());
                            }else {
                                mUcId = "";
                                babyList( "");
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

    private void refreshData() {
        // Pads the month to two digits, so month 9 is sent as year-09.
        String month = (mShowDate.month >= 10) ? mShowDate.month + "" : "0" + mShowDate.month;
        OkGo.<String>post(NetUrls.arrangeClasses)
                .tag(this)
                .params("api_token", SPStaticUtils.getString("TOKEN"))
                .params("classes_id", mLessonId)
                .params("date", mShowDate.year+"-"+month)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            HomeKeChengPaiQi data = new Gson().fromJson(response.body(), HomeKeChengPaiQi.class);
                            // A body that does not parse, or that lacks data or info, throws
                            // inside the try; the exception is only logged, and the grid keeps its
                            // previous records.
                            mClassesId = data.getData().getInfo().getId();
                            initCellData(data.getData().getSchedule());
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

    private void initViewPagerHeight(final GridView gridView) {
        // The layout listener runs after the grid has been laid out, when its height is known. It
        // stores the grid in the pager at the position given in the arguments and resizes the
        // pager only while this page is visible.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (_mActivity != null) {
                    if (getParentFragment() instanceof FragmentPaiQi) {
                        ResetHeightViewPager viewPager = ((FragmentPaiQi) getParentFragment()).getCalendarViewPager();
                        int position = getArguments().getInt("fragmentPosition");
                        viewPager.setObjectForPosition(gridView, position);
                        //如果当前Fragment是显示状态
                        if (getUserVisibleHint()) {
                            viewPager.resetHeight(position);
                        }
                        // The listener removes itself only after a run in which the parent is a
                        // FragmentPaiQi; until then it stays attached and tries again on every
                        // layout pass.
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    private List<Cell> getCellData() {
        List<Cell> cellList = new ArrayList<>();

        // Today's day number is compared only when the shown month is the current month.
        int currentMonthDay = DateUtil.getCurrentMonthDay();

        int currentMonthDays = DateUtil.getMonthDays(mShowDate.year,
                mShowDate.month);

        // Taken as the count of blank cells before day 1. For example, with 3 and a 30-day month,
        // positions 0 to 2 are null, positions 3 to 32 hold days 1 to 30, and nothing is added
        // after that, so the list has 33 entries.
        int weekNumber = DateUtil.getWeekDayFromDate(mShowDate.year,
                mShowDate.month);

        boolean isCurrentMonth = DateUtil.isCurrentMonth(mShowDate);

        int day = 0;
        // Six rows of seven columns allow at most 42 positions, enough for a month whose first day
        // falls late in the week.
        for (int j = 0; j < 6; j++) {
            for (int i = 0; i < 7; i++) {
                int position = i + j * 7;
                if (position < weekNumber) {
                    cellList.add(null);
                } else if (position >= weekNumber
                        && position < weekNumber + currentMonthDays) {
                    day++;
                    Cell cell = new Cell(
                            CustomDate.modifyDayForObject(mShowDate, day),
                            CalendarState.CURRENT_MONTH_DAY, i, j);

                    cellList.add(cell);
                    // In the current month, today becomes TODAY and later days become UNREACH_DAY.
                    // Earlier days, and every day of other months, stay CURRENT_MONTH_DAY.
                    if (isCurrentMonth && day == currentMonthDay) {
                        // 今天
                        cell.state = CalendarState.TODAY;
                    } else if (isCurrentMonth && day > currentMonthDay) {
                        // 本月今天之后的日子
                        cell.state = CalendarState.UNREACH_DAY;
                    }

                }
            }
        }
        return cellList;
    }

    /**
     * 清空记录数据，可选刷新日历
     */
    public void clearCellDate(boolean isNotifyDataSetChanged) {
        // Removes the records of blank-free cells, but cells marked UNREACH_DAY are skipped and
        // keep their records.
        for (Cell cell : calendarItemAdapter.getList()) {
            if (cell == null || cell.state == CalendarState.UNREACH_DAY) {
                continue;
            }
            cell.recordAccount = null;
        }
        // 更新adapter
        if (isNotifyDataSetChanged) {
            calendarItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据排课信息，按日期标记每天的课程记录
     */
    private void initCellData(List<HomeKeChengPaiQi.Data.Schedule> schedules) {
        // A null or empty schedule list assigns no records, but the grid is still notified so that
        // it redraws.
        if (schedules != null && schedules.size() > 0) {
            for (HomeKeChengPaiQi.Data.Schedule schedule : schedules) {
                for (Cell cell : calendarItemAdapter.getList()) {
                    if (cell == null) {
                        continue;
                    }
                    // Matches on the day number only, taken from the third part of the schedule's
                    // date string; year and month are not compared, because the request in
                    // refreshData already asks for this month.
                    String[] dateParts = schedule.getDate().split("-");
                    if (cell.date.day == Integer.parseInt(dateParts[2])) {
                        cell.recordAccount = schedule;
                        // Stops at the first cell with that day number, so each schedule is
                        // attached to at most one cell. A later schedule for the same day replaces
                        // the earlier one.
                        break;
                    }
                }
            }

        }
        calendarItemAdapter.notifyDataSetChanged();
    }

    public CustomDate getmShowDate() {
        return mShowDate;
    }


    /**
     * Binds Cell entries to grid items. Null entries become hidden items, so later days still fall
     * in the correct columns.
     */
    public class CalendarItemAdapter extends BaseAdapter {

        private List<Cell> list;
        private LayoutInflater inflater;

        public CalendarItemAdapter(Context context, List<Cell> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list is shown as an empty grid instead of throwing.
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
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new item view is inflated only when there is no recycled view to reuse; the holder
            // stored in the tag avoids repeated view lookups.
            if (null == view) {
                view = inflater.inflate(R.layout.calendar_month_item, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            bindData(viewHolder, position, view);
            return view;
        }

        private void bindData(ViewHolder viewHolder, int position, View view) {
            try {
                Cell cell = list.get(position);
                if (cell == null) {// 不显示，空节点
                    // Blank leading cells are hidden but still take up their grid position.
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    viewHolder.date.setText(String.valueOf(cell.date.day));
                    HomeKeChengPaiQi.Data.Schedule recordAccount = cell.getRecordAccount();
                    if (recordAccount != null) {// 有记录
                        viewHolder.date.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        // Date colour, visibility and background are set in both branches because
                        // a recycled view keeps the previous cell's state.
                        viewHolder.tvStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvTime.setVisibility(View.VISIBLE);
                        viewHolder.tvBabyName.setVisibility(View.VISIBLE);
                        viewHolder.tvTime.setText(recordAccount.getBook_time());
                        viewHolder.tvStatus.setText(recordAccount.getHasJoin());
                        // "未报" days get the red background and no child; any other status gets the
                        // green background and the child's name from the join record.
                        if ("未报".equals(recordAccount.getHasJoin())) {
                            Utils.setBackGround(view, getResources().getDrawable(R.drawable.back_calendar_red));
                            viewHolder.tvBabyName.setText("宝宝 无");
                        } else {
                            Utils.setBackGround(view, getResources().getDrawable(R.drawable.back_calendar_green));
                            viewHolder.tvBabyName.setText("宝宝 " + recordAccount.getJoinInfo().getBaby().getName());
                        }
                    } else {
                        viewHolder.date.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorTextG1));
                        viewHolder.tvStatus.setVisibility(View.INVISIBLE);
                        viewHolder.tvTime.setVisibility(View.INVISIBLE);
                        viewHolder.tvBabyName.setVisibility(View.INVISIBLE);
                        Utils.setBackGround(view, getResources().getDrawable(R.drawable.back_calendar_white));
                    }

                    // The today marker is set in both branches for the same recycling reason as
                    // the colours above.
                    if (cell.state == CalendarState.TODAY) {
                        viewHolder.todayText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.todayText.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any failure while binding is only logged, so the item keeps whatever it showed
                // before.
                e.printStackTrace();
            }
        }

        public List<Cell> getList() {
            return list;
        }

        public void setList(List<Cell> list) {
            this.list = list;
        }

        class ViewHolder {
            TextView date;
            TextView lunarCalendar;
            TextView todayText;
            TextView tvStatus;
            TextView tvTime;
            TextView tvBabyName;

            public ViewHolder(View view) {
                this.date = view.findViewById(R.id.current_date);
                this.lunarCalendar = view.findViewById(R.id.lunar_calendar);
                this.todayText = view.findViewById(R.id.today_text);
                this.tvStatus = view.findViewById(R.id.tvStatus);
                this.tvTime = view.findViewById(R.id.tvTime);
                this.tvBabyName = view.findViewById(R.id.tvBabyName);
            }
        }
    }

    /**
     * One grid day: its date, its state, its column and row, and the schedule record that
     * initCellData attaches. The outer fragment reads the private members directly, because Cell
     * is a nested class.
     */
    public static class Cell {

        private final int column;// 列
        private final int row;// 行
        private String lunarCalendar;// 农历，包括二十四节气，阴历日子
        public CustomDate date;// 公历，代表阳历日子
        private CalendarState state;// 这个日子的状态
        private HomeKeChengPaiQi.Data.Schedule recordAccount;

        private HomeKeChengPaiQi.Data.Schedule getRecordAccount() {
            return recordAccount;
        }



        private Cell(CustomDate date, CalendarState state, int column, int row) {

            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
            // The lunarCalendar text is computed only for cells that have a state, and every cell
            // built in getCellData passes one.
            if (state != null) {

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, date.year);
                // Calendar months are counted from zero, so month 3 becomes index 2.
                calendar.set(Calendar.MONTH, date.month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, date.day);

                CalendarUtils calendarUtils = new CalendarUtils(calendar);
                this.lunarCalendar = calendarUtils.getChineseDate().trim();

            }

        }
    }
}
