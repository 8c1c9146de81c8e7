/*
 * Describes one shop goods item read from JSON through Gson. The @SerializedName keys map server
 * fields onto price, stock, tag, SKU, packing-fee and attribute data, and fields without
 * annotations use their own names. Fields prefixed cst are filled on the client:
 * setAttributeToInit must be called after attributeList is set, and it splits that list into
 * priced and unpriced groups for the two cst list getters, which return null until then. The
 * NoZero getters reformat decimal price strings for display, and getTotalNum reports sellable
 * stock only for items with salesStatus 1.
 */
package cn.com.jalmevan.newdb.ele;

import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//店铺商品
public class TakeoutGoodsFinalBean implements Serializable {

    @SerializedName("activity_desc_extra")
    private String activityDescExtra;
    @SerializedName("attribute_list")
    private List<TakeoutGoodsAttributeBean> attributeList;
    private int buyNum;//采购数
    /**
     * These two lists are only meaningful after setAttributeToInit has rebuilt them from
     * attributeList.
     */
    private List<TakeoutGoodsAttributeBean> cstAttributeFeedingList;
    private List<TakeoutGoodsAttributeBean> cstAttributeNoFeedingList;

    private boolean cstIsSpecialTagGoods;

    public boolean isCstIsSpecialTagGoods() {
        return cstIsSpecialTagGoods;
    }

    public void setCstIsSpecialTagGoods(boolean cstIsSpecialTagGoods) {
        this.cstIsSpecialTagGoods = cstIsSpecialTagGoods;
    }

    public List<TakeoutGoodsAttributeBean> getCstAttributeFeedingList() {
        return cstAttributeFeedingList;
    }

    //按是否计价拆分属性列表
    public void setAttributeToInit() {
        // Fresh lists are built on every call, so calling it again rebuilds the lists instead of
        // appending to them. A null or empty attributeList leaves both lists empty rather than
        // null.
        List<TakeoutGoodsAttributeBean> cstAttributeFeedingList = new ArrayList<>();
        List<TakeoutGoodsAttributeBean> cstAttributeNoFeedingList = new ArrayList<>();
        if (!NoNullUtils.isEmptyOrNull(attributeList)) {
            for (TakeoutGoodsAttributeBean goodsAttributeBean : attributeList) {
                // Only an addPrice of exactly 1 counts as priced; 0 or any other value goes to the
                // unpriced list.
                if (goodsAttributeBean.getAddPrice()==1){
                    cstAttributeFeedingList.add(goodsAttributeBean);
                }else {
                    cstAttributeNoFeedingList.add(goodsAttributeBean);
                }
            }

        }
        // The list fields are replaced, not modified. The elements are the same objects held in
        // attributeList, so changing a selection through either list changes it in both.
        this.cstAttributeFeedingList = cstAttributeFeedingList;
        this.cstAttributeNoFeedingList = cstAttributeNoFeedingList;
    }

    public List<TakeoutGoodsAttributeBean> getCstAttributeNoFeedingList() {
        return cstAttributeNoFeedingList;
    }

    @SerializedName("goods_name")
    private String goodsName; //商品名

    @SerializedName("sales_volume")
    private int salesVolume;//商品销量

    @SerializedName("activity_price")
    private String activityPrice;//商品活动价（没有就等原价）

    @SerializedName("price")
    private String price;//商品原价

    /**
     * This is separate from stock; getTotalNum reads stock, not this field.
     */
    @SerializedName("left_stock")
    private int leftStock;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("tag_id")
    private String tagId;//标签id

    @SerializedName("tag_name")
    private String tagName;//所属标签名

    @SerializedName("original_tag_id")
    private String originalTagId;//所属标签id (原tag Id)

    @SerializedName("original_tag_name")
    private String originalTagName;//所属原标签名 (原tag name)

    @SerializedName("sales_status")
    private int salesStatus;//销售状态:(0=售空、1=正常)

    @SerializedName("gd_code")
    private String gdCode;

    @SerializedName("is_options")
    private int isOptions;

    @SerializedName("partner")
    private int partner;

    @SerializedName("partner_icon")
    private String partnerIcon;

    public int getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(int salesStatus) {
        this.salesStatus = salesStatus;
    }

    @SerializedName("stock")
    private int stock;//商品库存总数

    @SerializedName("praise_rate")
    private int praiseRate;//商品好评率

    @SerializedName("sku_list")
    private List<TakeoutGoodsSkuBean> skuList;

    @SerializedName("is_single_spec")
    private int isSingleSpec;

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(int praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLeftStock() {
        return leftStock;
    }

    public void setLeftStock(int leftStock) {
        this.leftStock = leftStock;
    }

    public String getPrice() {
        return price;
    }

    /**
     * When NoNullUtils.isEmpty reports price empty, the result is "". Otherwise "12.50" gives
     * "12.5" and "10.00" gives "10". toPlainString keeps "10" from printing as "1E+1". A
     * non-numeric string makes the BigDecimal constructor throw NumberFormatException.
     */
    public String getPriceNoZero() {
        if (NoNullUtils.isEmpty(price)){
            return "";
        }
        return new BigDecimal(price).stripTrailingZeros().toPlainString();
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    /**
     * Formats activityPrice with the same rules as getPriceNoZero. For example, "8.80" gives
     * "8.8", and an empty value gives "".
     */
    public String getActivityPriceNoZero() {
        if (NoNullUtils.isEmpty(activityPrice)){
            return "";
        }
        return new BigDecimal(activityPrice).stripTrailingZeros().toPlainString();
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getOriginalTagId() {
        return originalTagId;
    }

    public void setOriginalTagId(String originalTagId) {
        this.originalTagId = originalTagId;
    }

    public String getOriginalTagName() {
        return originalTagName;
    }

    public void setOriginalTagName(String originalTagName) {
        this.originalTagName = originalTagName;
    }






    /**
     * The default of 0 applies to items parsed from JSON. The three-argument constructor sets
     * other values for entries the client builds itself.
     */
    private int cstType = 0;//0:对应分类选项 1：最热 2：备注 3：搜索结果 4:对应reactView 标签 5：reactView推荐

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }

    public TakeoutGoodsFinalBean(){}

    /**
     * Builds an entry carrying only a tag id, a tag name and cstType. Every other field keeps its
     * default: null strings and lists, and zero numbers.
     */
    public TakeoutGoodsFinalBean(String tagCodes, String tagNames,int type){
        this.tagId = tagCodes;
        this.tagName = tagNames;
        this.cstType = type;
    }

    public String getGdCode() {
        return gdCode;
    }

    public void setGdCode(String gdCode) {
        this.gdCode = gdCode;
    }

    public int getIsSingleSpec() {
        return isSingleSpec;
    }

    public void setIsSingleSpec(int isSingleSpec) {
        this.isSingleSpec = isSingleSpec;
    }
    public int getIsOptions() {
        return isOptions;
    }

    public void setIsOptions(int isOptions) {
        this.isOptions = isOptions;
    }

    public List<TakeoutGoodsSkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<TakeoutGoodsSkuBean> skuList) {
        this.skuList = skuList;
    }
    public List<TakeoutGoodsAttributeBean> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<TakeoutGoodsAttributeBean> attributeList) {
        this.attributeList = attributeList;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }


    /**
     * Returns stock only when salesStatus is exactly 1. For example, stock 20 with salesStatus 0
     * gives 0, and stock 20 with salesStatus 1 gives 20.
     */
    public int getTotalNum() {
        if (salesStatus != 1){
            return 0;
        }
        return stock;
    }

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @SerializedName("restriction_type")
    private int restrictionType;//(0=不限，1=限购，2=包月订购）

    public int getRestrictionType() {
        return restrictionType;
    }

    public void setRestrictionType(int restrictionType) {
        this.restrictionType = restrictionType;
    }

    @SerializedName("restriction_num")
    private int restrictionNum;//（限购数量，限制条件为包月订购，此数字为包月订购的最大单量，即最大对于包月天数）

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    @SerializedName("packing_fee_rule")
    private int packingFeeRule;//（是否开启打包费0:否；1:是）

    public int getPackingFeeRule() {
        return packingFeeRule;
    }

    public void setPackingFeeRule(int packingFeeRule) {
        this.packingFeeRule = packingFeeRule;
    }

    @SerializedName("packing_fee")
    private String packingFee;//打包费

    public String getPackingFee() {
        return packingFee;
    }

    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }


}
