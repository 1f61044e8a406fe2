/*
 * Builds a tabbed pager of order lists from two string arguments. The type argument selects one of
 * three sets of tab titles and child list fragments, and each child gets a status code. mTitles
 * and mFragments are paired by index, and MyPagerAdapter reads both. A type outside "1", "2" and
 * "3" leaves the pager without an adapter and mTitles unassigned.
 */
package com.brivabex.app.user.ui.fragment.order

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.FragmentTabOrderAllBinding

class FragmentOrderAll: BaseFragment<FragmentTabOrderAllBinding>() {

    /**
     * Assigned only inside the when branches, with one title per fragment, so getPageTitle and
     * getItem index matching positions.
     */
    private lateinit var mTitles: Array<String>
    private val mFragments = ArrayList<Fragment>()
    private var mType = ""
    private var mKey = ""

    companion object {
        private const val ARG_KEY = "ARG_KEY"
        private const val ARG_TYPE = "ARG_TYPE"
        /**
         * Stores both strings in the arguments bundle, which initPage reads back with
         * requireArguments.
         */
        fun newInstance(key: String, type: String): FragmentOrderAll {
            val fragment = FragmentOrderAll()
            val bundle = Bundle()
            bundle.putString(ARG_KEY, key)
            bundle.putString(ARG_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPage() {
        // A missing argument gives null, which toString turns into the text "null"; for the type,
        // no branch then matches.
        mKey = requireArguments().getString(ARG_KEY).toString()
        mType = requireArguments().getString(ARG_TYPE).toString()
        // For example, type "2" creates three HeXiao lists with status codes "0", "1" and "2",
        // while type "3" creates two JiaoWu lists with codes "1" and "10".
        when (mType) {
            "1" -> {
                mTitles = arrayOf("待付款", "已付款", "已关闭")
                mFragments.add(FragmentOrderListBuy.newInstance("待付款", "1"))
                mFragments.add(FragmentOrderListBuy.newInstance("已付款", "2"))
                mFragments.add(FragmentOrderListBuy.newInstance("已关闭", "3"))
                mBinding.viewPager.adapter = MyPagerAdapter(childFragmentManager)
                // Set equal to the page count, so every child list is kept when it is off screen.
                mBinding.viewPager.offscreenPageLimit = 3
                mBinding.tabLayout.setViewPager(mBinding.viewPager)
            }
            "2" -> {
                mTitles = arrayOf("排队中", "已完成", "已关闭")
                mFragments.add(FragmentOrderListHeXiao.newInstance("排队中", "0"))
                mFragments.add(FragmentOrderListHeXiao.newInstance("已完成", "1"))
                mFragments.add(FragmentOrderListHeXiao.newInstance("已关闭", "2"))
                mBinding.viewPager.adapter = MyPagerAdapter(childFragmentManager)
                mBinding.viewPager.offscreenPageLimit = 3
                mBinding.tabLayout.setViewPager(mBinding.viewPager)
            }
            "3" -> {
                mTitles = arrayOf("已支付", "已退课")
                mFragments.add(FragmentOrderListJiaoWu.newInstance("已支付", "1"))
                mFragments.add(FragmentOrderListJiaoWu.newInstance("已退课", "10"))
                mBinding.viewPager.adapter = MyPagerAdapter(childFragmentManager)
                mBinding.viewPager.offscreenPageLimit = 2
                mBinding.tabLayout.setViewPager(mBinding.viewPager)
            }
        }
    }

    /**
     * Uses childFragmentManager and returns the instances built in initPage, not new ones.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

}
