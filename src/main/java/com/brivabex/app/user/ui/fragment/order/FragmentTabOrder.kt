/*
 * Shows orders as three tabs, each a FragmentOrderAll page built with a title and a type code from
 * "1" to "3", held in a ViewPager bound to the tab strip. The tab titles in mTitles and the pages
 * in mFragments are parallel lists read by the same position. EventTabOrder events arriving over
 * EventBus switch the visible tab. The fragment registers with EventBus in initPage and
 * unregisters in onDestroyView, so events only reach it while its view exists.
 */
package com.brivabex.app.user.ui.fragment.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brivabex.app.user.base.BaseMainFragment
import com.brivabex.app.user.databinding.FragmentTabOrderBinding
import com.brivabex.app.user.event.EventTabOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentTabOrder : BaseMainFragment<FragmentTabOrderBinding>() {
    /**
     * Tab titles by position; each index must match the page at the same index in mFragments.
     */
    private lateinit var mTitles: Array<String>
    override fun initPage() {
        EventBus.getDefault().register(this)
        mTitles = arrayOf("购买订单", "核销订单", "教务订单")
        mFragments.add(
            FragmentOrderAll.newInstance(
                "购买订单",
                "1"
            )
        )
        mFragments.add(
            FragmentOrderAll.newInstance(
                "核销订单",
                "2"
            )
        )
        mFragments.add(
            FragmentOrderAll.newInstance(
                "教务订单",
                "3"
            )
        )


        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        mBinding.viewPager.adapter = MyPagerAdapter(childFragmentManager)
        // With three pages, this limit keeps every page loaded, so switching tabs does not
        // recreate them.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.tabLayout.setViewPager(mBinding.viewPager)

    }

    /**
     * Takes both its page count and its titles from the outer fields, so the two lists must stay
     * the same length.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * Filled in initPage and then read by the adapter.
     */
    private val mFragments =
        ArrayList<Fragment>()


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabEvent(event: EventTabOrder) {
        // Type "1" selects the first tab and any other value selects the second, so an event never
        // opens the third tab.
        if (event.type == "1") {
            mBinding.viewPager.currentItem = 0
        } else {
            mBinding.viewPager.currentItem = 1
        }
    }


}
