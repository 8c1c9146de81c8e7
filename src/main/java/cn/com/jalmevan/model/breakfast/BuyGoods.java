/*
 * Holds one goods item's stock, origin, shipping, pricing and listing details, and presents it
 * through IDetailGoodsModel. The overridden getters map the interface onto fields: getGoodsName
 * returns title, getNum returns buy_num and getImg returns title_image_path, while getPrice and
 * getPurchased return their own fields. Apart from three constructors, the remaining members are
 * plain getters and setters, and most values are kept as strings. buy_num is an Integer that
 * getNum unboxes, so it must be set before getNum is called.
 */
package cn.com.jalmevan.model.breakfast;

import cn.com.jalmevan.alybuy.marketorder.IDetailGoodsModel;

import java.util.List;

public class BuyGoods implements IDetailGoodsModel {

    private String item_number;
    private String price_group;
    private String brand_id;
    private String dr_id;
    private String place_origin;
    private String place_origin_id;
    private String place_ship;
    private String date_ship;
    /**
     * Only stock_num and purchased are primitive ints, so they read 0 until set, while the other
     * fields read null.
     */
    private int stock_num;
    private String goods_status;
    private String goods_status_id;

    private String content;
    private String format;

    private String boss_say;
    private String intro;

    /**
     * The only field the one-argument constructor sets, and the first parameter of the
     * eight-argument one.
     */
    private String goods_id;

    /**
     * Boxed so it can be absent: the no-arg and goods_id constructors leave it null, and the
     * eight-argument constructor stores whatever it is passed, null included.
     */
    private Integer buy_num;

    private String title_image_path;

    private String price;

    private String title;

    private String offline_price;

    private String category_id;

    private String price_unit;
    private String sales_vol;

    private String info_basic_id;
    private String seo_title;
    private String title_image_id;
    private String keyword;
    private String column_id;
    private String create_time;
    private String sort;
    private String is_open;
    private String is_top;
    private String pv;
    private String uv;
    /**
     * setThumbnails stores the caller's list object itself, so changes made to that list
     * afterwards are visible through getThumbnails.
     */
    private List<String> thumbnails;

    private String stock_status;

    /**
     * Leaves every field at its default, null for objects and 0 for stock_num and purchased, for
     * the setters to fill in.
     */
    public BuyGoods() {
    }


    public String getBoss_say() {
        return boss_say;
    }

    public void setBoss_say(String boss_say) {
        this.boss_say = boss_say;
    }

    /**
     * Sets only goods_id; all other fields, buy_num included, stay at their defaults.
     */
    public BuyGoods(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Fills goods_id, buy_num, title_image_path, price, title, intro, category_id and
     * offline_price; stock, origin, status and listing fields stay at their defaults.
     */
    public BuyGoods(String goods_id, Integer buy_num, String title_image_path, String price, String title, String intro, String category_id, String offline_price) {

        this.goods_id = goods_id;
        this.buy_num = buy_num;
        this.title_image_path = title_image_path;
        this.price = price;
        this.title = title;
        this.intro = intro;
        this.category_id = category_id;
        this.offline_price = offline_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    /**
     * Accepts null, which clears the quantity; a call with an Integer variable binds to this
     * overload.
     */
    public void setBuy_num(Integer buy_num) {
        this.buy_num = buy_num;
    }

    public String getTitle_image_path() {
        return title_image_path;
    }

    public void setTitle_image_path(String title_image_path) {
        this.title_image_path = title_image_path;
    }

    /**
     * Serves both the interface and direct callers; the price stays the string it was set to, with
     * no parsing or formatting.
     */
    @Override
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getOffline_price() {
        return offline_price;
    }

    public void setOffline_price(String offline_price) {
        this.offline_price = offline_price;
    }


    /**
     * Overload chosen for an int argument such as setBuy_num(2), which Java boxes into the Integer
     * field; this one cannot clear the value.
     */
    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getSales_vol() {
        return sales_vol;
    }

    public void setSales_vol(String sales_vol) {
        this.sales_vol = sales_vol;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getInfo_basic_id() {
        return info_basic_id;
    }

    public void setInfo_basic_id(String info_basic_id) {
        this.info_basic_id = info_basic_id;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }

    public String getTitle_image_id() {
        return title_image_id;
    }

    public void setTitle_image_id(String title_image_id) {
        this.title_image_id = title_image_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getUv() {
        return uv;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getPrice_group() {
        return price_group;
    }

    public void setPrice_group(String price_group) {
        this.price_group = price_group;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getDr_id() {
        return dr_id;
    }

    public void setDr_id(String dr_id) {
        this.dr_id = dr_id;
    }

    public String getPlace_origin() {
        return place_origin;
    }

    public void setPlace_origin(String place_origin) {
        this.place_origin = place_origin;
    }

    public String getPlace_origin_id() {
        return place_origin_id;
    }

    public void setPlace_origin_id(String place_origin_id) {
        this.place_origin_id = place_origin_id;
    }

    public String getPlace_ship() {
        return place_ship;
    }

    public void setPlace_ship(String place_ship) {
        this.place_ship = place_ship;
    }

    public String getDate_ship() {
        return date_ship;
    }

    public void setDate_ship(String date_ship) {
        this.date_ship = date_ship;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_status_id() {
        return goods_status_id;
    }

    public void setGoods_status_id(String goods_status_id) {
        this.goods_status_id = goods_status_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Interface name for the goods title: returns the same field as getTitle.
     */
    @Override
    public String getGoodsName() {
        return title;
    }

    /**
     * Unboxes buy_num, so buy_num must be non-null here; after new BuyGoods() or new BuyGoods(id)
     * with no setBuy_num call, this throws NullPointerException.
     */
    @Override
    public int getNum() {
        return buy_num;
    }

    /**
     * Returns title_image_path, the same value as getTitle_image_path.
     */
    @Override
    public String getImg() {
        return title_image_path;
    }


    /**
     * Not set by any constructor; it reads 0 until setPurchased is called.
     */
    private int purchased;

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    /**
     * Returns the stored count unchanged; nothing in this class derives it from buy_num or
     * stock_num.
     */
    @Override
    public int getPurchased() {
        return purchased;
    }
}
