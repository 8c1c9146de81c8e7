/*
 * Holds home-page configuration: many int flags, picture-jump entries, a chat service config and a
 * middle banner type, all returned exactly as stored. Two checks decide platform hiding from the
 * build's install channel. isAIHidePlatform tests a fixed set of channels.
 * isSchoolWorkHidePlatform also reads the schoolWorkHidePlatform string, matching the channel
 * alone or the channel together with Constant.VERSION_NAME. That string has no setter, so only
 * code that fills fields directly can give it a value.
 */
package cn.com.jalmevan.index.model;

import cn.com.jalmevan.db.modle.ChatServiceConfig;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

public class HomeConfigBean {
    /**
     * Flags are plain ints with no defaults; an unset flag reads as 0.
     */
    private int ballNew;
    private int featured;
    private int noticeNew;
    private int salesNew;
    private int recommendShop;
    private int campusSupermarketNew;
    private int electricitySupplierNew;
    private int specialShopNew;
    private int shopFlowNew;
    private int specialNew;
    private int alyPay;
    private int fortuneNew;
    private int joinNew;
    private int benefitShopNew;
    /**
     * rightTop and joinConfig hold single entries, while oneTwoRight and welfare below hold lists;
     * all stay null until set.
     */
    private HomePicJumpBean rightTop;
    private HomePicJumpBean joinConfig;
    private int mapModelConfig;
    private int takeoutMiddleBannerType;

    private List<HomePicJumpBean> oneTwoRight;
    private List<HomePicJumpBean> welfare;
    private ChatServiceConfig chatServiceConfig;

    // comma-separated entries of "channel" or "channel/version"
    private String schoolWorkHidePlatform;

    public int getTakeoutMiddleBannerType() {
        return takeoutMiddleBannerType;
    }

    public void setTakeoutMiddleBannerType(int takeoutMiddleBannerType) {
        this.takeoutMiddleBannerType = takeoutMiddleBannerType;
    }

    public ChatServiceConfig getChatServiceConfig() {
        return chatServiceConfig;
    }

    public void setChatServiceConfig(ChatServiceConfig chatServiceConfig) {
        this.chatServiceConfig = chatServiceConfig;
    }

    public int getBallNew() {
        return ballNew;
    }

    public void setBallNew(int ballNew) {
        this.ballNew = ballNew;
    }

    public int getFeatured() {
        return featured;
    }

    public void setFeatured(int featured) {
        this.featured = featured;
    }

    public int getNoticeNew() {
        return noticeNew;
    }

    public void setNoticeNew(int noticeNew) {
        this.noticeNew = noticeNew;
    }

    public int getSalesNew() {
        return salesNew;
    }

    public void setSalesNew(int salesNew) {
        this.salesNew = salesNew;
    }

    public int getRecommendShop() {
        return recommendShop;
    }

    public void setRecommendShop(int recommendShop) {
        this.recommendShop = recommendShop;
    }

    public int getCampusSupermarketNew() {
        return campusSupermarketNew;
    }

    public void setCampusSupermarketNew(int campusSupermarketNew) {
        this.campusSupermarketNew = campusSupermarketNew;
    }

    public int getElectricitySupplierNew() {
        return electricitySupplierNew;
    }

    public void setElectricitySupplierNew(int electricitySupplierNew) {
        this.electricitySupplierNew = electricitySupplierNew;
    }

    public int getSpecialShopNew() {
        return specialShopNew;
    }

    public void setSpecialShopNew(int specialShopNew) {
        this.specialShopNew = specialShopNew;
    }

    public int getShopFlowNew() {
        return shopFlowNew;
    }

    public void setShopFlowNew(int shopFlowNew) {
        this.shopFlowNew = shopFlowNew;
    }

    public int getAlyPay() {
        return alyPay;
    }

    public void setAlyPay(int alyPay) {
        this.alyPay = alyPay;
    }

    public int getSpecialNew() {
        return specialNew;
    }

    public void setSpecialNew(int specialNew) {
        this.specialNew = specialNew;
    }

    public int getFortuneNew() {
        return fortuneNew;
    }

    public void setFortuneNew(int fortuneNew) {
        this.fortuneNew = fortuneNew;
    }

    public int getJoinNew() {
        return joinNew;
    }

    public void setJoinNew(int joinNew) {
        this.joinNew = joinNew;
    }

    public int getBenefitShopNew() {
        return benefitShopNew;
    }

    public void setBenefitShopNew(int benefitShopNew) {
        this.benefitShopNew = benefitShopNew;
    }

    public HomePicJumpBean getRightTop() {
        return rightTop;
    }

    public void setRightTop(HomePicJumpBean rightTop) {
        this.rightTop = rightTop;
    }

    public HomePicJumpBean getJoinConfig() {
        return joinConfig;
    }

    public void setJoinConfig(HomePicJumpBean joinConfig) {
        this.joinConfig = joinConfig;
    }

    public List<HomePicJumpBean> getOneTwoRight() {
        return oneTwoRight;
    }

    public void setOneTwoRight(List<HomePicJumpBean> oneTwoRight) {
        this.oneTwoRight = oneTwoRight;
    }

    public List<HomePicJumpBean> getWelfare() {
        return welfare;
    }

    public void setWelfare(List<HomePicJumpBean> welfare) {
        this.welfare = welfare;
    }

    public int getMapModelConfig() {
        return mapModelConfig;
    }

    public void setMapModelConfig(int mapModelConfig) {
        this.mapModelConfig = mapModelConfig;
    }

    /**
     * Returns true for the huawei channel without reading the field; otherwise it scans the
     * entries and returns on the first one that matches.
     */
    public boolean isSchoolWorkHidePlatform() {
        if(NoNullUtils.isEqule(Constant.INSTALL_CHANNEL,"huawei")){
            return true;
        }
        if(schoolWorkHidePlatform!=null){
            // Example: "chanA/1.0.0,chanB" hides chanA only at version 1.0.0 and chanB at any
            // version.
            final String[] versions = schoolWorkHidePlatform.split(",");
            for(int i=0;i<versions.length;i++){
                String channelAndVersions=versions[i];
                if(channelAndVersions!=null){
                    String[] strings = channelAndVersions.split("/");
                    // With three or more parts, as in "chanA/1.0.0/x", only the first two are
                    // compared and the rest are ignored.
                    if(strings.length>1){
                        if(NoNullUtils.isEqule(Constant.INSTALL_CHANNEL,strings[0])
                                && NoNullUtils.isEqule(Constant.VERSION_NAME,strings[1])){
                            return true;
                        }
                    }else if(strings.length==1){
                        // A bare channel entry matches every version of that channel.
                        if(NoNullUtils.isEqule(Constant.INSTALL_CHANNEL,strings[0])){
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when the field is null or no entry matches.
        return false;
    }

    /**
     * Depends only on the install channel: true for huawei, oppo and xiaomi, false for any other,
     * with no server setting consulted.
     */
    public boolean isAIHidePlatform(){
        if(NoNullUtils.isEqule(Constant.INSTALL_CHANNEL,"huawei")
                || NoNullUtils.isEqule(Constant.INSTALL_CHANNEL,"oppo")
                || NoNullUtils.isEqule(Constant.INSTALL_CHANNEL,"xiaomi")){
            return true;
        }
        return false;
    }
}
