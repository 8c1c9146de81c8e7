/*
 * Specializes BaseListJavaBean for Comments.Comment items and adds no members.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BaseListJavaBean;

public class CommentsListData2 extends BaseListJavaBean<Comments.Comment> {
}
