package com.brivabex.app.user.ui.fragment.home.kecheng.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页变化的 ViewPager。每页通过 setObjectForPosition 登记决定高度的 View，
 * resetHeight(position) 按该页（含登记的 View）完整展开时的高度重设 ViewPager 的高度；尚未登记的页不改变高度。
 */
public class ResetHeightViewPager extends ViewPager {

    private final SparseArray<View> mChildrenViews = new SparseArray<>();
    private int mHeight = 0;

    public ResetHeightViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    public void resetHeight(int position) {
        View view = mChildrenViews.get(position);
        if (view == null) {
            return;
        }
        // The page's own root, when the view is attached inside this pager, so the page's padding counts too.
        View page = view;
        while (page.getParent() instanceof View && page.getParent() != this) {
            page = (View) page.getParent();
        }
        if (page.getParent() == this) {
            view = page;
        }
        int width = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight() : view.getWidth();
        // AT_MOST with a large size lets list-like views (the month GridView) measure all their rows.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        int height = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        if (height != mHeight) {
            mHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
