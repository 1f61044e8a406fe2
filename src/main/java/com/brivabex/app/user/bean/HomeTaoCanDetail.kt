/*
 * Models a combo detail response: an envelope of code, data and msg, with Data holding the combo's
 * fields, a cover image and a list of goods. Every field has a default, so any level can be built
 * with no arguments.
 */
package com.brivabex.app.user.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeTaoCanDetail(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Prices, sales and person_limit are kept as strings, so callers must parse them before doing
     * arithmetic; can_buy is the only Int here.
     */
    data class Data(
        val comb_name: String = "",
        val comb_no: String = "",
        val cover: Cover = Cover(),
        val created_at: String = "",
        val deleted_at: String = "",
        val franchisee: String = "",
        val goods_info: List<GoodsInfo> = listOf(),
        val id: String = "",
        val market_price: String = "",
        val min_price: String = "",
        val person_limit: String = "",
        val sales: String = "",
        val shop: String = "",
        val status: String = "",
        val status_text: String = "",
        val sub_user: String = "",
        val updated_at: String = "",
        val vip_price: String = "",
        val can_buy: Int = 0
    ) {
        data class Cover(
            val id: String = "",
            val img: String = ""
        )

        data class GoodsInfo(
            val business: String = "",
            val goods_id: String = "",
            val goods_name: String = "",
            val goods_no: String = "",
            val project: String = "",
            val type: Int = 0,
            val valid_term: String = "",
            val background: String = "", //项目背景
            val worth: String = "" //项目价值
        ) : MultiItemEntity {
            /**
             * Returns type unchanged, so a goods entry with the default type 0 gets view type 0 in
             * a multi-item adapter.
             */
            override val itemType: Int
                get() = type
        }
    }
}
