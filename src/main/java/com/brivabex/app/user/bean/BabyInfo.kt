/*
 * Wraps a status code and message around one baby's profile record, with every property defaulting
 * to zero, empty text or an empty list.
 */
package com.brivabex.app.user.bean

data class BabyInfo(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * Counts, scores and dates are kept as text, so callers must parse them before arithmetic or
     * comparison.
     */
    data class Data(
        val age: String = "",
        val baby_no: String = "",
        val birthday: String = "",
        val card_count: String = "",
        val check_num: String = "",
        val created_at: String = "",
        val deleted_at: String = "",
        val driver_level: String = "",
        val header: String = "",
        val id: String = "",
        val level_name: String = "",
        val name: String = "",
        val relation: String = "",
        val score: String = "",
        val sex: String = "",
        val tags: List<String> = listOf(),
        val updated_at: String = "",
        val user_id: String = ""
    )
}
