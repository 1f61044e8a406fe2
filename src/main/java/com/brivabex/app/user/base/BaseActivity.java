package com.brivabex.app.user.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.brivabex.app.user.bean.DataBase;
import com.brivabex.app.user.bean.UpLoadAvatar;
import com.brivabex.app.user.http.NetService;
import com.brivabex.app.user.http.NetUrls;
import com.brivabex.app.user.http.RetrofitManager;
import com.brivabex.app.user.utils.EventMessage;
import com.brivabex.app.user.utils.ExtKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the app's screens. onCreate inflates the binding named by the subclass's type argument,
 * sets it as the content view and then calls initPage(), all before the subclass's own onCreate
 * code runs after super.onCreate. It does not register with EventBus; screens that listen do it
 * themselves.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends SupportActivity {

    protected VB mBinding;

    private final NetService apiStores = RetrofitManager.Companion.getApiService(NetService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = inflateBinding(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initPage();
    }

    public abstract void initPage();

    public VB getMBinding() {
        return mBinding;
    }

    public NetService getApiStores() {
        return apiStores;
    }

    /**
     * Calls the static inflate(LayoutInflater) of the binding class given as VB.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        try {
            Class<?> bindingClass = bindingClass(getClass());
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    /**
     * Walks up from the concrete screen to the first superclass whose type argument is a
     * ViewBinding class.
     */
    static Class<?> bindingClass(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalStateException(type.getName() + " names no ViewBinding type argument");
    }

    // Uploaded files of the evaluation being sent, {url, type} in the order uploadEvaluationFile was called.
    private final List<Object[]> mUploaded = new ArrayList<>();
    private int mUploading = 0;
    private boolean mUploadFailed = false;

    /**
     * Uploads one picked file of a teacher evaluation (type 1 image, 2 video; index is 1-based
     * within its list of total files). The caller calls this once per file, videos then images, in
     * one go; the evaluation is sent with every returned URL once the last upload has answered.
     */
    public void uploadEvaluationFile(int index, int total, String path, int type, int commentId, String content, int starMark) {
        if (!NetworkUtils.isConnected()) {
            ExtKt.toastBlack("网络异常");
            return;
        }
        if (mUploading == 0) {
            mUploaded.clear();
            mUploadFailed = false;
        }
        final int slot = mUploaded.size();
        mUploaded.add(null);
        mUploading++;
        OkGo.<String>post(NetUrls.ossUpload).tag(this)
                .params("api_token", SPStaticUtils.getString(ConstantInfo.TOKEN))
                .params("file", new File(path))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            UpLoadAvatar upload = GsonUtils.fromJson(response.body(), UpLoadAvatar.class);
                            if (upload.getCode() == 200) {
                                mUploaded.set(slot, new Object[]{upload.getData().getFullPath(), type});
                            } else {
                                mUploadFailed = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mUploadFailed = true;
                        }
                        uploadDone(commentId, content, starMark);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mUploadFailed = true;
                        uploadDone(commentId, content, starMark);
                    }
                });
    }

    private void uploadDone(int commentId, String content, int starMark) {
        mUploading--;
        if (mUploading > 0) {
            return;
        }
        if (mUploadFailed) {
            ExtKt.toastBlack("上传失败，稍后重试");
            return;
        }
        try {
            JSONArray bind = new JSONArray();
            for (Object[] file : mUploaded) {
                bind.put(new JSONObject().put("url", file[0]).put("type", file[1]));
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("api_token", SPStaticUtils.getString(ConstantInfo.TOKEN));
            jsonObject.put("comment_id", commentId);
            jsonObject.put("comment", content);
            jsonObject.put("overall_num", starMark);
            jsonObject.put("bind", bind);
            commitEvaluation(RequestBody.create(jsonObject.toString(),
                    MediaType.parse("application/json; charset=utf-8")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the suspend NetService.commitEvaluation from Java; its answer is handled on the main
     * thread.
     */
    private void commitEvaluation(RequestBody body) {
        Continuation<DataBase> continuation = new Continuation<DataBase>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object result) {
                runOnUiThread(() -> {
                    if (result instanceof DataBase && ((DataBase) result).getCode() == 200) {
                        EventBus.getDefault().post(new EventMessage(EventMessage.EventState.Commit_SUCCESS, result));
                    } else if (result instanceof DataBase) {
                        ExtKt.toastBlack(((DataBase) result).getMsg());
                    } else {
                        ExtKt.toastBlack("服务器异常");
                    }
                });
            }
        };
        Object result = getApiStores().commitEvaluation(body, continuation);
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            continuation.resumeWith(result);
        }
    }
}
