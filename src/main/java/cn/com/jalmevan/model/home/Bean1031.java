/*
 * Pairs a goods id with a group id, both strings stored and returned unchanged through plain
 * accessors.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class Bean1031 implements Serializable {
    private String goodsId;
    private String groupId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
