/*
 * Empty marker classes used only as EventBus event types; MyFabuFragment.updata posts
 * SellUserCenterFaBuEvent and MyFabuMainFragment subscribes to it to reload its counts.
 */
package cn.com.jalmevan.sell.interfaces;

public class EventType {


    public static class SellUserCenterFaBuEvent {      //刷新用户中心发布数量
    }

    public static class SellHomeEvent{
    }

    public static class SellHomeNewestEvent{
    }

    public static class SellHomeQiugouEvent{
    }

    public static class SellOtherUserCenterFabuEvent {
    }

    public static class SellOtherUserCenterQiugouEvent{
    }

    public static class SellOtherUserCenterEvent{
    }

    public static class AycListEvent {
    }


}
