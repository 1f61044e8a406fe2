/*
 * A bottom sheet for choosing one usable coupon and confirming it. Each coupon's select flag
 * drives its tick icon. A tap clears every flag, sets the tapped one, and records that coupon's
 * name, id and display amount in three fields. Nothing is reported until the confirm button passes
 * those fields to the listener and dismisses; the close icon dismisses without reporting.
 * setStringData must supply the list before the content is built.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivabex.app.user.R;
import com.brivabex.app.user.bean.UserCoupon;
import com.brivabex.app.user.ui.poplistener.OnSelectCouponListener;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class PopQuanList extends BottomPopupView {
    CharSequence title;
    RecyclerView recyclerView;
    List<UserCoupon.Data.CanUse> data;
    private OnSelectCouponListener selectListener;
    int checkedPosition=-1;
    TextView tvTitle;
    TextView tvOk;
    //已经选中的优惠券id
    private String mCouponName="";
    private String mCouponId="";
    /**
     * Display text for the chosen coupon: "-¥" plus the worth for type "1", or the discount
     * followed by 折 for type "2".
     */
    private String mCouponMoney="";
    public PopQuanList(@NonNull Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tvTitle=findViewById(R.id.tv_title);
        ImageView imageView= findViewById(R.id.ivClose);
        tvOk=findViewById(R.id.tvOk);
        if(tvTitle!=null)tvTitle.setText(title);

        //完成选择筛选结果
        imageView.setOnClickListener(v->dismiss());
        tvOk.setOnClickListener(v->{
            if(selectListener!=null){
                // The first argument is always 0. The three strings start empty and are filled
                // only by a tap, not from coupons already flagged in the data, so confirming
                // without tapping reports empty strings.
                selectListener.onSelect(0,mCouponId,mCouponName,mCouponMoney);
            }
            dismiss();
        });
        EasyAdapter<UserCoupon.Data.CanUse> adapter = new EasyAdapter<UserCoupon.Data.CanUse>(data, R.layout.pop_youhuiquan_item) {
            @Override
            protected void bind(@NonNull ViewHolder holder, UserCoupon.Data.CanUse canUse, int position) {
                // Type "1" adds its worth after "  ¥", for example "  ¥5"; type "2" adds its
                // discount followed by 折, for example "  8折".
                if("1".equals(canUse.getType())){
                    holder.setText(R.id.tvCouponName,canUse.getName()+"  ¥"+canUse.getWorth());
                }else if("2".equals(canUse.getType())){
                    holder.setText(R.id.tvCouponName,canUse.getName()+"  "+canUse.getDiscount()+"折");
                }

                ImageView ivChoose = holder.getView(R.id.ivChoose);
                // The tick is switched by changing the background drawable, not by visibility, so
                // an unselected row still shows the empty check icon.
                if(canUse.getSelect()){
                    ivChoose.setBackgroundResource(R.drawable.ic_check);
                }else{
                    ivChoose.setBackgroundResource(R.drawable.ic_check_no);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try{
                    //重置list
                    for (int i=0;i<adapter.getData().size();i++){
                        adapter.getData().get(i).setSelect(false);
                    }
                    adapter.getData().get(position).setSelect(true);
                    mCouponName=adapter.getData().get(position).getName();
                    mCouponId=adapter.getData().get(position).getUser_coupon_id();
                    // Example: a type "1" coupon worth 5 sets "-¥5", and a type "2" coupon with
                    // discount 8 sets "8折". Any other type leaves the amount from the previous
                    // tap.
                    if("1".equals(adapter.getData().get(position).getType())){
                        mCouponMoney="-¥"+adapter.getData().get(position).getWorth();
                    }else if("2".equals(adapter.getData().get(position).getType())){
                        mCouponMoney=adapter.getData().get(position).getDiscount()+"折";
                    }
                    // Every row is redrawn because the previously ticked coupon can be anywhere in
                    // the list.
                    adapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    public PopQuanList setStringData(CharSequence title, List<UserCoupon.Data.CanUse> stringList){
        this.title=title;
        this.data=stringList;
        return this;
    }

    public PopQuanList setOnSelectListener(OnSelectCouponListener listener){
        this.selectListener=listener;
        return this;
    }

    public PopQuanList setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    @Override
    protected int getPopupHeight() {
        // This is 60% of the screen height, truncated to whole pixels.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_youhuiquan;
    }
}
