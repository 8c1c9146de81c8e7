/*
 * Gson model for a points summary: level id and image, score, sign-in status, whether an ad is
 * required, ad tips, and a titled, priced item with icon and description. Snake-case keys are
 * mapped through SerializedName; the other fields bind by their Java names.
 */
package cn.com.jalmevan.point.model;

import com.google.gson.annotations.SerializedName;

public class AccumulatePointScoreBean {
    /**
     * des, icon, price and title carry no annotation, so the JSON keys must match these names
     * exactly.
     */
    private String des;
    private String icon;
    //    等级id
    @SerializedName("level_id")
    private int levelId;
    //   等级素材
    @SerializedName("level_pic_one")
    private String levelPicOne;
    /**
     * The score is kept as a String, so callers receive the server text unchanged and must parse
     * it themselves before any arithmetic.
     */
    @SerializedName("score")
    private String score;
    //    签到状态
    @SerializedName("sign_status")
    private int signStatus;
    //    是否需要广告0－不需要、１－需要
    @SerializedName("need_ad")
    private int needAd;
    //广告视频任务提示
    @SerializedName("ad_tips")
    private String adTips;

    private String price;
    private String title;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getLevelPicOne() {
        return levelPicOne;
    }

    public void setLevelPicOne(String levelPicOne) {
        this.levelPicOne = levelPicOne;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getNeedAd() {
        return needAd;
    }

    public void setNeedAd(int needAd) {
        this.needAd = needAd;
    }

    public String getAdTips() {
        return adTips;
    }

    public void setAdTips(String adTips) {
        this.adTips = adTips;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
