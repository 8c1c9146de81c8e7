/*
 * Holds one row of a goods list. A row is either a goods item with its seller, price, pictures and
 * counters, or a category title row built by the four-argument constructor. viewType tells the two
 * apart: the title constructor sets it to VIEW_TYPE_TITLE, while a no-argument instance keeps 0
 * until setViewType is called. Most flags are ints rather than booleans and are stored as given.
 */
package cn.com.jalmevan.model;

import java.io.Serializable;
import java.util.List;

public class SellGoods implements Serializable {
    private String goods_id;
    private String title;
    private String content;
    private String price;
    /**
     * Picture addresses of the item; null until setRes is called, and the getter returns the
     * stored list itself.
     */
    private List<String> res;
    private String nickname;
    private String comment_total;
    private String school_name;
    /**
     * Set for title rows by the constructor; for goods rows it holds whatever setCategoryType
     * stores.
     */
    private int categoryType;
    /**
     * original_price and price are both strings; nothing here compares them or works out a
     * discount.
     */
    private String original_price;
    private String unit;
    private String create_time;
    /**
     * isPraise, isFav, is_buy and isAttention are int flags; their values are not checked, and
     * each reads 0 until set.
     */
    private int isPraise;
    /**
     * Praise count kept apart from isPraise; changing one does not update the other.
     */
    private int praises;
    private int isFav;
    private String avatar;
    private String uid;
    private int is_buy;
    private int isAttention;
    /**
     * 0 by default; the title constructor sets 300, and setViewType overwrites either value.
     */
    private int viewType;
    /**
     * Icon as a string, set by the title constructor; goods rows leave it null unless setIconRes
     * is called.
     */
    private String iconRes;
    private int goodsType;
    /**
     * An int stored as given; nothing here relates it to the row's place in a list.
     */
    private int showPosition;
    /** viewType of a category title row (the list adapters' ITEM_TITLE). */
    public static final int VIEW_TYPE_TITLE = 300;

    public SellGoods() {
    }

    /**
     * A title row opening a category of goods: its icon, name, slogan and category type.
     */
    public SellGoods(String iconRes, String title, String content, int categoryType) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.categoryType = categoryType;
        // Marks the row as a title; every other field, price and goods_id among them, stays null
        // or 0.
        this.viewType = VIEW_TYPE_TITLE;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getRes() {
        return res;
    }

    public void setRes(List<String> res) {
        this.res = res;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getComment_total() {
        return comment_total;
    }

    public void setComment_total(String comment_total) {
        this.comment_total = comment_total;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getIconRes() {
        return iconRes;
    }

    public void setIconRes(String iconRes) {
        this.iconRes = iconRes;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }
}
