/*
 * Holds a company's profile as read from JSON by Gson through the @SerializedName keys, and passes
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * seven fields in one fixed order, and CREATOR relies on that order to rebuild an instance. Two
 * getters turn raw values into display text: getBriefName puts a fixed placeholder in place of an
 * empty short name, and getScaleName maps the numeric scale to a range label.
 */
package cn.com.jalmevan.ayc.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CompanyInfo implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("brief_name")
    private String briefName;
    @SerializedName("location")
    private String location;
    @SerializedName("description")
    private String description;
    private int scale;
    @SerializedName("brief_intro")
    private String briefIntro;
    @SerializedName("business_licence")
    private String businessLicence;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBriefName() {
        // TextUtils.isEmpty is true for both null and "", so either one yields the fixed
        // placeholder instead of null.
        if(TextUtils.isEmpty(briefName)){
            return "公司简称";
        }
        return briefName;
    }

    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBriefIntro() {
        return briefIntro;
    }

    public void setBriefIntro(String briefIntro) {
        this.briefIntro = briefIntro;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getScaleName() {
        // Matches exact values, not ranges: 500 gives "500-999人", but 50, 0 or a negative value
        // all fall to the default label.
        switch (scale) {
            case 20:
                return "20~99人";
            case 100:
                return "100~499人";
            case 500:
                return "500-999人";
            case 1000:
                return "1000-4999人";
            case 5000:
                return "5000人以上";
            default:
                return "0~19人";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        // Reordering or adding a field on one side alone shifts every later read.
        dest.writeString(this.name);
        dest.writeString(this.briefName);
        dest.writeString(this.location);
        dest.writeString(this.description);
        dest.writeInt(this.scale);
        dest.writeString(this.briefIntro);
        dest.writeString(this.businessLicence);
    }

    public CompanyInfo() {
    }

    protected CompanyInfo(Parcel in) {
        this.name = in.readString();
        this.briefName = in.readString();
        this.location = in.readString();
        this.description = in.readString();
        this.scale = in.readInt();
        this.briefIntro = in.readString();
        this.businessLicence = in.readString();
    }

    public static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };
}
