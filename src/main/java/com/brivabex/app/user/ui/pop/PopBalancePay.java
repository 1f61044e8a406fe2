/*
 * A centered password prompt. The close icon dismisses the popup and fires the cancel listener.
 * Confirm rejects an empty field with a toast and otherwise dismisses and hands the text to the
 * confirm listener.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivabex.app.user.R;
import com.brivabex.app.user.utils.ExtKt;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class PopBalancePay extends CenterPopupView {

    private ImageView ivClose;
    private EditText etPwd;
    private TextView tvConfirm;
    OnInputConfirmListener confirmListener;
    OnCancelListener cancelListener;

    public PopBalancePay(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_balance_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findView();
        // No initView step here, because the labels come straight from the layout.
        initListener();
    }

    private void findView() {
        ivClose = findViewById(R.id.ivClose);
        etPwd = findViewById(R.id.etPwd);
        tvConfirm = findViewById(R.id.tvConfirm);
    }

    private void initListener() {
        ivClose.setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(view -> {
            // Only an empty field is rejected, and the popup stays open when it is. The text is
            // not trimmed, so input of only spaces passes and is sent as typed.
            if (TextUtils.isEmpty(etPwd.getText().toString())) {
                ExtKt.toastBlack("请输入密码");
                return;
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(etPwd.getText().toString());
            }
        });
    }

    public PopBalancePay setOnConfirmListener(OnInputConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public PopBalancePay setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

}
