/*
 * Centered consent dialog that shows a notice in which two agreement titles open WebActivity with
 * the URLs given to setStringData. onCreate finds the views first and then wires the spans and
 * buttons. The URLs are read when a title is tapped, not when the dialog is created. Quit closes
 * MainActivity, and confirm stores IS_SHENGMING as true before it notifies the listener.
 */
package com.brivabex.app.user.ui.pop

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.poplistener.OnShengMingConfirmListener
import com.lxj.xpopup.core.CenterPopupView

class PopShengMing(context: Context) : CenterPopupView(context) {

    private var tvShengMing: TextView? = null
    private var tvQuit: TextView? = null
    private var tvConfirm: TextView? = null
    private var confirmListener: OnShengMingConfirmListener? = null
    /**
     * This stays empty until setStringData runs. Each link opens whatever URL is held at the
     * moment it is tapped.
     */
    private var urlShiYong: String = ""
    private var urlYinSi: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.pop_shengming
    }

    override fun onCreate() {
        super.onCreate()
        findView()
        initListener()
    }

    private fun findView() {
        tvShengMing = findViewById(R.id.tvShengMing)
        tvQuit = findViewById(R.id.tvQuit)
        tvConfirm = findViewById(R.id.tvConfirm)
    }

    private fun initListener() {
        //设置文本
        val text =
            "示例名应用是一款专为示例名会员开发的一款APP。为了向您提供更好的服务，尊重和保护您的合法权益，保护您的个人信息，我们承诺严格遵守相关法律的规定，向您提供最新的服务协议、隐私声明并履行全部义务。您的个人信息仅会用于我们所声明的目的，感谢您的理解和支持，详情请查看《示例名用户使用协议》、《示例名用户隐私协议》。"
        val builder = SpannableStringBuilder()
        builder.append(text)
        // each agreement title spans 11 characters including the brackets
        val first: Int = text.indexOf("《")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.startAt(context, "用户使用协议", urlShiYong)
            }

            // Draws the link in the primary colour and removes the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, first, first + 11, 0)
        // lastIndexOf finds the bracket of the second title, so the two spans cover different
        // ranges while the text holds both titles.
        val second: Int = text.lastIndexOf("《")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.startAt(context, "用户隐私协议", urlYinSi)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }, second, second + 11, 0)
        // Without LinkMovementMethod, the ClickableSpans get no taps and the titles are only
        // coloured.
        tvShengMing?.movementMethod = LinkMovementMethod.getInstance()
        tvShengMing?.setText(builder, TextView.BufferType.SPANNABLE)

        tvQuit?.setOnClickListener {
            dismiss()
            // Declining dismisses the dialog and then finishes MainActivity through ActivityUtils.
            ActivityUtils.finishActivity(MainActivity::class.java)
        }
        tvConfirm?.setOnClickListener {
            dismiss()
            // The flag is written before the listener runs, so code inside onSelect already sees
            // IS_SHENGMING as true.
            SPStaticUtils.put("IS_SHENGMING", true)
            confirmListener?.onSelect()
        }
    }

    fun setStringData(urlShiYong: String, urlYinSi: String): PopShengMing {
        this.urlShiYong = urlShiYong
        this.urlYinSi = urlYinSi
        return this
    }

    fun setOnConfirmListener(confirmListener: OnShengMingConfirmListener): PopShengMing {
        this.confirmListener = confirmListener
        return this
    }
}
