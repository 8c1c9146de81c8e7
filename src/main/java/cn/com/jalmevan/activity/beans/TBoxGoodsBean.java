/*
 * Holds one goods line mapped by Jackson, which can also be stored through xUtils with goods_id as
 * the key; PoolSettleOrderResponseBean reuses it for its goods list. Besides the server fields, it
 * carries a checked flag and the buy_num and sum values, which default to false and 0 when absent.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.lidroid.xutils.db.annotation.Id;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TBoxGoodsBean implements Serializable {
    private int buy_num;
    private boolean checked;
    /**
     * xUtils key: saving two lines with the same goods_id targets the same row.
     */
    @Id
    private String goods_id;
    private String goods_name;
    private String image_path;
    /**
     * Float: 2.3 is held as about 2.29999995, so multiplying by buy_num and showing the result
     * needs rounding.
     */
    private float price;
    private String sales_hit;
    private int stock;
    /**
     * Nothing in this class derives it from price and buy_num; it holds whatever value was set or
     * parsed.
     */
    private float sum;

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSales_hit() {
        return sales_hit;
    }

    public void setSales_hit(String sales_hit) {
        this.sales_hit = sales_hit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }

}
