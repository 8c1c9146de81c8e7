/*
 * Holds one shopping-cart goods record that Realm persists, that is passed between Android
 * components as a Parcelable, and that backs a cart quantity button through IShopCartButton. Order
 * quantities follow a ladder: minSendUnit plus whole multiples of minSendMultiple, capped by
 * getMaxSaleStock, which rounds the sellable stock down onto that ladder. initSaleStatus sorts the
 * current buyNum into one of the status constants, which getSaleStatusStr turns into a tip and
 * getTotalNum uses to zero the button limit. changeBuyNum snaps a requested quantity onto the
 * ladder, while addOne and removeOne step buyNum by one multiple and hand the entity to
 * PurchaseRealmManager. The Parcel constructor and writeToParcel must list the fields in the same
 * order.
 */
package cn.com.telsalia.transaction.shoppingcart.db.dao;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.telsalia.transaction.model.ParamDetailBean;
import cn.com.telsalia.transaction.shoppingcart.db.PurchaseRealmManager;
import cn.com.telsalia.widget.button.IShopCartButton;
import cn.com.telsalia.widget.toast.AlyToast;

import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 商品详情对象 - 数据库实体
 */

@RealmClass
public class GoodsDetailBeanEntity implements IShopCartButton, Parcelable, RealmModel, BaseRealmInterface,
        Comparable<GoodsDetailBeanEntity> {

    //常规状态的购物车商品
    public static final int NORMAL = 0;
    //不符合起送订货量
    public static final int ERROR_NOT_MIN_UNIT = -1;
    //超出可售库存
    public static final int ERROR_OUT_SALEABLE_STOCK = -2;
    //不属于(起送订货量)*(最小倍数)的累加规则
    public static final int ERROR_NOT_MULTIPLE = -3;

    /**
     * Realm primary key and required, so every stored record needs a non-null id and records with
     * the same id refer to the same row.
     */
    @PrimaryKey
    @Required
    private String shoppingCartGoodsId;    //购物车商品id
    private long gdCode;                   //商品编码
    private String storeCode;             //门店编号
    private String gdName;                 //商品名称
    private String recommendedReason;     //商品推荐语
    private String unit;                 //商品订货单位
    /**
     * initSaleStatus replaces 0 with 1 before any modulo arithmetic uses this value.
     */
    private int minSendUnit;             //商品起送量
    /**
     * Also the step for addOne and removeOne; used as a divisor in getMaxSaleStock, changeBuyNum
     * and initSaleStatus, so it must be nonzero before those run, which initSaleStatus ensures.
     */
    private int minSendMultiple;         //商品最小进货累加量
    private String adviceSalePrice;      //商品参考销售价
    /**
     * Cast to int in getTotalNum and getMaxSaleStock, so values beyond the int range do not
     * survive those calls intact.
     */
    private long saleableStock;           //商品可售库存

    private String specialOffer;              //特价价格
    /**
     * Kept as text; getShoppingCartPrice parses it as a double and getRealPriceStr as a
     * BigDecimal, and each falls back when parsing fails.
     */
    private String realPrice;                  //单品价格
    private String thumbnail;                //商品缩略图
    private String detail;                  //商品详情图
    private String images;                  //商品图片
    private String cartonSize;            //商品单箱规格
    private String brandCode;           //品牌编码
    private String brandName;           //品牌名称
    private String brandLogo;          //品牌logo
    private int isCollected;       //是否收藏
    private int productType;        //大促/新品/特价商品展示标识

    private int cstType;                 //购物车商品状态
    private int bigCategoryId;           //顶级分类id (购物车分类)
    private String bigCategoryName;      //顶级分类名称   （购物车分类标题）
    private int innerCategoryId;         //二级分类Id   （购物车根据此分类id判断是否有共同分类）
    private String innerCategoryName;    //二级分类名称   （购物车判断相同二级分类展示相同标题）

    //---透传数据---
    @Ignore
    private boolean isReturnFromServer;

    public boolean isReturnFromServer() {
        return isReturnFromServer;
    }

    public void setReturnFromServer(boolean returnFromServer) {
        isReturnFromServer = returnFromServer;
    }

    //---透传数据---

    private boolean checked;            //是否选中
    private int buyNum;              //购物车购买数量
    private long shoppingCartTime;      //购物车加入时间（按时间排序绘制购物车）
    /**
     * Holds NORMAL or one of the ERROR_ constants as written by initSaleStatus; any negative value
     * makes getTotalNum return 0.
     */
    private int saleStatus;                 //销售状态:正常售卖,可售库存不足,非起售量不能售卖,不符合售卖规则

    @Ignore
    private List<String> thumbnailList;    //商品图片(多图轮播)
    @Ignore
    private List<ParamDetailBean> paramList;   //商品参数
    /**
     * Neither stored by Realm nor written to the Parcel, so it exists only on the instance where
     * it was set.
     */
    @Ignore
    private String failureReason;


    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side in a
     * different position shifts every later read onto the wrong value.
     */
    protected GoodsDetailBeanEntity(Parcel in) {
        gdCode = in.readLong();
        storeCode = in.readString();
        gdName = in.readString();
        recommendedReason = in.readString();
        unit = in.readString();
        minSendUnit = in.readInt();
        minSendMultiple = in.readInt();
        adviceSalePrice = in.readString();
        saleableStock = in.readLong();
        specialOffer = in.readString();
        realPrice = in.readString();
        thumbnailList = in.createStringArrayList();
        thumbnail = in.readString();
        detail = in.readString();
        images = in.readString();
        cartonSize = in.readString();
        brandCode = in.readString();
        brandName = in.readString();
        brandLogo = in.readString();
        isCollected = in.readInt();
        productType = in.readInt();
        // readList fills an existing list, so a new ArrayList is assigned first; the
        // ParamDetailBean class loader lets the elements be unmarshalled.
        in.readList(paramList = new ArrayList(), ParamDetailBean.class.getClassLoader());
        cstType = in.readInt();
        shoppingCartGoodsId = in.readString();
        bigCategoryId = in.readInt();
        bigCategoryName = in.readString();
        innerCategoryId = in.readInt();
        innerCategoryName = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true, matching the 1
        // or 0 written in writeToParcel.
        checked = in.readByte() != 0;
        buyNum = in.readInt();
        shoppingCartTime = in.readLong();
        saleStatus = in.readInt();
    }

    /**
     * Realm needs a public no-argument constructor to create instances; the cart state starts as
     * NORMAL here.
     */
    public GoodsDetailBeanEntity() {
        this.cstType = NORMAL;
    }

    public String getShoppingCartGoodsId() {
        return shoppingCartGoodsId;
    }

    public int getBigCategoryId() {
        return bigCategoryId;
    }

    public String getBigCategoryName() {
        return bigCategoryName;
    }

    public int getInnerCategoryId() {
        return innerCategoryId;
    }

    public String getInnerCategoryName() {
        return innerCategoryName;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public long getSaleStock() {
        return saleableStock;
    }

    public long getShoppingCartTime() {
        return shoppingCartTime;
    }

    /**
     * Uses only realPrice, not specialOffer; a null or non-numeric string ends in the catch and
     * gives 0, so "12.5" yields 12.5 and "abc" yields 0.0.
     */
    public double getShoppingCartPrice() {
        double shoppingCartPrice;
        try {
            double realPrice = Double.valueOf(this.realPrice);
            shoppingCartPrice = realPrice;//此处直接取值
        } catch (Exception e) {
            shoppingCartPrice = 0;
        }
        return shoppingCartPrice;
    }

    /**
     * Returns this as a BaseRealmInterface so calls to the three setters can be chained.
     */
    @Override
    public BaseRealmInterface setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public BaseRealmInterface setBuyNum(int buyNum) {
        this.buyNum = buyNum;
        return this;
    }

    @Override
    public BaseRealmInterface setShoppingCartTime(long shoppingCartTime) {
        this.shoppingCartTime = shoppingCartTime;
        return this;
    }


    /**
     * The button reads its displayed count straight from buyNum.
     */
    @Override
    public int getCurrentNum() {
        return this.buyNum;
    }

    /**
     * Adds one minSendMultiple rather than 1, so with buyNum 5 and multiple 4 the count becomes 9.
     * The field changes before PurchaseRealmManager.add receives the entity; no stock comparison
     * happens here and the result is always true.
     */
    @Override
    public boolean addOne() {
        this.buyNum += minSendMultiple;
        PurchaseRealmManager.getInstance().add(this);
        return true;
    }

    /**
     * Mirrors addOne: subtracts one minSendMultiple first, so PurchaseRealmManager.minus sees the
     * lowered count, and always returns true.
     */
    @Override
    public boolean removeOne() {
        this.buyNum -= minSendMultiple;
        PurchaseRealmManager.getInstance().minus(this);
        return true;
    }

    /**
     * Gives the button its upper limit: 0 while saleStatus holds any error constant, otherwise the
     * raw sellable stock cast to int, not the ladder-rounded value from getMaxSaleStock.
     */
    @Override
    public int getTotalNum() {
        if (saleStatus < 0) {
            return 0;
        } else {
            return (int) saleableStock;
        }
    }

    public long getGdCode() {
        return gdCode;
    }

    public void setGdCode(long gdCode) {
        this.gdCode = gdCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getGdName() {
        return gdName;
    }

    public void setGdName(String gdName) {
        this.gdName = gdName;
    }

    public String getRecommendedReason() {
        return recommendedReason;
    }

    public void setRecommendedReason(String recommendedReason) {
        this.recommendedReason = recommendedReason;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMinSendUnit() {
        return minSendUnit;
    }

    public void setMinSendUnit(int minSendUnit) {
        this.minSendUnit = minSendUnit;
    }

    public int getMinSendMultiple() {
        return minSendMultiple;
    }

    public void setMinSendMultiple(int minSendMultiple) {
        this.minSendMultiple = minSendMultiple;
    }

    public String getAdviceSalePrice() {
        return adviceSalePrice;
    }

    public void setAdviceSalePrice(String aviceSalePrice) {
        this.adviceSalePrice = aviceSalePrice;
    }

    public long getSaleableStock() {
        return saleableStock;
    }

    public void setSaleableStock(long saleableStock) {
        this.saleableStock = saleableStock;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    /**
     * stripTrailingZeros followed by toPlainString turns "12.50" into "12.5" and "10.00" into "10"
     * without the "1E+1" form; a null or unparsable value gives an empty string.
     */
    public String getSpecialOfferStr() {
        try {
            return new BigDecimal(specialOffer).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    public void setSpecialOffer(String specialOffer) {
        this.specialOffer = specialOffer;
    }

    public String getRealPrice() {
        return realPrice;
    }

    /**
     * Same formatting as getSpecialOfferStr applied to realPrice, so "8.00" shows as "8" and bad
     * input shows as "".
     */
    public String getRealPriceStr() {
        try {
            return new BigDecimal(realPrice).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String failureReason) {
        this.failureReason = failureReason;
    }

    public List<String> getThumbnailList() {
        return thumbnailList;
    }

    public void setThumbnailList(List<String> thumbnailList) {
        this.thumbnailList = thumbnailList;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCartonSize() {
        return cartonSize;
    }

    public void setCartonSize(String cartonSize) {
        this.cartonSize = cartonSize;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<ParamDetailBean> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamDetailBean> paramList) {
        this.paramList = paramList;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public void setShoppingCartGoodsId(String shoppingCartGoodsId) {
        this.shoppingCartGoodsId = shoppingCartGoodsId;
    }

    public void setBigCategoryId(int bigCategoryId) {
        this.bigCategoryId = bigCategoryId;
    }

    public void setBigCategoryName(String bigCategoryName) {
        this.bigCategoryName = bigCategoryName;
    }

    public void setInnerCategoryId(int innerCategoryId) {
        this.innerCategoryId = innerCategoryId;
    }

    public void setInnerCategoryName(String innerCategoryName) {
        this.innerCategoryName = innerCategoryName;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }


    //---非实体字段---
    public String getMinSendUnitStr() {
        // Plain concatenation of the count and the unit text, so minSendUnit 5 and unit "box" give
        // "5box起订"; a null unit appears as "null".
        return minSendUnit + unit + "起订";
    }

    /**
     * Checks run in a fixed order and the first failure wins: ladder fit, then stock, then
     * minimum. With unit 5, multiple 4 and stock 24 (maximum 21), buyNum 13 is NORMAL and 25 is
     * ERROR_OUT_SALEABLE_STOCK. buyNum 3 is ERROR_NOT_MULTIPLE, because Java's (3 - 5) % 4 is -2.
     * buyNum 1 passes that test, since (1 - 5) % 4 is 0, and ends as ERROR_NOT_MIN_UNIT.
     */
    public void initSaleStatus() {
        if (getMinSendUnit() == 0) {
            setMinSendUnit(1);
        }
        if (getMinSendMultiple() == 0) {
            setMinSendMultiple(1);
        }
        if ((getBuyNum() - getMinSendUnit()) % getMinSendMultiple() != 0) {
            setSaleStatus(ERROR_NOT_MULTIPLE);
        } else if (getBuyNum() > getMaxSaleStock()) {
            setSaleStatus(ERROR_OUT_SALEABLE_STOCK);
        } else if (getBuyNum() < getMinSendUnit()) {
            setSaleStatus(ERROR_NOT_MIN_UNIT);
        } else {
            setSaleStatus(NORMAL);
        }
    }

    /**
     * NORMAL and any value that is not an error constant fall to the default branch and give an
     * empty string.
     */
    public String getSaleStatusStr() {
        String tip = "";
        switch (getSaleStatus()) {
            case ERROR_NOT_MIN_UNIT:
                tip = "订单数量少于起送量~";
                break;
            case ERROR_OUT_SALEABLE_STOCK:
                tip = "订单数量超出库存~";
                break;
            case ERROR_NOT_MULTIPLE:
                tip = "订单数量不符合倍数累加规则~";
                break;
            default:
                break;
        }
        return tip;
    }

    /**
     * 最大可售库存: 计算可售库存中符合累加规则的库存数量
     *
     * @return 可售库存
     */
    public int getMaxSaleStock() {
        // Rounds the sellable stock down to the last quantity on the minSendUnit + k *
        // minSendMultiple ladder. With stock 24, unit 5 and multiple 4: (24 - 5) / 4 = 4, then 4 *
        // 4 + 5 = 21. With stock 25 the result is 25 itself, because (25 - 5) / 4 = 5 divides
        // exactly. The cast applies to the stock difference, which is rounded down even when
        // negative, so stock below minSendUnit gives a maximum below minSendUnit.
        int diff = (int) (this.getSaleableStock() - getMinSendUnit());
        // Adding the multiple and taking the remainder again turns Java's signed remainder into a
        // non-negative one. With stock 3, unit 5 and multiple 4, diff is -2, the remainder becomes
        // 2, and the result is -2 - 2 + 5 = 1.
        return diff - ((diff % this.getMinSendMultiple()) + this.getMinSendMultiple()) % this.getMinSendMultiple()
                + this.getMinSendUnit();
    }

    /**
     * Snaps a requested quantity onto the ladder and shows a toast whenever it changes the value.
     * With unit 5, multiple 4 and stock 24 (maximum 21), 3 becomes 5, 30 becomes 21, 11 rounds
     * down to 9 and then up to 13, and 19 rounds down to 17 and then up to 21. Exact ladder values
     * come back unchanged and silently. The minimum branch is tested first, so a request below
     * minSendUnit returns minSendUnit even when the maximum is smaller.
     */
    public int changeBuyNum(int mBuyNum) {
        if (mBuyNum < getMinSendUnit()) {
            mBuyNum = getMinSendUnit();
            AlyToast.show("已是最小进货数量~");
        } else if (mBuyNum >= getMaxSaleStock()) {
            mBuyNum = getMaxSaleStock();
            AlyToast.show("已达到最大进货数量~");
        } else {
            if ((mBuyNum - getMinSendUnit()) % getMinSendMultiple() != 0) {
                mBuyNum = mBuyNum - (mBuyNum - getMinSendUnit()) % getMinSendMultiple();
                // Steps up one multiple only if the result stays within the maximum; otherwise the
                // rounded-down value is kept.
                if (mBuyNum + getMinSendMultiple() <= getMaxSaleStock()) {
                    mBuyNum += getMinSendMultiple();
                }
                AlyToast.show("已为您调整至最佳进货数");
            }
        }
        return mBuyNum;
    }


    /**
     * No file descriptors are written, so the Parcelable contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a field list that excludes isReturnFromServer and failureReason, in the order the
     * Parcel constructor reads it back; the boolean goes out as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(gdCode);
        dest.writeString(storeCode);
        dest.writeString(gdName);
        dest.writeString(recommendedReason);
        dest.writeString(unit);
        dest.writeInt(minSendUnit);
        dest.writeInt(minSendMultiple);
        dest.writeString(adviceSalePrice);
        dest.writeLong(saleableStock);
        dest.writeString(specialOffer);
        dest.writeString(realPrice);
        dest.writeStringList(thumbnailList);
        dest.writeString(thumbnail);
        dest.writeString(detail);
        dest.writeString(images);
        dest.writeString(cartonSize);
        dest.writeString(brandCode);
        dest.writeString(brandName);
        dest.writeString(brandLogo);
        dest.writeInt(isCollected);
        dest.writeInt(productType);
        dest.writeList(paramList);
        dest.writeInt(cstType);
        dest.writeString(shoppingCartGoodsId);
        dest.writeInt(bigCategoryId);
        dest.writeString(bigCategoryName);
        dest.writeInt(innerCategoryId);
        dest.writeString(innerCategoryName);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeInt(buyNum);
        dest.writeLong(shoppingCartTime);
        dest.writeInt(saleStatus);
    }

    /**
     * Android finds this public static CREATOR field by reflection to rebuild instances, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<GoodsDetailBeanEntity> CREATOR = new Creator<GoodsDetailBeanEntity>() {
        @Override
        public GoodsDetailBeanEntity createFromParcel(Parcel in) {
            return new GoodsDetailBeanEntity(in);
        }

        @Override
        public GoodsDetailBeanEntity[] newArray(int size) {
            return new GoodsDetailBeanEntity[size];
        }
    };

    /**
     * Lists the same fields in the same order as writeToParcel, so isReturnFromServer and
     * failureReason never appear in the text.
     */
    @Override
    public String toString() {
        return "GoodsDetailBeanEntity{" +
                "gdCode=" + gdCode +
                ", storeCode='" + storeCode + '\'' +
                ", gdName='" + gdName + '\'' +
                ", recommendedReason='" + recommendedReason + '\'' +
                ", unit='" + unit + '\'' +
                ", minSendUnit=" + minSendUnit +
                ", minSendMultiple=" + minSendMultiple +
                ", adviceSalePrice='" + adviceSalePrice + '\'' +
                ", saleableStock=" + saleableStock +
                ", specialOffer='" + specialOffer + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", thumbnailList=" + thumbnailList +
                ", thumbnail='" + thumbnail + '\'' +
                ", detail='" + detail + '\'' +
                ", images='" + images + '\'' +
                ", cartonSize='" + cartonSize + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", isCollected=" + isCollected +
                ", productType=" + productType +
                ", paramList=" + paramList +
                ", cstType=" + cstType +
                ", shoppingCartGoodsId='" + shoppingCartGoodsId + '\'' +
                ", bigCategoryId=" + bigCategoryId +
                ", bigCategoryName='" + bigCategoryName + '\'' +
                ", innerCategoryId=" + innerCategoryId +
                ", innerCategoryName='" + innerCategoryName + '\'' +
                ", checked=" + checked +
                ", buyNum=" + buyNum +
                ", shoppingCartTime=" + shoppingCartTime +
                ", saleStatus=" + saleStatus +
                '}';
    }

    @Override
    public int compareTo(GoodsDetailBeanEntity o) {
        return 0;
    }
}
