/*
 * Lets the user confirm redeeming a set of cards. It keeps two parallel copies of the selection:
 * the adapter's MyCardHeXiao.Data rows for display, and mCardInfo, a JSON array string that is
 * rebuilt after every change. initPage reads that array from the intent, wires the row buttons and
 * fetches the rows through checkSure. Plus, minus and cancel edit both copies at the same index. A
 * baby picked in ActivityBaoBaoSelect comes back as an EventBus event, is stored at
 * mCurrentPosition and triggers a refetch. The confirm button checks mCardInfo and posts card_arr
 * to checkCard, opening ActivityHeXiaoSuccess on code 200.
 */
package com.brivabex.app.user.ui.fragment.my.card

import android.annotation.SuppressLint
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.BabyList
import com.brivabex.app.user.bean.MyCardHeXiao
import com.brivabex.app.user.databinding.ActivityHexiaoBinding
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityBaoBaoSelect
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class ActivityHeXiao : BaseActivity<ActivityHexiaoBinding>() {
    val mAdapter = AdapterList()
    /**
     * JSON array text whose element i belongs to adapter row i, since every edit uses the same
     * position in both copies.
     */
    var mCardInfo = ""
    /**
     * Row of the most recent child click; onBabyEvent writes baby_id at this index, so it has to
     * be set before ActivityBaoBaoSelect opens.
     */
    private var mCurrentPosition = 0

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, card:String) {
            val intent = Intent(activity, ActivityHeXiao::class.java)
            // The extra comes back in initPage as mCardInfo and is parsed as a JSONArray, so
            // callers must pass JSON array text.
            intent.putExtra("card", card)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // Needed for onBabyEvent to receive baby selections; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        mCardInfo = intent.getStringExtra("card").toString()
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "确认核销"

        mBinding.recycler.layoutManager =
            LinearLayoutManager(this@ActivityHeXiao)
        mBinding.recycler.addItemDecoration(
            SpacesItemDecoration(
                this@ActivityHeXiao,
                10
            )
        )
        mBinding.recycler.adapter = mAdapter
        mAdapter.addChildClickViewIds(
            R.id.tvAddBaby,
            R.id.tvMinus,
            R.id.tvPlus,
            R.id.tvChange,
            R.id.tvCancel
        )
        // Every child click records its row first, so a baby chosen later through tvAddBaby or
        // tvChange is attached to the right card.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mCurrentPosition = position
            when (view.id) {
                R.id.tvAddBaby -> ActivityBaoBaoSelect.startAt(this@ActivityHeXiao)

                R.id.tvPlus -> {
                    // Example: num goes from 2 to 3, the list redraws, then the object at the same
                    // index in mCardInfo gets num 3, so checkCard sends the new count.
                    mAdapter.data[position].num++
                    mAdapter.notifyDataSetChanged()
                    val arr = JSONArray(mCardInfo)
                    val obj = arr[position] as JSONObject
                    obj.put("num", mAdapter.data[position].num)
                    mCardInfo = arr.toString()
                    LogUtils.d(mCardInfo)
                }

                R.id.tvMinus -> {
                    // The count stops at 1; pressing minus at 1 changes nothing in either copy.
                    if (mAdapter.data[position].num > 1) {
                        mAdapter.data[position].num--
                        mAdapter.notifyDataSetChanged()
                        val arr = JSONArray(mCardInfo)
                        val obj = arr[position] as JSONObject
                        obj.put("num", mAdapter.data[position].num)
                        mCardInfo = arr.toString()
                        LogUtils.d(mCardInfo)
                    }

                }

                R.id.tvChange -> ActivityBaoBaoSelect.startAt(this@ActivityHeXiao)

                R.id.tvCancel -> {
                    // The adapter row and the JSON element at the same index are both removed,
                    // keeping them aligned; cancelling row 1 of 3 moves the old row 2 to index 1
                    // in both.
                    listRemoveItem(position)
                    val arr: JSONArray = JSONArray(mCardInfo)
                    arr.remove(position)
                    mCardInfo = arr.toString()
                    LogUtils.d(mCardInfo)
                }

            }
        }
        mBinding.tvHeXiao.setOnClickListener {
            checkCard()
        }

        getList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun listRemoveItem(position: Int) {
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // Rebinds the rows after the removed one so the positions passed to click listeners match
        // their new indices.
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }

    inner class AdapterList :
        BaseQuickAdapter<MyCardHeXiao.Data, BaseViewHolder>(R.layout.item_hexiao) {

        /**
         * Shows either the add-baby button when no baby is set, or the baby's avatar, name, sex
         * icon, relation and age together with the change button.
         */
        override fun convert(holder: BaseViewHolder, item: MyCardHeXiao.Data) {
            try {
                holder.setText(R.id.tvCardName, item.card_name)
                holder.setText(R.id.tvLeftNum, item.left_num)
                holder.setText(R.id.etInput, item.num.toString())
                if (item.baby == null) {
                    holder.setGone(R.id.viewBabyInfo, true)
                    holder.setGone(R.id.tvChange, true)
                    holder.setGone(R.id.tvAddBaby, false)
                } else {
                    holder.setGone(R.id.viewBabyInfo, false)
                    holder.setGone(R.id.tvChange, false)
                    holder.setGone(R.id.tvAddBaby, true)
                    Glide.with(context)
                        .load(item.baby!!.header)
                        .transform(CircleCrop())
                        .into(holder.getView(R.id.ivAvatar))
                    holder.setText(R.id.tvBabyName, item.baby!!.name)
                    // A sex of "1" picks the icon_sex_nan drawable; any other value falls to
                    // icon_sex_nv.
                    if (item.baby!!.sex == "1") {
                        holder.setImageResource(R.id.ivSex, R.drawable.icon_sex_nan)
                    } else {
                        holder.setImageResource(R.id.ivSex, R.drawable.icon_sex_nv)
                    }
                    holder.setText(R.id.tvRelation, "关系：" + item.baby!!.relation)
                    holder.setText(R.id.tvAge, item.baby!!.age + "岁")
                }


            } catch (e: Exception) {
                // An exception while binding is only printed, leaving the row as far as it got
                // bound.
                e.printStackTrace()
            }
        }

    }

    /**
     * Sends the token and the current cards array to checkSure. On code 200 it replaces the
     * adapter rows and copies each returned num back into mCardInfo, so checkCard later submits
     * the counts the server returned.
     */
    private fun getList() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        val obj = JSONObject()
        obj.put("api_token", SPStaticUtils.getString("TOKEN"))
        obj.put("cards", JSONArray(mCardInfo))
        LogUtils.d(mCardInfo)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val body =
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                val result = apiStores.checkSure(body)
                if (result.code == 200) {
                    mAdapter.setList(result.data)
                    val serverCardInfo = JSONArray(mCardInfo)
                    // Response row i is paired with sent card i by position; only num is copied,
                    // other fields in mCardInfo stay as sent.
                    for (i in result.data.indices) {
                        val card = serverCardInfo[i] as JSONObject
                        card.put("num", result.data[i].num)
                    }
                    mCardInfo = serverCardInfo.toString()
                    LogUtils.d(mCardInfo)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stops with a toast when offline, when no cards remain, or when any card lacks a baby;
     * otherwise it builds the request from mCardInfo.
     */
    private fun checkCard() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        val cards = JSONArray(mCardInfo)
        if (cards.length() == 0) {
            toastBlack("请选择卡片")
            return
        }
        for (i in 0 until cards.length()) {
            val card = cards[i] as JSONObject
            // Each card needs a non-empty baby_id; the first card without one stops the whole
            // submission.
            if (card["baby_id"].toString().isEmpty()) {
                toastBlack("请选择宝宝")
                return
            }
        }
        // Renames the keys per card, so {"user_card":7,"baby_id":3,"num":2} is sent as
        // {"user_card_id":7,"baby_id":3,"check_times":2}.
        val cardArr = JSONArray()
        for (i in 0 until cards.length()) {
            val entry = JSONObject()
            val card = cards[i] as JSONObject
            entry.put("user_card_id", card["user_card"])
            entry.put("baby_id", card["baby_id"])
            entry.put("check_times", card["num"])
            cardArr.put(entry)
        }
        val obj = JSONObject()
        obj.put("api_token", SPStaticUtils.getString("TOKEN"))
        obj.put("card_arr", cardArr)
        LogUtils.d(cardArr.toString())
        GlobalScope.launch(Dispatchers.Main) {

            try {
                val body =
                    obj.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                val result = apiStores.checkCard(body)
                if (result.code == 200) {
                    // This screen closes before the success screen opens, so going back from the
                    // success screen does not return here.
                    finish()
                    ActivityHeXiaoSuccess.startAt(this@ActivityHeXiao)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike getList, a failure here is also shown to the user, not only printed.
                toastBlack("服务器异常")
            }
        }


    }

    /**
     * Delivered on the main thread; it stores the chosen baby's id on the last clicked card and
     * refetches, so the row's baby details are rebuilt from the checkSure response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBabyEvent(event: BabyList.Data) {
        val arr = JSONArray(mCardInfo)
        val obj = arr[mCurrentPosition] as JSONObject
        obj.put("baby_id", event.id)
        mCardInfo = arr.toString()
        LogUtils.d(mCardInfo)
        getList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the bus from delivering more baby events to this finished activity.
        EventBus.getDefault().unregister(this)
    }
}
