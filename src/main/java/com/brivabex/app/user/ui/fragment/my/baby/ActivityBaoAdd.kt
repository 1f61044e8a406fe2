/*
 * Adds a new baby profile or edits an existing one, depending on whether a baby id arrives with
 * the launching intent. On start, initPage wires the click handlers, asks the server for the list
 * of relation choices and, in edit mode, loads the stored profile into the form. The avatar is
 * picked from the gallery and uploaded at once, and the returned URL is kept until save. Tags live
 * in one mutable list that the flow layout's adapter reads directly, so every add or remove is
 * followed by a notify and a refresh of the counter label. Saving validates the form, then sends
 * all fields with the token in one coroutine call.
 */
package com.brivabex.app.user.ui.fragment.my.baby

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.base.ConstantInfo
import com.brivabex.app.user.bean.UpLoadAvatar
import com.brivabex.app.user.databinding.ActivityAddBaobaoBinding
import com.brivabex.app.user.http.NetUrls
import com.brivabex.app.user.ui.pop.PopAddTag
import com.brivabex.app.user.utils.GlideEngine
import com.brivabex.app.user.utils.toastBlack
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityBaoAdd : BaseActivity<ActivityAddBaobaoBinding>() {

    /**
     * Built on the first click after relations have loaded, then reused. Its items are fixed at
     * that moment.
     */
    private var popRelation: BasePopupView? = null
    private lateinit var popTag: PopAddTag

    /**
     * An empty id means add mode. A non-empty id switches initPage to edit mode and is sent back
     * with the save request.
     */
    private var mBabyId = ""
    /**
     * Holds the uploaded avatar URL. It keeps its initial value until an upload succeeds, and
     * saveBaby sends whatever it holds.
     */
    private var mHeader = ""
    private var relationList: List<String> = ArrayList()
    /**
     * The last gallery result. It is passed back to the picker as selectionData, so the previous
     * pick shows as already selected.
     */
    private var photoList: List<LocalMedia> = ArrayList()

    /**
     * The same list object is handed to the TagAdapter, so changes here only appear after
     * notifyDataChanged.
     */
    var tagList: ArrayList<String> = ArrayList()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, babyId: String) {
            val intent = Intent(activity, ActivityBaoAdd::class.java)
            intent.putExtra("babyId", babyId)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        mBabyId = intent.getStringExtra("babyId").toString()

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // Every change to tagList rewrites this label. For example, two tags give a count of 2
        // against the limit of 4.
        mBinding.tvTagNum.text = "标签 (${tagList.size}/4)"
        mBinding.ivAvatar.setOnClickListener {
            // Opens the gallery for one image, with cropping off and compression on. CallbackPhoto
            // receives the result and starts the upload.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isEnableCrop(false)
                .isCompress(true)
                .selectionData(photoList)
                .forResult(CallbackPhoto())
        }

        // Inflates one TextView per tag from the flow layout item, without attaching it, and shows
        // the tag text.
        mBinding.tag.adapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv: TextView =
                    LayoutInflater.from(this@ActivityBaoAdd)
                        .inflate(R.layout.flow_tv_baby_add, mBinding.tag, false) as TextView
                tv.text = s
                return tv
            }
        }

        // Tapping a tag deletes it by position and refreshes the counter and the view. The lambda
        // returns false as the click result.
        mBinding.tag.setOnTagClickListener { view, position, parent ->
            tagList.removeAt(position)
            mBinding.tvTagNum.text = "标签 (${tagList.size}/4)"
            mBinding.tag.adapter.notifyDataChanged()
            false
        }

        mBinding.tvRelation.setOnClickListener {
            popList()
        }

        mBinding.tvAddTag.setOnClickListener {
            addTag()
        }
        mBinding.viewCardCount.setOnClickListener {
            ActivityBaoBaoCardList.startAt(this,mBabyId)
        }
        mBinding.tvSave.setOnClickListener {
            saveBaby()
        }

        // Requested at once, so the list is usually ready by the time the relation field is
        // tapped.
        getRelation()

        if (mBabyId.isNotEmpty()) {
            mBinding.tvTitle.text = "编辑宝宝"
            getBabyInfo()
        } else {
            mBinding.tvTitle.text = "添加宝宝"
        }

    }

    /**
     * Refuses to open the dialog once four tags exist. This is the only place that checks the
     * limit.
     */
    private fun addTag() {
        if (tagList.size >= 4) {
            toastBlack("最多添加4个标签")
            return
        }
        popTag = PopAddTag(this)
            .setLeftButtonText("取消")
            .setRightButtonText("确定")
            .setOnCancelListener {

            }
            .setOnConfirmListener { text ->
                if (text.isNotEmpty()) {
                    // Exact string match only. With tags ["a"], confirming "a" shows a toast and
                    // leaves the list unchanged. Empty text is ignored.
                    tagList.forEach {
                        if (it == text) {
                            toastBlack("已有相同标签")
                            return@setOnConfirmListener
                        }
                    }
                    tagList.add(text)
                    mBinding.tag.adapter.notifyDataChanged()
                    mBinding.tvTagNum.text = "标签 (${tagList.size}/4)"
                }
            }
        // The soft keyboard opens with the dialog so the tag can be typed right away.
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .asCustom(popTag)
            .show()
    }

    /**
     * Receives the picker result. An empty result does nothing, and a cancel leaves the avatar
     * unchanged.
     */
    inner class CallbackPhoto() : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            photoList = result
            if (photoList.isNotEmpty()) {
                upAvatar(photoList)
            }

        }

        override fun onCancel() {
        }
    }

    /**
     * Posts the first file with the token through OkGo, tagged with this activity. On code 200 it
     * shows the returned image cropped to a circle and stores its URL for saveBaby.
     */
    fun upAvatar(localFiles: List<LocalMedia>) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        val postRequest = OkGo.post<String>(NetUrls.ossUpload).tag(this)
            .params("api_token", SPStaticUtils.getString(ConstantInfo.TOKEN))
            .params("file", File(localFiles[0].compressPath))
        postRequest.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                try {
                    val upload = GsonUtils.fromJson(response.body(), UpLoadAvatar::class.java)
                    // Any other code shows an upload-failed toast and leaves mHeader as it was. A
                    // parse error is only printed.
                    if (upload.code == 200) {
                        Glide.with(this@ActivityBaoAdd).load(upload.data.fullPath)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(mBinding.ivAvatar)
                        mHeader = upload.data.fullPath
                    } else {
                        toastBlack("上传失败，稍后重试")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                toastBlack("服务器异常")
            }
        })
    }


    private fun getRelation() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Runs on the main thread so the suspend API call can update fields and show toasts
        // directly.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = apiStores.babyRelation(
                    SPStaticUtils.getString(ConstantInfo.TOKEN), "baby_relation"
                )
                if (response.code == 200) {
                    // This list is filled asynchronously. popList builds its popup once, on the
                    // first click after it has been filled, and reuses that popup afterwards.
                    relationList = response.data
                } else {
                    toastBlack(response.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getBabyInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = apiStores.babyInfo(
                    SPStaticUtils.getString(ConstantInfo.TOKEN), mBabyId
                )
                if (response.code == 200) {
                    val data = response.data
                    // If the stored header URL fails to load, the placeholder drawable is shown in
                    // the circular avatar.
                    Glide.with(this@ActivityBaoAdd).load(data.header).error(R.drawable.place_holder).apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(mBinding.ivAvatar)
                    mBinding.etName.setText(data.name)
                    mBinding.etAge.setText(data.age)
                    mBinding.tvRelation.text = data.relation
                    // Sex "1" checks the male option. Any other value checks the female option.
                    if (data.sex == "1") {
                        mBinding.tvMan.isChecked = true
                        mBinding.tvWomen.isChecked = false
                    } else {
                        mBinding.tvMan.isChecked = false
                        mBinding.tvWomen.isChecked = true
                    }
                    // Appends the server tags to any tags already in the list, then refreshes the
                    // view and the counter.
                    tagList.addAll(data.tags)
                    mBinding.tag.adapter.notifyDataChanged()
                    mBinding.tvTagNum.text = "标签 (${tagList.size}/4)"
                    // The card-count row appears only in edit mode, after the profile loads. Its
                    // click opens the card list for this baby id.
                    mBinding.viewCardCount.visibility= VISIBLE
                    mBinding.tvCardCount.text=data.card_count
                } else {
                    toastBlack(response.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun popList() {
        // Until the relations have come, a click asks for them again instead of opening a popup.
        if (relationList.isEmpty()) {
            getRelation()
            return
        }
        if (popRelation == null) {
            popRelation = XPopup.Builder(this)
                .asCenterList(
                    "宝宝关系", relationList.toTypedArray()
                ) { position, text ->
                    mBinding.tvRelation.text = text
                }
            // Both branches show the same popup. The first branch creates it beforehand, using the
            // relations loaded at that time.
            popRelation!!.show()
        } else {
            popRelation!!.show()
        }
    }

    private fun saveBaby() {
        LogUtils.d(tagList.toTypedArray())
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Checks run in order: network, name, age, relation. The first failure shows a toast and
        // stops. Values are trimmed both here and when sent.
        if (mBinding.etName.text.toString().trim().isEmpty()) {
            toastBlack("姓名不能为空")
            return
        }
        if (mBinding.etAge.text.toString().trim().isEmpty()) {
            toastBlack("年龄不能为空")
            return
        }
        if (mBinding.tvRelation.text.toString().trim().isEmpty()) {
            toastBlack("请选择关系")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = apiStores.saveBaby(
                    SPStaticUtils.getString(ConstantInfo.TOKEN),
                    mBinding.etName.text.toString().trim(),
                    if (mBinding.tvMan.isChecked) "1" else "2",
                    mBinding.tvRelation.text.toString().trim(),
                    mBinding.etAge.text.toString().trim(),
                    mHeader,
                    mBabyId,
                    tagList.toTypedArray()
                )
                // On success the screen closes and the shared editor flag is set to true.
                if (response.code == 200) {
                    finish()
                    ConstantInfo.isEditorBaby=true
                }
                // The server message is shown whether or not the save succeeded.
                toastBlack(response.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
