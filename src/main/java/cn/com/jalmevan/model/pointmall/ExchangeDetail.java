/*
 * Describes one points-mall exchange order, covering the goods, the points spent, the delivery
 * address and the shipping status, as parsed by Gson. It can be sent between Android components as
 * a Parcelable. It also feeds an order-detail view through IOrderDetail, which exposes the title
 * image path, purchase count, points price and title. Parcel writing and reading go field by field
 * in one fixed order, so a new field has to be added at the same position in writeToParcel and in
 * the Parcel constructor.
 */
package cn.com.jalmevan.model.pointmall;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.view.IOrderDetail;

import com.google.gson.annotations.SerializedName;

public class ExchangeDetail implements Parcelable, IOrderDetail {
    @SerializedName("title")
    private String title;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("intro")
    private String intro;
    @SerializedName("title_image_id")
    private String titleImageId;
    @SerializedName("title_image_path")
    private String titleImagePath;
    @SerializedName("buy_num")
    private String buyNum;
    /**
     * Points per item; getOrderGoodsPrice turns this value into the displayed price text.
     */
    @SerializedName("goods_points")
    private int goodsPoints;
    /**
     * Total points for the order, kept as the text received.
     */
    @SerializedName("points_total")
    private String pointsTotal;
    /**
     * Order status code, written to and read from the Parcel as an int.
     */
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("address_id")
    private String addressId;
    @SerializedName("addressee")
    private String addressee;
    @SerializedName("address")
    private String address;
    @SerializedName("tel")
    private String tel;
    @SerializedName("remark")
    private String remark;
    @SerializedName("logistics_company")
    private String logisticsCompany;
    @SerializedName("send_time")
    private String sendTime;
    @SerializedName("order_id")
    private String orderId;

    public String getPointsTotal() {
        return pointsTotal;
    }

    public void setPointsTotal(String pointsTotal) {
        this.pointsTotal = pointsTotal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public int getGoodsPoints() {
        return goodsPoints;
    }

    public void setGoodsPoints(int goodsPoints) {
        this.goodsPoints = goodsPoints;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getTitleImageId() {
        return titleImageId;
    }

    public void setTitleImageId(String titleImageId) {
        this.titleImageId = titleImageId;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.keyword);
        dest.writeString(this.intro);
        dest.writeString(this.titleImageId);
        dest.writeString(this.titleImagePath);
        dest.writeString(this.buyNum);
        dest.writeInt(this.goodsPoints);
        dest.writeString(this.pointsTotal);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.addressId);
        dest.writeString(this.addressee);
        dest.writeString(this.address);
        dest.writeString(this.tel);
        dest.writeString(this.remark);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.sendTime);
        dest.writeString(this.orderId);
    }

    public ExchangeDetail() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any mismatch would shift values into
     * the wrong fields.
     */
    protected ExchangeDetail(Parcel in) {
        this.title = in.readString();
        this.keyword = in.readString();
        this.intro = in.readString();
        this.titleImageId = in.readString();
        this.titleImagePath = in.readString();
        this.buyNum = in.readString();
        this.goodsPoints = in.readInt();
        this.pointsTotal = in.readString();
        this.orderStatus = in.readInt();
        this.addressId = in.readString();
        this.addressee = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
        this.remark = in.readString();
        this.logisticsCompany = in.readString();
        this.sendTime = in.readString();
        this.orderId = in.readString();
    }

    /**
     * Used by Android to rebuild ExchangeDetail objects from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<ExchangeDetail> CREATOR = new Parcelable.Creator<ExchangeDetail>() {
        @Override
        public ExchangeDetail createFromParcel(Parcel source) {
            return new ExchangeDetail(source);
        }

        @Override
        public ExchangeDetail[] newArray(int size) {
            return new ExchangeDetail[size];
        }
    };

    @Override
    public String getOrderGoodsImg() {
        // The order-detail view shows the title image path as the goods image.
        return titleImagePath;
    }

    @Override
    public String getOrderGoodsNum() {
        // The purchase count is passed through as the text it was parsed as.
        return buyNum;
    }

    @Override
    public String getOrderGoodsPrice() {
        // Appends the character 分 to the points, e.g. 200 points become "200分".
        return goodsPoints+"分";
    }

    @Override
    public String getOrderGoodsName() {
        // The exchange title doubles as the goods name.
        return title;
    }
}
