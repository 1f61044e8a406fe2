/*
 * Lets the user pick a city from a full list or a grid of popular cities, then reports the choice
 * over EventBus and closes. startAt passes the current city name and a type string, and initPage
 * reads both. initPage also wires the two adapters and the side index bar, then calls cityList,
 * which fetches both lists in one request and fills the adapters. The type decides which event a
 * tap posts: "2" posts EventCityHome and "1" posts EventCityShop. The header rows and the side-bar
 * scroll only compare neighbouring or first-matching rows, so they depend on the server returning
 * cities grouped by initials.
 */
package com.brivabex.app.user.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.CityList
import com.brivabex.app.user.databinding.ActivityCityBinding
import com.brivabex.app.user.event.EventCityHome
import com.brivabex.app.user.event.EventCityShop
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ActivityCity : BaseActivity<ActivityCityBinding>() {


    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, city: String, type: String) {
            val intent = Intent(activity, ActivityCity::class.java)
            intent.putExtra("city", city)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    private var mCity = ""
    private var mType = ""
    private var mAdapter = AdapterCity()
    private var mAdapterHot = AdapterHot()

    override fun initPage() {
        mCity = intent.getStringExtra("city").toString()
        mType = intent.getStringExtra("type").toString()

        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "切换城市"

        mBinding.tvCity.text = "当前城市：$mCity"

        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter
        mBinding.recyclerHot.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerHot.adapter = mAdapterHot

        // Takes the citycode and name of the tapped row. Type "2" posts EventCityHome and "1"
        // posts EventCityShop. finish runs for any other type too, so such a tap closes the screen
        // without posting anything. The catch swallows an out-of-range position if the data
        // changed under the tap.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                if (mType == "2") {
                    EventBus.getDefault()
                        .post(EventCityHome(mAdapter.data[position].citycode, mAdapter.data[position].name))
                } else if (mType == "1") {
                    EventBus.getDefault()
                        .post(EventCityShop(mAdapter.data[position].citycode, mAdapter.data[position].name))
                }
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Mirrors the list handler but reads the hot-city data, so picks from either adapter
        // produce the same events.
        mAdapterHot.setOnItemClickListener { adapter, view, position ->
            try {
                if (mType == "2") {
                    EventBus.getDefault()
                        .post(EventCityHome(mAdapterHot.data[position].citycode, mAdapterHot.data[position].name))
                } else if (mType == "1") {
                    EventBus.getDefault()
                        .post(EventCityShop(mAdapterHot.data[position].citycode, mAdapterHot.data[position].name))
                }
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Scans from the top and scrolls the first row whose initials equal the tapped letter to
        // the very top, using offset 0. For example, with rows A, A, B, tapping "B" goes to
        // position 2. If no row matches, the list stays where it is.
        mBinding.sideBar.setOnSelectIndexItemListener { index ->
            try {
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].initials == index) {
                        val manager = mBinding.recycler.layoutManager as LinearLayoutManager
                        manager.scrollToPositionWithOffset(i, 0)
                        return@setOnSelectIndexItemListener
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        cityList()
    }

    private fun cityList() {
        // When offline it returns before any request, and nothing here retries, so both lists stay
        // empty.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }

        // The request and both setList calls run in one coroutine on the main dispatcher, so the
        // adapters are updated on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val api = getApiStores()
                // The saved TOKEN preference is sent with the request, so the call depends on an
                // earlier login having stored it.
                val token = SPStaticUtils.getString("TOKEN")
                val data = api.getCityList(token)
                // Only code 200 fills the adapters. Any other code shows the server's msg, and
                // exceptions are only printed, leaving the lists unchanged.
                when (data.code) {
                    200 -> {
                        mAdapter.setList(data.data.list)
                        mAdapterHot.setList(data.data.hot)
                    }
                    else -> toastBlack(data.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class AdapterCity : BaseQuickAdapter<CityList.Data.City, BaseViewHolder>(R.layout.item_city_list) {
        override fun convert(holder: BaseViewHolder, item: CityList.Data.City) {
            try {
                val position = holder.layoutPosition
                // Hides the letter header when the previous row has the same initials, so only the
                // first city of each group shows it. For example, "A" is shown at position 0 and
                // hidden at position 1 if that row is also "A". Position 0 always shows its
                // header.
                if (position != 0 && data[position - 1].initials == item.initials) {
                    holder.setGone(R.id.tvIndex, true)
                } else {
                    holder.setGone(R.id.tvIndex, false)
                }
                holder.setText(R.id.tvIndex, item.initials)
                holder.setText(R.id.tvName, item.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds only the name, since the hot grid has no letter headers.
     */
    inner class AdapterHot : BaseQuickAdapter<CityList.Data.Hot, BaseViewHolder>(R.layout.item_city_hot) {
        override fun convert(holder: BaseViewHolder, item: CityList.Data.Hot) {
            try {
                holder.setText(R.id.tvName, item.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
