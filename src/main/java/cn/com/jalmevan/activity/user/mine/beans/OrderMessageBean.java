/*
 * Holds one order push message that Jackson reads from server JSON, ignoring unknown fields. It
 * carries the order id, the push time, the goods as GoodsBean items and the nickname inside a
 * nested user-info object.
 */
package cn.com.jalmevan.activity.user.mine.beans;

import cn.com.jalmevan.activity.beans.GoodsBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderMessageBean implements Serializable {
    /**
     * Null until it is set or filled; an absent array leaves it null rather than creating an empty
     * list.
     */
    private ArrayList<GoodsBean> goods;
    private String order_id;
    /**
     * Kept as the server's string.
     */
    private String push_time;
    /**
     * Null when the JSON has no uinfo object, so getUinfo().getNickname() needs a check first.
     */
    private UinfoBean uinfo;

    public ArrayList<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }

    public UinfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UinfoBean uinfo) {
        this.uinfo = uinfo;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UinfoBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }

}
