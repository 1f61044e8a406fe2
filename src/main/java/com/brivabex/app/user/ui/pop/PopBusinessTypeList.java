/*
 * A bottom sheet, 60% of screen height, that shows a title and a three-column grid of business
 * types, lets the user pick one, and reports the pick's id and name when OK is pressed. Each
 * item's status string doubles as selection state: "1" draws a gray tile without a check, and any
 * other value draws a red tile with one. Every tap sets all items to "1" and then sets the tapped
 * one to "2". The picked name and id are kept in fields that the OK handler reads.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivabex.app.user.R;
import com.brivabex.app.user.bean.BusinessTypeList;
import com.brivabex.app.user.ui.poplistener.OnSelectIdNameListener;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class PopBusinessTypeList extends BottomPopupView {
    CharSequence title;
    List<BusinessTypeList.Data> data;
    int checkedPosition = -1;
    TextView tvTitle;
    RecyclerView recyclerView;
    TextView tvOk;
    private OnSelectIdNameListener selectListener;

    /**
     * Both stay null until a tile is tapped. The OK handler decides by the name alone.
     */
    private String mTypeId;
    private String mTypeName;

    public PopBusinessTypeList(Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tvTitle = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.ivClose);
        tvOk = findViewById(R.id.tvOk);
        // The title is applied only when the layout contains a tv_title view.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        ivClose.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            // With no pick the sheet still dismisses, but without calling the listener.
            if (!TextUtils.isEmpty(mTypeName)) {
                if (selectListener != null) {
                    // The first argument is always 0 here, and the id arrives as a string.
                    selectListener.onSelect(0, mTypeId, mTypeName);
                }
            }
            dismiss();
        });
        EasyAdapter<BusinessTypeList.Data> adapter = new EasyAdapter<BusinessTypeList.Data>(data, R.layout.pop_businesstype_item) {
            @Override
            protected void bind(ViewHolder holder, BusinessTypeList.Data item, int position) {
                holder.setText(R.id.tvName, item.getBusiness_name());
                FrameLayout viewBack = holder.getView(R.id.viewBack);
                ImageView ivChoose = holder.getView(R.id.ivChoose);
                // Only "1" counts as unselected, so before any tap every item whose status is not
                // "1" shows as checked, even though no pick is recorded yet.
                if ("1".equals(item.getStatus())) {
                    ivChoose.setVisibility(View.INVISIBLE);
                    viewBack.setBackgroundResource(R.drawable.back6_business_gray);
                } else {
                    ivChoose.setVisibility(View.VISIBLE);
                    viewBack.setBackgroundResource(R.drawable.back6_business_red);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // For example, statuses ["2","1","1"] become ["1","1","2"] after a tap on
                    // index 2. The name and id are then taken from item 2 and the grid redraws.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setStatus("1");
                    }
                    adapter.getData().get(position).setStatus("2");
                    mTypeName = adapter.getData().get(position).getBusiness_name();
                    // Concatenating with "" turns the id into a String, whatever its type.
                    mTypeId = adapter.getData().get(position).getId() + "";
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // An exception from the list access is printed and the tap is swallowed.
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must be called before the popup content is initialised, because initPopupContent reads both
     * values.
     */
    public PopBusinessTypeList setStringData(CharSequence title, List<BusinessTypeList.Data> data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public PopBusinessTypeList setOnSelectListener(OnSelectIdNameListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public PopBusinessTypeList setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        return this;
    }

    @Override
    protected int getPopupHeight() {
        // 60% of the screen height, truncated to whole pixels. For example, a 2000 px screen gives
        // 1200.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_businesstype_list;
    }

}
