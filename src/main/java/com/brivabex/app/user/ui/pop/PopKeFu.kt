/*
 * A bottom popup with a phone option, a WeChat option and a cancel option. Callers give the number
 * and the WeChat ID through setStringData before it is shown. initPopupContent finds the views and
 * then attaches the listeners in init. Tapping phone opens the dialer. Tapping WeChat opens a
 * second dialog that can copy the ID to the clipboard.
 */
package com.brivabex.app.user.ui.pop

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class PopKeFu(
    // 在构造函数中传入普通参数
    context: Context,
) :
    BottomPopupView(context) {
    lateinit var tvCancel: TextView
    lateinit var tvPhone: TextView
    lateinit var tvWx: TextView

    /**
     * Null makes the phone option do nothing when tapped.
     */
    var phone: String? = null
    var wx: String? = null

    init {
        addInnerContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_kefu
    }


    override fun initPopupContent() {
        super.initPopupContent()

        tvPhone = findViewById(R.id.tvPhone)
        tvWx = findViewById(R.id.tvWx)
        tvCancel = findViewById(R.id.tvCancel)

        tvCancel.setOnClickListener {
            this.dismiss()
        }
        init()
    }

    private fun init() {
        tvPhone.setOnClickListener {
            // With no number set, the tap is ignored and the popup stays open.
            if (phone != null) {
                PhoneUtils.dial(phone!!)
                this.dismiss()
            }
        }
        tvWx.setOnClickListener {
            if (wx != null) {
                // The copy dialog is shown first, and only then is this popup dismissed. Both use
                // the same context.
                wxPop(wx!!)
                this.dismiss()
            }
        }
    }

    /**
     * Builds a two-button dialog titled with the ID. The left button does nothing extra; the right
     * button copies the ID and shows a toast.
     */
    private fun wxPop(text: String) {
        val popupView = CommonDialog(context)
            .setTitle("微信号：${text}")
            .setLeftButtonText("取消")
            .setRightButtonText("复制")
            .setOnCancelListener {
            }
            .setOnConfirmListener {
                ClipboardUtils.copyText(text)
                toastBlack("复制成功")
            }
        XPopup.Builder(context)
            .asCustom(popupView)
            .show()
    }


    /**
     * Either value may be null. That option then stays visible but does nothing when tapped.
     */
    fun setStringData(
        // 获取传入的值
        phone: String?,
        wx: String?
    ): PopKeFu {
        this.phone = phone
        this.wx = wx
        return this
    }
}
