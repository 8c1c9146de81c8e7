/*
 * Holds one goods detail record parsed by Gson and lets it act as a shopping cart item, an order
 * line and the model behind a quantity button. The buy count in cstBuyCount is the shared state.
 * getCnt and getCurrentNum read it. addOne and removeOne move it by one, with addOne capping it at
 * the stock and removeOne keeping it from going below zero. Each accepted step pushes a fresh
 * MoonBoxGoodsBean snapshot into the ShopCartCache singleton. goodsId serves as the plain id, the
 * SKU id and the cart SKU id, so the skuId arguments are never consulted.
 */
package cn.com.jalmevan.model.moombox;

import android.text.TextUtils;

import cn.com.jalmevan.dao.GoodsImageBean;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.dao.IShopOrderModle;
import cn.com.jalmevan.dao.MoonBoxGoodsBean;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.widget.button.IShopCartButton;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MoonboxDetailsGoodsBean implements IShopCartModle,IShopOrderModle,IShopCartButton {
    /**
     *
     goods_id 商品id
     item_name 商品名称
     image_detail 商品详情图文
     price 商品价格
     stock 商品库存
     sales_hit  销量
     warm_tips 温馨提示
     * */
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("item_name")
    private String itemName;
    @SerializedName("image_detail")
    private String imageDetail;
    @SerializedName("price")
    private String price;
    @SerializedName("stock")
    private int stock;
    @SerializedName("sales_hit")
    private String salesHit;
    @SerializedName("warm_tips")
    private String warmTips;
    @SerializedName("king_says")
    private String kingSays;
    @SerializedName("param")
    private String param;
    @SerializedName("sale_tags")
    private MoonBoxGoodsBean.SaleTag saleTag;
    @SerializedName("goods_image")
    private List<String> goodsImages;
    @SerializedName("goods_title")
    private String goodsTitle;
    @SerializedName("promotion")
    private List<Promotion> promotion;

    /**
     * Cart timestamp set through setTime; it is carried into every snapshot handed to
     * ShopCartCache.
     */
    private long time;
    private boolean isChecked;
    private int cstBuyCount;


    /**
     * A new item starts with zero units and selected, so it counts as checked in the cart until
     * setIsChecked clears it.
     */
    public MoonboxDetailsGoodsBean() {
        cstBuyCount=0;
        isChecked=true;
    }

    public int getCstBuyCount() {
        return cstBuyCount;
    }

    public void setCstBuyCount(int cstBuyCount) {
        this.cstBuyCount = cstBuyCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getImageDetail() {
        return imageDetail;
    }

    public void setImageDetail(String imageDetail) {
        this.imageDetail = imageDetail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getSalesHit() {
        return salesHit;
    }

    public void setSalesHit(String salesHit) {
        this.salesHit = salesHit;
    }

    public String getWarmTips() {
        return warmTips;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
    }

    public String getKingSays() {
        return kingSays;
    }

    public void setKingSays(String kingSays) {
        this.kingSays = kingSays;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    @Override
    public String getGoodsName() {
        return itemName;
    }

    @Override
    public String getGooodsId() {
        return goodsId;
    }

    @Override
    public String getGoodsImage() {
        // Returns the first image as the item's thumbnail, or null when the list is missing or
        // empty.
        if (goodsImages==null||goodsImages.isEmpty()){
            return null;
        }
        return goodsImages.get(0);
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public List<Promotion> getPromotion() {
        return promotion;
    }

    public void setPromotion(List<Promotion> promotion) {
        this.promotion = promotion;
    }

    @Override
    public String getId() {
        return goodsId;
    }

    @Override
    public Boolean getIsChecked() {
        return isChecked;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time=time;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isChecked=isChecked;
    }

    @Override
    public int getCnt() {
        return cstBuyCount;
    }

    @Override
    public double getDoublePrice() {
        // Parses the price text, e.g. "12.5" gives 12.5; a null or unparseable price such as "abc"
        // yields 0 instead of throwing.
        if (price!=null){
            try {
                return Double.valueOf(price);
            }catch (Exception e){

            }
        }
        return 0;
    }

    public List<GoodsImageBean> getSliderList(){
        // Gives null rather than an empty list when there are no images; otherwise it builds one
        // GoodsImageBean per URL, in the same order.
        if (goodsImages==null||goodsImages.isEmpty()){
            return null;
        }
        List<GoodsImageBean> list=new ArrayList<>();
        for (String goodsImage : goodsImages) {
            list.add(new GoodsImageBean(goodsImage));
        }
        return list;
    }

    @Override
    public String getCstSkuId() {
        return goodsId;
    }

    @Override
    public String getSkuId() {
        return goodsId;
    }

    @Override
    public int getCurrentNum(String skuId) {
        return cstBuyCount;
    }

    @Override
    public boolean addOne(String skuId) {
        cstBuyCount++;
        int totalNum = getTotalNum(getCstSkuId());
        // Over the stock limit the count is set back and false is returned without touching the
        // cache, e.g. stock 3 and count 3 gives 4, which is reset to 3; with stock 0 the count
        // stays 0.
        if (cstBuyCount > totalNum) {
            cstBuyCount = totalNum;
            return false;
        }
        // The snapshot carries the already increased count and the stock as text, so the cache
        // sees the new quantity.
        ShopCartCache.getInstance().addOne(new MoonBoxGoodsBean(goodsId,price,""+stock,getGoodsImage(),itemName,goodsTitle,salesHit,cstBuyCount,time,isChecked));
        return true;
    }

    @Override
    public boolean removeOne(String skuId) {
        cstBuyCount--;
        // Going below zero is undone and reported as false, e.g. count 0 becomes -1 and is reset
        // to 0 with no cache call; from 2 the count drops to 1 and ShopCartCache.minusOne receives
        // a snapshot holding 1.
        if (cstBuyCount < 0) {
            cstBuyCount = 0;
            return false;
        }
        ShopCartCache.getInstance().minusOne(new MoonBoxGoodsBean(goodsId,price,""+stock,getGoodsImage(),itemName,goodsTitle,salesHit,cstBuyCount,time,isChecked));
        return true;
    }

    @Override
    public int getTotalNum(String skuId) {
        return stock;
    }

    public boolean hasActs(){
        // True only when a sale tag exists and its tags text is non-empty.
        return !(saleTag==null|| TextUtils.isEmpty(saleTag.getTags()));
    }

    public String getActsUrls(){
        if(saleTag==null|| TextUtils.isEmpty(saleTag.getUrl())){
            return null;
        }
        return saleTag.getUrl();
    }


    public String getActsTag(){
        if(saleTag==null|| TextUtils.isEmpty(saleTag.getTags())){
            return null;
        }
        return saleTag.getTags();
    }

    @Override
    public String getCatergory() {
        return "moombox";
    }

    @Override
    public String getCatergoryName() {
        return "moombox";
    }

    @Override
    public String getType() {
        return "moombox";
    }

    /**
     * One entry of the "promotion" array; its link is read from the JSON key "ur".
     */
    public static class Promotion{
        @SerializedName("name")
        public String name;
        @SerializedName("ur")
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
