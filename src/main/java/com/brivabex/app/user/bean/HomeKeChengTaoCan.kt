/*
 * Holds a response as nested immutable data classes: a code and message, plus a list of packages,
 * each with its linked goods and a cover image; every property has a default, so each class can be
 * built with no arguments.
 */
package com.brivabex.app.user.bean

data class HomeKeChengTaoCan(
    val code: Int=0,
    val data: List<Data> =listOf(),
    val msg: String=""
) {
    /**
     * Prices, sales, limits and ids are all kept as strings, so callers must convert them before
     * any arithmetic.
     */
    data class Data(
        val comb_name: String="",
        val comb_no: String="",
        val combination_goods: List<CombinationGood> =listOf(),
        val cover: Cover=Cover(),
        val created_at: String="",
        val deleted_at: String="",
        val franchisee: String="",
        val goods: String="",
        val id: String="",
        val market_price: String="",
        val min_price: String="",
        val person_limit: String="",
        val sales: String="",
        val shop: String="",
        val status: String="",
        val status_text: String="",
        val sub_user: String="",
        val updated_at: String="",
        val vip_price: String=""
    ) {
        /**
         * sort is a string, so sorting on it directly compares text, putting "10" before "9".
         */
        data class CombinationGood(
            val comb_id: String="",
            val created_at: String="",
            val deleted_at: String="",
            val goods_id: String="",
            val goods_type: String="",
            val id: String="",
            val sort: String="",
            val updated_at: String=""
        )

        data class Cover(
            val id: String="",
            val img: String=""
        )
    }
}
