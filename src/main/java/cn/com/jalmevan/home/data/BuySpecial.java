/*
 * Serializable special-section entry holding a title, an image, a target, jump data and its own
 * list of goods. Every field starts null.
 */
package cn.com.jalmevan.home.data;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BuySpecial implements Serializable {
    private String title;
    private String img;
    private String target;
    private String jumpData;
    /**
     * Spelled goodslist with a lowercase l, unlike goodsList in BuyProduct. Its accessors follow
     * that spelling.
     */
    private List<BuyHomeGoodsBean> goodslist;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public List<BuyHomeGoodsBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<BuyHomeGoodsBean> goodslist) {
        this.goodslist = goodslist;
    }
}
