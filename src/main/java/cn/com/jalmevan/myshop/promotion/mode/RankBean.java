/*
 * Holds one leaderboard as read-only fields: its id, name, picture, desc text and the goods on it.
 */
package cn.com.jalmevan.myshop.promotion.mode;

import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import java.io.Serializable;
import java.util.List;

/**
 * A leaderboard: its name, picture, colour and goods.
 */
public class RankBean implements Serializable {

    private String id;
    private String name;
    private String pic;
    private String desc;
    /**
     * The list keeps the order in which the goods arrived and stays null when nothing fills it, so
     * readers check for null before iterating.
     */
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDesc() {
        return desc;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
