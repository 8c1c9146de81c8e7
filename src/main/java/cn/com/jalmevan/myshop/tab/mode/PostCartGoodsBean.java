package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;

/**
 * A change of the cart sent to the server: the sku, how many (negative to take away) and the kind of change.
 */
public class PostCartGoodsBean implements Serializable {

    private long skuCode;
    /**
     * Signed: +1 adds one to the cart and -1 takes one away; type tells the kind of change.
     */
    private int num;
    private int type;

    public PostCartGoodsBean(long skuCode, int num, int type) {
        this.skuCode = skuCode;
        this.num = num;
        this.type = type;
    }

    public long getSkuCode() {
        return skuCode;
    }

    public int getNum() {
        return num;
    }

    public int getType() {
        return type;
    }
}
