/*
 * Holds one goods record mapped by Jackson from server JSON, and through the xUtils @Id on
 * goods_id it can also be stored as a database row. Price is a float and stock and count are ints,
 * so absent keys read as 0.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoolGoodsBean implements Serializable {
    private String buy_hit;
    private int count;
    /**
     * Key for xUtils storage: saving two objects with the same goods_id targets the same row.
     */
    @Id
    private String goods_id;
    private String goods_name;
    private String image_path;
    private boolean is_shopping_car;
    /**
     * Held as a float, so decimal prices are approximate: 19.9 becomes about 19.8999996, and sums
     * of many prices can drift when formatted.
     */
    private float price;
    private int stock;

    public String getBuy_hit() {
        return buy_hit;
    }

    public void setBuy_hit(String buy_hit) {
        this.buy_hit = buy_hit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public boolean isIs_shopping_car() {
        return is_shopping_car;
    }

    public void setIs_shopping_car(boolean is_shopping_car) {
        this.is_shopping_car = is_shopping_car;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

}
