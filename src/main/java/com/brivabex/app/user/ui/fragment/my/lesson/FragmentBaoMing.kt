/*
 * Shows the sign-up records as two tabs, "已报名" and "已完成". Each tab is a FragmentBaoMingList built
 * with "1" or "2". The pager adapter pairs titles and fragments by index.
 */
package com.brivabex.app.user.ui.fragment.my.lesson

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.ViewpagerTabToolbarBinding

class FragmentBaoMing : BaseFragment<ViewpagerTabToolbarBinding>() {

    companion object {
        fun newInstance(): FragmentBaoMing {
            return FragmentBaoMing()
        }
    }

    private lateinit var mTitles: Array<String>
    private val mFragments = ArrayList<Fragment>()

    override fun initPage() {
        // pop leaves this fragment and returns to the previous one.
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "报名记录"

        // Titles and fragments must keep the same order and count, because getPageTitle and
        // getItem both index by position.
        mTitles = arrayOf("已报名", "已完成")
        mFragments.add(FragmentBaoMingList.newInstance("1"))
        mFragments.add(FragmentBaoMingList.newInstance("2"))

        val adapter = MyPagerAdapter(childFragmentManager)
        mBinding.viewPager.adapter = adapter
        // A limit of 3 is more than the two pages, so both tabs stay alive when switching.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
    }

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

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
