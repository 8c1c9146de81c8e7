/*
 * Carries a shop's display data as plain mutable fields: identifiers, image, audio and video URLs,
 * comment and attention counts, a comment list and two flags. Nothing is validated or derived,
 * except that isAttentioned turns a missing value into false. Any parser or caller that fills the
 * object uses the setters or reflection and then reads the values back unchanged.
 */
package cn.com.jalmevan.model.brand;

import java.util.List;

public class BrandBaseInfoBean {

    private String shopId;
    private String shopName;
    private String bkgImgUrl;
    private String logoImgUrl;
    private String audioUrl;
    /**
     * Kept as a String, so no code here parses or checks its format.
     */
    private String audioTime;
    private String videoUrl;
    private String videoPreviewUrl;
    /**
     * Stored on its own and never computed from commentList, so the two can disagree if they are
     * filled from different sources.
     */
    private int commentTotal;
    /**
     * May be null when never set; the getter returns the stored list itself, not a copy.
     */
    private List<BrandShopCommentBean> commentList;
    /**
     * A primitive, so it is false until setDisable is called.
     */
    private boolean disable;
    /**
     * A boxed Boolean, so it can stay null when the value was never supplied, unlike the primitive
     * disable flag.
     */
    private Boolean attentioned;
    private int attentionTotal;

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }

    public void setVideoPreviewUrl(String videoPreviewUrl) {
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setBkgImgUrl(String bkgImgUrl) {
        this.bkgImgUrl = bkgImgUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public void setCommentList(List<BrandShopCommentBean> commentList) {
        this.commentList = commentList;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getBkgImgUrl() {
        return bkgImgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
    }

    public List<BrandShopCommentBean> getCommentList() {
        return commentList;
    }

    /**
     * Never returns null even though the return type is Boolean: a null field yields false and any
     * stored value is returned as is, so callers can unbox the result directly.
     */
    public Boolean isAttentioned() {
        return attentioned==null?false:attentioned;
    }

    public void setAttentioned(Boolean attentioned) {
        this.attentioned = attentioned;
    }

    public int getAttentionTotal() {
        return attentionTotal;
    }

    public void setAttentionTotal(int attentionTotal) {
        this.attentionTotal = attentionTotal;
    }
}
