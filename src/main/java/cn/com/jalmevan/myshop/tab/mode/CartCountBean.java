package cn.com.jalmevan.myshop.tab.mode;

import java.io.Serializable;

/**
 * The number of goods in the cart.
 */
public class CartCountBean implements Serializable {

    /**
     * A primitive int, so it reads 0 if never set.
     */
    private int counts;

    public int getCounts() {
        return counts;
    }
}
