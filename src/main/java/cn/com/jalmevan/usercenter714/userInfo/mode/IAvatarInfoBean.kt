/*
 * Pairs a numeric id with an avatar string, both defaulted.
 */
package cn.com.jalmevan.usercenter714.userInfo.mode

data class IAvatarInfoBean(
        var id :Int = 0,
        var avatar :String? = ""
)
