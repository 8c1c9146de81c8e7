/*
 * Represents one display tag, shared by plain tags and supplier tags. Each of the first three
 * fields takes a supplier key as its main name and a tag key as an alternate, so Gson fills the
 * same fields from either object shape. limitPrice has no alternate, so an object without
 * threshold_amount leaves it at 0.0.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.main;

import com.google.gson.annotations.SerializedName;

public class GoodsTagForApp {

    /**
     * On reading, either supplier_id or tag_id is accepted. On writing, Gson emits only the main
     * name, supplier_id, so a tag serialized back out loses its tag_id key.
     */
    @SerializedName(alternate = {"tag_id"}, value = "supplier_id")
    long tag_id;
    @SerializedName(alternate = {"name"}, value = "supplier_short_name")
    String name;
    //1 为红色 2为灰色 3为蓝色
    @SerializedName(alternate = {"tag_icon"}, value = "supplier_icon")
    String tag_icon;


    //供应商最低金额
    @SerializedName(value = "threshold_amount")
    double limitPrice;

    public double getLimitPrice() {
        return limitPrice;
    }

    public GoodsTagForApp setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
        return this;
    }


    public long getTag_id() {
        return tag_id;
    }

    public GoodsTagForApp setTag_id(long tag_id) {
        this.tag_id = tag_id;
        return this;
    }

    public String getName() {
        return name;
    }

    public GoodsTagForApp setName(String name) {
        this.name = name;
        return this;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public GoodsTagForApp setTag_icon(String tag_icon) {
        this.tag_icon = tag_icon;
        return this;
    }
}
