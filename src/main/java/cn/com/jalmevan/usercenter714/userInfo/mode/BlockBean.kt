/*
 * Carries a user id and the three permission flags the fragment shows.
 */
package cn.com.jalmevan.usercenter714.userInfo.mode

data class BlockBean(var userId :Long, var hideMe :Int, var hideHer :Int, var block :Int)
