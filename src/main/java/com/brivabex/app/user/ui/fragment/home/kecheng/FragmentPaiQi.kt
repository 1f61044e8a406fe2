/*
 * Shows a lesson's schedule as a month-by-month calendar pager, plus a header with the class
 * details. newInstance stores the lesson, shop and level ids as arguments, and initPage copies
 * them into fields. setCalendarViewPager then copies those fields into every
 * CalendarDetailFragment page, so the fields must already be set when it runs. The arrow buttons
 * and swipes both go through the pager's onPageSelected, which keeps mCurrentIndex, the title and
 * the arrow visibility in step. getData is separate: it fills only the class name, duration and
 * teacher line from apiStores.arrangeClasses.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.ActivityKechengPaiqiBinding
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.CalendarViewPagerAdapter
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.CustomDate
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.DateUtil
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.ResetHeightViewPager
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentPaiQi : BaseFragment<ActivityKechengPaiqiBinding>() {
    /**
     * Position i in this list is pager page i. It is rebuilt each time setCalendarViewPager runs.
     */
    private var calendarFragments = ArrayList<Fragment>()
    /**
     * Holds the pager's selected page. The arrows read it, and onPageSelected writes it.
     */
    private var mCurrentIndex = 0
    private var mLessonId = ""
    private var mLessonShopId = ""
    private var mUserLevel = ""

    fun getCalendarViewPager(): ResetHeightViewPager {
        return mBinding.calendarViewPager
    }

    override fun initPage() {
        // A missing argument becomes the text "null" rather than failing, because toString is
        // called on a nullable String.
        mLessonId = requireArguments().getString(ARG_LESSON_ID).toString()
        mLessonShopId = requireArguments().getString(ARG_LESSON_SHOP_ID).toString()
        mUserLevel = requireArguments().getString(ARG_USER_LEVEL).toString()
        mBinding.toolbar.tvTitle.text = "课程排期"
        mBinding.toolbar.ivBack.setOnClickListener {
            // Closes ActivityKeChengPaiQi by class through ActivityUtils, rather than popping this
            // fragment.
            ActivityUtils.finishActivity(ActivityKeChengPaiQi::class.java)
        }
        mBinding.dateLeft.setOnClickListener {
            if (mCurrentIndex != 0) {
                // Changing currentItem fires onPageSelected, which updates mCurrentIndex, the
                // title and the arrows, so none of that is set here.
                mBinding.calendarViewPager.currentItem = mCurrentIndex - 1 //点击后切换上一页
            }
        }
        mBinding.dateRight.setOnClickListener {
            if (mCurrentIndex != calendarFragments.size - 1) {
                mBinding.calendarViewPager.currentItem = mCurrentIndex + 1 //点击后切换下一页
            }
        }
        getData()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCalendarViewPager(savedInstanceState)
    }

    private fun setCalendarViewPager(savedInstanceState: Bundle?) {
        // A fresh list stops pages from a previous view from piling up when the view is created
        // again.
        calendarFragments = ArrayList<Fragment>()
        val date = CustomDate()
        var countMonths = 0
        var lastPageIndex = 0
        try {
            // countMonths counts from 2021-01 to today's month, and lastPageIndex from 2021-01 to
            // the same month next year. If parsing throws, both stay 0 and one 2021-01 page is built.
            countMonths = DateUtil.countMonths("2021-01", date.year.toString() + "-" + date.month, "yyyy-MM")
            lastPageIndex = countMonths + 12
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts at 2021 to match the "2021-01" start used for countMonths.
        var year = 2021
        // A negative count builds no pages. Otherwise the loop builds lastPageIndex + 1 pages. For
        // example, in 2022-03 it is 26, giving 27 pages, 2021-01 through 2023-03.
        if (lastPageIndex >= 0) {
            var pageIndex = 0
            var month = 1
            // one page per month from 2021-01, rolling over the year after December
            while (true) {
                if (month > 12) {
                    year++
                    month = 1
                }
                val calendarDetailFragment = CalendarDetailFragment()
                val bundle = Bundle()
                // Each page gets the first day of its month. This same value is read back later to
                // build the title.
                bundle.putSerializable("BEAN_CONSTANCE", CustomDate(year, month, 1))
                // Equals the page's index in calendarFragments and in the pager.
                bundle.putInt("fragmentPosition", pageIndex)
                bundle.putString("LessonId", mLessonId)
                bundle.putString("LessonShopId", mLessonShopId)
                bundle.putString("UserLevel", mUserLevel)
                calendarDetailFragment.arguments = bundle
                calendarFragments.add(calendarDetailFragment)
                month++
                if (pageIndex == lastPageIndex) {
                    break
                }
                pageIndex++
            }
        }
        // Since size is lastPageIndex + 1, this equals countMonths, which is today's month page.
        // For example, in 2022-03: 27 - (26 - 14 + 1) = 14. A saved "position" takes priority.
        mCurrentIndex =
            savedInstanceState?.getInt("position") ?: (calendarFragments.size - (lastPageIndex - countMonths + 1))
        mBinding.calendarViewPager.adapter = CalendarViewPagerAdapter(childFragmentManager, calendarFragments)
        mBinding.calendarViewPager.currentItem = mCurrentIndex
        val customDate = calendarFragments[mCurrentIndex].arguments?.getSerializable("BEAN_CONSTANCE") as CustomDate
        setTitleDate(customDate.year.toString(), customDate.month)
        // The arrows are hidden at the two ends, matching the bounds checks in their click
        // listeners.
        mBinding.dateLeft.visibility = if (mCurrentIndex == 0) View.INVISIBLE else View.VISIBLE
        mBinding.dateRight.visibility =
            if (mCurrentIndex == calendarFragments.size - 1) View.INVISIBLE else View.VISIBLE
        mBinding.calendarViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                try {
                    mCurrentIndex = position
                    mBinding.dateLeft.visibility =
                        if (position == 0) View.INVISIBLE else View.VISIBLE
                    mBinding.dateRight.visibility =
                        if (position == calendarFragments.size - 1) View.INVISIBLE else View.VISIBLE
                    // The month is read from the page's arguments, as for the first title: after a
                    // restore the pager shows the pages kept by the fragment manager, so this
                    // list's page may never have been created.
                    val customDate = calendarFragments[position].arguments?.getSerializable("BEAN_CONSTANCE") as CustomDate
                    setTitleDate(customDate.year.toString(), customDate.month)
                    mBinding.calendarViewPager.resetHeight(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The listener only waits for the first layout in which the pager has a nonzero size, then
        // removes itself. It does no other work.
        mBinding.calendarViewPager.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (mBinding.calendarViewPager.height == 0 || mBinding.calendarViewPager.width == 0) {
                        return
                    }
                    mBinding.calendarViewPager.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })
    }

    private fun setTitleDate(year: String, month: Int) {
        // The month is not zero-padded, so March 2022 shows as "2022-3".
        mBinding.title.text = "$year-$month"
    }

    private fun getData() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Runs on Main, so the binding can be updated directly after the request returns.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val postGetSchedulingResponse = apiStores.arrangeClasses(token, mLessonId)
                if (postGetSchedulingResponse.code == 200) {
                    mBinding.tvClassName.text = postGetSchedulingResponse.data.info.class_name
                    // Builds text such as "45分钟/课时   ｜   主讲老师：" followed by the teacher's name,
                    // with duration and name taken from data.info.
                    mBinding.tvDuration.text =
                        "" + postGetSchedulingResponse.data.info.duration + "分钟/课时" + "   ｜   " + "主讲老师：" + postGetSchedulingResponse.data.info.teacher.name
                } else {
                    // A code other than 200 shows the server's msg and leaves the header texts as
                    // they were.
                    toastBlack(postGetSchedulingResponse.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    companion object {
        private const val ARG_LESSON_ID = "ARG_LESSON_ID"
        private const val ARG_LESSON_SHOP_ID = "ARG_LESSON_SHOP_ID"
        private const val ARG_USER_LEVEL = "ARG_USER_LEVEL"
        /**
         * Creating the fragment through this method gives initPage the arguments it needs, since
         * requireArguments throws an IllegalStateException when a fragment has none.
         */
        fun newInstance(lessonId: String, lessonShopId: String, userLevel: String): FragmentPaiQi {
            val fragment = FragmentPaiQi()
            val args = Bundle()
            args.putString(ARG_LESSON_ID, lessonId)
            args.putString(ARG_LESSON_SHOP_ID, lessonShopId)
            args.putString(ARG_USER_LEVEL, userLevel)
            fragment.arguments = args
            return fragment
        }
    }
}
