/*
 * Holds a response of a numeric code, a message and a nested Data record, with defaults on every
 * property so any of them may be left out.
 */
package com.brivabex.app.user.bean

data class UpDataModel (
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = "",
) {
    /**
     * Flags such as is_force_update stay plain Ints, unchecked by this class.
     */
    data class Data(
        val createBy: String = "",
        val create_time: String = "",
        val downurl: String = "",
        val has_affect_codes: String = "",
        val pre_baseline_code: String = "",
        val size: String = "",
        val updateBy: String = "",
        val update_time: String = "",
        val version_name: String = "",
        val version_code: Int = 0,
        val id: Int = 0,
        val is_deleted: Int = 0,
        val is_force_update: Int = 0,
        val update_log: String = "",

    )
}
