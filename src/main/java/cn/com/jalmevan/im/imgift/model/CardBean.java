/*
 * Serializable and Parcelable; its parcel form is the whole object written as one Serializable, so
 * every field, the nested AwardInfoEntity included, must stay serializable. Any field added is
 * carried over without further code.
 */
package cn.com.jalmevan.im.imgift.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A card voucher the user won as a gift: its redeem code and what it is good for (awardInfo).
 */
public class CardBean implements Serializable, Parcelable {
    /**
     * Must implement Serializable because writeSerializable writes the whole object graph; a
     * non-serializable field would fail when the card is parcelled.
     */
    public static class AwardInfoEntity implements Serializable {
        private String awardName;
        private String pic;
        private String usage;
        /**
         * Kept as text as received; it is not parsed or compared here.
         */
        private String useEnd;

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUsage() {
            return usage;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public String getUseEnd() {
            return useEnd;
        }

        public void setUseEnd(String useEnd) {
            this.useEnd = useEnd;
        }
    }

    private String code;
    private AwardInfoEntity awardInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AwardInfoEntity getAwardInfo() {
        return awardInfo;
    }

    public void setAwardInfo(AwardInfoEntity awardInfo) {
        this.awardInfo = awardInfo;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization of this object, read back by CREATOR with readSerializable.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<CardBean> CREATOR = new Parcelable.Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel source) {
            // Returns a new deserialized copy, cast back to CardBean.
            return (CardBean) source.readSerializable();
        }

        @Override
        public CardBean[] newArray(int size) {
            // Needed by Parcelable for arrays of cards.
            return new CardBean[size];
        }
    };
}
