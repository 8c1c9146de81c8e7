/*
 * Pairs the SellPraiseListData2 wrapper with Praise.PraiseItem entries in BaseJavaListData.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.BaseJavaListData;

public class SellPraiseListData3 extends BaseJavaListData<SellPraiseListData2, Praise.PraiseItem> {
}
