/*
 * One point-market goods entry read from JSON by Jackson. Unknown keys are skipped, missing text
 * fields stay null and missing int ids stay 0.
 */
package cn.com.jalmevan.activity.pointmarket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointGoodsBean implements Serializable {
    /**
     * goods_id and id are separate keys and both are bound; a record that carries only one leaves
     * the other at 0.
     */
    private int goods_id;
    private int id;
    private String keyword;
    /**
     * price and rest_stock_num are kept as text, so a JSON number arrives in its string form and
     * must be parsed before any comparison or sum.
     */
    private String price;
    private String rest_stock_num;
    private String title;
    private String title_image_path;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRest_stock_num() {
        return rest_stock_num;
    }

    public void setRest_stock_num(String rest_stock_num) {
        this.rest_stock_num = rest_stock_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_image_path() {
        return title_image_path;
    }

    public void setTitle_image_path(String title_image_path) {
        this.title_image_path = title_image_path;
    }

}
