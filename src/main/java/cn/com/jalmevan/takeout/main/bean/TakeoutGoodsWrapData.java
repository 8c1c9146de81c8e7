/*
 * Wraps a list of goods read from the goods_list key, together with a list of codes and a
 * special-tag int.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TakeoutGoodsWrapData {

    @SerializedName("goods_list")
    private List<TakeoutGoodsFinalBean> goodsList;
    private List<String> codes;
    private int specialTag;


    public int getSpecialTag() {
        return specialTag;
    }

    public void setSpecialTag(int specialTag) {
        this.specialTag = specialTag;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    /**
     * A null list yields a fresh empty ArrayList on each call, and that list is not stored, so
     * items added to it are lost.
     */
    public List<TakeoutGoodsFinalBean> getGoodsList() {
        return goodsList == null ? new ArrayList<>() : goodsList;
    }

    public void setGoodsList(List<TakeoutGoodsFinalBean> goodsList) {
        this.goodsList = goodsList;
    }

}
