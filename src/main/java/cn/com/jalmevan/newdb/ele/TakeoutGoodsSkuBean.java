/*
 * Holds one sellable takeout goods variant as a Realm-stored, Gson-mapped and Parcelable record,
 * along with its shopping-cart quantity and selection state. Every public getter and setter goes
 * through the realmGet$/realmSet$ accessors at the end of the class, so a plain instance reads and
 * writes its own fields. Prices are kept as decimal strings and turned into BigDecimal only when
 * needed. Surcharges for chosen attributes come from a JSON list stored as a string. addOne and
 * removeOne change buyNum under stock, minimum-purchase and purchase-limit rules. They then pass
 * the bean to the takeout Realm manager, which also supplies the cart counts that getCanBuyNum
 * checks against.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.newdb.ele.db.BaseRealmInterface;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.IShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxyInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@RealmClass
public class TakeoutGoodsSkuBean implements Serializable, Parcelable, IShopCartButton, RealmModel, BaseRealmInterface, Comparable<TakeoutGoodsSkuBean>,
        cn_com_jalmevan_newdb_ele_TakeoutGoodsSkuBeanRealmProxyInterface {
    /**
     * Realm primary key, so Realm keeps it unique within this table. getShopcartGoodsId falls back
     * to skuId when this is empty, but getCstSkuId returns it raw.
     */
    @PrimaryKey
    private String shopcartGoodsId;
    @SerializedName("sku_id")
    private String skuId;
    private String parentGoodsCode;
    @SerializedName("specification")
    private String specification;
    /**
     * JSON text of a List<TakeoutGoodsAttributeBean>. It is parsed again on every
     * getCheckedAttributeList call, so edits to a returned list are not kept unless the list is
     * serialized and passed back to setCheckedAttributeList.
     */
    private String checkedAttributeList;
    /**
     * Only stored and returned here, through setShopcartTime and getShopcartTime.
     */
    private long shopcartTime;
    @SerializedName("specification_id")
    private long specificationId;
    @SerializedName("sales_volume")
    private int salesVolume;
    /**
     * Part of buyNum that getPriceAmount bills at activityPrice; the remaining buyNum −
     * actiyityBuyNum units are billed at salesPrice. getPriceOriginalString returns a value only
     * while this is above zero.
     */
    private int actiyityBuyNum;
    private int supplierId;
    private String supplierShortName;
    private int offerType;
    private String offerName;
    /**
     * Decimal string. Display helpers return "" for an empty value; the double getters return 0
     * when it cannot be parsed.
     */
    @SerializedName("sales_price")
    private String salesPrice;
    /**
     * getTotalNum treats only the value 1 as on sale; any other value reports zero stock.
     */
    @SerializedName("sales_status")
    private int salesStatus;
    @SerializedName("stock")
    private int stock;
    @SerializedName("praise_rate")
    private int praiseRate;
    @SerializedName("is_can_choose")
    private int isCanChoose;
    @SerializedName("activity_price")
    private String activityPrice;
    @SerializedName("num_per_goods")
    private int numPerGoods;
    @SerializedName("num_per_order")
    private int numPerOrder;
    @SerializedName("left_stock")
    private int leftStock;
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("tag_name")
    private String tagName;
    /**
     * A value above zero switches addOne, getPriceAmount and getPriceOnlineCart to their
     * activity-price branches.
     */
    @SerializedName("activity_id")
    private int activityId;
    @SerializedName("original_tag_id")
    private String originalTagId;
    @SerializedName("original_tag_name")
    private String originalTagName;
    @SerializedName("activity_desc")
    private String activityDesc;
    @SerializedName("activity_desc_extra")
    private String activityDescExtra;
    @SerializedName("partner_icon")
    private String partnerIcon;
    @SerializedName("partner")
    private int partner;
    /**
     * A value of 1 turns on the cap restrictionNum in getCanBuyNum, counted across all cart
     * entries with the same parentGoodsCode.
     */
    @SerializedName("restriction_type")
    private int restrictionType;
    @SerializedName("restriction_num")
    private int restrictionNum;
    @SerializedName("packing_fee_rule")
    private int packingFeeRule;
    @SerializedName("packing_fee")
    private String packingFee;//打包费
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("goods_name")
    private String goodsName;
    private String goodsCode;
    /**
     * Minimum purchase quantity. addOne jumps buyNum straight to it, and removeOne drops buyNum to
     * zero once it is at or below it. Values of 0 or 1 mean steps of one.
     */
    @SerializedName("smallNumber")
    private int smallNumber;//起购数量
    /**
     * Cart quantity. getCurrentNum, getPriceAmount and the removeOne guard all read this field.
     */
    private int buyNum;//计入购物车的数量
    /**
     * Cart selection flag, set through setChecked.
     */
    private boolean checked;

    public String getActivityDesc() {
        return realmGet$activityDesc();
    }

    public void setActivityDesc(String activityDesc) {
        this.realmSet$activityDesc(activityDesc);
    }

    public String getActivityDescExtra() {
        return realmGet$activityDescExtra();
    }

    public void setActivityDescExtra(String activityDescExtra) {
        this.realmSet$activityDescExtra(activityDescExtra);
    }

    public String getPartnerIcon() {
        return realmGet$partnerIcon();
    }

    public void setPartnerIcon(String partnerIcon) {
        this.realmSet$partnerIcon(partnerIcon);
    }

    public int getPartner() {
        return realmGet$partner();
    }

    public void setPartner(int partner) {
        this.realmSet$partner(partner);
    }

    /**
     * Unlike getShopcartGoodsId, this has no skuId fallback, so it can return null or empty.
     */
    @Override
    public String getCstSkuId() {
        return realmGet$shopcartGoodsId();
    }

    public String getOriginalTagName() {
        return realmGet$originalTagName();
    }

    public void setOriginalTagName(String originalTagName) {
        this.realmSet$originalTagName(originalTagName);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        this.realmSet$imageUrl(imageUrl);
    }

    public String getGoodsName() {
        return realmGet$goodsName();
    }

    public void setGoodsName(String goodsName) {
        this.realmSet$goodsName(goodsName);
    }

    public String getGoodsCode() {
        return realmGet$goodsCode();
    }

    public void setGoodsCode(String goodsCode) {
        this.realmSet$goodsCode(goodsCode);
    }

    public void setSkuId(String skuId) {
        realmSet$skuId(skuId);
    }

    public String getSpecification() {
        return realmGet$specification();
    }

    public void setSpecification(String specification) {
        this.realmSet$specification(specification);
    }

    public long getSpecificationId() {
        return realmGet$specificationId();
    }

    public void setSpecificationId(long specificationId) {
        this.realmSet$specificationId(specificationId);
    }

    public int getSalesVolume() {
        return realmGet$salesVolume();
    }

    public void setSalesVolume(int salesVolume) {
        this.realmSet$salesVolume(salesVolume);
    }

    public String getSalesPrice() {
        return realmGet$salesPrice();
    }

    public void setSalesPrice(String salesPrice) {
        this.realmSet$salesPrice(salesPrice);
    }

    /**
     * Example: "12.50" gives "12.5" and "10.00" gives "10". toPlainString is used because
     * stripTrailingZeros turns 10.00 into 1E+1, which toString would print in exponent form.
     */
    public String getPriceNoZero() {
        if (NoNullUtils.isEmpty(realmGet$salesPrice())) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(realmGet$salesPrice());
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Adds the summed attribute surcharge before trimming. Example: salesPrice "12.50" with
     * surcharges of 2 gives "14.5".
     */
    public String getPriceNoZeroAndAttribute() {
        if (NoNullUtils.isEmpty(realmGet$salesPrice())) {
            return "";
        }
        BigDecimal attributeAmount = getAttributeAmount();
        BigDecimal bigDecimal = new BigDecimal(realmGet$salesPrice()).add(attributeAmount);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    public int getSalesStatus() {
        return realmGet$salesStatus();
    }

    public void setSalesStatus(int salesStatus) {
        this.realmSet$salesStatus(salesStatus);
    }

    public int getStock() {
        return realmGet$stock();
    }

    public void setStock(int stock) {
        this.realmSet$stock(stock);
    }

    public int getPraiseRate() {
        return realmGet$praiseRate();
    }

    public void setPraiseRate(int praiseRate) {
        this.realmSet$praiseRate(praiseRate);
    }

    public int getIsCanChoose() {
        return realmGet$isCanChoose();
    }

    public void setIsCanChoose(int isCanChoose) {
        this.realmSet$isCanChoose(isCanChoose);
    }

    public String getActivityPrice() {
        return realmGet$activityPrice();
    }

    /**
     * Same trimming as getPriceNoZero, applied to activityPrice.
     */
    public String getActivityPriceNoZero() {
        if (NoNullUtils.isEmpty(realmGet$activityPrice())) {
            return "";
        }
        BigDecimal bigDecimal = new BigDecimal(realmGet$activityPrice());
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Example: activityPrice "9.90" with a 1.10 surcharge gives "11".
     */
    public String getActivityPriceNoZeroAndAttribute() {
        if (NoNullUtils.isEmpty(realmGet$activityPrice())) {
            return "";
        }
        BigDecimal attributeAmount = getAttributeAmount();
        BigDecimal bigDecimal = new BigDecimal(realmGet$activityPrice()).add(attributeAmount);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

    /**
     * Sums the sale price of every value in each attribute group whose getAddPrice() is 1, and
     * skips groups that are null or have no values. Example: a group with addPrice 1 and values
     * 1.5 and 0.5, plus a group with addPrice 0 and value 3, gives 2.0. Any exception, such as bad
     * JSON or a null value inside the loop, is logged and turns the result into zero.
     */
    public BigDecimal getAttributeAmount() {
        BigDecimal value = new BigDecimal(0);
        try {
            List<TakeoutGoodsAttributeBean> listAtrr = getCheckedAttributeList();
            if (NoNullUtils.isEmptyOrNull(listAtrr)) {
                return value;
            }
            for (TakeoutGoodsAttributeBean attributeBean : listAtrr) {
                // Only groups flagged with addPrice 1 raise the price; the values of other groups
                // are still used for the display string.
                if (attributeBean != null && attributeBean.getAddPrice() == 1 && !NoNullUtils.isEmptyOrNull(attributeBean.getAttributeList())) {
                    for (TakeoutAttributeValue takeoutAttributeValue : attributeBean.getAttributeList()) {
                        value = value.add(takeoutAttributeValue.getSalePrice());
                    }
                }
            }
            return value;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return BigDecimal.ZERO;
        }
    }

    public void setActivityPrice(String activityPrice) {
        this.realmSet$activityPrice(activityPrice);
    }

    public int getNumPerGoods() {
        return realmGet$numPerGoods();
    }

    public void setNumPerGoods(int numPerGoods) {
        this.realmSet$numPerGoods(numPerGoods);
    }

    public int getNumPerOrder() {
        return realmGet$numPerOrder();
    }

    public void setNumPerOrder(int numPerOrder) {
        this.realmSet$numPerOrder(numPerOrder);
    }

    public int getLeftStock() {
        return realmGet$leftStock();
    }

    public void setLeftStock(int leftStock) {
        this.realmSet$leftStock(leftStock);
    }

    public int getActivityId() {
        return realmGet$activityId();
    }

    public void setActivityId(int activityId) {
        this.realmSet$activityId(activityId);
    }

    public int getSmallNumber() {
        return realmGet$smallNumber();
    }

    public void setSmallNumber(int smallNumber) {
        this.realmSet$smallNumber(smallNumber);
    }

    public void setShopcartGoodsId(String shopcartGoodsId) {
        this.realmSet$shopcartGoodsId(shopcartGoodsId);
    }

    public void setSupplierId(int supplierId) {
        this.realmSet$supplierId(supplierId);
    }

    public void setSupplierShortName(String supplierShortName) {
        this.realmSet$supplierShortName(supplierShortName);
    }

    public void setOfferType(int offerType) {
        this.realmSet$offerType(offerType);
    }

    public void setOfferName(String offerName) {
        this.realmSet$offerName(offerName);
    }

    public int getActiyityBuyNum() {
        return realmGet$actiyityBuyNum();
    }

    public void setActiyityBuyNum(int actiyityBuyNum) {
        this.realmSet$actiyityBuyNum(actiyityBuyNum);
    }

    @Override
    public String getSkuId() {
        return realmGet$skuId();
    }

    @Override
    public String getParentGoodsCode() {
        return realmGet$parentGoodsCode();
    }

    public void setParentGoodsCode(String parentGoodsCode) {
        this.realmSet$parentGoodsCode(parentGoodsCode);
    }

    /**
     * Gson returns null for null JSON, so callers check the result with NoNullUtils.isEmptyOrNull
     * before using it.
     */
    public List<TakeoutGoodsAttributeBean> getCheckedAttributeList() {
        return Constant.gson.fromJson(realmGet$checkedAttributeList(), new TypeToken<List<TakeoutGoodsAttributeBean>>() {
        }.getType());
    }

    public void setCheckedAttributeList(String checkedAttributeList) {
        realmSet$checkedAttributeList(checkedAttributeList);
    }

    /**
     * Builds a label from the specification, then the value names of each attribute group, all
     * joined by "/". Example: specification "Large", group one with "Less sugar", group two with
     * "Pearl" and "Pudding" gives "Large/Less sugar/Pearl/Pudding". Group names themselves are not
     * included.
     */
    public String getChoosedSpecificationAndAttributeStr() {
        StringBuffer buffer = new StringBuffer();
        if (!NoNullUtils.isEmpty(realmGet$specification())) {
            buffer.append(realmGet$specification());
        }
        List<TakeoutGoodsAttributeBean> attrList = getCheckedAttributeList();
        if (NoNullUtils.isEmptyOrNull(attrList)) {
            return buffer.toString();
        }
        for (int i = 0; i < attrList.size(); i++) {
            TakeoutGoodsAttributeBean attributeBean = attrList.get(i);
            // Null groups and null values are skipped. A group whose values are all null adds
            // nothing, not even a separator.
            if (attributeBean != null && !NoNullUtils.isEmptyOrNull(attributeBean.getAttributeList())) {
                StringBuffer buffer1 = new StringBuffer();
                for (int i1 = 0; i1 < attributeBean.getAttributeList().size(); i1++) {
                    if (attributeBean.getAttributeList().get(i1) != null) {
                        if (buffer1.length() > 0) {
                            buffer1.append("/");
                        }
                        buffer1.append(attributeBean.getAttributeList().get(i1).getName());
                    }
                }
                // A separator goes in only when both sides already have text, so the label never
                // starts with "/" or contains "//".
                if (buffer.length() > 0 && buffer1.length() > 0) {
                    buffer.append("/");
                }
                buffer.append(buffer1);
            }
        }
        return buffer.toString();
    }

    public int getRestrictionType() {
        return realmGet$restrictionType();
    }

    public void setRestrictionType(int restrictionType) {
        this.realmSet$restrictionType(restrictionType);
    }

    public int getRestrictionNum() {
        return realmGet$restrictionNum();
    }

    public void setRestrictionNum(int restrictionNum) {
        this.realmSet$restrictionNum(restrictionNum);
    }

    public int getPackingFeeRule() {
        return realmGet$packingFeeRule();
    }

    public void setPackingFeeRule(int packingFeeRule) {
        this.realmSet$packingFeeRule(packingFeeRule);
    }

    public String getPackingFee() {
        return realmGet$packingFee();
    }

    public void setPackingFee(String packingFee) {
        this.realmSet$packingFee(packingFee);
    }

    /**
     * The skuId argument is ignored; the count is this bean's own buyNum.
     */
    @Override
    public int getCurrentNum(String skuId) {
        return realmGet$buyNum();
    }

    /**
     * Checks availability before changing anything. A result of 0 means no stock is left, and -1
     * means the purchase cap is reached. In both cases buyNum is left unchanged, the manager is
     * not called, and false is returned.
     */
    @Override
    public boolean addOne(String skuId) {
        int result = getCanBuyNum(skuId);
        if (result == 0) {
            AlyToast.show("商品库存不足");
            return false;
        } else if (result == -1) {
            AlyToast.show("此商品仅限购买" + realmGet$restrictionNum() + "件哦");
            return false;
        }
        // With smallNumber 3: buyNum 0 becomes 3, 2 becomes 3, and 3 becomes 4. With smallNumber 1
        // or less, every call adds one.
        if (realmGet$smallNumber() <= 1 || (realmGet$buyNum() != 0 && realmGet$buyNum() >= realmGet$smallNumber())) {
            this.realmSet$buyNum(realmGet$buyNum() + 1);
        } else {
            this.realmSet$buyNum(realmGet$smallNumber());
        }
        //判断活动商品库存
        if (realmGet$activityId() > 0) {
            if (realmGet$buyNum() == (realmGet$leftStock() + 1)) {
                AlyToast.show("活动商品库存" + realmGet$leftStock() + "份，超出恢复原价");
            } else if (realmGet$buyNum() == (realmGet$numPerGoods() + 1)) {
                AlyToast.show("活动商品限购" + realmGet$numPerGoods() + "份，超出恢复原价");
            } else if (realmGet$buyNum() == (realmGet$numPerOrder() + 1)) {
                AlyToast.show("每单最多享受" + realmGet$numPerOrder() + "件特价，超出部分为您恢复原价");
            }
        }
        // The updated buyNum is persisted only after the quantity and the messages are settled.
        NewShopcartManagerFactory.getTakeoutRealmManager().add(this);
        return true;
    }

    /**
     * Sets buyNum to num directly, with no stock, cap or minimum check and no message, then
     * persists it. The skuId argument is not used.
     */
    public boolean addOneMute(String skuId, int num) {
        this.realmSet$buyNum(num);
        NewShopcartManagerFactory.getTakeoutRealmManager().add(this);
        return true;
    }

    @Override
    public boolean removeOne(String skuId) {
        // An empty entry returns false and never reaches the manager's minus call.
        if (realmGet$buyNum() == 0) {
            return false;
        }
        // With smallNumber 3: buyNum 5 becomes 4, 4 becomes 3, and 3 becomes 0, since a quantity
        // below the minimum is not allowed. With smallNumber 1 or less, every call subtracts one.
        if (realmGet$smallNumber() <= 1 || !(realmGet$buyNum() > 0 && realmGet$buyNum() <= realmGet$smallNumber())) {
            setBuyNum(realmGet$buyNum() - 1);
        } else {
            setBuyNum(0);
        }

        NewShopcartManagerFactory.getTakeoutRealmManager().minus(this);
        return true;
    }

    @Override
    public int getTotalNum(String skuId) {
        // The stock figure counts only while salesStatus is 1. Otherwise zero is returned, which
        // makes getCanBuyNum return 0 and addOne report no stock.
        if (realmGet$salesStatus() != 1) {
            return 0;
        }
        return realmGet$stock();
    }

    /**
     * Returns the remaining stock, 0 when none is left, or -1 when the restriction cap is hit.
     * Stock is matched against the cart count keyed by goodsCode through getParentGoodsId, while
     * the cap uses a count keyed by parentGoodsCode. Example: stock 10 with 7 in the cart gives 3.
     * If restrictionType is 1, restrictionNum is 5 and the parent count is 5, the result is -1.
     */
    public int getCanBuyNum(String skuId) {
        int countInShopCart = NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCountByGoodsId(getParentGoodsId());
        int differenceNum = getTotalNum(skuId) - countInShopCart;
        // The cap is checked only while stock remains, so running out of stock takes precedence
        // over the cap.
        if (differenceNum > 0 && realmGet$restrictionType() == 1) { //限购
            int allGoodsBuyNum = NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCountByParentGoodsId(getParentGoodsCode());
            if (allGoodsBuyNum >= realmGet$restrictionNum()) {
                return -1;
            } else {
                return differenceNum;
            }
        } else {
            // A negative difference, where the cart holds more than the current stock, is clamped
            // to 0.
            return differenceNum <= 0 ? 0 : differenceNum;
        }
    }

    @Override
    public String getShopcartGoodsId() {
        if (NoNullUtils.isEmpty(realmGet$shopcartGoodsId())) {
            return realmGet$skuId();
        }
        return realmGet$shopcartGoodsId();
    }

    @Override
    public int getSupplierId() {
        return realmGet$supplierId();
    }

    @Override
    public String getSupplierShortName() {
        return realmGet$supplierShortName();
    }

    @Override
    public int getOfferType() {
        return realmGet$offerType();
    }

    @Override
    public String getOfferName() {
        return realmGet$offerName();
    }

    @Override
    public boolean isChecked() {
        return realmGet$checked();
    }

    @Override
    public int getBuyNum() {
        return realmGet$buyNum();
    }

    @Override
    public long getShopcartTime() {
        return realmGet$shopcartTime();
    }

    @Override
    public double getShopcartPrice() {
        // Uses salesPrice alone, without surcharges or activity price. A null or unparsable string
        // leaves the result at 0.
        double dPrice = 0;
        try {
            dPrice = new BigDecimal(realmGet$salesPrice()).doubleValue();
        } catch (Exception e) {
        }
        return dPrice;
    }

    /**
     * Returns goodsCode, not parentGoodsCode. getCanBuyNum uses this value as the key for its
     * stock count.
     */
    @Override
    public String getParentGoodsId() {
        return realmGet$goodsCode();
    }

    /**
     * Returns this as BaseRealmInterface, so calls on the interface can be chained.
     */
    @Override
    public BaseRealmInterface setChecked(boolean checked) {
        this.realmSet$checked(checked);
        return this;
    }

    @Override
    public BaseRealmInterface setBuyNum(int buyNum) {
        this.realmSet$buyNum(buyNum);
        return this;
    }

    @Override
    public BaseRealmInterface setShopcartTime(long shopcartTime) {
        this.realmSet$shopcartTime(shopcartTime);
        return this;
    }

    /**
     * Orders by discount, salesPrice − activityPrice. Example: 20−15=5 against 18−16=2 gives a
     * positive result, so an ascending sort puts the smaller discount first. If either bean has an
     * empty price, the result is 0.
     */
    @Override
    public int compareTo(TakeoutGoodsSkuBean o) {
        int result = 0;
        if (!NoNullUtils.isEmpty(realmGet$salesPrice()) && !NoNullUtils.isEmpty(realmGet$activityPrice())
                && !NoNullUtils.isEmpty(o.realmGet$salesPrice()) && !NoNullUtils.isEmpty(o.realmGet$activityPrice())) {
            BigDecimal oneTem = new BigDecimal(realmGet$salesPrice()).subtract(new BigDecimal(realmGet$activityPrice()));
            BigDecimal twoTem = new BigDecimal(o.realmGet$salesPrice()).subtract(new BigDecimal(o.realmGet$activityPrice()));
            BigDecimal tem = oneTem.subtract(twoTem);
            result = tem.compareTo(BigDecimal.ZERO);
        }
        return result;
    }

    /**
     * Returns activityPrice as a double, or 0 when it is null or unparsable.
     */
    public double getActivityPriceFloat() {
        double dPrice = 0;
        try {
            dPrice = new BigDecimal(realmGet$activityPrice()).doubleValue();
        } catch (Exception e) {
        }
        return dPrice;
    }

    public String getTagId() {
        return realmGet$tagId();
    }

    public void setTagId(String tagId) {
        this.realmSet$tagId(tagId);
    }

    public String getTagName() {
        return realmGet$tagName();
    }

    public void setTagName(String tagName) {
        this.realmSet$tagName(tagName);
    }

    public String getOriginalTagId() {
        return realmGet$originalTagId();
    }

    public void setOriginalTagId(String originalTagId) {
        this.realmSet$originalTagId(originalTagId);
    }

    /**
     * Realm model classes need a public no-argument constructor.
     */
    public TakeoutGoodsSkuBean() {
    }

    /**
     * Order total. The activity branch computes (activityPrice+surcharge)×actiyityBuyNum +
     * (salesPrice+surcharge)×(buyNum−actiyityBuyNum). Example: 15 and 20 with surcharge 2, buyNum
     * 3 and actiyityBuyNum 1 give 17 + 44 = "61". Without an activity the total is 22×3 = "66".
     */
    public String getPriceAmount() {
        try {
            // getTotalNum ignores its argument, so this only checks that the item is on sale with
            // stock above zero.
            int num = getTotalNum(realmGet$shopcartGoodsId());
            if (num > 0) {
                if (realmGet$buyNum() > 0) {
                    BigDecimal priceBig = new BigDecimal(realmGet$salesPrice());
                    if (realmGet$activityId() > 0) {
                        //有活动价格
                        return new BigDecimal(realmGet$activityPrice()).add(getAttributeAmount()).multiply(new BigDecimal(realmGet$actiyityBuyNum())).add(priceBig.add(getAttributeAmount()).multiply(new BigDecimal((realmGet$buyNum() - realmGet$actiyityBuyNum())))).stripTrailingZeros().toPlainString();
                    } else {
                        //无活动价格
                        return priceBig.add(getAttributeAmount()).multiply(new BigDecimal(realmGet$buyNum())).stripTrailingZeros().toPlainString();
                    }
                } else {
                    return BigDecimal.ZERO.toPlainString();
                }
            } else {
                return BigDecimal.ZERO.toPlainString();
            }
        } catch (Exception e) {
            return BigDecimal.ZERO.toPlainString();
        }
    }

    /**
     * Unit price of one item: activityPrice when activityId is set, otherwise salesPrice, plus
     * surcharges. Example: 15 + 2 = 17.
     */
    public BigDecimal getPriceOnlineCart() {
        BigDecimal priceOnline = BigDecimal.ZERO;
        try {
            if (realmGet$activityId() > 0) {
                priceOnline = priceOnline.add(new BigDecimal(realmGet$activityPrice()));
            } else {
                priceOnline = priceOnline.add(new BigDecimal(realmGet$salesPrice()));
            }
            priceOnline = priceOnline.add(getAttributeAmount());
        } catch (Exception e) {
            // The fallback is salesPrice alone, with no surcharge and no activity price.
            priceOnline = new BigDecimal(realmGet$salesPrice());
        }
        return priceOnline;
    }

    /**
     * Total as if every unit paid salesPrice plus surcharges. Example: (20+2)×3 = "66". It returns
     * "0" when the item is not on sale, the cart is empty, or parsing fails.
     */
    public String getPriceOriginAmount() {
        try {
            int num = getTotalNum(realmGet$shopcartGoodsId());
            if (num > 0) {
                if (realmGet$buyNum() > 0) {
                    BigDecimal priceBig = new BigDecimal(realmGet$salesPrice());
                    return priceBig.add(getAttributeAmount()).multiply(new BigDecimal(realmGet$buyNum())).stripTrailingZeros().toPlainString();
                } else {
                    return BigDecimal.ZERO.toPlainString();
                }
            } else {
                return BigDecimal.ZERO.toPlainString();
            }
        } catch (Exception e) {
            return BigDecimal.ZERO.toPlainString();
        }
    }

    /**
     * Has the same formula as getPriceOriginAmount but no sale-status check. It returns "" instead
     * of "0" when no units are billed at the activity price or parsing fails.
     */
    public String getPriceOriginalString() {
        if (realmGet$actiyityBuyNum() > 0) {
            try {
                return new BigDecimal(realmGet$salesPrice()).add(getAttributeAmount()).multiply(new BigDecimal(realmGet$buyNum())).stripTrailingZeros().toPlainString();
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field by field.
     * Adding, removing or reordering one side without the other shifts every later value.
     * smallNumber is written last, so it is read back last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$skuId());
        dest.writeString(this.realmGet$specification());
        dest.writeLong(this.realmGet$specificationId());
        dest.writeInt(this.realmGet$salesVolume());
        dest.writeString(this.realmGet$salesPrice());
        dest.writeInt(this.realmGet$salesStatus());
        dest.writeInt(this.realmGet$stock());
        dest.writeInt(this.realmGet$praiseRate());
        dest.writeInt(this.realmGet$isCanChoose());
        dest.writeString(this.realmGet$activityPrice());

        dest.writeInt(this.realmGet$numPerGoods());
        dest.writeInt(this.realmGet$numPerOrder());
        dest.writeInt(this.realmGet$leftStock());
        dest.writeInt(this.realmGet$activityId());
        dest.writeString(this.realmGet$activityDesc());
        dest.writeString(this.realmGet$activityDescExtra());
        dest.writeString(this.realmGet$partnerIcon());
        dest.writeInt(this.realmGet$partner());

        dest.writeString(this.realmGet$goodsName());
        dest.writeString(this.realmGet$tagId());
        dest.writeString(this.realmGet$tagName());
        dest.writeString(this.realmGet$originalTagId());
        dest.writeString(this.realmGet$originalTagName());
        dest.writeString(this.realmGet$imageUrl());
        dest.writeString(this.realmGet$shopcartGoodsId());

        dest.writeInt(this.realmGet$supplierId());
        dest.writeString(this.realmGet$supplierShortName());
        dest.writeInt(this.realmGet$offerType());
        dest.writeString(this.realmGet$offerName());
        // Parcel is written with a byte for the boolean: 1 for true and 0 for false. The
        // constructor reads it back as != 0.
        dest.writeByte(this.realmGet$checked() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.realmGet$buyNum());
        dest.writeLong(this.realmGet$shopcartTime());
        dest.writeInt(this.realmGet$actiyityBuyNum());
        dest.writeString(this.realmGet$goodsCode());
        // The attribute selection travels as its raw JSON string and is parsed only when read.
        dest.writeString(this.realmGet$checkedAttributeList());
        dest.writeInt(this.realmGet$restrictionType());
        dest.writeInt(this.realmGet$restrictionNum());
        dest.writeString(this.realmGet$parentGoodsCode());
        dest.writeInt(this.realmGet$packingFeeRule());
        dest.writeString(this.realmGet$packingFee());
        dest.writeInt(this.realmGet$smallNumber());
    }

    /**
     * Fills the fields through realmSet$, so the result is an unmanaged object that Realm does not
     * track until the manager stores it.
     */
    protected TakeoutGoodsSkuBean(Parcel in) {
        this.realmSet$skuId(in.readString());
        this.realmSet$specification(in.readString());
        this.realmSet$specificationId(in.readLong());
        this.realmSet$salesVolume(in.readInt());
        this.realmSet$salesPrice(in.readString());
        this.realmSet$salesStatus(in.readInt());
        this.realmSet$stock(in.readInt());
        this.realmSet$praiseRate(in.readInt());
        this.realmSet$isCanChoose(in.readInt());
        this.realmSet$activityPrice(in.readString());

        this.realmSet$numPerGoods(in.readInt());
        this.realmSet$numPerOrder(in.readInt());
        this.realmSet$leftStock(in.readInt());
        this.realmSet$activityId(in.readInt());
        this.realmSet$activityDesc(in.readString());
        this.realmSet$activityDescExtra(in.readString());
        this.realmSet$partnerIcon(in.readString());
        this.realmSet$partner(in.readInt());

        this.realmSet$goodsName(in.readString());
        this.realmSet$tagId(in.readString());
        this.realmSet$tagName(in.readString());
        this.realmSet$originalTagId(in.readString());
        this.realmSet$originalTagName(in.readString());
        this.realmSet$imageUrl(in.readString());
        this.realmSet$shopcartGoodsId(in.readString());

        this.realmSet$supplierId(in.readInt());
        this.realmSet$supplierShortName(in.readString());
        this.realmSet$offerType(in.readInt());
        this.realmSet$offerName(in.readString());
        this.realmSet$checked(in.readByte() != 0);
        this.realmSet$buyNum(in.readInt());
        this.realmSet$shopcartTime(in.readLong());
        this.realmSet$actiyityBuyNum(in.readInt());
        this.realmSet$goodsCode(in.readString());
        this.realmSet$checkedAttributeList(in.readString());
        this.realmSet$restrictionType(in.readInt());
        this.realmSet$restrictionNum(in.readInt());
        this.realmSet$parentGoodsCode(in.readString());
        this.realmSet$packingFeeRule(in.readInt());
        this.realmSet$packingFee(in.readString());
        this.realmSet$smallNumber(in.readInt());
    }

    /**
     * Android finds this factory through the public static field named CREATOR, so renaming it
     * breaks unparceling.
     */
    public static final Creator<TakeoutGoodsSkuBean> CREATOR = new Creator<TakeoutGoodsSkuBean>() {
        public TakeoutGoodsSkuBean createFromParcel(Parcel source) {
            return new TakeoutGoodsSkuBean(source);
        }

        public TakeoutGoodsSkuBean[] newArray(int size) {
            return new TakeoutGoodsSkuBean[size];
        }
    };

    /**
     * These realmGet$ methods read the plain fields on an unmanaged instance. Realm's generated
     * proxy subclass overrides them for managed objects, which is why the public getters call
     * these methods instead of the fields.
     */
    @Override
    public String realmGet$activityDesc() {
        return activityDesc;
    }

    @Override
    public String realmGet$activityDescExtra() {
        return activityDescExtra;
    }

    @Override
    public int realmGet$activityId() {
        return activityId;
    }

    @Override
    public String realmGet$activityPrice() {
        return activityPrice;
    }

    @Override
    public int realmGet$actiyityBuyNum() {
        return actiyityBuyNum;
    }

    @Override
    public int realmGet$buyNum() {
        return buyNum;
    }

    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public String realmGet$checkedAttributeList() {
        return checkedAttributeList;
    }

    @Override
    public String realmGet$goodsCode() {
        return goodsCode;
    }

    @Override
    public String realmGet$goodsName() {
        return goodsName;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public int realmGet$isCanChoose() {
        return isCanChoose;
    }

    @Override
    public int realmGet$leftStock() {
        return leftStock;
    }

    @Override
    public int realmGet$numPerGoods() {
        return numPerGoods;
    }

    @Override
    public int realmGet$numPerOrder() {
        return numPerOrder;
    }

    @Override
    public String realmGet$offerName() {
        return offerName;
    }

    @Override
    public int realmGet$offerType() {
        return offerType;
    }

    @Override
    public String realmGet$originalTagId() {
        return originalTagId;
    }

    @Override
    public String realmGet$originalTagName() {
        return originalTagName;
    }

    @Override
    public String realmGet$packingFee() {
        return packingFee;
    }

    @Override
    public int realmGet$packingFeeRule() {
        return packingFeeRule;
    }

    @Override
    public String realmGet$parentGoodsCode() {
        return parentGoodsCode;
    }

    @Override
    public int realmGet$partner() {
        return partner;
    }

    @Override
    public String realmGet$partnerIcon() {
        return partnerIcon;
    }

    @Override
    public int realmGet$praiseRate() {
        return praiseRate;
    }

    @Override
    public int realmGet$restrictionNum() {
        return restrictionNum;
    }

    @Override
    public int realmGet$restrictionType() {
        return restrictionType;
    }

    @Override
    public String realmGet$salesPrice() {
        return salesPrice;
    }

    @Override
    public int realmGet$salesStatus() {
        return salesStatus;
    }

    @Override
    public int realmGet$salesVolume() {
        return salesVolume;
    }

    @Override
    public String realmGet$shopcartGoodsId() {
        return shopcartGoodsId;
    }

    @Override
    public long realmGet$shopcartTime() {
        return shopcartTime;
    }

    @Override
    public String realmGet$skuId() {
        return skuId;
    }

    @Override
    public int realmGet$smallNumber() {
        return smallNumber;
    }

    @Override
    public String realmGet$specification() {
        return specification;
    }

    @Override
    public long realmGet$specificationId() {
        return specificationId;
    }

    @Override
    public int realmGet$stock() {
        return stock;
    }

    @Override
    public int realmGet$supplierId() {
        return supplierId;
    }

    @Override
    public String realmGet$supplierShortName() {
        return supplierShortName;
    }

    @Override
    public String realmGet$tagId() {
        return tagId;
    }

    @Override
    public String realmGet$tagName() {
        return tagName;
    }

    /**
     * These realmSet$ methods are the write side of the same proxy contract. The public setters
     * and the Parcel constructor both go through them.
     */
    @Override
    public void realmSet$activityDesc(String value) {
        this.activityDesc = value;
    }

    @Override
    public void realmSet$activityDescExtra(String value) {
        this.activityDescExtra = value;
    }

    @Override
    public void realmSet$activityId(int value) {
        this.activityId = value;
    }

    @Override
    public void realmSet$activityPrice(String value) {
        this.activityPrice = value;
    }

    @Override
    public void realmSet$actiyityBuyNum(int value) {
        this.actiyityBuyNum = value;
    }

    @Override
    public void realmSet$buyNum(int value) {
        this.buyNum = value;
    }

    @Override
    public void realmSet$checked(boolean value) {
        this.checked = value;
    }

    @Override
    public void realmSet$checkedAttributeList(String value) {
        this.checkedAttributeList = value;
    }

    @Override
    public void realmSet$goodsCode(String value) {
        this.goodsCode = value;
    }

    @Override
    public void realmSet$goodsName(String value) {
        this.goodsName = value;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        this.imageUrl = value;
    }

    @Override
    public void realmSet$isCanChoose(int value) {
        this.isCanChoose = value;
    }

    @Override
    public void realmSet$leftStock(int value) {
        this.leftStock = value;
    }

    @Override
    public void realmSet$numPerGoods(int value) {
        this.numPerGoods = value;
    }

    @Override
    public void realmSet$numPerOrder(int value) {
        this.numPerOrder = value;
    }

    @Override
    public void realmSet$offerName(String value) {
        this.offerName = value;
    }

    @Override
    public void realmSet$offerType(int value) {
        this.offerType = value;
    }

    @Override
    public void realmSet$originalTagId(String value) {
        this.originalTagId = value;
    }

    @Override
    public void realmSet$originalTagName(String value) {
        this.originalTagName = value;
    }

    @Override
    public void realmSet$packingFee(String value) {
        this.packingFee = value;
    }

    @Override
    public void realmSet$packingFeeRule(int value) {
        this.packingFeeRule = value;
    }

    @Override
    public void realmSet$parentGoodsCode(String value) {
        this.parentGoodsCode = value;
    }

    @Override
    public void realmSet$partner(int value) {
        this.partner = value;
    }

    @Override
    public void realmSet$partnerIcon(String value) {
        this.partnerIcon = value;
    }

    @Override
    public void realmSet$praiseRate(int value) {
        this.praiseRate = value;
    }

    @Override
    public void realmSet$restrictionNum(int value) {
        this.restrictionNum = value;
    }

    @Override
    public void realmSet$restrictionType(int value) {
        this.restrictionType = value;
    }

    @Override
    public void realmSet$salesPrice(String value) {
        this.salesPrice = value;
    }

    @Override
    public void realmSet$salesStatus(int value) {
        this.salesStatus = value;
    }

    @Override
    public void realmSet$salesVolume(int value) {
        this.salesVolume = value;
    }

    @Override
    public void realmSet$shopcartGoodsId(String value) {
        this.shopcartGoodsId = value;
    }

    @Override
    public void realmSet$shopcartTime(long value) {
        this.shopcartTime = value;
    }

    @Override
    public void realmSet$skuId(String value) {
        this.skuId = value;
    }

    @Override
    public void realmSet$smallNumber(int value) {
        this.smallNumber = value;
    }

    @Override
    public void realmSet$specification(String value) {
        this.specification = value;
    }

    @Override
    public void realmSet$specificationId(long value) {
        this.specificationId = value;
    }

    @Override
    public void realmSet$stock(int value) {
        this.stock = value;
    }

    @Override
    public void realmSet$supplierId(int value) {
        this.supplierId = value;
    }

    @Override
    public void realmSet$supplierShortName(String value) {
        this.supplierShortName = value;
    }

    @Override
    public void realmSet$tagId(String value) {
        this.tagId = value;
    }

    @Override
    public void realmSet$tagName(String value) {
        this.tagName = value;
    }
}
