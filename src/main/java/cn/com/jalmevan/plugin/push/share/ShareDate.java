/*
 * Collects the data for one share through setters and turns it into an IM chat message on demand.
 * getSharedMessage builds a card from title, text, imageUrl, type, id and clubId. isSupported and
 * getAddBean each build a fresh card, so both follow the fields as they stand at the time of the
 * call. Both message builders serialize their body to JSON with the shared Gson and set the
 * current user as sender.
 */
package cn.com.jalmevan.plugin.push.share;

import android.graphics.Bitmap;

import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgAddBean;
import cn.com.jalmevan.db.modle.SharedMessage;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.MsgImgBean;

/**
 * What one share hands the platforms (title, text, link, image, site) and, for a share into an IM
 * chat, the message to send: getAddBean a share card that opens the shared item (type and id,
 * with the club as extra id), getAddImgBean the image alone (the QR code path).
 */
public class ShareDate {
    private String title;
    private String text;
    private String shareUrl;
    private String imageUrl;
    private String imagePath;
    private Bitmap imageData;
    private String base64Image;
    private String site;
    private String siteUrl;
    private String id;
    private String clubId;
    private String type;
    private String params;
    /**
     * Starts as an empty string, so a reader gets "" rather than null unless null is set.
     */
    private String forwardContent = "";
    private String wxPath;
    /** 0 a share, 1 an invitation: the wording of the result toast. */
    private int shareType;
    private int redNum;
    /**
     * Stays -1 until setHidePlatforms changes it, and the value is passed on unchanged.
     */
    private int hidePlatforms = -1;
    private boolean innerShare;
    private boolean justImage;
    private boolean shareToFresh;

    /** The IM chat can show and open this type of item. */
    public boolean isSupported() {
        // Builds a new card only to ask it, so the answer follows the current type and fields.
        return getSharedMessage().isSupported();
    }

    public MsgAddBean getAddBean() {
        MsgAddBean bean = new MsgAddBean(ImMsgTypes.MSG_CHAT_SHARED);
        // The body is the same card that isSupported checks, as JSON, and the message type is the
        // shared-card type rather than the image type that getAddImgBean uses.
        bean.setBody(Constant.gson.toJson(getSharedMessage()));
        bean.setFrom(Constant.userId);
        return bean;
    }

    public MsgAddBean getAddImgBean() {
        MsgAddBean bean = new MsgAddBean(ImMsgTypes.MSG_CHAT_TYPE_IMG);
        // Only imageUrl goes into the image message; the local path, bitmap and base64 forms are
        // not read here.
        bean.setBody(Constant.gson.toJson(new MsgImgBean(imageUrl)));
        bean.setFrom(Constant.userId);
        return bean;
    }

    private SharedMessage getSharedMessage() {
        // imageUrl fills both image arguments of the card, and id and clubId are then added as its
        // jump parameters, in that order.
        SharedMessage message = new SharedMessage(title, text, imageUrl, imageUrl, type);
        message.setJumpParas(id, clubId);
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * id and clubId have setters only; they are read back solely through the card's jump
     * parameters.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getForwardContent() {
        return forwardContent;
    }

    public void setForwardContent(String forwardContent) {
        this.forwardContent = forwardContent;
    }

    public String getWxPath() {
        return wxPath;
    }

    public int getShareType() {
        return shareType;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public int getHidePlatforms() {
        return hidePlatforms;
    }

    public void setHidePlatforms(int hidePlatforms) {
        this.hidePlatforms = hidePlatforms;
    }

    public boolean isInnerShare() {
        return innerShare;
    }

    public void setInnerShare(boolean innerShare) {
        this.innerShare = innerShare;
    }

    public boolean isJustImage() {
        return justImage;
    }

    public void setJustImage(boolean justImage) {
        this.justImage = justImage;
    }

    public boolean isShareToFresh() {
        return shareToFresh;
    }

    public void setShareToFresh(boolean shareToFresh) {
        this.shareToFresh = shareToFresh;
    }
}
