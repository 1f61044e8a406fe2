/*
 * A bottom sheet that lists shops, one per row with name, distance and address, from which the
 * user picks one. A tap reports the row's position, id and shop name to the listener at once. It
 * then moves the tick to that row and, when the popup's autoDismiss option is on, closes the sheet
 * shortly afterwards. There is no confirm step. checkedPosition alone decides which row shows the
 * tick, and setCheckedPosition can preset it before showing. setStringData must supply the list
 * before the content is built.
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
import com.brivabex.app.user.bean.ShopHome;
import com.brivabex.app.user.ui.poplistener.OnSelectIdNameListener;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class PopMenDianList extends BottomPopupView {
    CharSequence title;
    RecyclerView recyclerView;
    List<ShopHome.Data> data;
    private OnSelectIdNameListener selectListener;
    /**
     * -1 means no row is ticked; any value outside the list range also ticks nothing.
     */
    int checkedPosition=-1;
    TextView tvTitle;
    public PopMenDianList(@NonNull Context context) {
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
        if(tvTitle!=null)tvTitle.setText(title);

        imageView.setOnClickListener(v-> dismiss());

        EasyAdapter<ShopHome.Data> adapter = new EasyAdapter<ShopHome.Data>(data, R.layout.pop_mendian_item) {
            @Override
            protected void bind(@NonNull ViewHolder holder, ShopHome.Data dataBean, int position) {
                // Name and distance share one line, joined by two spaces.
                holder.setText(R.id.tvName,dataBean.getShop_name()+"  "+dataBean.getDistance());
                holder.setText(R.id.tvAddress,dataBean.getAddress());
                ImageView ivChoose = holder.getView(R.id.ivChoose);
                if(position == checkedPosition){
                    ivChoose.setVisibility(View.VISIBLE);
                }else{
                    ivChoose.setVisibility(View.INVISIBLE);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try{
                    if(selectListener!=null){
                        // The listener is called before the tick moves. If it throws, the catch
                        // below skips the rest, so checkedPosition stays unchanged and the sheet
                        // stays open.
                        selectListener.onSelect(position,adapter.getData().get(position).getId(),adapter.getData().get(position).getShop_name());
                    }
                    checkedPosition=position;
                    adapter.notifyDataSetChanged();
                    // The 100 ms delay lets the redrawn tick appear before the sheet closes. With
                    // autoDismiss off, the sheet stays open and later taps just move the tick.
                    postDelayed(() -> {
                        // 默认选择完关闭
                        if (popupInfo.autoDismiss) dismiss();
                    }, 100);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    public PopMenDianList setStringData(CharSequence title, List<ShopHome.Data> stringList){
        this.title=title;
        this.data=stringList;
        return this;
    }

    public PopMenDianList setOnSelectListener(OnSelectIdNameListener listener){
        this.selectListener=listener;
        return this;
    }

    public PopMenDianList setCheckedPosition(int checkedPosition) {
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
        return R.layout.pop_mendian_list;
    }
}
