package com.brivabex.app.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMapLocationBinding
import com.brivabex.app.user.utils.popMapUtils

class ActivityMapLocation : BaseActivity<ActivityMapLocationBinding>() {


    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, lat: String, lon: String, name: String, address: String) {
            val intent = Intent(activity, ActivityMapLocation::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lon", lon)
            intent.putExtra("name", name)
            intent.putExtra("address", address)
            activity.startActivity(intent)
        }
    }

    private lateinit var aMap: AMap
    private var mLat = ""
    private var mLon = ""
    private var mName = ""
    private var mAddress = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.map.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.map.onDestroy()
    }


    override fun initPage() {
        mLat = intent.getStringExtra("lat").toString()
        mLon = intent.getStringExtra("lon").toString()
        mName = intent.getStringExtra("name").toString()
        mAddress = intent.getStringExtra("address").toString()

        mBinding.toolbar.tvTitle.text = mName
        mBinding.toolbar.ivBack.setOnClickListener { finish() }

        aMap = mBinding.map.map

        // The CameraPosition arguments are target, zoom 16, tilt 0 and bearing 0, giving a flat,
        // north-up street-level view.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                LatLng(mLat.toDouble(), mLon.toDouble()),
                16f, 0f, 0f
            )
        )
        aMap.moveCamera(cameraUpdate)
        aMap.addMarker(createMarker(LatLng(mLat.toDouble(), mLon.toDouble()), mAddress))
        //标记点击
        aMap.setOnMarkerClickListener(mMarkerListener)

    }

    private fun createMarker(latLng: LatLng, title: String): MarkerOptions {
        val inflater = layoutInflater
        // The view is inflated without a parent, and fromView turns it into a fixed bitmap, so
        // changing the view later would not change the marker.
        val view = inflater.inflate(R.layout.layout_map_info, null)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        val icon = BitmapDescriptorFactory.fromView(view)
        return MarkerOptions().position(latLng).icon(icon)
    }

    /**
     * Returning true consumes the tap, so AMap's default marker handling does not run, and only
     * popMapUtils reacts.
     */
    private val mMarkerListener = AMap.OnMarkerClickListener {
        popMapUtils(this@ActivityMapLocation, mLat, mLon)
        true
    }
}
