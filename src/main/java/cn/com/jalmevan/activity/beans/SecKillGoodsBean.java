/*
 * Holds one time-limited goods record mapped by Jackson. Its nested SecKillGoodsJson wraps a
 * "list" array of such records for answers that send many. Start and end are longs, flags and
 * types are ints, and price and limit are Strings, so a missing key gives 0 or null depending on
 * the type.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SecKillGoodsBean implements Serializable {
    /**
     * Int flag; a missing key reads as 0, so an absent value cannot be told apart from an explicit
     * 0.
     */
    private int can_join;
    private String coupon_name;
    /**
     * A long holds values past int's limit of 2147483647, so large time values such as 13-digit
     * numbers fit without overflow.
     */
    private long end_time;
    private int goods_type;
    private int id;
    /**
     * Text rather than a number, so comparing it to a count needs parsing.
     */
    private String limit_num;
    private String price;
    private int seckillType;
    private long start_time;
    private String title;
    private String title_image_path;

    public int getCan_join() {
        return can_join;
    }

    public void setCan_join(int can_join) {
        this.can_join = can_join;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSeckillType() {
        return seckillType;
    }

    public void setSeckillType(int seckillType) {
        this.seckillType = seckillType;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_image_path() {
        return title_image_path;
    }

    public void setTitle_image_path(String title_image_path) {
        this.title_image_path = title_image_path;
    }

    /**
     * Static nested and separate from the outer record, so Jackson parses {"list":[...]} into it;
     * an absent list stays null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SecKillGoodsJson implements Serializable {
        private List<SecKillGoodsBean> list;

        public List<SecKillGoodsBean> getList() {
            return list;
        }

        public void setList(List<SecKillGoodsBean> list) {
            this.list = list;
        }

    }

}
