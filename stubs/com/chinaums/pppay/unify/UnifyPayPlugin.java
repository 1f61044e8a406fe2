// A small stand-in for the China UMS unified pay SDK (com.chinaums.pppay.unify), written from the
// app's calls. This is a billing service, so the stand-in never pays: it answers as the SDK does
// when the payment client is not installed. For Alipay ("04") that answer goes back through the
// app's return scheme, appScheme from payData, with errCode=1003; for WeChat ("01") nothing
// comes back, as when WeChat is absent.
package com.chinaums.pppay.unify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifyPayPlugin {

    private static final String TAG = "UnifyPayPlugin";
    private static final String CHANNEL_WECHAT = "01";
    private static final String CHANNEL_ALIPAY = "04";
    /** Result code for "payment client not installed". */
    private static final String ERR_CLIENT_NOT_INSTALLED = "1003";

    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context;
    }

    /** A plugin that starts its answers from this context. */
    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin(context);
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (CHANNEL_ALIPAY.equals(request.payChannel)) {
            String appScheme = "";
            try {
                appScheme = new JSONObject(request.payData).optString("appScheme");
            } catch (JSONException e) {
                Log.w(TAG, "payData is not JSON: " + request.payData);
            }
            if (TextUtils.isEmpty(appScheme)) {
                return;
            }
            String separator = appScheme.contains("?") ? "&" : "?";
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(appScheme + separator + "errCode=" + ERR_CLIENT_NOT_INSTALLED));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (CHANNEL_WECHAT.equals(request.payChannel)) {
            Log.i(TAG, "WeChat is not installed; no payment made");
        }
    }
}
