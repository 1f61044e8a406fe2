/*
 * Bottom sheet that shows an order amount and a balance, lets the user tick one of three payment
 * icons, and passes the chosen code to OnPayTypeListener when pay is tapped. Call setStringData
 * and setOnConfirmListener before the popup is shown, because initPopupContent copies the strings
 * into the views and wires every click handler.
 */
package com.brivabex.app.user.ui.pop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brivabex.app.user.R
import com.brivabex.app.user.ui.poplistener.OnPayTypeListener
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.core.BottomPopupView

class PopPayType(context: Context) : BottomPopupView(context) {
    /**
     * Holds the selected payment code. An empty value means nothing is chosen yet, and that blocks
     * the pay button.
     */
    private var mType: String = ""
    private var mOrderMoney: String = ""
    private var mBalance: String = ""
    private var payListener: OnPayTypeListener? = null
    private lateinit var ivClose: ImageView
    /**
     * This is assigned only in initPopupContent, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvOrderMoney: TextView
    lateinit var tvBalance: TextView
    private lateinit var tvPay: TextView
    private lateinit var ivChoose1: ImageView
    private lateinit var ivChoose2: ImageView
    private lateinit var ivChoose3: ImageView

    init {
        addInnerContent()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_pay_type
    }

    override fun initPopupContent() {
        super.initPopupContent()
        ivClose = findViewById(R.id.ivClose)
        tvOrderMoney = findViewById(R.id.tvOrderMoney)
        tvBalance = findViewById(R.id.tvBalance)
        tvPay = findViewById(R.id.tvPay)
        ivChoose1 = findViewById(R.id.ivChoose1)
        ivChoose2 = findViewById(R.id.ivChoose2)
        ivChoose3 = findViewById(R.id.ivChoose3)
        // The text is copied once here, so calling setStringData later does not refresh a popup
        // that is already built.
        tvOrderMoney.text = mOrderMoney
        tvBalance.text = mBalance
        ivChoose1.setOnClickListener {
            mType = "1"
            ivChoose1.setImageResource(R.drawable.ic_check)
            ivChoose2.setImageResource(R.drawable.ic_check_no)
            ivChoose3.setImageResource(R.drawable.ic_check_no)
        }
        // The second icon yields "3" and the third yields "2", so the code sent to the listener is
        // not the icon's position.
        ivChoose2.setOnClickListener {
            mType = "3"
            ivChoose1.setImageResource(R.drawable.ic_check_no)
            ivChoose2.setImageResource(R.drawable.ic_check)
            ivChoose3.setImageResource(R.drawable.ic_check_no)
        }
        ivChoose3.setOnClickListener {
            mType = "2"
            ivChoose1.setImageResource(R.drawable.ic_check_no)
            ivChoose2.setImageResource(R.drawable.ic_check_no)
            ivChoose3.setImageResource(R.drawable.ic_check)
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        tvPay.setOnClickListener {
            // If nothing is selected, a toast appears and the sheet stays open without calling the
            // listener.
            if (mType.isEmpty()) {
                toastBlack("请先选择支付方式")
                return@setOnClickListener
            }
            // The sheet is dismissed before the listener runs. If the second icon was tapped last,
            // the listener receives "3".
            dismiss()
            payListener?.onSelect(mType)
        }
    }

    fun setStringData(orderMoney: String, balance: String): PopPayType {
        mOrderMoney = orderMoney
        mBalance = balance
        return this
    }

    fun setOnConfirmListener(payListener: OnPayTypeListener?): PopPayType {
        this.payListener = payListener
        return this
    }
}
