/*
 * Serializable Gson mapping for one search hit: id, goods code, name and SKU code, held in private
 * fields with no accessors.
 */
package cn.com.jalmevan.takeout.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsSearhResultData implements Serializable{

    @SerializedName("id")
    private int id;
    @SerializedName("gdCode")
    private int gdCode;
    @SerializedName("gdName")
    private String gdName;
    @SerializedName("skuCode")
    private long skuCode;

}
