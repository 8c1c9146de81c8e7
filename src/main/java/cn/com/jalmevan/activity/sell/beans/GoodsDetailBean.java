/*
 * Models the detail of one goods as a tree of JSON objects that Jackson fills in one pass. basic
 * holds the goods' own fields together with user fields such as nickname and avatar, praise holds
 * a total and a short list of users, and resource lists media entries. Each nested class is static
 * and keeps the implicit no-argument constructor that Jackson needs to create it. Each also skips
 * unknown keys through its own annotation, since the outer class's annotation does not reach
 * nested types. Any absent object or array is left null rather than empty.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailBean implements Serializable {
    /**
     * Maps the "basic" object; Jackson takes the key from getBasic, not from the class name
     * basicBean.
     */
    private basicBean basic;
    private String notice1;
    private String notice2;
    private praiseBean praise;
    /**
     * Each entry holds a res_path and an int res_type; an absent "resource" array leaves this
     * null.
     */
    private ArrayList<resourceBean> resource;

    public basicBean getBasic() {
        return basic;
    }

    public void setBasic(basicBean basic) {
        this.basic = basic;
    }

    public String getNotice1() {
        return notice1;
    }

    public void setNotice1(String notice1) {
        this.notice1 = notice1;
    }

    public String getNotice2() {
        return notice2;
    }

    public void setNotice2(String notice2) {
        this.notice2 = notice2;
    }

    public praiseBean getPraise() {
        return praise;
    }

    public void setPraise(praiseBean praise) {
        this.praise = praise;
    }

    public ArrayList<resourceBean> getResource() {
        return resource;
    }

    public void setResource(ArrayList<resourceBean> resource) {
        this.resource = resource;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class basicBean implements Serializable {
        private String avatar;
        /**
         * class_id is an int here, while CommodityType keeps class_id as a String. A numeric
         * string such as "12" still reads as 12, but non-numeric text makes the whole parse fail.
         */
        private int class_id;
        private String content;
        private String create_time;
        /**
         * freight_cost and both prices stay text, so a JSON number such as 9.5 arrives as "9.5"
         * and must be parsed before arithmetic.
         */
        private String freight_cost;
        private String goods_id;
        /**
         * isFav, isPraise and is_new are ints filled from keys of those exact spellings, because
         * Jackson maps getIsFav to "isFav" and getIs_new to "is_new". A missing or null key leaves
         * 0.
         */
        private int isFav;
        private int isPraise;
        private int is_new;
        private String nickname;
        private String original_price;
        private String price;
        private String remark;
        /**
         * Bound to the camelCase key "schoolName", while SellHomeBean binds "school_name"; a key
         * in the other spelling is skipped.
         */
        private String schoolName;
        private String tags;
        private String title;
        private String uid;
        private String voice_time;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFreight_cost() {
            return freight_cost;
        }

        public void setFreight_cost(String freight_cost) {
            this.freight_cost = freight_cost;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getIsFav() {
            return isFav;
        }

        public void setIsFav(int isFav) {
            this.isFav = isFav;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVoice_time() {
            return voice_time;
        }

        public void setVoice_time(String voice_time) {
            this.voice_time = voice_time;
        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class praiseBean implements Serializable {
        /**
         * top11 holds users as uinfo objects, and total is a separate text value read on its own,
         * so nothing here keeps the size of top11 equal to total.
         */
        private ArrayList<top11Bean> top11;
        private String total;

        public ArrayList<top11Bean> getTop11() {
            return top11;
        }

        public void setTop11(ArrayList<top11Bean> top11) {
            this.top11 = top11;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class top11Bean implements Serializable {
            /**
             * Null when a praise entry lacks the "uinfo" object.
             */
            private UinfoBean uinfo;

            public UinfoBean getUinfo() {
                return uinfo;
            }

            public void setUinfo(UinfoBean uinfo) {
                this.uinfo = uinfo;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class UinfoBean implements Serializable {
                /**
                 * Only avatar is bound here, so a nickname or uid inside uinfo is dropped by
                 * ignoreUnknown, unlike in PraiseBean's UinfoBean, which binds both.
                 */
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

            }

        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class resourceBean implements Serializable {
        private String res_path;
        /**
         * res_type is an int and reads 0 when the key is absent or null.
         */
        private int res_type;

        public String getRes_path() {
            return res_path;
        }

        public void setRes_path(String res_path) {
            this.res_path = res_path;
        }

        public int getRes_type() {
            return res_type;
        }

        public void setRes_type(int res_type) {
            this.res_type = res_type;
        }

    }

}
