package cn.com.jalmevan.myshop.promotion.mode;

import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import java.io.Serializable;
import java.util.List;

/**
 * The goods on sale now and the seconds left.
 */
public class SellingBean implements Serializable {

    private List<GoodsBean> goods;
    /**
     * The seconds left at the time the data was made.
     */
    private long time;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public long getTime() {
        return time;
    }
}
