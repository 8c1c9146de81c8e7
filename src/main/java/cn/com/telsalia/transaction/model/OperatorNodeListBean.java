/*
 * Maps one logistics node with the same JSON keys as LogisticsBean, but orderId is a long and
 * there is no scan state. The class is package-private, has no accessors and is not Parcelable.
 */
package cn.com.telsalia.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class OperatorNodeListBean implements Serializable {
    /**
     * 正文
     */
    @SerializedName("content")
    private String content;
    /**
     * 母运单号
     */
    @SerializedName("groupState")
    private String groupState;
    /**
     * 发生时间
     */
    @SerializedName("msgTime")
    private long msgTime;
    /**
     * 操作者
     */
    @SerializedName("systemOperator")
    private String systemOperator;
    /**
     * 订单号
     */
    @SerializedName("orderId")
    private long orderId;

}
