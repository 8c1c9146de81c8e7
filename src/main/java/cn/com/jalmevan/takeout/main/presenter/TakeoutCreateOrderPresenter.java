package cn.com.jalmevan.takeout.main.presenter;

/**
 * 创建订单
 *
 */
public class TakeoutCreateOrderPresenter {
}
