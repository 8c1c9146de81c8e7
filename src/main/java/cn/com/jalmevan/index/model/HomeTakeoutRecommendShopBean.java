package cn.com.jalmevan.index.model;

/**
 * 推荐商超列表 （外卖推荐） 数据holder
 */

public class HomeTakeoutRecommendShopBean extends HomeTakeoutPromotionShopBean {
}
