/*
 * Models one gift as Gson maps it from the gift_ keys, plus list-row state. viewType picks among
 * the four VIEWTYPE constants, and the title/count constructor builds rows that carry no gift. The
 * price is kept as text and formatted for display by getGiftPrice. haveNum is the owned count,
 * which setNewHaveNum adjusts and keeps at or above zero. The bean crosses Android components as a
 * Parcelable that carries the gift data but not the row state.
 */
package cn.com.jalmevan.im.imgift.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftBean implements Parcelable {

    /**
     * Row kinds for viewType; new beans default to VIEWTYPENORMAL.
     */
    public static final int VIEWTYPENULL = 0;
    public static final int VIEWTYPESHOW = 1;
    public static final int VIEWTYPENORMAL = 2;
    public static final int VIEWTYPESPECIAL = 3;
    private int viewType = VIEWTYPENORMAL;
    @SerializedName("gift_id")
    private String giftId;
    @SerializedName("gift_name")
    private String giftName;
    @SerializedName("gift_cover")
    private String giftCover;
    @SerializedName("gift_remark")
    private String giftRemark;
    @SerializedName("gift_price")
    private String giftPrice;
    @SerializedName("gift_animation")
    private GiftAnimation giftAnimation;
    @SerializedName("gift_category")
    private int giftCategory;
    @SerializedName("have_num")
    private int haveNum;
    private String gift_num;
    private String scraped_num;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private String cover;
    private String gift_description;



    /**
     * count and title belong to rows built with the title constructor and are never parcelled.
     */
    private int count;
    private String title;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GiftBean() {
    }

    /**
     * Builds a placeholder row that has a view type and no gift fields.
     */
    public GiftBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Reads in exactly the order writeToParcel writes. viewType, count and title are not in the
     * parcel, so a restored bean has VIEWTYPENORMAL, count 0 and a null title.
     */
    protected GiftBean(Parcel in) {
        this.giftId = in.readString();
        this.giftName = in.readString();
        this.giftCover = in.readString();
        this.giftPrice = in.readString();
        this.giftAnimation = in.readParcelable(GiftAnimation.class.getClassLoader());
        this.giftCategory = in.readInt();
        this.haveNum = in.readInt();
        this.gift_num = in.readString();
        this.scraped_num = in.readString();
        this.cover = in.readString();
        this.gift_description = in.readString();
        this.giftRemark = in.readString();
    }

    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GiftBean(String title, int count, int viewType) {
        this.count = count;
        this.viewType = viewType;
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCover() {
        return giftCover;
    }

    public void setGiftCover(String giftCover) {
        this.giftCover = giftCover;
    }

    /**
     * Hashes on giftId alone and gives 0 if it is null, as for rows made only with the title
     * or viewType constructors. equals is not overridden, so hash-based collections still compare
     * by identity.
     */
    @Override
    public int hashCode() {
        return this.giftId == null ? 0 : this.giftId.hashCode();
    }

    /**
     * Returns false when there is no animation at all, so callers need no null check.
     */
    public boolean hasGif() {
        return giftAnimation != null && giftAnimation.hasGif();
    }

    public String getGiftPrice() {
        // A missing price shows as a plain "0" with no decimals. Otherwise Integer.valueOf parses
        // the text and two decimals are shown in the default locale, so "1999" gives "19.99".
        // Non-integer text throws NumberFormatException.
        if (giftPrice == null) {
            return "0";
        }
        // the price is stored in cents
        return String.format("%.2f", Integer.valueOf(giftPrice) / 100f);
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public GiftAnimation getGiftAnimation() {
        return giftAnimation;
    }

    public void setGiftAnimation(GiftAnimation giftAnimation) {
        this.giftAnimation = giftAnimation;
    }

    public int getGiftCategory() {
        return giftCategory;
    }

    public void setGiftCategory(int giftCategory) {
        this.giftCategory = giftCategory;
    }

    public int getHaveNum() {
        return haveNum;
    }

    public void setHaveNum(int haveNum) {
        this.haveNum = haveNum;
    }

    /**
     * Subtracts minus when isMinus is true; otherwise it adds exactly one and ignores minus. The
     * result is floored at 0, so haveNum 2 minus 5 ends at 0 rather than -3.
     */
    public void setNewHaveNum(int minus, boolean isMinus) {
        if (isMinus) {
            this.haveNum -= minus;
        } else {
            this.haveNum += 1;
        }
        if (this.haveNum < 0) {
            this.haveNum = 0;
        }

    }

    public String getGift_num() {
        // A null value reads as "0", and scraped_num below does the same.
        return gift_num == null ? "0" : gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getScraped_num() {
        return scraped_num == null ? "0" : scraped_num;
    }

    public void setScraped_num(String scraped_num) {
        this.scraped_num = scraped_num;
    }

    public String getGift_description() {
        return gift_description;
    }

    public void setGift_description(String gift_description) {
        this.gift_description = gift_description;
    }

    public void setGiftRemark(String giftRemark) {
        this.giftRemark = giftRemark;
    }

    public String getGiftRemark() {
        return giftRemark;
    }

    @Override
    public String toString() {
        return "GiftBean{" +
                "giftId='" + giftId + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftCover='" + giftCover + '\'' +
                ", giftPrice='" + giftPrice + '\'' +
                ", giftAnimation=" + giftAnimation +
                ", giftCategory='" + giftCategory + '\'' +
                ", haveNum='" + haveNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.giftId);
        dest.writeString(this.giftName);
        dest.writeString(this.giftCover);
        dest.writeString(this.giftPrice);
        dest.writeParcelable(this.giftAnimation, flags);
        dest.writeInt(this.giftCategory);
        dest.writeInt(this.haveNum);
        dest.writeString(this.gift_num);
        dest.writeString(this.scraped_num);
        dest.writeString(this.cover);
        dest.writeString(this.gift_description);
        dest.writeString(this.giftRemark);
    }
}
