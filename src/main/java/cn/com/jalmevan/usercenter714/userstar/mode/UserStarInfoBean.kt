/*
 * Carries one star entry; with no arguments it has starId 0, null texts and isEmpty true.
 */
package cn.com.jalmevan.usercenter714.userstar.mode

data class UserStarInfoBean(var starId: Int? = 0, var desc: String? = null, var bg: String? = null, var name: String? = null, var icon: String? = null, var isEmpty: Boolean = true)
