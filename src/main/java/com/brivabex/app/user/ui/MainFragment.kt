/*
 * Shows three tabs (home, orders and my) in a bottom bar and switches between their child
 * fragments by showing and hiding them rather than replacing them. onCreateView builds the bar and
 * registers with EventBus. onActivityCreated either creates and loads the three children or, after
 * recreation, recovers them, so mFragments is filled before any tab switch. The orders and my tabs
 * need a stored token; without one the bar snaps back and login opens, while an EventTabOrder
 * jumps to orders directly.
 */
package com.brivabex.app.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.event.EventTabOrder
import com.brivabex.app.user.ui.activity.login.ActivityLogin
import com.brivabex.app.user.ui.fragment.home.FragmentTabHome
import com.brivabex.app.user.ui.fragment.my.FragmentTabMy
import com.brivabex.app.user.ui.fragment.order.FragmentTabOrder
import com.brivabex.app.user.ui.widget.BottomBar
import com.brivabex.app.user.ui.widget.BottomBarTab

import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Desc : 首页
 */
class MainFragment : SupportFragment() {
    private lateinit var mBottomBar: BottomBar
    /**
     * Indexed by FIRST, SECOND and THIRD to match bottom bar positions 0, 1 and 2; the entries
     * stay null until onActivityCreated runs.
     */
    private val mFragments = arrayOfNulls<SupportFragment>(3)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        initView(view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Finding a home child means the fragment manager restored all the tabs, so they are
        // looked up here; creating them again would add duplicates.
        val firstFragment = findChildFragment(FragmentTabHome::class.java)
        if (firstFragment == null) {
            mFragments[FIRST] = FragmentTabHome()
            mFragments[SECOND] = FragmentTabOrder()
            mFragments[THIRD] = FragmentTabMy()

            // FIRST is the tab shown initially, and the other two are added hidden.
            loadMultipleRootFragment(
                R.id.fl_tab_container, FIRST,
                mFragments[FIRST],
                mFragments[SECOND],
                mFragments[THIRD]
            )
        } else {
            mFragments[FIRST] = firstFragment
            mFragments[SECOND] = findChildFragment(FragmentTabOrder::class.java)
            mFragments[THIRD] = findChildFragment(FragmentTabMy::class.java)
        }
    }

    private fun initView(view: View) {
        // Registered here and unregistered in onDestroyView, so the pairing follows the view
        // lifecycle.
        EventBus.getDefault().register(this)
        mBottomBar = view.findViewById(R.id.bottomBar)
        // Tabs are added in FIRST, SECOND, THIRD order, so the position the listener receives
        // equals the mFragments index.
        mBottomBar.addItem(
            BottomBarTab(
                _mActivity,
                R.mipmap.btn_hone_s,
                R.mipmap.btn_hone_n,
                "首页"
            )
        )
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.btn_dingdan_s,
                    R.mipmap.btn_dingdan_n,
                    "订单"
                )
            )
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.btn_me_s,
                    R.mipmap.btn_me_n,
                    "我的"
                )
            )
        mBottomBar.setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int, prePosition: Int) {
                when (position) {

                    FIRST -> showHideFragment(mFragments[position], mFragments[prePosition])
                    SECOND -> {
                        val token = SPStaticUtils.getString("TOKEN")
                        if (token.isEmpty()) {
                            // Without a token, the selection goes back to prePosition before login
                            // opens, so the bar never marks a tab whose fragment was not shown.
                            // For example, tapping orders from home with an empty token leaves
                            // home selected.
                            mBottomBar.setCurrentItem(prePosition)
                            ActivityUtils.startActivity(ActivityLogin::class.java)
                        } else {
                            showHideFragment(mFragments[position], mFragments[prePosition])
                        }
                    }

                    THIRD -> {
                        val token = SPStaticUtils.getString("TOKEN")
                        // Applies the same login gate as the orders tab.
                        if (token.isEmpty()) {
                            mBottomBar.setCurrentItem(prePosition)
                            ActivityUtils.startActivity(ActivityLogin::class.java)
                        } else {
                            showHideFragment(mFragments[position], mFragments[prePosition])
                        }
                    }
                }
            }

            override fun onTabUnselected(position: Int) {}
            override fun onTabReselected(position: Int) {}
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * These values match both the bottom bar positions and the mFragments indices.
         */
        private const val FIRST = 0
        private const val SECOND = 1
        private const val THIRD = 2

        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    /**
     * Switches straight to the order tab, hiding FIRST and THIRD (result pages are reached from
     * either), without the token check that onTabSelected applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabEvent(event: EventTabOrder) {
        showHideFragment(mFragments[SECOND], mFragments[FIRST])
        showHideFragment(mFragments[SECOND], mFragments[THIRD])
        mBottomBar.setCurrentItem(SECOND)
    }
}
