/*
 * A centered popup with one text field for a tag and cancel and confirm buttons whose labels can
 * be overridden before it is created. On confirm it dismisses and passes the field's trimmed text
 * to the input listener. On cancel it dismisses and notifies the cancel listener.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.brivabex.app.user.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class PopAddTag extends CenterPopupView {

    private TextView tvCancel;
    public TextView tvConfirm;
    private String leftButtonText;
    private String rightButtonText;
    OnInputConfirmListener confirmListener;
    OnCancelListener cancelListener;
    private EditText etTag;

    public PopAddTag(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_add_tag;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findView();
        initView();
        initListener();
    }

    private void findView() {
        etTag = findViewById(R.id.etTag);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    /**
     * A null or empty label leaves the layout's button text.
     */
    private void initView() {
        if (!TextUtils.isEmpty(leftButtonText)) {
            tvCancel.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            tvConfirm.setText(rightButtonText);
        }
    }

    private void initListener() {
        tvCancel.setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(view -> {
            dismiss();
            if (confirmListener != null) {
                // The text is trimmed but not checked, so the listener gets an empty string when
                // nothing or only spaces were typed.
                confirmListener.onConfirm(etTag.getText().toString().trim());
            }
        });
    }

    /**
     * Stores the label for onCreate to apply. Calling it after the popup is created does not
     * change the view.
     */
    public PopAddTag setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public PopAddTag setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public PopAddTag setOnConfirmListener(OnInputConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public PopAddTag setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

}
