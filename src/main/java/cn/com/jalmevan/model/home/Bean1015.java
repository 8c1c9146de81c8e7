/*
 * Plain holder for a single integer shop id with a getter and setter.
 */
package cn.com.jalmevan.model.home;

public class Bean1015 {

    /**
     * shop_id : 10008347
     */

    public int shopId;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
