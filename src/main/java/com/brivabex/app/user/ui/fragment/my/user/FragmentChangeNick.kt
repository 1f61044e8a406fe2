/*
 * Lets the user edit their nickname. The fragment is created with the current nick as an argument
 * and shows it in an edit field. On save it checks the trimmed text and the network, then calls
 * updateInfo on the main dispatcher with the stored token. A 200 reply closes the page and posts
 * EventChangeUserInfo to any subscriber. The server's message is toasted whenever the call
 * returns.
 */
package com.brivabex.app.user.ui.fragment.my.user

import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.FragmentChangeNickBinding
import com.brivabex.app.user.event.EventChangeUserInfo
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FragmentChangeNick : BaseFragment<FragmentChangeNickBinding>() {

    companion object {
        private const val ARG_NICK = "ARG_NICK"

        /**
         * Puts the nick into the arguments Bundle under ARG_NICK, where initPage reads it back; a
         * Bundle argument survives fragment recreation.
         */
        fun newInstance(nick: String): FragmentChangeNick {
            return FragmentChangeNick().apply {
                arguments = Bundle().apply {
                    putString(ARG_NICK, nick)
                }
            }
        }
    }

    private var mNick = ""

    override fun initPage() {
        mNick = requireArguments().getString(ARG_NICK).toString()
        mBinding.toolbar.ivBack.setOnClickListener {
            pop()
        }
        mBinding.toolbar.tvTitle.text = "修改昵称"
        mBinding.etNick.setText(mNick)
        mBinding.tvSave.setOnClickListener {
            // Whitespace-only input counts as empty, and the same trimmed text is what gets sent.
            if (mBinding.etNick.text.toString().trim().isEmpty()) {
                toastBlack("昵称不能为空")
                return@setOnClickListener
            }
            updateInfo(mBinding.etNick.text.toString().trim())
        }
    }

    /**
     * 编辑用户信息
     */
    private fun updateInfo(nick: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.updateInfo(
                    SPStaticUtils.getString("TOKEN"),
                    nick,
                    "",
                    "",
                    "",
                    "",
                    ""
                )
                // Only code 200 closes the page and posts the event; any other code leaves the
                // form open and still shows result.msg.
                if (result.code == 200) {
                    pop()
                    EventBus.getDefault().post(EventChangeUserInfo())
                }
                toastBlack(result.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
}
