/*
 * Sets up process-wide services when the app starts. A static block registers the default
 * pull-to-refresh header and footer with SmartRefreshLayout when the class loads. onCreate then
 * stores the application context, starts crash reporting, installs the Fragmentation settings and
 * configures the update checker. getContext hands the stored context to code that has no Context
 * of its own.
 */
package com.brivabex.app.user.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.brivabex.app.user.R;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import me.yokeyword.fragmentation.Fragmentation;

public class SRApp extends MultiDexApplication {

    // 静态代码块，设置智能刷新组件默认的头部和尾部
    static {
        // Runs once at class load, before onCreate, so these creators are registered before any
        // SmartRefreshLayout in the app is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new MaterialHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new BallPulseFooter(context);
        });
    }

    /**
     * Static so that getContext can serve it without an instance; it stays null until onCreate has
     * run.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, before the library setup calls below.
        appContext = getApplicationContext();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        Fragmentation.builder()
                .stackViewMode(0)
                .debug(true)
                .install();
        initUpdateConfig();
    }

    /**
     * Returns null if called before onCreate, for example from another static initializer.
     */
    public static Context getContext() {
        return appContext;
    }

    private void initUpdateConfig() {
        // Passes this application to AppUpdateUtils with notifications, background download and
        // MD5 checking turned off, and with request headers and parameters left null.
        AppUpdateUtils.init(this, new UpdateConfig()
                // 是否打开调试模式
                .setDebug(true)
                // 请求方式
                .setMethodType(20)
                // 数据源类型
                .setDataSourceType(11)
                // 是否显示通知栏
                .setShowNotification(false)
                // 通知栏中显示的图标
                .setNotificationIconRes(R.mipmap.ic_launcher)
                // 版本更新界面皮肤设置
                .setUiThemeType(301)
                // 请求头和请求参数
                .setRequestHeaders(null)
                .setRequestParams(null)
                // 是否在后台自动下载
                .setAutoDownloadBackground(false)
                // 是否开启MD5文件校验
                .setNeedFileMD5Check(false));
    }
}
