/*
 * Holds one module of the buy page as a title and subtitle with an int display flag, an int jump
 * flag with a jump type and parameter, and several content lists, each null until set. GoodsBean
 * and SpecialBean, nested here, are the item types of goodsList and specialList, while the ad list
 * holds BuyAdBean and the banner list holds BannerBean. Every type implements Serializable, so a
 * whole module, lists included, can be serialized in one piece as long as the list implementations
 * stored in it are serializable too.
 */
package cn.com.jalmevan.model;

import cn.com.jalmevan.model.banner.BannerBean;

import java.io.Serializable;
import java.util.List;

public class BuyModuleBean implements Serializable {
    /**
     * An int flag rather than a boolean; its accepted values are not checked here, so callers must
     * agree on them.
     */
    private int isTitleDisplay;
    private String title;
    private String subtitle;
    /**
     * An int flag kept next to jumpType and jumpParam; nothing here ties the three together or
     * checks them.
     */
    private int isJump;
    private String jumpType;
    private String jumpParam;
    private List<BuyAdBean> youhaowuList;
    /**
     * Banner list of the module; cstIsloaded is a separate flag that nothing here keeps in step
     * with this list, so a caller changing one must update the other itself.
     */
    private List<BannerBean> cstBannerList;
    private boolean cstIsloaded;
    /**
     * locationId and adId are stored as given; they are strings, not numbers, so compare them with
     * equals.
     */
    private String locationId;
    private String adId;
    private List<GoodsBean> goodsList;
    private List<SpecialBean> specialList;

    public int getIsTitleDisplay() {
        return isTitleDisplay;
    }

    public void setIsTitleDisplay(int isTitleDisplay) {
        this.isTitleDisplay = isTitleDisplay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIsJump() {
        return isJump;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in the
     * module.
     */
    public List<BuyAdBean> getYouhaowuList() {
        return youhaowuList;
    }

    public void setYouhaowuList(List<BuyAdBean> youhaowuList) {
        this.youhaowuList = youhaowuList;
    }

    public List<BannerBean> getCstBannerList() {
        return cstBannerList;
    }

    public void setCstBannerList(List<BannerBean> cstBannerList) {
        this.cstBannerList = cstBannerList;
    }

    public boolean isCstIsloaded() {
        return cstIsloaded;
    }

    public void setCstIsloaded(boolean cstIsloaded) {
        this.cstIsloaded = cstIsloaded;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<SpecialBean> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<SpecialBean> specialList) {
        this.specialList = specialList;
    }

    /**
     * One entry of goodsList, with an image, a name, a price kept as a string with no numeric
     * parsing here, and a jump type with its parameter.
     */
    public static class GoodsBean implements Serializable {
        private String imageUrl;
        private String goodsName;
        private String price;
        private String jumpType;
        private String jumpParam;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }

        public static class Ignore implements Serializable {
        }

        public static class PrimaryKey implements Serializable {
        }

        public static class TakeoutAttributeValue implements Serializable {
        }
    }

    /**
     * One entry of specialList, with a name, two image addresses, and a jump type with its
     * parameter.
     */
    public static class SpecialBean implements Serializable {
        private String name;
        private String firstImageUrl;
        private String secondImageUrl;
        private String jumpType;
        private String jumpParam;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstImageUrl() {
            return firstImageUrl;
        }

        public void setFirstImageUrl(String firstImageUrl) {
            this.firstImageUrl = firstImageUrl;
        }

        public String getSecondImageUrl() {
            return secondImageUrl;
        }

        public void setSecondImageUrl(String secondImageUrl) {
            this.secondImageUrl = secondImageUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }
    }
}
