/*
 * Groups one waybill's carrier name, waybill code and list of LogisticsBean nodes as mapped by
 * Gson, and derives display text from those nodes. getDeliveryTimeStr searches node text for an
 * estimated-delivery phrase, getJDDeliveryInfo takes the last node's text, and
 * getInnerLogisticsListReverse returns the nodes back to front. Parceling writes the two strings
 * and then the node list, which the reader rebuilds through LogisticsBean.CREATOR.
 */
package cn.com.telsalia.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.telsalia.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoBean implements Serializable, Parcelable {
    /**
     * 物流公司
     */
    @SerializedName("logisticsCompany")
    private String logisticsCompany;
    /**
     * 运单号
     */
    @SerializedName("waybillCode")
    private String waybillCode;
    /**
     * 物流
     */
    @SerializedName("operatorNodeList")
    private List<LogisticsBean> operatorNodeList;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public List<LogisticsBean> getOperatorNodeList() {
        return operatorNodeList;
    }

    public void setOperatorNodeList(List<LogisticsBean> operatorNodeList) {
        this.operatorNodeList = operatorNodeList;
    }

    /**
     * 物流信息 送货时间通知
     */
    public String getDeliveryTimeStr() {
        // Starts empty, so having no nodes or no matching text yields an empty string rather than
        // null.
        String deliveryTime = "";
        if (!NoNullUtils.isEmptyOrNull(operatorNodeList)) {
            for (LogisticsBean logisticsBean : operatorNodeList) {
                if (!NoNullUtils.isEmpty(logisticsBean.getContent())) {
                    // The start marker is six characters long, hence start + 6 below, and the
                    // delivery time is the text between the two markers. For content
                    // "您的订单预计明天送达您手中", start is 0, end is 8 and the result is "明天".
                    int start = logisticsBean.getContent().indexOf("您的订单预计");
                    int end = logisticsBean.getContent().indexOf("送达您手中");
                    // end > start + 6 requires at least one character between the markers and
                    // rejects an end marker found before the start marker. Because of the break,
                    // the first node that passes is used.
                    if (start >= 0 && end >= 0 && end > start + 6) {
                        deliveryTime = logisticsBean.getContent().substring(start + 6, end);
                        break;
                    }
                }
            }
        }

        return deliveryTime;
    }

    public String getJDDeliveryInfo() {
        String deliveryStr = null;
        if (!NoNullUtils.isEmptyOrNull(operatorNodeList)) {
            // Uses the last node in list order, and prefixing "" turns a null content into the
            // text "null". The method returns null when there are no nodes.
            deliveryStr = "" + operatorNodeList.get(operatorNodeList.size() - 1).getContent();
        }
        return deliveryStr;
    }

    /**
     * 物流信息 货物追踪 交换顺序
     */
    public List<LogisticsBean> getInnerLogisticsListReverse() {
        // Builds a new list, so the stored order is left untouched; nodes A, B, C come back as C,
        // B, A. With no nodes, the stored list itself is returned, and it may be null.
        if (!NoNullUtils.isEmptyOrNull(getOperatorNodeList())) {
            List<LogisticsBean> list = new ArrayList<>();
            for (int i = getOperatorNodeList().size() - 1; i >= 0; i--) {
                list.add(getOperatorNodeList().get(i));
            }
            return list;
        }else {
            return getOperatorNodeList();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.waybillCode);
        // writeTypedList writes each node through its own writeToParcel. The readers must pair it
        // with createTypedArrayList and LogisticsBean.CREATOR.
        dest.writeTypedList(this.operatorNodeList);
    }

    /**
     * Mirrors the protected constructor field for field, and both must match writeToParcel's
     * order.
     */
    public void readFromParcel(Parcel source) {
        this.logisticsCompany = source.readString();
        this.waybillCode = source.readString();
        this.operatorNodeList = source.createTypedArrayList(LogisticsBean.CREATOR);
    }

    public LogisticsInfoBean() {
    }

    protected LogisticsInfoBean(Parcel in) {
        this.logisticsCompany = in.readString();
        this.waybillCode = in.readString();
        this.operatorNodeList = in.createTypedArrayList(LogisticsBean.CREATOR);
    }

    public static final Parcelable.Creator<LogisticsInfoBean> CREATOR = new Parcelable.Creator<LogisticsInfoBean>() {
        @Override
        public LogisticsInfoBean createFromParcel(Parcel source) {
            return new LogisticsInfoBean(source);
        }

        @Override
        public LogisticsInfoBean[] newArray(int size) {
            return new LogisticsInfoBean[size];
        }
    };
}
