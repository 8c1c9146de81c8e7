package cn.com.jalmevan.community.model.vote;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class OptionInfoBean implements Serializable, Parcelable {
    private String optionId;
    private String content;
    private String image;
    private int optionFlag;
    /**
     * percent is text, so callers that compute with it must parse it; it stays null until set.
     */
    private String percent;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 1 when the viewer voted for this option.
     */
    public int getOptionFlag() {
        return optionFlag;
    }

    public void setOptionFlag(int optionFlag) {
        this.optionFlag = optionFlag;
    }

    /**
     * Whether the viewer voted for this option.
     */
    public boolean isOption() {
        // Only exactly 1 counts as voted; 0 or any other code reads as not voted.
        return optionFlag == 1;
    }

    /**
     * The option's share of the votes in whole percent, as text.
     */
    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcelled as one serialized object; every field must stay Serializable.
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<OptionInfoBean> CREATOR = new Parcelable.Creator<OptionInfoBean>() {
        @Override
        public OptionInfoBean createFromParcel(Parcel source) {
            // The cast assumes the parcel was written by this class.
            return (OptionInfoBean) source.readSerializable();
        }

        @Override
        public OptionInfoBean[] newArray(int size) {
            return new OptionInfoBean[size];
        }
    };
}
