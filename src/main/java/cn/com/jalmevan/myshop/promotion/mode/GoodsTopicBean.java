package cn.com.jalmevan.myshop.promotion.mode;

import cn.zalbetix.base.middle.net.wrapper.BaseListBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
/**
 * One page of a topic's goods, with the topic's picture.
 */
public class GoodsTopicBean extends BaseListBean<GoodsBean> {

    /**
     * The topic's picture, sent alongside the page of goods.
     */
    private String pic;

    public String getPic() {
        return pic;
    }
}
