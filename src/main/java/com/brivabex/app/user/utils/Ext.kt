package com.brivabex.app.user.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.brivabex.app.user.ui.pop.PopMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.lxj.xpopup.XPopup

/**
 * Shows msg in a short toast. Needs no Context, so view models and popups call it too; Java calls
 * it as ExtKt.toastBlack(msg).
 */
fun toastBlack(msg: String) {
    ThreadUtils.runOnUiThread {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * The same toast, written as "text".toastBlack().
 */
@JvmName("toastBlackText")
fun String.toastBlack() {
    toastBlack(this)
}

/**
 * Draws content as a black-on-white QR code bitmap.
 */
fun createCode(content: String): Bitmap {
    val size = 500
    val matrix = QRCodeWriter().encode(
        content, BarcodeFormat.QR_CODE, size, size,
        mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
    )
    val pixels = IntArray(size * size)
    for (y in 0 until size) {
        for (x in 0 until size) {
            pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

/**
 * The same QR code, written as "text".createCode().
 */
@JvmName("createCodeText")
fun String.createCode(): Bitmap {
    return createCode(this)
}

/**
 * Opens the bottom sheet that lets the user navigate to lat/lon with Baidu or Gaode maps.
 */
fun popMapUtils(context: Context, lat: String, lon: String) {
    XPopup.Builder(context)
        .asCustom(PopMap(context).setStringData(lat, lon))
        .show()
}

/**
 * Starts driving navigation to lat/lon in Baidu Maps (coordinates are GCJ-02, as AMap gives them).
 */
fun startBaiDuNavi(lat: String, lon: String) {
    val uri = "baidumap://map/direction?destination=latlng:$lat,$lon|name:终点&coord_type=gcj02&mode=driving"
    startNavi(uri, "com.baidu.BaiduMap", "请先安装百度地图")
}

/**
 * Starts route planning to lat/lon in Gaode (AMap).
 */
fun startGaoDeNavi(lat: String, lon: String) {
    val uri = "amapuri://route/plan/?dlat=$lat&dlon=$lon&dname=终点&dev=0&t=0"
    startNavi(uri, "com.autonavi.minimap", "请先安装高德地图")
}

private fun startNavi(uri: String, mapPackage: String, notInstalled: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    intent.setPackage(mapPackage)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        Utils.getApp().startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        toastBlack(notInstalled)
    }
}
