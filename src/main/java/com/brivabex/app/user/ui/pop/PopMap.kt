/*
 * A bottom popup that lets the user pick one of two navigation apps for a fixed point. Callers
 * give the coordinates as strings through setStringData. The popup passes them unchanged to
 * startBaiDuNavi or startGaoDeNavi and then closes.
 */
package com.brivabex.app.user.ui.pop

import android.content.Context
import android.widget.TextView
import com.brivabex.app.user.R
import com.brivabex.app.user.utils.startBaiDuNavi
import com.brivabex.app.user.utils.startGaoDeNavi
import com.lxj.xpopup.core.BottomPopupView

class PopMap(
    // 在构造函数中传入普通参数
    context: Context,
) :
    BottomPopupView(context) {
    lateinit var tvBaiDu: TextView
    private lateinit var tvCancel: TextView
    lateinit var tvGaoDe: TextView


    /**
     * Latitude and longitude are kept as the caller's strings and are not parsed here. They stay
     * empty if setStringData is never called.
     */
    var lat = ""
    var lon = ""

    init {
        addInnerContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_map
    }


    override fun initPopupContent() {
        super.initPopupContent()
        tvBaiDu = findViewById(R.id.tvBaiDu)
        tvGaoDe = findViewById(R.id.tvGaoDe)
        tvCancel = findViewById(R.id.tvCancel)

        tvCancel.setOnClickListener {
            this.dismiss()
        }
        init()
    }

    private fun init() {

        // Opens navigation first, then dismisses, so the coordinates are read before the popup
        // goes away.
        tvBaiDu.setOnClickListener {

            startBaiDuNavi(
                lat, lon
            )
            this.dismiss()
        }
        tvGaoDe.setOnClickListener {

            startGaoDeNavi(
                lat, lon
            )
            this.dismiss()
        }

    }


    /**
     * Returns the popup so it can be chained into the call that shows it.
     */
    fun setStringData(
        // 获取传入的值
        lat: String,
        lon: String,
    ): PopMap {
        this.lat = lat
        this.lon = lon
        return this
    }


}
