/*
 * A bottom sheet that lets the user tick any number of business types in a three-column grid and
 * reports the chosen ids and names when confirmed. The caller supplies the list with setStringData
 * and the listener with setOnSelectListener before the sheet is shown, because initPopupContent
 * loops over data straight away and throws on null. Each bean's status flag holds the selection:
 * the grid draws from it, a tap flips it, and the two result lists are rebuilt from it. Only the
 * confirm button reports; the close icon dismisses without calling the listener.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivabex.app.user.R;
import com.brivabex.app.user.bean.BusinessBean;
import com.brivabex.app.user.ui.poplistener.OnSelectBusinessMultiListener;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class PopBusinessTypeListMultiSelect extends BottomPopupView {
    CharSequence title;
    RecyclerView recyclerView;
    List<BusinessBean> data;
    /**
     * Optional; when null, confirming only dismisses the sheet.
     */
    private OnSelectBusinessMultiListener selectListener;
    //已经选中的类别id
    ArrayList<Integer> mBusinessId =  new ArrayList<>();
    /**
     * Runs parallel to mBusinessId, so the same index always belongs to the same bean. Both lists
     * start from the beans that already arrive with status true.
     */
    ArrayList<String> mBusinessName =  new ArrayList<>();
    TextView tvTitle;
    TextView tvOk;
    public PopBusinessTypeListMultiSelect(@NonNull Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        tvTitle=findViewById(R.id.tv_title);
        ImageView imageView= findViewById(R.id.ivClose);
        tvOk=findViewById(R.id.tvOk);
        if(tvTitle!=null)tvTitle.setText(title);
        // Seeds the result lists from beans that are already marked, so confirming without any tap
        // reports the incoming selection in list order.
        for (BusinessBean bean : data) {
            if (bean.getStatus()) {
                mBusinessId.add(bean.getId());
                mBusinessName.add(bean.getName());
            }
        }
        //完成选择筛选结果
        imageView.setOnClickListener(v->dismiss());
        tvOk.setOnClickListener(v->{
            if(selectListener!=null){
                // Passes the live lists rather than copies, so the listener receives the same
                // objects this popup clears and refills on every tap.
                selectListener.onSelect(mBusinessId,mBusinessName);
            }
            dismiss();
        });
        EasyAdapter<BusinessBean> adapter=new EasyAdapter<BusinessBean>(data,R.layout.pop_businesstype_item) {
            @Override
            protected void bind(@NonNull ViewHolder holder, BusinessBean bean, int position) {
                holder.setText(R.id.tvName,bean.getName());
                FrameLayout frameLayout = holder.getView(R.id.viewBack);
                ImageView ivChoose=holder.getView(R.id.ivChoose);

                // A selected cell gets the red background and a visible tick. INVISIBLE keeps the
                // tick's space in the layout, so the cell does not change size between states.
                if(bean.getStatus()){
                    ivChoose.setVisibility(View.VISIBLE);
                    frameLayout.setBackgroundResource(R.drawable.back6_business_red);
                }else{
                    ivChoose.setVisibility(View.INVISIBLE);
                    frameLayout.setBackgroundResource(R.drawable.back6_business_gray);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try{
                    // The flip is made on the bean object itself, so the caller's beans keep the
                    // new status even if the sheet is then closed without confirming.
                    boolean status=!adapter.getData().get(position).getStatus();
                    adapter.getData().get(position).setStatus(status);
                    adapter.notifyDataSetChanged();
                    // Both lists are rebuilt from every status flag instead of adding or removing
                    // one entry, which keeps them in list order and in step. Example: with
                    // statuses [true, false, true], a tap on index 1 gives the ids of items 0, 1
                    // and 2; a second tap on index 1 gives items 0 and 2.
                    mBusinessId.clear();
                    mBusinessName.clear();
                    for (int i=0;i<adapter.getData().size();i++){
                        if(adapter.getData().get(i).getStatus()){
                            mBusinessId.add(adapter.getData().get(i).getId());
                            mBusinessName.add(adapter.getData().get(i).getName());
                        }
                    }
                }catch (Exception e){
                    // Any failure, such as a position outside the list, is printed and the tap has
                    // no further effect.
                    e.printStackTrace();
                }

            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Stores the list by reference and must be called before initPopupContent runs.
     */
    public PopBusinessTypeListMultiSelect setStringData(CharSequence title, List<BusinessBean> data){
        this.title=title;
        this.data=data;
        return this;
    }

    public PopBusinessTypeListMultiSelect setOnSelectListener(OnSelectBusinessMultiListener listener){
        this.selectListener=listener;
        return this;
    }


    @Override
    protected int getPopupHeight() {
        // This is 60% of the screen height, truncated to whole pixels: a 2000 px screen gives
        // 1200, and a 1999 px screen gives 1199 because 1199.4 is cut down.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_businesstype_list;
    }
}
