/*
 * Describes one goods item for sale, which Gson fills from the JSON keys in @SerializedName and
 * which moves between Android components as a Parcelable. The prices are floats, while stock,
 * salesHit, marking and isOpen are ints, so values missing from the JSON stay 0 after the no-arg
 * constructor. writeToParcel and the protected Parcel constructor handle the eleven fields in one
 * shared order, each with the matching typed write and read.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SaleGoodsBean implements Parcelable {
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("item_name")
    private String itemName;
    /**
     * A float carries about seven significant digits, so a value such as 19.9 is held as the
     * nearest float, and display code has to choose its own formatting.
     */
    @SerializedName("price")
    private float price;
    @SerializedName("price_last")
    private float priceLast;
    @SerializedName("stock")
    private int stock;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("sales_hit")
    private int salesHit;
    @SerializedName("sale_unit")
    private String saleUnit;
    /**
     * marking and isOpen are plain ints, and this class neither checks nor interprets their
     * values.
     */
    @SerializedName("marking")
    private int marking;
    @SerializedName("is_open")
    private int isOpen;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getMarking() {
        return marking;
    }

    public void setMarking(int marking) {
        this.marking = marking;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPriceLast() {
        return priceLast;
    }

    public void setPriceLast(float priceLast) {
        this.priceLast = priceLast;
    }

    public int getSalesHit() {
        return salesHit;
    }

    public void setSalesHit(int salesHit) {
        this.salesHit = salesHit;
    }

    public String getSaleUnit() {
        return saleUnit;
    }

    public void setSaleUnit(String saleUnit) {
        this.saleUnit = saleUnit;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.sku);
        dest.writeString(this.itemName);
        dest.writeFloat(this.price);
        dest.writeFloat(this.priceLast);
        dest.writeInt(this.stock);
        dest.writeString(this.imagePath);
        dest.writeInt(this.salesHit);
        dest.writeString(this.saleUnit);
        dest.writeInt(this.marking);
        dest.writeInt(this.isOpen);
    }

    public SaleGoodsBean() {
    }

    /**
     * Reads back in the order that writeToParcel wrote, using readFloat for the two prices and
     * readInt for the four int fields.
     */
    protected SaleGoodsBean(Parcel in) {
        this.goodsId = in.readString();
        this.sku = in.readString();
        this.itemName = in.readString();
        this.price = in.readFloat();
        this.priceLast = in.readFloat();
        this.stock = in.readInt();
        this.imagePath = in.readString();
        this.salesHit = in.readInt();
        this.saleUnit = in.readString();
        this.marking = in.readInt();
        this.isOpen = in.readInt();
    }

    /**
     * Android looks up this static field by name to recreate items and item arrays from a parcel.
     */
    public static final Parcelable.Creator<SaleGoodsBean> CREATOR = new Parcelable.Creator<SaleGoodsBean>() {
        @Override
        public SaleGoodsBean createFromParcel(Parcel source) {
            return new SaleGoodsBean(source);
        }

        @Override
        public SaleGoodsBean[] newArray(int size) {
            return new SaleGoodsBean[size];
        }
    };
}
