/*
 * Models a product detail response: prices, stock, media, brand text, delivery addresses, SKUs and
 * the specification groups used for attribute selection. It is filled from JSON through Gson and
 * passed between Android components as a Parcelable. The money fields are BigDecimal, and their
 * getters return zero instead of null, so getGoodsIntegralAndAmount can build a price label from
 * the first SKU's integral and the sale price without null checks. The nested SpecificationEntity
 * wraps the AttributeListBean groups. writeToParcel and the Parcel constructor share one fixed
 * field order, and both must change together when a field is added.
 */
package cn.com.jalmevan.myshop.product.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class GoodsDetailBean implements Parcelable {
    @SerializedName("gdCode")
    private long gdCode;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * BigDecimal keeps the decimal amounts exact. The three price getters below replace a null
     * with zero.
     */
    @SerializedName("wheatPrice")
    private BigDecimal wheatPrice;
    @SerializedName("marketPrice")
    private BigDecimal marketPrice;
    @SerializedName("salePrice")
    private BigDecimal salePrice;
    @SerializedName("saleNum")
    private int saleNum;
    @SerializedName("stock")
    private int stock;
    @SerializedName("supplierId")
    private String supplierId;
    @SerializedName("detail")
    private String detail;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("freightModuleId")
    private String freightModuleId;
    @SerializedName("shipAddressId")
    private String shipAddressId;
    /**
     * Gson leaves this null when the response lacks the key, and getSpecification returns it
     * unchanged.
     */
    @SerializedName("specification")
    private SpecificationEntity specification;
    /**
     * getIsInMyshopShow treats only the value 1 specially.
     */
    @SerializedName("isInMyshop")
    private int isInMyshop;
    /**
     * getGoodsIntegral reads only the first entry of this list.
     */
    @SerializedName("skuList")
    private List<SkuListBean> skuList;
    private BigDecimal saveAmount;//分享送多少银子 金额
    private BigDecimal earnAmount;//贡献送多少银子
    private int display;//是否显隐
    private List<String> thumbnailList;//轮播图
    private String homePageFirstImage;
    private String homePageSecondImage;
    private List<String> smallImageList;//商家详情里可看图
    private List<String> largeImageList;//放大图

    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("brand_shop_name")
    private String brandShopName;
    @SerializedName("brand_intro")
    private String brandIntro;
    private String id;//第三方id

    /**
     * Parcelled as a typed list through AddressBean.CREATOR, so AddressBean has to stay
     * Parcelable.
     */
    private List<AddressBean> deliveryList;

    //分享和邀请新用户参加获得
    private BigDecimal commissionIncome;
    //销售
    private BigDecimal sellIncome;

    /**
     * Parcelled with writeParcelable and read back with PriceExplanationBean's class loader.
     */
    @SerializedName("price_explanation")
    private PriceExplanationBean priceExplanation;


    /**
     * A primitive, so it reads 0 when it is absent from JSON or never set.
     */
    private int restrictionType;
    //活动限购数量
    private int restrictionNum;
    //商品服务类型
    private String serviceTypeStr;

    /**
     * A primitive with no JSON annotation; it defaults to 0 and is parcelled just before
     * integralType.
     */
    private int goodsType;

    /**
     * Takes the integral from the first SKU only, so SKUs with integrals 50 and 80 give 50. It
     * returns 0 when NoNullUtils.isEmptyOrNull reports the list as empty or null, and also when
     * the first entry itself is null.
     */
    public int getGoodsIntegral() {
        if (!NoNullUtils.isEmptyOrNull(skuList)) {
            if (skuList.get(0) == null) {
                return 0;
            }
            return skuList.get(0).getIntegral();
        } else {
            return 0;
        }
    }

    /**
     * Builds a label from the integral and the sale price. Integral 100 and price 9.90 give
     * "100蟠桃+9.90元". Integral 0 and price 9.90 give "￥9.90". Integral 100 and price 0 give
     * "100蟠桃". Both zero give an empty string.
     */
    public String getGoodsIntegralAndAmount() {
        int goodsIntegral = getGoodsIntegral();
        BigDecimal salePrice = getSalePrice();

        StringBuilder sb = new StringBuilder();
        // A zero or negative integral adds no text.
        if (goodsIntegral > 0) {
            sb.append(goodsIntegral).append("蟠桃");
        }
        // Only a strictly positive price is shown. getSalePrice turns a null price into zero, so a
        // missing price drops this part. toPlainString avoids exponent notation, so 1E+2 prints as
        // 100.
        if (BigDecimal.ZERO.compareTo(salePrice) < 0) {
            // When points are present, the amount follows them as "+price元"; without points it
            // stands alone behind a "￥" prefix.
            if (goodsIntegral > 0) {
                sb.append("+").append(salePrice.toPlainString()).append("元");
            }else {
                sb.append("￥").append(salePrice.toPlainString());
            }
        }
        return sb.toString();
    }

    /**
     * Declared among the methods but parcelled last, after goodsType.
     */
    private int integralType;

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getServiceTypeStr() {
        return serviceTypeStr;
    }

    public void setServiceTypeStr(String serviceTypeStr) {
        this.serviceTypeStr = serviceTypeStr;
    }

    public int getRestrictionType() {
        return restrictionType;
    }

    public void setRestrictionType(int restrictionType) {
        this.restrictionType = restrictionType;
    }

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    public PriceExplanationBean getPriceExplanation() {
        return priceExplanation;
    }

    public void setPriceExplanation(PriceExplanationBean priceExplanation) {
        this.priceExplanation = priceExplanation;
    }

    /**
     * Like the other money getters here, it returns a new zero BigDecimal when the field is null,
     * so callers can use compareTo or arithmetic without a null check. The field itself stays
     * null.
     */
    public BigDecimal getCommissionIncome() {
        if (commissionIncome == null) {
            return new BigDecimal("0");
        }
        return commissionIncome;
    }

    public void setCommissionIncome(BigDecimal commissionIncome) {
        this.commissionIncome = commissionIncome;
    }

    public BigDecimal getSellIncome() {
        if (sellIncome == null) {
            return new BigDecimal("0");
        }
        return sellIncome;
    }

    public void setSellIncome(BigDecimal sellIncome) {
        this.sellIncome = sellIncome;
    }

    public long getGdCode() {
        return gdCode;
    }

    public BigDecimal getWheatPrice() {
        if (wheatPrice == null) {
            return new BigDecimal("0");
        }
        return wheatPrice;
    }

    public BigDecimal getMarketPrice() {
        if (marketPrice == null) {
            return new BigDecimal("0");
        }
        return marketPrice;
    }

    public BigDecimal getSalePrice() {
        if (salePrice == null) {
            return new BigDecimal("0");
        }
        return salePrice;
    }

    public List<AddressBean> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<AddressBean> deliveryList) {
        this.deliveryList = deliveryList;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandShopName() {
        return brandShopName;
    }

    public void setBrandShopName(String brandShopName) {
        this.brandShopName = brandShopName;
    }

    public String getBrandIntro() {
        return brandIntro;
    }

    public void setBrandIntro(String brandIntro) {
        this.brandIntro = brandIntro;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getThumbnailList() {
        return thumbnailList;
    }

    public void setThumbnailList(List<String> thumbnailList) {
        this.thumbnailList = thumbnailList;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public BigDecimal getSaveAmount() {
        if (saveAmount == null) {
            return new BigDecimal("0");
        }
        return saveAmount;
    }

    public void setSaveAmount(BigDecimal saveAmount) {
        this.saveAmount = saveAmount;
    }

    public BigDecimal getEarnAmount() {
        if (earnAmount == null) {
            return new BigDecimal("0");
        }
        return earnAmount;
    }

    public void setEarnAmount(BigDecimal earnAmount) {
        this.earnAmount = earnAmount;
    }

    public String getName() {
        return name;
    }

    public void setGdCode(long gdCode) {
        this.gdCode = gdCode;
    }

    public void setWheatPrice(BigDecimal wheatPrice) {
        this.wheatPrice = wheatPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFreightModuleId() {
        return freightModuleId;
    }

    public void setFreightModuleId(String freightModuleId) {
        this.freightModuleId = freightModuleId;
    }

    public SpecificationEntity getSpecification() {
        return specification;
    }

    public void setSpecification(SpecificationEntity specification) {
        this.specification = specification;
    }

    public int getIsInMyshop() {
        return isInMyshop;
    }

    /**
     * Returns "已在铺" only when isInMyshop equals 1. The values 0 and 2, or any other value, give
     * "加入店铺".
     */
    public String getIsInMyshopShow() {
        return isInMyshop == 1 ? "已在铺" : "加入店铺";
    }

    public void setIsInMyshop(int isInMyshop) {
        this.isInMyshop = isInMyshop;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public String getShipAddressId() {
        return shipAddressId;
    }

    public void setShipAddressId(String shipAddressId) {
        this.shipAddressId = shipAddressId;
    }

    public String getHomePageFirstImage() {
        return homePageFirstImage;
    }

    public void setHomePageFirstImage(String homePageFirstImage) {
        this.homePageFirstImage = homePageFirstImage;
    }

    public String getHomePageSecondImage() {
        return homePageSecondImage;
    }

    public void setHomePageSecondImage(String homePageSecondImage) {
        this.homePageSecondImage = homePageSecondImage;
    }

    public List<String> getSmallImageList() {
        return smallImageList;
    }

    public void setSmallImageList(List<String> smallImageList) {
        this.smallImageList = smallImageList;
    }

    public List<String> getLargeImageList() {
        return largeImageList;
    }

    public void setLargeImageList(List<String> largeImageList) {
        this.largeImageList = largeImageList;
    }

    public GoodsDetailBean() {
    }

    /**
     * Maps the JSON key "list" to the attribute groups, and parcels them as a single typed list of
     * AttributeListBean.
     */
    public static class SpecificationEntity implements Parcelable {
        @SerializedName("list")
        private List<AttributeListBean> list;

        public List<AttributeListBean> getList() {
            return list;
        }

        public void setList(List<AttributeListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as a null marker, and createTypedArrayList reads it back as
            // null.
            dest.writeTypedList(this.list);
        }

        public SpecificationEntity() {
        }

        protected SpecificationEntity(Parcel in) {
            this.list = in.createTypedArrayList(AttributeListBean.CREATOR);
        }

        public static final Creator<SpecificationEntity> CREATOR = new Creator<SpecificationEntity>() {
            @Override
            public SpecificationEntity createFromParcel(Parcel source) {
                return new SpecificationEntity(source);
            }

            @Override
            public SpecificationEntity[] newArray(int size) {
                return new SpecificationEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings, ints and the long use their typed writers, BigDecimal amounts use
     * writeSerializable, nested beans use writeParcelable or writeTypedList, and image lists use
     * writeStringList. The constructor below must use the matching reader at the same position for
     * each one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gdCode);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        // BigDecimal is not Parcelable, so amounts go through Java serialization. The raw fields
        // are written, not the zero-defaulting getters, so a null price is still null after the
        // round trip.
        dest.writeSerializable(this.wheatPrice);
        dest.writeSerializable(this.marketPrice);
        dest.writeSerializable(this.salePrice);
        dest.writeInt(this.saleNum);
        dest.writeInt(this.stock);
        dest.writeString(this.supplierId);
        dest.writeString(this.detail);
        dest.writeString(this.videoUrl);
        dest.writeString(this.freightModuleId);
        dest.writeString(this.shipAddressId);
        // writeParcelable records the class name before the content, which is why the constructor
        // passes a class loader to readParcelable.
        dest.writeParcelable(this.specification, flags);
        dest.writeInt(this.isInMyshop);
        dest.writeTypedList(this.skuList);
        dest.writeSerializable(this.saveAmount);
        dest.writeSerializable(this.earnAmount);
        dest.writeInt(this.display);
        dest.writeStringList(this.thumbnailList);
        dest.writeString(this.homePageFirstImage);
        dest.writeString(this.homePageSecondImage);
        dest.writeStringList(this.smallImageList);
        dest.writeStringList(this.largeImageList);
        dest.writeString(this.brandName);
        dest.writeString(this.brandShopName);
        dest.writeString(this.brandIntro);
        dest.writeString(this.id);
        dest.writeTypedList(this.deliveryList);
        dest.writeSerializable(this.commissionIncome);
        dest.writeSerializable(this.sellIncome);
        dest.writeParcelable(this.priceExplanation, flags);
        dest.writeInt(this.restrictionType);
        dest.writeInt(this.restrictionNum);
        dest.writeString(this.serviceTypeStr);
        // goodsType and integralType come last here, and they must also stay last in the
        // constructor.
        dest.writeInt(this.goodsType);
        dest.writeInt(this.integralType);
    }

    /**
     * Mirrors writeToParcel field by field. A missing or reordered read would make every later
     * field read the wrong data.
     */
    protected GoodsDetailBean(Parcel in) {
        this.gdCode = in.readLong();
        this.name = in.readString();
        this.title = in.readString();
        this.thumbnail = in.readString();
        // Casts back what writeSerializable stored; an amount written as null reads back as null.
        this.wheatPrice = (BigDecimal) in.readSerializable();
        this.marketPrice = (BigDecimal) in.readSerializable();
        this.salePrice = (BigDecimal) in.readSerializable();
        this.saleNum = in.readInt();
        this.stock = in.readInt();
        this.supplierId = in.readString();
        this.detail = in.readString();
        this.videoUrl = in.readString();
        this.freightModuleId = in.readString();
        this.shipAddressId = in.readString();
        // The class loader lets Parcel create a SpecificationEntity from the class name that
        // writeParcelable recorded.
        this.specification = in.readParcelable(SpecificationEntity.class.getClassLoader());
        this.isInMyshop = in.readInt();
        this.skuList = in.createTypedArrayList(SkuListBean.CREATOR);
        this.saveAmount = (BigDecimal) in.readSerializable();
        this.earnAmount = (BigDecimal) in.readSerializable();
        this.display = in.readInt();
        this.thumbnailList = in.createStringArrayList();
        this.homePageFirstImage = in.readString();
        this.homePageSecondImage = in.readString();
        this.smallImageList = in.createStringArrayList();
        this.largeImageList = in.createStringArrayList();
        this.brandName = in.readString();
        this.brandShopName = in.readString();
        this.brandIntro = in.readString();
        this.id = in.readString();
        this.deliveryList = in.createTypedArrayList(AddressBean.CREATOR);
        this.commissionIncome = (BigDecimal) in.readSerializable();
        this.sellIncome = (BigDecimal) in.readSerializable();
        this.priceExplanation = in.readParcelable(PriceExplanationBean.class.getClassLoader());
        this.restrictionType = in.readInt();
        this.restrictionNum = in.readInt();
        this.serviceTypeStr = in.readString();
        this.goodsType = in.readInt();
        this.integralType = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays. The nested beans
     * and the SKU and address lists use their own CREATORs in the same way.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel source) {
            return new GoodsDetailBean(source);
        }

        @Override
        public GoodsDetailBean[] newArray(int size) {
            return new GoodsDetailBean[size];
        }
    };
}
