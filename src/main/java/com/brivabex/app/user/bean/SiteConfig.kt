/*
 * Models a site settings response with a code, a msg and a Data payload, every field defaulted.
 */
package com.brivabex.app.user.bean

/**
 * 网站配置
 */
data class SiteConfig(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * Every setting, is_on included, is a String that defaults to empty.
     */
    data class Data(
        val about_us: String = "",
        val kill_account: String = "",
        val secret_rule: String = "",
        val site_address: String = "",
        val site_mobile: String = "",
        val site_wechat: String = "",
        val user_rule: String = "",
        val is_on: String = ""
    )
}
