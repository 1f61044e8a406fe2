/*
 * Hosts MainFragment as the root screen and, on start, asks the server for the latest app version,
 * handing it to the update library when it is newer. initPage sets the location SDK's privacy
 * flags and attaches the root fragment only if none is present. It then runs the version check.
 */
package com.brivabex.app.user.ui

import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMainBinding
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun initPage() {
        // AMapLocationClient requires these privacy calls before any client is created, so they
        // run first.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        // After a recreation the fragment manager restores MainFragment, so loading another one
        // would stack a duplicate.
        if (findFragment(MainFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance())
        }
        getApkUpdate()
    }

    private fun getApkUpdate() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
        } else {
            // Runs in a coroutine on Dispatchers.Main, so the toast and the update check happen on
            // the main thread. Any exception, including a network failure, is only printed.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val apiStores = getApiStores()
                    val token = SPStaticUtils.getString("TOKEN")
                    val resultBean = apiStores.apkUpdate(token)
                    if (resultBean.code == 200) {
                        // Only a server version_code above 2 starts the update flow; for example,
                        // 3 shows it, while 2 or lower does nothing. A size that does not parse as
                        // a number becomes 0.
                        if (resultBean.data.version_code > 2) {
                            // The file size is the one the server gives for the package. The
                            // answer carries no MD5, and the MD5 check is off (SRApp), so the
                            // fixed value is not checked.
                            val downloadInfo: DownloadInfo = DownloadInfo()
                                .setApkUrl(resultBean.data.downurl)
                                .setFileSize(resultBean.data.size.toLongOrNull() ?: 0)
                                .setProdVersionCode(resultBean.data.version_code)
                                .setProdVersionName(resultBean.data.version_name)
                                .setMd5Check("68919BF998C29DA3F5BD2C0346281AC1")
                                .setForceUpdateFlag(resultBean.data.is_force_update)
                                .setUpdateLog(resultBean.data.update_log)
                            AppUpdateUtils.getInstance().checkUpdate(downloadInfo)
                        }
                    } else {
                        toastBlack(resultBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
