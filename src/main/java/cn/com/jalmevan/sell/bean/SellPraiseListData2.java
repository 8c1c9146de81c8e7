/*
 * Specializes BaseListJavaBean for Praise.PraiseItem entries without adding members.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BaseListJavaBean;

public class SellPraiseListData2 extends BaseListJavaBean<Praise.PraiseItem> {
}
