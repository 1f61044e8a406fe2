/*
 * Shows and edits the user's profile. initPage wires the avatar, nickname, phone, password and
 * gender rows, then loads the profile through getUserInfo. Gender taps and avatar uploads both end
 * in updateInfo, which always sends the shared mSex and mHeader together, so each save must carry
 * the last known value of the other field; getUserInfo copies both from the server for this
 * reason. A picked image is uploaded with OkGo, and its returned fullPath becomes mHeader before
 * the save. After any successful save, and on each EventChangeUserInfo received while registered,
 * the profile is fetched again.
 */
package com.brivabex.app.user.ui.fragment.my.user

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.bean.UpLoadAvatar
import com.brivabex.app.user.bean.UserInfo
import com.brivabex.app.user.databinding.FragmentUserBinding
import com.brivabex.app.user.event.EventChangeUserInfo
import com.brivabex.app.user.http.NetUrls
import com.brivabex.app.user.utils.GlideEngine
import com.brivabex.app.user.utils.toastBlack
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人中心  个人信息
 * */
class FragmentUser : BaseFragment<FragmentUserBinding>() {

    companion object {
        fun newInstance(): FragmentUser {
            return FragmentUser()
        }
    }

    /**
     * Last profile loaded. It is null until getUserInfo succeeds, and then
     * mUserInfo?.name.toString() passes the text "null" to the nickname screen.
     */
    private var mUserInfo: UserInfo.Data? = null
    /**
     * Avatar URL sent by updateInfo. It is set from the loaded profile or from a successful
     * upload.
     */
    private var mHeader = ""
    /**
     * Gender code sent by updateInfo. "1" and "2" check the male and female rows in getUserInfo,
     * and any other value leaves both unchecked.
     */
    private var mSex = ""
    /**
     * Current picker selection. It is handed back through selectionData so the gallery reopens
     * with it preselected, and each result replaces it.
     */
    private var photoList: MutableList<LocalMedia> = mutableListOf()

    override fun initPage() {
        // This registration is paired with unregister in onDestroyView, so events are received
        // only while the view exists.
        EventBus.getDefault().register(this)
        mBinding.toolbar.ivBack.setOnClickListener { this.pop() }
        mBinding.toolbar.tvTitle.text = "个人信息"
        mBinding.ivAvatar.setOnClickListener {
            // Opens the gallery for a single image, without cropping but with compression, because
            // upAvatar reads compressPath from the first result.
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
        mBinding.viewNick.setOnClickListener {
            start(FragmentChangeNick.newInstance(mUserInfo?.name.toString()))
        }
        mBinding.viewPhone.setOnClickListener {
            start(FragmentChangePhone.newInstance())
        }
        mBinding.viewPwd.setOnClickListener {
            start(FragmentChangePwd.newInstance())
        }
        // A tap sets mSex and saves at once. The check icons change only after the save succeeds
        // and getUserInfo reloads the profile.
        mBinding.viewMan.setOnClickListener {
            mSex = "1"
            updateInfo()
        }
        mBinding.viewWomen.setOnClickListener {
            mSex = "2"
            updateInfo()
        }
        getUserInfo()
    }

    private fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Each field is filled from data.data inside the coroutine on the main thread. A non-200
        // code shows the server message, and exceptions are only printed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val data: UserInfo = apiStores.userInfo(SPStaticUtils.getString("TOKEN"))
                if (data.code == 200) {
                    mUserInfo = data.data
                    Glide.with(_mActivity)
                        .load(data.data.avatar)
                        .error(R.drawable.place_holder)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(mBinding.ivAvatar)
                    mBinding.tvId.text = data.data.user_no
                    mBinding.tvNick.text = data.data.name
                    mBinding.tvPhone.text = data.data.mobile
                    //全局参数
                    mSex = data.data.sex
                    mHeader = data.data.avatar
                    when (data.data.sex) {
                        "1" -> { //男
                            mBinding.ivMan.setImageResource(R.drawable.ic_check)
                            mBinding.ivWomen.setImageResource(R.drawable.ic_check_no)
                        }
                        "2" -> {//女
                            mBinding.ivMan.setImageResource(R.drawable.ic_check_no)
                            mBinding.ivWomen.setImageResource(R.drawable.ic_check)
                        }
                        else -> {//未设置
                            mBinding.ivMan.setImageResource(R.drawable.ic_check_no)
                            mBinding.ivWomen.setImageResource(R.drawable.ic_check_no)
                        }
                    }
                } else {
                    toastBlack(data.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Name and password arguments are sent empty, and only gender and avatar are sent.
                // On code 200 the profile is fetched again so the UI shows the saved values;
                // otherwise the server message is toasted.
                val data: DataBase = apiStores.updateInfo(
                    SPStaticUtils.getString("TOKEN"),
                    "", mSex, mHeader,
                    "", "", ""
                )
                if (data.code == 200) {
                    getUserInfo()
                } else {
                    toastBlack(data.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //图片回调
    inner class CallbackPhoto : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            // An empty result leaves nothing to upload.
            photoList = result
            //头像上传
            if (photoList.isNotEmpty()) {
                upAvatar(photoList)
            }
        }

        override fun onCancel() {
        }
    }

    //上传
    fun upAvatar(localFiles: List<LocalMedia>) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Multipart post tagged with this fragment. The file is the compressed copy of
        // localFiles[0], so at most one image is uploaded per call.
        OkGo.post<String>(NetUrls.ossUpload)
            .tag(this)
            .params("api_token", SPStaticUtils.getString("TOKEN"))
            .params("file", File(localFiles[0].compressPath))
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String?>) {
                    try {
                        // The raw body is parsed as UpLoadAvatar. On code 200 fullPath is stored
                        // in mHeader and saved with the current mSex; parse errors are only
                        // printed.
                        val entity = GsonUtils.fromJson(
                            response.body(),
                            UpLoadAvatar::class.java
                        )
                        if (entity.code == 200) {
                            mHeader = entity.data.fullPath
                            updateInfo()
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

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, and each event triggers a full profile reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: EventChangeUserInfo) {
        // Posted by FragmentChangeNick, FragmentChangePhone and FragmentChangePwd after a successful
        // change.
        getUserInfo()
    }
}
