/*
 * Builds a two-tab coupon screen. initPage wires the toolbar back button and title, then creates
 * one FragmentCouponList for list type "1" and one for type "2", and gives both to a ViewPager.
 * The inner adapter reads titles and pages by the same index, so mTitles and mFragments must be
 * kept the same length and in matching order.
 */
package com.brivabex.app.user.ui.fragment.my.coupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.ViewpagerTabToolbarBinding

class FragmentCoupon: BaseFragment<ViewpagerTabToolbarBinding>() {

    private lateinit var mTitles: Array<String>
    private val mFragments: ArrayList<Fragment> = ArrayList()

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener {
            pop()
        }
        mBinding.toolbar.tvTitle.text = "优惠券"
        mTitles = arrayOf("可使用","已过期")
        mFragments.add(FragmentCouponList.newInstance("1"))
        mFragments.add(FragmentCouponList.newInstance("2"))

        val adapter = MyPagerAdapter(childFragmentManager)
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.offscreenPageLimit = 3
        // The tab layout is bound after the adapter is attached, so it can read the page count and
        // titles from the adapter.
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
    }

    /**
     * ViewPager适配器
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
        override fun getCount(): Int {
            return mFragments.size
        }
    }
    companion object {
        fun newInstance(): FragmentCoupon{
            return FragmentCoupon()
        }
    }
}
