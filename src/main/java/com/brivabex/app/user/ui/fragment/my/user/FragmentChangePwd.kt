/*
 * Lets the user change their password by sending the old, new and confirm values to the server.
 * The save handler trims the three fields and stops at the first empty one with a toast. Otherwise
 * updateInfo checks connectivity and calls apiStores.updateInfo with the stored TOKEN, leaving the
 * other three arguments empty. On success the fragment closes itself and posts EventChangeUserInfo
 * so a listening screen can reload the profile.
 */
package com.brivabex.app.user.ui.fragment.my.user

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.databinding.FragmentChangePwdBinding
import com.brivabex.app.user.event.EventChangeUserInfo
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 个人中心  修改密码
 * */
class FragmentChangePwd : BaseFragment<FragmentChangePwdBinding>() {

    companion object {
        fun newInstance(): FragmentChangePwd {
            return FragmentChangePwd()
        }
    }

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { this.pop() }
        mBinding.toolbar.tvTitle.text = "修改密码"

        // Each field is only checked for being empty here, in the order old, new, confirm, so only
        // the first empty one is reported; all three values are passed on unchanged.
        mBinding.tvSave.setOnClickListener {
            hideSoftInput()
            val pwdOld = mBinding.etPwdOld.text.toString().trim()
            val pwdNew = mBinding.etPwdNew.text.toString().trim()
            val pwdConfirm = mBinding.etPwdConfirm.text.toString().trim()
            if (pwdOld.isEmpty()) {
                toastBlack("旧密码不能为空")
                return@setOnClickListener
            }
            if (pwdNew.isEmpty()) {
                toastBlack("新密码不能为空")
                return@setOnClickListener
            }
            if (pwdConfirm.isEmpty()) {
                toastBlack("确认密码不能为空")
                return@setOnClickListener
            }
            updateInfo(pwdOld, pwdNew, pwdConfirm)
        }

    }

    private fun updateInfo(pwdOld: String, pwdNew: String, pwdConfirm: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // The coroutine runs on the main dispatcher, so after the suspending apiStores call it can
        // pop the fragment and show toasts directly.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val data: DataBase = apiStores.updateInfo(
                    SPStaticUtils.getString("TOKEN"),
                    "", "", "",
                    pwdOld, pwdNew, pwdConfirm
                )
                // Only code 200 counts as success, and pop runs before the event is posted;
                // data.msg is toasted whether the change succeeded or not.
                if (data.code == 200) {
                    pop()
                    EventBus.getDefault().post(EventChangeUserInfo())
                }
                toastBlack(data.msg)
            } catch (e: Exception) {
                // A failed request is logged and reported to the user.
                e.printStackTrace()
                // Any exception from the request, including a failed parse, ends here with a
                // generic server-error toast.
                toastBlack("服务器异常")
            }
        }
    }
}
