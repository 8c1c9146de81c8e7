/*
 * Holds the "page" values carried in push extras. JPushReceiver matches them to pick a screen, and
 * refreshPage also uses them as broadcast actions. Changing a value therefore affects both
 * incoming pushes and any broadcast listeners.
 */
package cn.com.jalmevan.receiver;

public class PushPageType {
	public static final String PUSH_ROB_LIST_PAGE = "robList";// 显示抢单列表
	public static final String PUSH_MAP_ROB_PAGE = "mapRob";// 地图抢单
	public static final String PUSH_MEMBER_CENTER_PAGE = "memberCenter";// 个人中心

	public static final String PUSH_JDY_ROB_MESSAGE_PAGE = "JDYRobMessage";// 是否指定你
	public static final String PUSH_MY_SELL_MESSAGE_PAGE = "mySellMessage";// 有人在您发布的帖子留言
	public static final String PUSH_MY_ORDER_LIST_PAGE = "myOrderList";// 我的订单列表有更新
	public static final String PUSH_MESSAGE_CENTER_PAGE = "messageCenter";// 有新的系统消息
	public static final String PUSH_MY_ORDER_MESSAGE_PAGE = "myOrderMessage";// 有新的抢单消息
	public static final String PUSH_MY_ORDER_STATUS_PAGE = "myOrderStatus";// 订单流程更新
	public static final String PUSH_WANT_BUY_PAGE = "want_buy";// 有买家想买
}
