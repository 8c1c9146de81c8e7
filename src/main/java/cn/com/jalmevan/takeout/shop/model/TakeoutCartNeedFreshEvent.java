package cn.com.jalmevan.takeout.shop.model;

/**
 * @类描述 购物车需要刷新的event，此用来作用通知各个组件刷新购物车界面
 */
public class TakeoutCartNeedFreshEvent {
}
