/*
 * Holds one banner entry's fields as private values: string identifiers, title, url and the
 * boolean isNeedLogin.
 */
package cn.com.jalmevan.model.banner;

public class BannerBeanData {
    private String id;
    private String title;
    private String relus;
    private String groupId;
    private String orderId;
    private String settleAmount;
    private String goodsId;
    private String topicId;
    private String url;
    private boolean isNeedLogin;
    private String shopId;
}
