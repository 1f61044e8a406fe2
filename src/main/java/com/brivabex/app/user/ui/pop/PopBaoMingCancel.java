/*
 * A bottom sheet, 60% of screen height, that shows one booked child's name, relation, age, level
 * and avatar from a schedule entry, plus an optional coupon row, and asks for confirmation.
 * Confirm calls the select listener with an empty id and then dismisses. The close icon only
 * dismisses. setStringData must supply the schedule entry before the content is initialised.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brivabex.app.user.R;
import com.brivabex.app.user.bean.HomeKeChengPaiQi;
import com.brivabex.app.user.ui.poplistener.OnSelectBabyBookListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PopBaoMingCancel extends BottomPopupView {
    private OnSelectBabyBookListener selectListener;
    private HomeKeChengPaiQi.Data.Schedule babyInfo;
    private LinearLayout viewCoupon;
    private TextView tvCouponName;
    /**
     * Starts empty, so the coupon row stays hidden unless a name is set.
     */
    private String couponName = "";
    private TextView tvOk;

    public PopBaoMingCancel(Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        viewCoupon = findViewById(R.id.viewCoupon);
        tvCouponName = findViewById(R.id.tvCouponName);
        TextView tvName = findViewById(R.id.tvName);
        TextView tvRelation = findViewById(R.id.tvRelation);
        TextView tvAge = findViewById(R.id.tvAge);
        TextView tvDriverLevel = findViewById(R.id.tvDriverLevel);
        ImageView ivClose = findViewById(R.id.ivClose);
        ImageView ivAvatar = findViewById(R.id.ivAvatar);
        tvOk = findViewById(R.id.tvOk);
        // Any exception in this block, such as one from a null babyInfo or null join info, is
        // printed and swallowed. Views and click handlers after the failing line, including OK and
        // close, then stay unset.
        try {
            if (TextUtils.isEmpty(couponName)) {
                viewCoupon.setVisibility(View.GONE);
            } else {
                viewCoupon.setVisibility(View.VISIBLE);
                tvCouponName.setText(couponName);
            }
            tvName.setText(babyInfo.getJoinInfo().getBaby().getName());
            tvRelation.setText("关系：" + babyInfo.getJoinInfo().getBaby().getRelation());
            tvAge.setText(babyInfo.getJoinInfo().getBaby().getAge() + "岁");
            tvDriverLevel.setText(babyInfo.getJoinInfo().getBaby().getLevel_name());
            Glide.with(getContext()).load(babyInfo.getJoinInfo().getBaby().getHeader()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.place_holder).into(ivAvatar);
            ivClose.setOnClickListener(v -> dismiss());
            tvOk.setOnClickListener(v -> {
                if (selectListener != null) {
                    // Passes an empty id through the same listener type that the booking sheet
                    // uses with a real child id.
                    selectListener.onSelect("");
                }
                dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopBaoMingCancel setStringData(HomeKeChengPaiQi.Data.Schedule babyInfo, String couponName) {
        this.babyInfo = babyInfo;
        // A null couponName also hides the coupon row, because the check uses TextUtils.isEmpty.
        this.couponName = couponName;
        return this;
    }

    public PopBaoMingCancel setOnSelectListener(OnSelectBabyBookListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getPopupHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_baoming_cancel;
    }

}
