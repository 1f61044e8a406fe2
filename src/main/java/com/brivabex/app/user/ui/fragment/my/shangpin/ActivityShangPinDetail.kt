/*
 * Shows the details of one goods item, whose id arrives as the "goodsId" extra that startAt puts
 * on the launching Intent. initPage stores that id, wires the toolbar and then calls getGoodsInfo.
 * getGoodsInfo asks apiStores for the item, sending the saved TOKEN. On a 200 code it fills the
 * image banner and the name, price, stock and content views. Any other code shows the server
 * message in a toast.
 */
package com.brivabex.app.user.ui.fragment.my.shangpin

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.FragmentShangpinDetailBinding
import com.brivabex.app.user.ui.adapter.BannerTitleNumAdapter
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityShangPinDetail : BaseActivity<FragmentShangpinDetailBinding>() {

    private var mGoodsId = ""

    override fun initPage() {
        // A missing extra gives null, and toString() turns that into the text "null", so mGoodsId
        // is never null.
        mGoodsId = intent.getStringExtra("goodsId").toString()
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "商品详情"
        getGoodsInfo()
    }

    private fun getGoodsInfo() {
        // With no connection nothing is requested and the page keeps its empty layout.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Running on the Main dispatcher lets the views be set directly once the suspending call
        // returns; any thrown exception is only printed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result =
                    apiStores.goodsInfo(SPStaticUtils.getString("TOKEN"), mGoodsId)

                if (result.code == 200) {
                    // The image URLs are copied in their server order, so the banner shows them in
                    // that order.
                    val imgList = arrayListOf<String>()
                    for (i in 0 until result.data.img.size) {
                        imgList.add(result.data.img[i])
                    }
                    val bannerAdapter = BannerTitleNumAdapter(imgList)
                    mBinding.banner
                        .setAdapter(bannerAdapter)
                        .addBannerLifecycleObserver(this@ActivityShangPinDetail)
                        .isAutoLoop(false)
                        .setOnBannerListener { data, position -> }

                    mBinding.tvName.text = result.data.name
                    mBinding.tvPrice.text = result.data.price
                    mBinding.tvKuCun.text = "库存量  " + result.data.stock
                    mBinding.tvDetail.text = result.data.content

                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {

        fun startAt(activity: FragmentActivity, goodsId: String) {
            val intent = Intent(activity, ActivityShangPinDetail::class.java)
            intent.putExtra("goodsId", goodsId)
            activity.startActivity(intent)
        }
    }
}
