/*
 * Gives shop comments their own type while keeping every TakeoutCommentDetailBean field.
 */
package cn.com.jalmevan.takeout.main.bean;

public class TakeoutShopCommentBean extends TakeoutCommentDetailBean {
}
