/*
 * A centered popup with a title and two buttons, whose title, title size and button labels and
 * colors are stored by chained setters and copied onto the views when the popup is created.
 * onCreate finds the three text views, applies any stored values over the layout's defaults, then
 * wires the buttons so each one dismisses the popup before calling its listener. initView runs
 * only from onCreate, so a setter called after creation changes the field but not the view already
 * shown.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.brivabex.app.user.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class CommonDialog extends CenterPopupView {

    private TextView tvTitle, tvCancel;
    public TextView tvConfirm;
    private String title;
    /**
     * Title size in sp. 0, the default, leaves the layout's size in place.
     */
    private int titleSize;
    private String leftButtonText;
    private String rightButtonText;
    /**
     * ARGB colors where 0 means unset, so a fully transparent color, which is also 0, cannot be
     * applied through these fields.
     */
    private int leftButtonTextColor;
    private int rightButtonTextColor;
    OnInputConfirmListener confirmListener;
    OnCancelListener cancelListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findView();
        // The views must be found first because initView and initListener both use them.
        initView();
        initListener();
    }

    private void findView() {
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    private void initView() {
        // A null or empty value keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (titleSize != 0) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            tvCancel.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            tvConfirm.setText(rightButtonText);
        }
        if (leftButtonTextColor != 0) {
            tvCancel.setTextColor(leftButtonTextColor);
        }
        if (rightButtonTextColor != 0) {
            tvConfirm.setTextColor(rightButtonTextColor);
        }
    }

    private void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            dismiss();
            if (confirmListener != null) {
                // The confirm callback reuses the input listener interface but always receives the
                // same fixed string, never anything the user typed.
                confirmListener.onConfirm("确定");
            }
        });
    }

    /**
     * The setters only store values, so call them before the popup is shown to let onCreate apply
     * them. Each returns this for chaining.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public CommonDialog setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public CommonDialog setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public CommonDialog setLeftButtonColor(int leftButtonTextColor) {
        this.leftButtonTextColor = leftButtonTextColor;
        return this;
    }

    public CommonDialog setRightButtonColor(int rightButtonTextColor) {
        this.rightButtonTextColor = rightButtonTextColor;
        return this;
    }

    public CommonDialog setOnConfirmListener(OnInputConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CommonDialog setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

}
