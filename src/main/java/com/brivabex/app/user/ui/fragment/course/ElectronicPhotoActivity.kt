/*
 * Shows a student's electronic photo album, fetched from apiStores.electronicPhotoList as groups
 * of media. Each group is drawn as a three-column grid of pictures and videos. initPage sets up
 * the toolbar and list and calls getList once. Nothing here changes mPage, so the request always
 * asks for page 1. AdapterList builds a new AdapterOneList for each group on every bind. Tapping a
 * video opens VideoPlayerActivity with its URL. Tapping a picture opens an image browser over that
 * group's pictures, starting at the one tapped.
 */
package com.brivabex.app.user.ui.fragment.course

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.ElectronicPhotoList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.GlideImageEngine
import com.brivabex.app.user.utils.toastBlack
import com.maning.imagebrowserlibrary.MNImageBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class ElectronicPhotoActivity : BaseActivity<RecyclerRefreshToolbarBinding>() {
    var mAdapter = AdapterList()
    private var id = 0
    /**
     * Sent as the page field. No code in this file changes it, so it stays 1 and each successful
     * response replaces the whole list.
     */
    var mPage = 1

    override fun initPage() {
        id = intent.getIntExtra("id", 0)
        mBinding.toolbar.tvTitle.text = "电子相册"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter

        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))

        getList()
    }

    private fun getList() {
        // Offline: both indicators are stopped and the method returns before building the request.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        val jsonObject = JSONObject()
        jsonObject.put("api_token", SPStaticUtils.getString("TOKEN"))
        jsonObject.put("student_id", id)
        jsonObject.put("page", mPage.toString())
        jsonObject.put("limit", "10")
        // log the request without the token
        LogUtils.d(JSONObject(jsonObject.toString()).apply { remove("api_token") }.toString())
        GlobalScope.launch(Dispatchers.Main) {
            try {


                val body =
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())

                val list = apiStores.electronicPhotoList(body)

                // Only code 200 counts as success. Because mPage is 1, the response goes through
                // setList, and the empty view appears when the data is empty.
                if (list.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(list.data)
                        if (list.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(list.data)
                    }
                } else {
                    // Non-200 answers only show the server message, and the rows already shown
                    // stay as they are.
                    list.msg.toastBlack()

                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    inner class AdapterList :
        BaseQuickAdapter<ElectronicPhotoList.Data, BaseViewHolder>(R.layout.item_electronic_photo_first) {
        override fun convert(holder: BaseViewHolder, item: ElectronicPhotoList.Data) {
            try {
                //图片列表
                val pic_video_rv: RecyclerView = holder.getView(R.id.pic_video_rv)

                // A new grid layout and adapter are made on each bind, so a recycled row never
                // keeps the previous group's media.
                pic_video_rv.layoutManager = GridLayoutManager(this@ElectronicPhotoActivity, 3)
                val adapter = AdapterOneList()
                pic_video_rv.adapter = adapter

                // item.bind holds this group's media. The inner adapter is new, so after addData
                // it holds exactly these items.
                adapter.addData(item.bind)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    inner class AdapterOneList :
        BaseQuickAdapter<ElectronicPhotoList.Data.Bind, BaseViewHolder>(R.layout.item_video_pic) {

        override fun convert(holder: BaseViewHolder, item: ElectronicPhotoList.Data.Bind) {

            val ivVideoIcon: ImageView = holder.getView(R.id.iv_video_icon)
            val pic: ImageView = holder.getView(R.id.iv_pic)

            // The thumbnail is loaded from item.url for both types, so a video row shows whatever
            // Glide renders for that URL.
            Glide.with(this@ElectronicPhotoActivity).load(item.url).into(pic)

            // Type 2 shows the video overlay icon. Every other value hides it, and a tap on such
            // an item goes to the image branch below.
            if (item.type == 2) { //视频
                ivVideoIcon.visibility = View.VISIBLE
            } else { //图片
                ivVideoIcon.visibility = View.GONE
            }
            try {
                holder.itemView.setOnClickListener {

                    // Videos bypass the image browser; VideoPlayerActivity receives only the URL,
                    // under the extra "videoUrl".
                    if (item.type == 2) {
                        startActivity(
                            Intent(
                                this@ElectronicPhotoActivity,
                                VideoPlayerActivity::class.java
                            ).putExtra("videoUrl", item.url)
                        )
                    } else {
                        val imgList = ArrayList<String>()
                        // index of the clicked item among the images only
                        var current = 0
                        // Collects the type 1 URLs and counts those placed before the tapped row.
                        // Example: types [1,2,1,1] with position 3 tapped gives three URLs and
                        // current 2, so the browser opens on the third picture.
                        for (i in 0 until data.size) {
                            if (data[i].type == 1) {
                                if (i < holder.adapterPosition) current++
                                imgList.add(data[i].url)
                            }
                        }

                        // show receives the tapped thumbnail view together with the image list and
                        // the start index worked out above.
                        MNImageBrowser.with(this@ElectronicPhotoActivity)
                            .setCurrentPosition(current)
                            .setImageEngine(GlideImageEngine())
                            .setImageList(imgList) //传入图片地址
                            .show(pic)


                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
