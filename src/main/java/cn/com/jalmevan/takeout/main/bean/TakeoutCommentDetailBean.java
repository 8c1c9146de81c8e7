/*
 * Holds one published review. It carries its author, like and reply counts, score, text, the
 * shop's reply, pictures and the shop, plus a per-goods score list of GoodsMarkListEntity items.
 * Every member stores or returns a field with no conversion, so nothing here acts on the flags it
 * holds.
 */
package cn.com.jalmevan.takeout.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class TakeoutCommentDetailBean implements Serializable {
    private int id;
    private String userId;
    private String userName;
    private String userPhotoUrl;
    private String levelPic;
    /**
     * An int flag, not a boolean. The user name and photo fields are kept as set, whatever its
     * value.
     */
    private int isAnonymous;
    /**
     * An Integer, unlike the other flags here, so it can be null when the value is absent, which
     * is distinct from 0.
     */
    private Integer isFocusOn;
    /**
     * isZan, zanUserCounts and zanUserAvatars are set independently. The count is not derived from
     * the avatar list, so the two may differ, for example 12 likes with 3 avatars.
     */
    private int isZan;
    private int zanUserCounts;
    private ArrayList<String> zanUserAvatars;
    /**
     * A stored count, not the size of any list in this bean.
     */
    private int replyCounts;
    private String date;
    /**
     * A float, so part-point scores such as 4.5 are kept. It defaults to 0.0 when it was never
     * set.
     */
    private float qualityCode;
    private String comment;
    /**
     * The shop's reply, kept apart from the user's comment. It is null when it was never set.
     */
    private String replyComment;
    /**
     * An ArrayList of picture addresses. The getter returns the list object itself, so changes
     * made through it alter this bean.
     */
    private ArrayList<String> urls;
    /**
     * The shop's id, short name and logo address sit on the review itself, so one bean carries
     * both the author and the shop.
     */
    private int supplierId;
    private String supplierShortName;
    private String shopLogoUrl;
    private List<GoodsMarkListEntity> goodsMarkList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public void setUserPhotoUrl(String userPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public Integer getIsFocusOn() {
        return isFocusOn;
    }

    public void setIsFocusOn(Integer isFocusOn) {
        this.isFocusOn = isFocusOn;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public int getZanUserCounts() {
        return zanUserCounts;
    }

    public void setZanUserCounts(int zanUserCounts) {
        this.zanUserCounts = zanUserCounts;
    }

    public ArrayList<String> getZanUserAvatars() {
        return zanUserAvatars;
    }

    public void setZanUserAvatars(ArrayList<String> zanUserAvatars) {
        this.zanUserAvatars = zanUserAvatars;
    }

    public int getReplyCounts() {
        return replyCounts;
    }

    public void setReplyCounts(int replyCounts) {
        this.replyCounts = replyCounts;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getQualityCode() {
        return qualityCode;
    }

    public void setQualityCode(float qualityCode) {
        this.qualityCode = qualityCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierShortName() {
        return supplierShortName;
    }

    public void setSupplierShortName(String supplierShortName) {
        this.supplierShortName = supplierShortName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public List<GoodsMarkListEntity> getGoodsMarkList() {
        return goodsMarkList;
    }

    public void setGoodsMarkList(List<GoodsMarkListEntity> goodsMarkList) {
        this.goodsMarkList = goodsMarkList;
    }

    /**
     * One goods name with its int score, which defaults to 0 when not set.
     */
    public static class GoodsMarkListEntity implements Serializable {
        private String goodsName;
        private int goodsScore;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsScore() {
            return goodsScore;
        }

        public void setGoodsScore(int goodsScore) {
            this.goodsScore = goodsScore;
        }
    }
}
