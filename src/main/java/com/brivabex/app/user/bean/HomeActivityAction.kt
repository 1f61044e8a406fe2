/*
 * Is itself a list of goods items whose strings default to empty.
 */
package com.brivabex.app.user.bean

class HomeActivityAction : ArrayList<HomeActivityAction.HomeActivityActionItem>() {
    data class HomeActivityActionItem(
        val goods_id: String = "",
        val goods_name: String = "",
        val goods_type: String = ""
    )
}
