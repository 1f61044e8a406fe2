// A small stand-in for the CretinAutoUpdate library (com.cretin.www.cretinautoupdatelibrary), written
// from the app's calls: the offered version, set with chained setters and read by checkUpdate.
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {

    private String apkUrl;
    private long fileSize;
    private int prodVersionCode;
    private String prodVersionName;
    private int forceUpdateFlag;
    private String updateLog;

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    /** Size of the apk in bytes. */
    public DownloadInfo setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
        return this;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
        return this;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    /** The apk's MD5; only a downloader checks it, and this stand-in hands the download to the system. */
    public DownloadInfo setMd5Check(String md5Check) {
        return this;
    }

    /** 0: the user may skip the update; any other value: forced (no cancel). */
    public DownloadInfo setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
        return this;
    }

    public boolean isForceUpdate() {
        return forceUpdateFlag != 0;
    }

    public DownloadInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }
}
