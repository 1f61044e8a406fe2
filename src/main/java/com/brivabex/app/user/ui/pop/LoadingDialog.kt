/*
 * Keeps at most one shared loading popup. Each show first hides the current popup and then builds
 * a new one.
 */
package com.brivabex.app.user.ui.pop

import android.content.Context
import com.brivabex.app.user.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

object LoadingDialog {
    /**
     * The most recently built popup; null until the first show.
     */
    var loadingDialog: BasePopupView? = null

    /**
     * Touching outside does not close this popup; back press still does.
     */
    fun showDialog(context: Context, text: String) {
        show(context, text, false)
    }

    fun showDialog(context: Context, text: String, isCanceled: Boolean) {
        show(context, text, isCanceled)
    }

    private fun show(context: Context, text: String, isCanceled: Boolean) {
        // Closes any open popup so that only one is on screen.
        hide()

        // The popup is destroyed when dismissed, so every call builds a fresh instance rather than
        // reusing the old one.
        loadingDialog = XPopup.Builder(context).hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(true) //按返回，是否关闭弹窗，默认为true
            .dismissOnTouchOutside(isCanceled)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asLoading(
                text,
                R.layout.widget_loading
            )



        if (loadingDialog != null) {
            // Shows the new popup only if it is not already showing.
            if (loadingDialog!!.isDismiss) {
                loadingDialog?.show()
            }
        }
    }

    fun hide() {
        // Dismisses only a popup that is showing; when none is showing or none was built, nothing
        // happens.
        if (loadingDialog != null && loadingDialog!!.isShow)
            loadingDialog?.dismiss()
    }
}
