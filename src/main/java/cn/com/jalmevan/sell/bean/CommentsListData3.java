/*
 * Pairs the CommentsListData2 wrapper with Comments.Comment items in BaseJavaListData.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BaseJavaListData;

public class CommentsListData3 extends BaseJavaListData<CommentsListData2, Comments.Comment> {
}
