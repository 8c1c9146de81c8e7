/*
 * Groups banner identifiers, a login flag, a title and a URL as private fields, with no
 * constructors or accessors declared.
 */
package cn.com.telsalia.commony.model.banner;

public class BannerBeanData {

    private String id;
    private boolean isNeedLogin;
    private String goodsId;
    private String groupId;
    private String orderId;
    private String relus;
    private String settleAmount;
    private String shopId;
    private String title;
    private String topicId;
    private String url;
}
