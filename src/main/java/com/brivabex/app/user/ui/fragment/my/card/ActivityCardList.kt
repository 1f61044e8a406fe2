/*
 * Hosts two FragmentCardList pages in a ViewPager under a tab strip and opens on the tab index
 * passed to startAt. When the keyboard's search action fires, it broadcasts the typed text through
 * EventBus for the pages to pick up. The pages are built once in initPage and served by
 * MyPagerAdapter from mFragments, with titles taken from mTitles at the same index.
 */
package com.brivabex.app.user.ui.fragment.my.card

import android.content.Intent
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.blankj.utilcode.util.KeyboardUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMyCardlistBinding
import com.brivabex.app.user.event.EventSearchCard

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class ActivityCardList : BaseActivity<ActivityMyCardlistBinding>() {
    private var mCurrentTab = 0
    private val mFragments = ArrayList<Fragment>()
    private val mTitles = arrayOf("次数卡", "期限卡")

    companion object {
        private const val ARG_TAB = "ARG_TAB"

        @JvmStatic
        fun startAt(activity: FragmentActivity, tab: Int) {
            val intent = Intent(activity, ActivityCardList::class.java)
            intent.putExtra(ARG_TAB, tab)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // Defaults to the first tab when the extra is missing; only indexes 0 and 1 have pages.
        mCurrentTab = intent.getIntExtra(ARG_TAB, 0)
        mBinding.ivBack.setOnClickListener { finish() }

        // The order must match mTitles: the page built with "1" is the first tab and the page
        // built with "2" is the second.
        mFragments.add(FragmentCardList.newInstance("1"))
        mFragments.add(FragmentCardList.newInstance("2"))

        val adapter = MyPagerAdapter(supportFragmentManager)
        mBinding.viewPager.adapter = adapter
        // The strip is attached after the adapter is set, so it can read the page count and titles
        // from it.
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        mBinding.tabLayout.currentTab = mCurrentTab
        // Only the search action posts the text, trimmed and possibly empty, and returns true to
        // consume the action. Other actions return false and keep their default handling.
        mBinding.etName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                EventBus.getDefault().post(EventSearchCard(mBinding.etName.text.toString().trim()))
                return@setOnEditorActionListener true
            }
            false
        }
    }


    /**
     * The count comes from mFragments while titles come from mTitles, so both must keep the same
     * length and order.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        /**
         * Returns the same prebuilt instance for a position each time rather than creating a new
         * one.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
