/*
 * Shows the bitmap passed to setPhoto in a centred popup. The image is applied only once, in
 * onCreate, so setPhoto must be called before the popup is created; later calls do not change what
 * is shown.
 */
package com.brivabex.app.user.ui.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brivabex.app.user.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopCode extends CenterPopupView {
    private ImageView ivCode;
    private Bitmap bitmap;

    public PopCode(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findView();
        initView();
    }

    private void findView() {
        ivCode = findViewById(R.id.ivCode);
    }

    private void initView(){
        // With no bitmap, the ImageView keeps whatever the layout gives it.
        if(bitmap!=null){
            ivCode.setImageBitmap(bitmap);
        }
    }

    public PopCode setPhoto(Bitmap bitmap){
        this.bitmap=bitmap;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_code;
    }
}
