/*
 * Holds one paged API response as nested immutable data classes. Every field has a default, so any
 * level can be built with no arguments and gets empty strings, empty lists or empty nested
 * objects. The envelope pairs a code and message with one page of records, and each record links
 * to goods entries and a cover.
 */
package com.brivabex.app.user.bean

data class HomeTaoCanList(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Page metadata, numbers and URLs alike, is typed as String, so callers must parse values such
     * as current_page or per_page themselves.
     */
    data class Data(
        val current_page: String = "",
        val `data`: List<Data> = listOf(),
        val first_page_url: String = "",
        val from: String = "",
        val next_page_url: String = "",
        val path: String = "",
        val per_page: String = "",
        val prev_page_url: String = "",
        val to: String = ""
    ) {
        /**
         * Prices, counts and limits are strings here too.
         */
        data class Data(
            val comb_name: String = "",
            val comb_no: String = "",
            val combination_goods: List<CombinationGood> = listOf(),
            val cover: Cover = Cover(),
            val created_at: String = "",
            val deleted_at: String = "",
            val franchisee: String = "",
            val goods_str: String = "",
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
            val vip_price: String = ""
        ) {
            /**
             * Pairs a record through comb_id with one goods item, whose id and name are nested in
             * goods.
             */
            data class CombinationGood(
                val comb_id: String = "",
                val created_at: String = "",
                val deleted_at: String = "",
                val goods: Goods = Goods(),
                val goods_id: String = "",
                val goods_type: String = "",
                val id: String = "",
                val sort: String = "",
                val updated_at: String = ""
            ) {
                data class Goods(
                    val id: String = "",
                    val name: String = ""
                )
            }

            data class Cover(
                val id: String = "",
                val img: String = ""
            )
        }
    }
}
