/*
 * Carries one submitted order line (supplier, SKU, name, price, quantity, amount, icon, unit,
 * carton size, product type and failure reason) and is Parcelable so it can be passed between
 * Android components. writeToParcel and the protected Parcel constructor must handle the fields in
 * exactly the same order. CREATOR is the entry point Android uses to rebuild an instance through
 * that constructor.
 */
package cn.com.telsalia.transaction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 *  订单中提交过的商品
 * */
public class PrecheckGoodsBean implements Parcelable {

    /*供应商ID*/
    private long supplierId;
    /*商品的ID*/
    private long skuId;
    /*商品的名称*/
    private String goodsName;
    /*商品的单价*/
    private String salePrice;
    /*商品的数量*/
    private int buyNum;
    /*商品的总额*/
    private BigDecimal amount;
    /*商品图片的*/
    private String goodsIcon;
    /*购买单位*/
    private String unit;
    /**
     * cartonSize is parceled right after amount, ahead of goodsIcon and unit, even though it is
     * declared after them; the read and write order must stay aligned, not the declaration order.
     */
    private String cartonSize;
    /*产品类型*/
    private int productType;
    /**
     *需要返显的京东商品失败原因
     */
    private String jdSkuFailReason;

    /**
     * Public no-argument constructor for building an instance field by field through the setters.
     */
    public PrecheckGoodsBean(){}

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCartonSize() {
        return cartonSize;
    }

    public void setCartonSize(String cartonSize) {
        this.cartonSize = cartonSize;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getJdSkuFailReason() {
        return jdSkuFailReason;
    }

    public void setJdSkuFailReason(String jdSkuFailReason) {
        this.jdSkuFailReason = jdSkuFailReason;
    }

    /**
     * Reads values back in the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side without the other shifts every later read onto the wrong value or type.
     */
    protected PrecheckGoodsBean(Parcel in) {
        supplierId = in.readLong();
        skuId = in.readLong();
        goodsName = in.readString();
        salePrice = in.readString();
        buyNum = in.readInt();
        // Parcel has no dedicated method for BigDecimal, so amount goes through Java serialization
        // and is cast back here.
        amount = (BigDecimal) in.readSerializable();
        cartonSize = in.readString();
        goodsIcon = in.readString();
        unit = in.readString();
        productType = in.readInt();
        jdSkuFailReason = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the type; newArray lets it
     * build typed arrays of the bean.
     */
    public static final Creator<PrecheckGoodsBean> CREATOR = new Creator<PrecheckGoodsBean>() {
        @Override
        public PrecheckGoodsBean createFromParcel(Parcel in) {
            return new PrecheckGoodsBean(in);
        }

        @Override
        public PrecheckGoodsBean[] newArray(int size) {
            return new PrecheckGoodsBean[size];
        }
    };

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(supplierId);
        dest.writeLong(skuId);
        dest.writeString(goodsName);
        dest.writeString(salePrice);
        dest.writeInt(buyNum);
        dest.writeSerializable(amount);
        dest.writeString(cartonSize);
        dest.writeString(goodsIcon);
        dest.writeString(unit);
        dest.writeInt(productType);
        dest.writeString(jdSkuFailReason);

    }

    @Override
    public String toString() {
        // Lists every field, including amount.
        return "PrecheckGoodsBean{" +
                "supplierId=" + supplierId +
                ", skuId=" + skuId +
                ", goodsName='" + goodsName + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", buyNum=" + buyNum +
                ", amount=" + amount +
                ", cartonSize='" + cartonSize + '\'' +
                ", goodsIcon='" + goodsIcon + '\'' +
                ", unit='" + unit + '\'' +
                ", productType='" + productType + '\'' +
                ", jdSkuFailReason='" + jdSkuFailReason + '\'' +
                '}';
    }
}
