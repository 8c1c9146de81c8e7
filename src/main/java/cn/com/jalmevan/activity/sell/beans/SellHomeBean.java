/*
 * One goods entry of the second-hand home list, as read from JSON by Jackson. It holds the goods'
 * text fields, user fields such as nickname, avatar and uid, a comment count with a comments list,
 * and res, the pictures that SellHomeItemAdapter shows in a grid. CommentsBean, its UinfoBean and
 * ResBean are static nested classes with implicit no-argument constructors, so Jackson can create
 * them, and each carries its own ignoreUnknown annotation. Absent arrays stay null.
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
public class SellHomeBean implements Serializable {
    private String avatar;
    /**
     * comment_total is text read separately from the comments array, so nothing here keeps it
     * equal to the size of comments.
     */
    private String comment_total;
    private ArrayList<CommentsBean> comments;
    private String content;
    private String create_time;
    private String goods_id;
    /**
     * isFav and isPraise are ints read from keys of the same camelCase spelling, and they are 0
     * when the key is absent or null.
     */
    private int isFav;
    private int isPraise;
    private String nickname;
    /**
     * Both prices stay text, so a JSON number like 15 arrives as "15" and must be parsed before
     * original_price is compared with price.
     */
    private String original_price;
    private String price;
    /**
     * Each ResBean's res_path may be a full URL or a relative path; SellHomeItemAdapter adds the
     * stored base only when the path does not start with "http".
     */
    private ArrayList<ResBean> res;
    /**
     * Bound to the snake-case key "school_name"; GoodsDetailBean.basicBean reads "schoolName"
     * instead.
     */
    private String school_name;
    private String title;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_total() {
        return comment_total;
    }

    public void setComment_total(String comment_total) {
        this.comment_total = comment_total;
    }

    public ArrayList<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentsBean> comments) {
        this.comments = comments;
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

    public ArrayList<ResBean> getRes() {
        return res;
    }

    public void setRes(ArrayList<ResBean> res) {
        this.res = res;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CommentsBean implements Serializable {
        private String comment;
        private String create_time;
        /**
         * The comment's "uinfo" object, holding avatar, nickname and uid; null when a comment
         * lacks it.
         */
        private UinfoBean uinfo;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public void setUinfo(UinfoBean uinfo) {
            this.uinfo = uinfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UinfoBean implements Serializable {
            /**
             * Despite the shared name, this UinfoBean is distinct from
             * PraiseBean.DataBean.UinfoBean and also binds avatar.
             */
            private String avatar;
            private String nickname;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

        }

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResBean implements Serializable {
        /**
         * width and height are 0 when the key is absent; they are read as sent and are not checked
         * against the picture at res_path.
         */
        private int height;
        private String res_path;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getRes_path() {
            return res_path;
        }

        public void setRes_path(String res_path) {
            this.res_path = res_path;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

    }

}
