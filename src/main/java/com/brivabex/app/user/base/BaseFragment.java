package com.brivabex.app.user.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivabex.app.user.http.NetService;
import com.brivabex.app.user.http.RetrofitManager;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. onCreateView inflates the binding named by the subclass's type
 * argument; initPage() runs inside onViewCreated, so a subclass that overrides onViewCreated can use
 * what initPage set right after calling super. It does not register with EventBus.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends SupportFragment {

    protected VB mBinding;

    private final NetService apiStores = RetrofitManager.Companion.getApiService(NetService.class);

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Class<?> bindingClass = BaseActivity.bindingClass(getClass());
            mBinding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the binding of " + getClass().getName(), e);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    public abstract void initPage();

    public VB getMBinding() {
        return mBinding;
    }

    public NetService getApiStores() {
        return apiStores;
    }
}
