/*
 * Defines the event keys passed as umengKey to EventCountUtils.onEvent, grouped by screen: home
 * tabs, home content, earning tasks, categories, goods detail, cart, search, the mine page, VIP
 * tracking and the shop. Each key goes both to Umeng as the event id and into the key field of the
 * stored EventEntity, which Gson names code. Every value here is aly_ followed by the constant
 * name in lower case, which lets a stored value be mapped back to its constant. Two constants with
 * one value would be indistinguishable downstream and deduplicated together by EventCountUtils.
 */
package cn.zalbetix.base.middle.umeng;

/**
 * All members are compile-time String constants, so Java copies their values into calling classes;
 * a changed value takes effect only in callers that are recompiled. Changing a value also splits
 * reporting: Umeng sees a new event id, and rows already in the local store keep the old string in
 * their key field until RealmUtils.deleteEvent purges them. The dashed numbers in the member
 * comments tag each event within its group and are not part of the values sent.
 */
public class UMengKey {
	
	//*****************************************************************************************首页*****************************************************************************************
	// 1-1-1 底部首页tab被点击时
	public static final String HOME_INDEX_CLICK = "aly_home_index_click";

	// 1-1-2 底部我的tab被点击时
	public static final String HOME_MINE_CLICK = "aly_home_mine_click";

	// 1-1-3 底部店铺tab被点击时
	public static final String HOME_MYSHOP_CLICK = "aly_home_myshop_click";

	// 1-1-4 底部分类tab被点击时
	public static final String HOME_CATEGORY_CLICK = "aly_home_category_click";

	// 1-1-5 底部购物车tab被点击时
	public static final String HOME_CART_CLICK = "aly_home_cart_click";
	
	
	//*****************************************************************************************首页Tab*****************************************************************************************
	// 1-2-1 推荐、排行榜、领券、包邮等tab被展示
	public static final String INDEX_TAB_CLICK = "aly_index_tab_click";
	
	// 1-2-2 用户左右滑动banner时记录
	public static final String INDEX_BANNER_CLICK = "aly_index_banner_click";
	
	// 1-2-3 用户左右滑动小球时记录
	public static final String INDEX_BALL_CLICK = "aly_index_ball_click";
	
	// 1-2-4 当用户点击内容中的排行榜时被记录
	public static final String INDEX_RANK_CLICK = "aly_index_rank_click";
	
	// 1-2-5 当用户点击内容中的所有具体商品时记录
	public static final String INDEX_GOODS_CLICK = "aly_index_goods_click";
	
	// 1-2-6 用户左右滑动内容中的秒杀时记录
	public static final String INDEX_SECKILL_BANNER_CLICK = "aly_index_seckill_banner_click";
	
	//*****************************************************************************************首页Tab-热销tab*****************************************************************************************
	// 1-2-2-1-1 当首页的热销tab被点击时
	public static final String ACTIVITY_HOT_DISPLAY = "aly_activity_hot_display";
	
	
	//*****************************************************************************************首页Tab-排行榜*****************************************************************************************
	// 1-2-3-1-1 当首页排行榜的热销tab被点击时
	public static final String ACTIVITY_RANK_MAIN_DISPLAY = "aly_activity_rank_main_display";
	
	// 1-2-3-1-2 当首页排行榜的热销tab中的具体商品被点击时
	public static final String ACTIVITY_RANK_GOODS_CLICK = "aly_activity_rank_goods_click";
	
	
	//*****************************************************************************************首页Tab-活动秒杀*****************************************************************************************
	// 1-2-4-1-1 当首页活动秒杀的热销tab被点击时
	public static final String ACTIVITY_SECKILL_DISPLAY = "aly_activity_seckill_display";
	
	// 1-2-4-1-2 当切换时间头点击时
	public static final String ACTIVITY_SECKILL_TAB_CLICK = "aly_activity_seckill_tab_click";
	
	// 1-2-4-1-3 当商品点击时
	public static final String ACTIVITY_SECKILL_GOODS_CLICK = "aly_activity_seckill_goods_click";
	
	// 1-2-4-1-4 当领取时点击时
	public static final String ACTIVITY_SECKILL_GOODS_GET_CLICK = "aly_activity_seckill_goods_get_click";
	
	
	//*****************************************************************************************首页Tab-精品推荐*****************************************************************************************
	// 1-2-5-1-1 当首页精品推荐的热销tab被点击时
	public static final String ACTIVITY_RECOMMEND_DISPLAY = "aly_activity_recommend_display";
	
	// 1-2-5-1-2 当首页精品推荐的热销tab中的具体商品被点击时
	public static final String ACTIVITY_RECOMMEND_GOODS_CLICK = "aly_activity_recommend_goods_click";
	
	
	//*****************************************************************************************赚钱专区*****************************************************************************************
	// 2-1 当赚钱主页和赚钱的四个具体页面都被展示时
	public static final String TASK_MAIN_DISPLAY = "aly_task_main_display";
	
	// 2-2 当点击领取任务时
	public static final String TASK_GET_CLICK = "aly_task_get_click";
	
	// 2-3 当点击了查看详情领取奖励
	public static final String TASK_VIEW_DETAIL_CLICK = "aly_task_view_detail_click";
	
	// 2-4 当点击了领取奖励按钮
	public static final String TASK_GET_REWARD_CLICK = "aly_task_get_reward_click";
	
	// 2-5 当用户点击了查看规则内容
	public static final String TASK_VIEW_RULE_CLICK = "aly_task_view_rule_click";
	
	
	//*****************************************************************************************分类*****************************************************************************************
	// 3-1 当点击一级分类时
	public static final String CATEGORY_LEVEL_1_CLICK = "aly_category_level_1_click";
	
	// 3-2 当点击二级分类时
	public static final String CATEGORY_LEVEL_2_CLICK = "aly_category_level_2_click";
	
	// 3-3 当点击商品详情时
	public static final String CATEGORY_GOODS_ITEM_CLICK = "aly_category_goods_item_click";
	
	
	//*****************************************************************************************商品详情（包括商品详情，推荐商品页，店铺详情页的通用统计点）*****************************************************************************************
	// 4-1 当商品详情被展示时
	public static final String GOODS_DETAIL_DISPLAY = "aly_goods_detail_display";
	
	// 4-2 当商品点击加入购物车时
	public static final String GOODS_ADD_CART_CLICK = "aly_goods_add_cart_click";
	
	// 4-3 当商品点击详情页面的自购时
	public static final String GOODS_BUY_SELF_CLICK = "aly_goods_buy_self_click";
	
	// 4-4 当商品点击详情页面的立即购买时
	public static final String GOODS_BUY_NOW_CLICK = "aly_goods_buy_now_click";
	
	// 4-7 当商品点击了详情页面的分享时
	public static final String GOODS_SHARE_CLICK = "aly_goods_share_click";
	
	// 4-7-1 当商品点击了分享取消时
	public static final String GOODS_SHARE_CANCEL_CLICK = "aly_goods_share_cancel_click";
	
	// 4-7-2 当商品点击了分享二维码时
	public static final String GOODS_SHARE_QRCODE_CLICK = "aly_goods_share_qrcode_click";
	
	// 4-7-3 当商品点击了立即分享二维码时
	public static final String GOODS_SHARE_NOW_CLICK = "aly_goods_share_now_click";
	
	// 4-7-4 当商品点击了分享微信时
	public static final String  GOODS_SHARE_WECHAT_CLICK = "aly_goods_share_wechat_click";
	
	
	//*****************************************************************************************购物车*****************************************************************************************
	// 5-1 当购物车页面的结算被点击时
	public static final String CART_COMMIT_ORDER_CLICK = "aly_cart_commit_order_click";
	
	// 5-2 当购物车页面的去支付被点击时
	public static final String CART_PAY_CLICK = "aly_cart_pay_click";
	
	
	//*****************************************************************************************搜索*****************************************************************************************
	// 6-1 当关键词内容被搜索时
	public static final String SEARCH_KEYWORD_CLICK = "aly_search_keyword_click";
	
	// 6-2 当具体商品被点击时
	public static final String SEARCH_GOODS_CLICK = "aly_search_goods_click";
	
	
	//*****************************************************************************************我的*****************************************************************************************
	// 7-1 当分享好友点击时
	public static final String MINE_INVITE_MEMBER_CLICK = "aly_mine_invite_member_click";
	
	// 7-2 当分享赚钱点击时
	public static final String MINE_CAN_CASH_CLICK = "aly_mine_can_cash_click";

	// 7-3 当钱包点击时
	public static final String MINE_WALLET_CLICK = "aly_mine_wallet_click";

	// 7-4 当我的会员点击时
	public static final String MINE_MY_MEMBER_CLICK = "aly_mine_my_member_click";

	// 7-5 当推荐我的邀请好友点击时
	public static final String MINE_COPY_INVITE_CODE_CLICK = "aly_mine_copy_invite_code_click";
	
	// 7-6 当客服点击时
	public static final String MINE_SERVICE_CLICK = "aly_mine_service_click";

	// 7-7 当banner被点击时
	public static final String MINE_BANNER_CLICK = "aly_mine_banner_click";

	// 7-8 当点击了领取免费VIP时被统计
	public static final String MINE_GET_FREE_VIP_CLICK = "aly_mine_get_free_vip_click";
	
	// 7-9 当点击购买直接邀请VIP时被统计
	public static final String MINE_INVITE_VIP_CLICK = "aly_mine_invite_vip_click";	
	
	// 7-10 当点击购买VIP中心时被统计
	public static final String MINE_VIP_CENTER_CLICK = "aly_mine_vip_center_click";
	
	//*****************************************************************************************我的_VIP事件追踪*****************************************************************************************
	// 7-11 当在积分赚钱主页VIP事件追踪时记录
	public static final String VIP_GET_BY_TASK_CLICK = "aly_vip_get_by_task_click";
	
	// 7-12 当点击赚钱专区底部的VIP中心时被统计
	public static final String VIP_GET_INDEX_DISPLAY = "aly_vip_get_index_display";

	// 7-13 当点击我的规则时被统计
	public static final String VIP_GET_RULE_CLICK = "aly_vip_get_rule_click";
	
	// 7-14 当点击立即开通时被统计
	public static final String VIP_BUY_DISRECT_CLICK = "aly_vip_buy_disrect_click";
	
	
	//*****************************************************************************************myshop*****************************************************************************************
	// 8-1 店铺tab被点击时被统计
	public static final String MYSHOP_TAB_CLICK = "aly_myshop_tab_click";
	
	// 8-2 店铺小球被点击时被统计
	public static final String MYSHOP_BALL_CLICK = "aly_myshop_ball_click";
	
	// 8-3 店铺商品被点击时被统计
	public static final String MYSHOP_GOODS_CLICK = "aly_myshop_goods_click";
	
	// 8-4 店铺菜单被点击时被统计
	public static final String MYSHOP_MENU_CLICK = "aly_myshop_menu_click";
	
	// 8-5 商品管理被点击时被统计
	public static final String MYSHOP_GOODS_MANAGE_CLICK = "aly_myshop_goods_manage_click";
	
	// 8-6 店铺分享被点击时被统计
	public static final String MYSHOP_SHOP_SHARE_CLICK = "aly_myshop_shop_share_click";
	
	// 8-7 左侧商品管理被点击时被统计
	public static final String MYSHOP_LEFT_GOODS_MANAGE_CLICK = "aly_myshop_left_goods_manage_click";
}
