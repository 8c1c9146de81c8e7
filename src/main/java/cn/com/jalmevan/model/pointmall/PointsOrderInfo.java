/*
 * Holds one points-order line parsed by Gson from JSON and exposes it to order-detail views
 * through IOrderDetail. The interface methods turn the image path, the count, the points per item
 * and the title into display strings, and the other fields are reached only through plain getters
 * and setters.
 */
package cn.com.jalmevan.model.pointmall;

import cn.com.jalmevan.view.IOrderDetail;

import com.google.gson.annotations.SerializedName;

public class PointsOrderInfo implements IOrderDetail {

    @SerializedName("shipping_method")
    private String shippingMethod;
    @SerializedName("info_basic_id")
    private String infoBasicId;
    @SerializedName("title")
    private String title;
    @SerializedName("intro")
    private String intro;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("title_image_path")
    private String titleImagePath;
    /**
     * Read as the item count: getOrderGoodsNum shows this value.
     */
    @SerializedName("total")
    private int total;
    /**
     * Kept as a string, while goodsPoints and pointsTotal are ints.
     */
    @SerializedName("points_num")
    private String pointsNum;
    @SerializedName("goods_points")
    private int goodsPoints;
    @SerializedName("points_total")
    private int pointsTotal;

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public void setInfoBasicId(String infoBasicId) {
        this.infoBasicId = infoBasicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPointsNum(String pointsNum) {
        this.pointsNum = pointsNum;
    }

    public void setGoodsPoints(int goodsPoints) {
        this.goodsPoints = goodsPoints;
    }

    public void setPointsTotal(int pointsTotal) {
        this.pointsTotal = pointsTotal;
    }

    public String getInfoBasicId() {
        return infoBasicId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public int getTotal() {
        return total;
    }

    public String getPointsNum() {
        return pointsNum;
    }

    public int getGoodsPoints() {
        return goodsPoints;
    }

    public int getPointsTotal() {
        return pointsTotal;
    }

    /**
     * The order view shows the title image path as the item image.
     */
    @Override
    public String getOrderGoodsImg() {
        return titleImagePath;
    }

    /**
     * Concatenation with an empty string turns the int into text, e.g. 3 becomes "3".
     */
    @Override
    public String getOrderGoodsNum() {
        return total + "";
    }

    /**
     * Uses goodsPoints, not pointsTotal, and appends the suffix 分, e.g. 120 becomes "120分".
     */
    @Override
    public String getOrderGoodsPrice() {
        return goodsPoints + "分";
    }

    /**
     * The item title doubles as the order item name.
     */
    @Override
    public String getOrderGoodsName() {
        return title;
    }

}
