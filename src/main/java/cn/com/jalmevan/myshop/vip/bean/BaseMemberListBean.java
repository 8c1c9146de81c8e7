package cn.com.jalmevan.myshop.vip.bean;

import cn.zalbetix.base.middle.net.wrapper.BaseListBean;

/**
 * One page of the shop's members.
 */
public class BaseMemberListBean<T> extends BaseListBean<T> {
}
