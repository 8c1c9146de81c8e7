/*
 * Holds one received or sent gift record as Gson maps it. package_info covers the package and its
 * sponsor, and scrapped_info covers the gifts and times involved. Both parts are nested static
 * classes with plain accessors and no defaults. A missing key leaves an object or list null and a
 * flag or count at false or 0. The send and scrap lists share ScrappedGiftsEntity, where gift_id
 * is an int, unlike the String ids in GiftBean.
 */
package cn.com.jalmevan.im.imgift.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftReceiveSendDetailbean {


    @SerializedName("package_info")
    private PackageInfoEntity packageInfo;
    /**
     * Mapped from scrapped_info even though the object also holds the send list and the send time.
     */
    @SerializedName("scrapped_info")
    private ScrappedInfoEntity scrappedInfo;

    public PackageInfoEntity getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfoEntity packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ScrappedInfoEntity getScrappedInfo() {
        return scrappedInfo;
    }

    public void setScrappedInfo(ScrappedInfoEntity scrappedInfo) {
        this.scrappedInfo = scrappedInfo;
    }

    /**
     * Package header with expiry and completion flags, cover, name, id and sponsor.
     */
    public static class PackageInfoEntity {

        /**
         * Gson sets isexpire from is_expire directly on the field, so this accessor pair serves
         * other callers only.
         */
        public boolean isexpire() {
            return isexpire;
        }

        public void setIsexpire(boolean isexpire) {
            this.isexpire = isexpire;
        }

        @SerializedName("is_expire")
        private boolean isexpire;


        @SerializedName("is_over")
        private boolean isOver;

        public boolean isOver() {
            return isOver;
        }

        /**
         * The setter is named setOver for the isOver field. Both flags read false when their key
         * is missing.
         */
        public void setOver(boolean over) {
            isOver = over;
        }

        @SerializedName("package_cover")
        private String packageCover;
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("package_id")
        private String packageId;
        @SerializedName("sponsor_info")
        private SponsorInfoEntity sponsorInfo;

        public String getPackageCover() {
            return packageCover;
        }

        public void setPackageCover(String packageCover) {
            this.packageCover = packageCover;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public SponsorInfoEntity getSponsorInfo() {
            return sponsorInfo;
        }

        public void setSponsorInfo(SponsorInfoEntity sponsorInfo) {
            this.sponsorInfo = sponsorInfo;
        }

        /**
         * Sponsor identity with its own user_id, avatar and name keys, separate from the
         * BaseUserBean that GiftPackageDetailBean uses.
         */
        public static class SponsorInfoEntity {
            @SerializedName("user_id")
            private String userId;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("name")
            private String name;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Groups the sent and scrapped gift lists with their two timestamps. The timestamps are kept
     * as the received strings and are not parsed.
     */
    public static class ScrappedInfoEntity {
        @SerializedName("send_gifts")
        private List<ScrappedGiftsEntity> sendGifts;
        @SerializedName("send_time")
        private String sendTime;
        @SerializedName("scrapped_time")
        private String scrappedTime;
        @SerializedName("scrapped_gifts")
        private List<ScrappedGiftsEntity> scrappedGifts;

        public List<ScrappedGiftsEntity> getSendGifts() {
            return sendGifts;
        }

        public void setSendGifts(List<ScrappedGiftsEntity> sendGifts) {
            this.sendGifts = sendGifts;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getScrappedTime() {
            return scrappedTime;
        }

        public void setScrappedTime(String scrappedTime) {
            this.scrappedTime = scrappedTime;
        }

        public List<ScrappedGiftsEntity> getScrappedGifts() {
            return scrappedGifts;
        }

        public void setScrappedGifts(List<ScrappedGiftsEntity> scrappedGifts) {
            this.scrappedGifts = scrappedGifts;
        }

        /**
         * One gift row used in both lists. gift_num and scrapped_num are ints here, whereas
         * GiftBean keeps gift_num as text.
         */
        public static class ScrappedGiftsEntity {

            public int getScrappedNum() {
                return scrappedNum;
            }

            public void setScrappedNum(int scrappedNum) {
                this.scrappedNum = scrappedNum;
            }

            @SerializedName("scrapped_num")
            private int scrappedNum;

            @SerializedName("gift_id")
            private int giftId;
            @SerializedName("gift_name")
            private String giftName;
            @SerializedName("gift_num")
            private int giftNum;

            public int getGiftId() {
                return giftId;
            }

            public void setGiftId(int giftId) {
                this.giftId = giftId;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public int getGiftNum() {
                return giftNum;
            }

            public void setGiftNum(int giftNum) {
                this.giftNum = giftNum;
            }
        }
    }
}
