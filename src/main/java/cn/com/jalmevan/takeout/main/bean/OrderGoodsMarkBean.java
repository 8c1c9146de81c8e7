/*
 * Holds one ordered item as it appears when rating goods: its id, name, image address and score.
 * TakeoutCommentBean uses it for its goods list. Each field is stored and returned as given, with
 * no checks.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class OrderGoodsMarkBean implements Serializable {
    private String goodsId;
    private String name;
    private String image;
    /**
     * An int, so a score that was never set reads as 0. The class enforces no range on it.
     */
    private int goodsScore;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(int goodsScore) {
        this.goodsScore = goodsScore;
    }
}
