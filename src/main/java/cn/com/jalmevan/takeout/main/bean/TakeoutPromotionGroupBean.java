/*
 * Models a promotion group read from JSON through Gson: an id, a name, a type code, a list of
 * slots and a separate slot under "promotion_slot_max". The outer class is only Serializable,
 * while PromotionSlotBean is both Serializable and Parcelable, so a slot can also be sent on its
 * own in a Parcel. A slot's Parcel code writes and reads number, discount and description in a
 * fixed order, and both readers must follow it.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TakeoutPromotionGroupBean implements Serializable {

    @SerializedName("promotion_id")
    private int promotionId;
    @SerializedName("promotion_name")
    private String promotionName;
    @SerializedName("promotion_type")
    private int promotionType;
    @SerializedName("promotion_slot")
    private List<PromotionSlotBean> promotionSlot;
    /**
     * This is its own JSON field, separate from the promotionSlot list; nothing here computes it
     * from the list.
     */
    @SerializedName("promotion_slot_max")
    private PromotionSlotBean promotionSlotMax;

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public List<PromotionSlotBean> getPromotionSlot() {
        return promotionSlot;
    }

    public void setPromotionSlot(List<PromotionSlotBean> promotionSlot) {
        this.promotionSlot = promotionSlot;
    }

    public PromotionSlotBean getPromotionSlotMax() {
        return promotionSlotMax;
    }

    public void setPromotionSlotMax(PromotionSlotBean promotionSlotMax) {
        this.promotionSlotMax = promotionSlotMax;
    }

    /**
     * Also Serializable, so that a whole TakeoutPromotionGroupBean, which holds these slots, can
     * be Java-serialized as well.
     */
    public static class PromotionSlotBean implements Serializable, Parcelable {

        @SerializedName("number")
        private int number;
        @SerializedName("discount")
        private BigDecimal discount;
        @SerializedName("description")
        private String description;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public BigDecimal getDiscount() {
            return discount;
        }

        public void setDiscount(BigDecimal discount) {
            this.discount = discount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.number);
            // The BigDecimal discount goes through Java serialization because Parcel has no
            // BigDecimal writer; a null discount reads back as null.
            dest.writeSerializable(this.discount);
            dest.writeString(this.description);
        }

        /**
         * Refills an existing slot in the same order writeToParcel uses. It must stay in step with
         * the Parcel constructor below.
         */
        public void readFromParcel(Parcel source) {
            this.number = source.readInt();
            this.discount = (BigDecimal) source.readSerializable();
            this.description = source.readString();
        }

        public PromotionSlotBean() {
        }

        protected PromotionSlotBean(Parcel in) {
            this.number = in.readInt();
            this.discount = (BigDecimal) in.readSerializable();
            this.description = in.readString();
        }

        public static final Creator<PromotionSlotBean> CREATOR = new Creator<PromotionSlotBean>() {
            @Override
            public PromotionSlotBean createFromParcel(Parcel source) {
                return new PromotionSlotBean(source);
            }

            @Override
            public PromotionSlotBean[] newArray(int size) {
                return new PromotionSlotBean[size];
            }
        };

        /**
         * Returns one fixed image address for every slot, whatever its number, discount or
         * description.
         */
        public String getLeftImage() {
            return "https://img.example/16f4ec46c22740b8acc18d6d79213c27_28x28.gif";
        }
    }
}
