/*
 * Holds one points-mall item as parsed by Gson from JSON keys named in the SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. Gson or other code
 * fills the fields, either directly or through the setters, and readers use the getters.
 * writeToParcel and the Parcel constructor copy every field in one fixed order. The shopping-cart
 * interface is answered with goodsId as both ids and with fixed values, so no count is kept for
 * list items.
 */
package cn.com.jalmevan.model.pointmall;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//积分商城－积分商品。对应结构为： categoryId(分类ID)、schoolId(学校ID)、price(现在的市场价格)、offlinePrice(原来的市场价格)、
// priceUnit(价格的单位：分/次)、salesVol(销售量)、stockNum(库存总计)、stockStatus(是否与库存有关), sysTags(系统标签) 、
// title(话题头)、intro(单个总副标题如：￥66万学员投票)、titleImagePath(标题图片路径如果不建立索引前面就没有http://域名)、
// thumbnails(缩略图片列表路径)
public class PointGoods implements  Parcelable,IShopCartButton{
    @SerializedName("price")//现在的消费价格（积分价格）
    private int	price;
    @SerializedName("title")//标题（商品名称）
    private String title;
    @SerializedName("category_id")//category_id（分类id）
    private int categoryId;
    @SerializedName("school_id")//school_id（学校ID）
    private String schoolId;
    @SerializedName("goods_id")//goods_id（商品ID）
    private String goodsId;
    @SerializedName("title_image_path")//title_image_path（标题图片路径）
    private String titleImagePath;
    @SerializedName("stock_num")//stock_num（库存总计）
    private int stockNum;
    @SerializedName("sys_tags")//sys_tags（系统标签）
    private String sysTags;
    @SerializedName("sales_vol")//sales_vol（销售量）
    private int salesVol;
    @SerializedName("intro")//intro（单个总副标题如：￥66万学员投票）
    private String intro;
    @SerializedName("price_unit")//price_unit（：分/次）
    private String priceUnit;
    @SerializedName("offline_price")
    private int offlinePrice;

    @SerializedName("stock_status")//（是否与库存有关）
    private int stockStatus;
    @SerializedName("thumbnails")//（缩略图片列表路径）
    private List<String> thumbnails;
    @SerializedName("keyword")//（关键词）
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTitleImagePath(String titleImagePath) {
        this.titleImagePath = titleImagePath;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setSysTags(String sysTags) {
        this.sysTags = sysTags;
    }

    public void setSalesVol(int salesVol) {
        this.salesVol = salesVol;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setOfflinePrice(int offlinePrice) {
        this.offlinePrice = offlinePrice;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitleImagePath() {
        return titleImagePath;
    }

    public int getStockNum() {
        return stockNum;
    }

    public String getSysTags() {
        return sysTags;
    }

    public int getSalesVol() {
        return salesVol;
    }

    public String getIntro() {
        return intro;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public int getOfflinePrice() {
        return offlinePrice;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    /**
     * With Gson a no-arg constructor lets fields keep their Java defaults (0 or null) when a key
     * is absent from the JSON.
     */
    public PointGoods(){

    }

    /**
     * Returns 0 because the parcel holds only ints, strings and a string list, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor below; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.price);
        dest.writeString(this.title);
        dest.writeInt(this.categoryId);
        dest.writeString(this.schoolId);
        dest.writeString(this.goodsId);
        dest.writeString(this.titleImagePath);
        dest.writeInt(this.stockNum);
        dest.writeString(this.sysTags);
        dest.writeInt(this.salesVol);
        dest.writeString(this.intro);
        dest.writeString(this.priceUnit);
        dest.writeInt(this.offlinePrice);
        dest.writeInt(this.stockStatus);
        // The thumbnail list goes in as a string list so that createStringArrayList can rebuild it
        // on the reading side.
        dest.writeStringList(this.thumbnails);
        // keyword is written last, so it must also be read last.
        dest.writeString(this.keyword);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, ints with readInt and strings
     * with readString.
     */
    protected PointGoods(Parcel in) {
        this.price = in.readInt();
        this.title = in.readString();
        this.categoryId = in.readInt();
        this.schoolId = in.readString();
        this.goodsId = in.readString();
        this.titleImagePath = in.readString();
        this.stockNum = in.readInt();
        this.sysTags = in.readString();
        this.salesVol = in.readInt();
        this.intro = in.readString();
        this.priceUnit = in.readString();
        this.offlinePrice = in.readInt();
        this.stockStatus = in.readInt();
        this.thumbnails = in.createStringArrayList();
        this.keyword = in.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<PointGoods> CREATOR = new Creator<PointGoods>() {
        @Override
        public PointGoods createFromParcel(Parcel source) {
            return new PointGoods(source);
        }

        @Override
        public PointGoods[] newArray(int size) {
            return new PointGoods[size];
        }
    };

    /**
     * The customer SKU id and the SKU id are both the goods id, so cart code sees one identifier
     * per item.
     */
    @Override
    public String getCstSkuId() {
        return goodsId;
    }

    @Override
    public String getSkuId() {
        return goodsId;
    }

    /**
     * Always 0 whatever skuId is passed, because this type stores no selected count.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return 0;
    }

    /**
     * Always returns false and changes nothing, so any attempt to add one of these items is
     * reported as refused.
     */
    @Override
    public boolean addOne(String skuId) {
        return false;
    }

    /**
     * Always returns false and changes nothing, mirroring addOne.
     */
    @Override
    public boolean removeOne(String skuId) {
        return false;
    }

    /**
     * Reports 0 as the total whatever stockNum holds.
     */
    @Override
    public int getTotalNum(String skuId) {
        return 0;
    }
}
