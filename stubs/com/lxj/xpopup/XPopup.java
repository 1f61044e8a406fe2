// A small stand-in for the XPopup library (com.lxj.xpopup), written from the app's calls:
// new XPopup.Builder(context) with the options the app sets, then asCustom(popup), asAttachList,
// asCenterList or asLoading, each giving a BasePopupView to show().
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            popupInfo.popupAnimation = popupAnimation;
            return this;
        }

        public Builder isClickThrough(boolean isClickThrough) {
            popupInfo.isClickThrough = isClickThrough;
            return this;
        }

        /**
         * Places the popup next to view instead of in the middle of the screen.
         */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A list of data next to atView (centred without one); iconIds, if not null, puts an icon
         * before each row. A tap calls listener with the row and dismisses the list.
         */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(new ListPopupView(context, null, data, iconIds, listener));
        }

        /**
         * A centred list of data under title. A tap calls listener with the row and dismisses.
         */
        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new ListPopupView(context, title, data, null, listener));
        }

        /**
         * A centred loading popup showing layoutId, whose TextView tv_title gets title.
         */
        public BasePopupView asLoading(CharSequence title, int layoutId) {
            return asCustom(new LoadingPopupView(context, title, layoutId));
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static GradientDrawable roundedBackground(Context context, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(context, 8));
        return background;
    }

    /**
     * Builds its optional title and its rows as plain TextViews inside a ScrollView and returns 0
     * as its layout id, unlike XPopup, whose attach and centre list popups inflate the library's
     * own list layouts and show the rows in a RecyclerView.
     */
    private static final class ListPopupView extends CenterPopupView {
        private final CharSequence title;
        private final String[] data;
        private final int[] iconIds;
        private final OnSelectListener listener;

        ListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                      OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data;
            this.iconIds = iconIds;
            this.listener = listener;
        }

        @Override
        protected int getImplLayoutId() {
            return 0;
        }

        @Override
        protected void onCreate() {
            Context context = getContext();
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackground(roundedBackground(context, Color.WHITE));
            box.setPadding(0, dp(context, 6), 0, dp(context, 6));
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(0xFF222222);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
                box.addView(titleView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView row = new TextView(context);
                row.setText(data[i]);
                row.setTextColor(0xFF333333);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setMinWidth(dp(context, 120));
                row.setGravity(popupInfo.atView == null ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                row.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
                if (iconIds != null && i < iconIds.length) {
                    row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                    row.setCompoundDrawablePadding(dp(context, 8));
                }
                row.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelect(position, data[position]);
                    }
                    if (popupInfo.autoDismiss) {
                        dismiss();
                    }
                });
                rows.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(rows);
            box.addView(scroll, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(box, new LayoutParams(popupInfo.atView == null
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static final class LoadingPopupView extends CenterPopupView {
        private final CharSequence title;
        private final int layoutId;

        LoadingPopupView(Context context, CharSequence title, int layoutId) {
            super(context);
            this.title = title;
            this.layoutId = layoutId;
        }

        @Override
        protected int getImplLayoutId() {
            return layoutId;
        }

        /** The layout's tv_title shows the title. */
        @Override
        protected void onCreate() {
            TextView titleView = findViewById(getResources().getIdentifier("tv_title", "id", getContext().getPackageName()));
            if (titleView != null && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            }
        }
    }
}
