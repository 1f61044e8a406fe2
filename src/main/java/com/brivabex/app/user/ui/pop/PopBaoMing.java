/*
 * A bottom sheet, 70% of screen height, that lists children from BookBaby.Data so the user can
 * pick one and confirm. setStringData supplies the list, an optional coupon name and an optional
 * level text before initPopupContent builds the views; the coupon row is hidden when no name is
 * given. Each item's canBook string doubles as selection state: a tap on a bookable row rewrites
 * these strings so that row alone holds "2", stores its id in mBabyId and redraws the list. OK
 * passes mBabyId to the listener only once a row has been chosen.
 */
package com.brivabex.app.user.ui.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brivabex.app.user.R;
import com.brivabex.app.user.bean.BookBaby;
import com.brivabex.app.user.ui.poplistener.OnSelectBabyBookListener;
import com.brivabex.app.user.utils.ExtKt;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class PopBaoMing extends BottomPopupView {
    private OnSelectBabyBookListener selectListener;
    List<BookBaby.Data> data;
    private LinearLayout viewCoupon;
    private TextView tvCouponName, tvUserLevel;
    String couponName, userLevel;
    /**
     * Id of the chosen row. It stays empty until a bookable row is tapped, and while it is empty
     * OK refuses to continue.
     */
    private String mBabyId = "";
    private TextView tvOk;
    private RecyclerView recyclerView;

    public PopBaoMing(Context context) {
        super(context);
        // Adds the implementation layout in the constructor so that initPopupContent can look up
        // its views.
        addInnerContent();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        viewCoupon = findViewById(R.id.viewCoupon);
        tvCouponName = findViewById(R.id.tvCouponName);
        tvUserLevel = findViewById(R.id.tvUserLevel);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ImageView ivClose = findViewById(R.id.ivClose);
        tvOk = findViewById(R.id.tvOk);
        if (TextUtils.isEmpty(couponName)) {
            viewCoupon.setVisibility(View.GONE);
        } else {
            viewCoupon.setVisibility(View.VISIBLE);
            tvCouponName.setText(couponName);
        }
        if (TextUtils.isEmpty(userLevel)) {
            tvUserLevel.setText("");
        } else {
            // With a level the label wraps it in a fixed notice. Without one the label is cleared
            // instead of keeping the layout's text.
            tvUserLevel.setText("（该课程只允许" + userLevel + "报名）");
        }
        ivClose.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            // With no row chosen the toast shows and the sheet stays open. On success the listener
            // is called before dismiss.
            if (TextUtils.isEmpty(mBabyId)) {
                ExtKt.toastBlack("请选择宝宝");
                return;
            }
            if (selectListener != null) {
                selectListener.onSelect(mBabyId);
            }
            dismiss();
        });
        @SuppressLint("SetTextI18n") EasyAdapter<BookBaby.Data> adapter = new EasyAdapter<BookBaby.Data>(data, R.layout.pop_baoming_item) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void bind(ViewHolder holder, BookBaby.Data item, int position) {
                holder.setText(R.id.tvName, item.getName());
                if ("男".equals(item.getSex())) {
                    holder.setImageResource(R.id.ivSex, R.drawable.icon_sex_nan);
                } else {
                    holder.setImageResource(R.id.ivSex, R.drawable.icon_sex_nv);
                }
                holder.setText(R.id.tvRelation, "关系：" + item.getRelation());
                holder.setText(R.id.tvAge, item.getAge() + "岁 ");
                holder.setText(R.id.tvDriverLevel, item.getDriver_level());
                Glide.with(PopBaoMing.this.getContext()).load(item.getHeader()).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.place_holder).into((ImageView) holder.getView(R.id.ivAvatar));
                ImageView ivChoose = holder.getView(R.id.ivChoose);
                // canBook sets the check icon: "0" is gray and not bookable, "1" is unchecked, and
                // "2" or any other value is checked.
                if ("0".equals(item.getCanBook())) {
                    ivChoose.setBackgroundResource(R.drawable.ic_check_gray);
                } else if ("1".equals(item.getCanBook())) {
                    ivChoose.setBackgroundResource(R.drawable.ic_check_no);
                } else {
                    ivChoose.setBackgroundResource(R.drawable.ic_check);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // A gray "0" row may not book, so tapping it chooses nothing.
                    if ("0".equals(adapter.getData().get(position).getCanBook())) {
                        return;
                    }
                    // Clears the previous pick. For example, with canBook ["1","2","0"], tapping
                    // row 0 turns row 1 into "1" and row 0 into "2", and mBabyId becomes row 0's
                    // id. Row 2 keeps "0".
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if ("2".equals(adapter.getData().get(i).getCanBook())) {
                            adapter.getData().get(i).setCanBook("1");
                        }
                    }
                    adapter.getData().get(position).setCanBook("2");
                    mBabyId = adapter.getData().get(position).getId();
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must be called before the popup content is initialised. The tap handler later rewrites
     * canBook on the adapter's items.
     */
    public PopBaoMing setStringData(List<BookBaby.Data> data, String couponName, String userLevel) {
        this.data = data;
        this.couponName = couponName;
        this.userLevel = userLevel;
        return this;
    }

    public PopBaoMing setOnSelectListener(OnSelectBabyBookListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getPopupHeight() {
        // 70% of the screen height, truncated to whole pixels. For example, a 2000 px screen gives
        // 1400.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_baoming;
    }

}
