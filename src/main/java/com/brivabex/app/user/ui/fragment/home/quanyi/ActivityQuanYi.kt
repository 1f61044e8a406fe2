/*
 * Shows three FragmentQuanYi pages in a tabbed ViewPager, created with the arguments "1", "2" and
 * "3" and titled from mTitles at the same index. The pager adapter reads mFragments and mTitles by
 * position, so both must keep the same length and order. startAt puts the type into the intent
 * that initPage reads back.
 */
package com.brivabex.app.user.ui.fragment.home.quanyi

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ViewpagerTabToolbarBinding

class ActivityQuanYi : BaseActivity<ViewpagerTabToolbarBinding>() {

    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("次数卡", "期限卡", "储值卡")
    private var mType: String = ""

    override fun initPage() {
        // If the extra is missing, calling toString on the nullable result stores the text "null".
        mType = intent.getStringExtra(ARG_TYPE).toString()
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "权益"
        mFragments.add(FragmentQuanYi.newInstance("1"))
        mFragments.add(FragmentQuanYi.newInstance("2"))
        mFragments.add(FragmentQuanYi.newInstance("3"))
        val adapter = MyPagerAdapter(supportFragmentManager)
        mBinding.viewPager.adapter = adapter
        // With three pages and a limit of 3, every page stays alive once it has been created.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
    }

    private inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            // Returns the instances built in initPage, so each position always maps to the same
            // fragment object.
            return mFragments[position]
        }
    }

    companion object {

        private const val ARG_TYPE = "ARG_TYPE"

        @JvmStatic
        fun startAt(activity: FragmentActivity, type: String) {
            val intent = Intent(activity, ActivityQuanYi::class.java)
            intent.putExtra(ARG_TYPE, type)
            activity.startActivity(intent)
        }
    }

}
