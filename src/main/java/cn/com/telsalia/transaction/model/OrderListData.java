/*
 * Specializes the generic BaseListBean wrapper with OrderBean as its element type and adds nothing
 * else.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.retrofit.wrapper.BaseListBean;

public class OrderListData extends BaseListBean<OrderBean> {
}
