// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// a popup is a FrameLayout holding the subclass's layout (getImplLayoutId), shown as the content of
// a real android.app.Dialog. The layout is inflated by addInnerContent (in the subclass constructor
// or, at the latest, on the first show), then initPopupContent() and onCreate() run once.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {

    /** Set by XPopup.Builder.asCustom; defaults apply to a popup shown without a builder. */
    public PopupInfo popupInfo = new PopupInfo();

    private Dialog dialog;
    private boolean contentAdded;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout shown in the popup; 0 for none (the subclass then adds its views in onCreate).
     */
    protected abstract int getImplLayoutId();

    /**
     * Maximum height of the popup in pixels; 0 means as tall as its content.
     */
    protected int getPopupHeight() {
        return 0;
    }

    /**
     * Inflates getImplLayoutId() into this view. Only the first call does anything.
     */
    protected void addInnerContent() {
        if (contentAdded) {
            return;
        }
        contentAdded = true;
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }

    /**
     * Runs once, on the first show, after the layout is inflated.
     */
    protected void initPopupContent() {
    }

    /**
     * Runs once, on the first show, right after initPopupContent().
     */
    protected void onCreate() {
    }

    public BasePopupView show() {
        addInnerContent();
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        placeWindow(dialog.getWindow());
        if (!dialog.isShowing()) {
            dialog.show();
            if (popupInfo.autoOpenSoftInput) {
                EditText editText = findFirstEditText(this);
                if (editText != null) {
                    editText.requestFocus();
                }
            }
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDismiss() {
        return !isShow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getPopupHeight();
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                maxHeight = Math.min(maxHeight, size);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Dialog createDialog() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // Theme_Panel: a floating window with no title, frame, background, dim or animation.
        final Dialog newDialog = new Dialog(getContext(), android.R.style.Theme_Panel);
        newDialog.setContentView(this);
        Window window = newDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupInfo.hasShadowBg) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        if (popupInfo.isClickThrough) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        window.setWindowAnimations(popupInfo.popupAnimation == PopupAnimation.NoAnimation
                ? 0 : android.R.style.Animation_Dialog);
        if (popupInfo.autoOpenSoftInput) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        newDialog.setCancelable(true);
        newDialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
        if (!popupInfo.dismissOnBackPressed) {
            newDialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        newDialog.setOnDismissListener(d -> {
            if (popupInfo.isDestroyOnDismiss && dialog == newDialog) {
                dialog = null;
            }
        });
        return newDialog;
    }

    /**
     * Centred, or next to popupInfo.atView when one is set. BottomPopupView docks to the bottom.
     */
    void placeWindow(Window window) {
        if (popupInfo.atView == null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = XPopupUtils.getScreenHeight(getContext());
        measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST));
        int[] location = new int[2];
        popupInfo.atView.getLocationOnScreen(location);
        int x = Math.max(0, Math.min(location[0], screenWidth - getMeasuredWidth()));
        int y = location[1] + popupInfo.atView.getHeight();
        if (y + getMeasuredHeight() > screenHeight) {
            y = Math.max(0, location[1] - getMeasuredHeight());
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = x;
        attributes.y = y;
        window.setAttributes(attributes);
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
