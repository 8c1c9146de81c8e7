/*
 * One day's chosen gifts for the recalculation request; Gson writes them under date and
 * gift_goods_list, and both fields start null until the setters fill them.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.caculate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 某一天用户选中的赠品（商品销售 id）。
 */
public class DailyGiftActGoods implements Serializable {
    @SerializedName("date")
    private String date;
    /**
     * Holds goods sale ids as strings.
     */
    @SerializedName("gift_goods_list")
    private List<String> giftGoodsList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getGiftGoodsList() {
        return giftGoodsList;
    }

    public void setGiftGoodsList(List<String> giftGoodsList) {
        this.giftGoodsList = giftGoodsList;
    }
}
