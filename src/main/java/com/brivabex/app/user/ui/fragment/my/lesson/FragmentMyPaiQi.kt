/*
 * Shows a lesson's schedule as a pager of month calendars, one MyCalendarDetailFragment per month
 * from 2021-01 through the same month next year, with a toolbar, a year-month title and left and
 * right arrows. newInstance packs the lesson id, shop id and user level into arguments. initPage
 * reads them, wires the buttons and calls getData for the class name, duration and teacher.
 * onViewCreated builds the month pages, and each page receives the same three values.
 * mCurrentIndex is shared state: the page-change listener writes it and the arrow handlers read it
 * to step one page at a time.
 */
package com.brivabex.app.user.ui.fragment.my.lesson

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

/**
 * 排期
 */
class FragmentMyPaiQi : BaseFragment<ActivityKechengPaiqiBinding>() {
    private var calendarFragments = ArrayList<Fragment>()
    private var mCurrentIndex = 0

    private var mLessonId = ""
    private var mLessonShopId = ""
    private var mUserLevel = ""

    override fun initPage() {
        // getString returns null for a missing key, and toString turns that into the text "null",
        // so these fields are never null.
        mLessonId = requireArguments().getString(ARG_LESSON_ID).toString()
        mLessonShopId = requireArguments().getString(ARG_LESSON_SHOP_ID).toString()
        mUserLevel = requireArguments().getString(ARG_USER_LEVEL).toString()

        mBinding.toolbar.tvTitle.text="课程排期"
        mBinding.toolbar.ivBack.setOnClickListener {
            // Back closes ActivityMyKeChengPaiQi through ActivityUtils instead of popping this
            // fragment.
            ActivityUtils.finishActivity(ActivityMyKeChengPaiQi::class.java)
        }

        mBinding.dateLeft.setOnClickListener {
            // The arrows rely on mCurrentIndex, which the page listener keeps in sync, and do
            // nothing on the first or last page. Changing currentItem fires onPageSelected, which
            // updates the title and arrows.
            if (mCurrentIndex==0)return@setOnClickListener
            mBinding.calendarViewPager.currentItem = mCurrentIndex - 1
        }
        mBinding.dateRight.setOnClickListener {
            if (mCurrentIndex==calendarFragments.size-1)return@setOnClickListener
            mBinding.calendarViewPager.currentItem = mCurrentIndex+1
        }

        getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Building the pager copies mLessonId, mLessonShopId and mUserLevel into every month page,
        // so initPage must have set those fields before this runs or the pages get empty strings.
        setCalendarViewPager(savedInstanceState)
    }


    private fun setCalendarViewPager(savedInstanceState: Bundle?) {
        calendarFragments = ArrayList()
        var monthsToNow = 0 // months from 2021-01 to the current month
        var countMonths: Int
        val now = CustomDate() //当前自然月
        // If countMonths throws, countMonths falls back to 0 and monthsToNow stays 0. That leaves
        // a single 2021-01 page at index 0.
        try {
            monthsToNow = DateUtil.countMonths("2021-01", now.year.toString() + "-" + now.month, "yyyy-MM")
            countMonths = monthsToNow + 12 // months from 2021-01 to this month next year
        } catch (e: Exception) {
            e.printStackTrace()
            countMonths = 0
        }



        var year = 2021
        var month = 1
        // The pager holds countMonths + 1 pages, one per month from 2021-01 to this month next year inclusive,
        // with page i showing the month i months after 2021-01.
        for (i in 0..countMonths) {            // 从2021/1开始，结束日期是明年的本月，countMonths 以0开始所以需要n+1个月
            // This rolls the month over. At i = 12, month has reached 13, so that page becomes
            // 2022-01.
            if (month > 12) {
                year++
                month = 1
            }
            val date = CustomDate(year, month, 1)
            val fragment = MyCalendarDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("BEAN_CONSTANCE", date) //把展示的月份传过去
            bundle.putInt("fragmentPosition", i)
            bundle.putString("LessonId", mLessonId)
            bundle.putString("LessonShopId", mLessonShopId)
            bundle.putString("UserLevel", mUserLevel)
            fragment.arguments = bundle
            calendarFragments.add(fragment)
            month++
        }
        // open on the current month
        mCurrentIndex = savedInstanceState?.getInt("position")
            ?: (calendarFragments.size - (countMonths - monthsToNow + 1)).coerceAtMost(calendarFragments.size - 1) //设置完position

        // With size = countMonths + 1, the default index works out to monthsToNow; for example, a
        // current month of 2022-06 gives monthsToNow 17 and opens page 17. A saved "position"
        // overrides this.
        mBinding.calendarViewPager.adapter = CalendarViewPagerAdapter(childFragmentManager, calendarFragments)
        mBinding.calendarViewPager.currentItem = mCurrentIndex

        // The first title is read back from the current page's own arguments bundle, the same
        // CustomDate stored under BEAN_CONSTANCE.
        val date = calendarFragments[mCurrentIndex].arguments?.getSerializable("BEAN_CONSTANCE") as CustomDate
        setTitleDate(date.year.toString(), date.month)

        // An arrow is hidden rather than disabled at either end, so the layout does not shift.
        mBinding.dateLeft.visibility = if (mCurrentIndex == 0) View.INVISIBLE else View.VISIBLE
        mBinding.dateRight.visibility = if (mCurrentIndex == calendarFragments.size - 1) View.INVISIBLE else View.VISIBLE

        //翻页时更新标题和左右箭头
        mBinding.calendarViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                try {
                    // mCurrentIndex is updated first, so the arrow handlers see the new page even
                    // if a later step throws and the catch swallows the exception.
                    mCurrentIndex = position
                    mBinding.dateLeft.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                    mBinding.dateRight.visibility = if (position == calendarFragments.size - 1) View.INVISIBLE else View.VISIBLE
                    val fragment = calendarFragments[position] as MyCalendarDetailFragment
                    // Page changes take the month from the page's getmShowDate() instead of its
                    // arguments.
                    setTitleDate(fragment.getmShowDate().year.toString(), fragment.getmShowDate().month)
                    mBinding.calendarViewPager.resetHeight(position) //重置viewpager高度
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mBinding.calendarViewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first layout pass where the pager has both a
                // nonzero width and a nonzero height. Until then it runs on every layout pass and
                // does nothing else.
                if (mBinding.calendarViewPager.height != 0 && mBinding.calendarViewPager.width != 0) {
                    mBinding.calendarViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun setTitleDate(year: String, month: Int) {
        // The month is not zero-padded, so June 2022 shows as "2022-6".
        mBinding.title.text = "$year-$month"
    }

    /**
     * This exposes the binding's ResetHeightViewPager to code outside this fragment.
     */
    fun getCalendarViewPager(): ResetHeightViewPager {
        return mBinding.calendarViewPager
    }

    private fun getData(){
        // Without a connection, it shows a toast and sends no request, so the class name and
        // duration views keep their layout text.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // The coroutine runs on the main dispatcher, so the bound views can be set directly after
        // the suspending arrangeClasses call returns. The request sends the TOKEN string stored in
        // SPStaticUtils along with the lesson id.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.arrangeClasses(SPStaticUtils.getString("TOKEN"), mLessonId)
                // Only code 200 fills the views. Any other code shows the server's msg, and a
                // thrown exception is only printed. For a duration of 45, the second line starts
                // with "45分钟/课时", followed by the teacher's name.
                if (result.code==200){
                    mBinding.tvClassName.text=result.data.info.class_name
                    mBinding.tvDuration.text="${result.data.info.duration}分钟/课时   ｜   主讲老师："+result.data.info.teacher.name
                }else{
                    toastBlack(result.msg)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Keys of the arguments that newInstance sets and initPage reads.
         */
        private const val ARG_LESSON_ID = "ARG_LESSON_ID"
        private const val ARG_LESSON_SHOP_ID = "ARG_LESSON_SHOP_ID"
        private const val ARG_USER_LEVEL = "ARG_USER_LEVEL"
        /**
         * This builds the fragment with the three arguments initPage reads. requireArguments in
         * initPage throws if the fragment is created without a bundle.
         */
        fun newInstance(lessonId:String,lessonShopId:String,userLevel:String): FragmentMyPaiQi {
            val fragment = FragmentMyPaiQi()
            val bundle=Bundle()
            bundle.putString(ARG_LESSON_ID,lessonId)
            bundle.putString(ARG_LESSON_SHOP_ID,lessonShopId)
            bundle.putString(ARG_USER_LEVEL,userLevel)
            fragment.arguments=bundle
            return fragment
        }

    }
}
