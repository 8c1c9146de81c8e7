/*
 * Describes one labelled amount row of an order: title, subtitle and value texts with their
 * colors, an original value, an image, descriptions, and a jump type and parameter. The color
 * getters substitute a default when the stored string is empty or lacks a leading '#'; the setters
 * store input unchanged. The class implements Parcelable. writeToParcel, readFromParcel and the
 * Parcel constructor all walk the same sixteen fields in the same order, so any new field must go
 * into all three at one position.
 */
package cn.com.jalmevan.takeout.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutOrderAmountBean implements Parcelable{
    private String title;
    private String subTitle;
    private String value;
    private String titleColor;
    private String subTitleColor;
    private String valueColor;
    private int isShowDesc;
    //描述
    private String desc;

    //跳转方式
    private String jumpType;
    //跳转参数
    private String jumpParam;

    //原价
    private String originValue;


    //图片
    private String imgUrl;
    private int isShowDirectDesc;
    //右侧描述
    private String directDesc;
    private int aimed;

    private int changeAimed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns "#333333" when NoNullUtils.isEmpty reports the stored value empty or it does not
     * start with '#'. Otherwise it returns the raw string with no check of length or hex digits,
     * so "#12" comes back as is.
     */
    public String getTitleColor() {

        if(NoNullUtils.isEmpty(titleColor)||!titleColor.startsWith("#")){
            return "#333333";
        }
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Same rule as getTitleColor with the same "#333333" fallback; for example, "ff0000" lacks '#'
     * and so comes back as "#333333".
     */
    public String getValueColor() {
        if(NoNullUtils.isEmpty(valueColor) ||!valueColor.startsWith("#")){
            return "#333333";
        }
        return valueColor;
    }

    /**
     * Same check, but the fallback is "#979797", which differs from the title and value default.
     */
    public String getSubTitleColor() {
        if(NoNullUtils.isEmpty(subTitleColor)||!subTitleColor.startsWith("#")){
            return "#979797";
        }
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    /**
     * The color setters store the string raw; the default applies only when the value is read
     * through the getters.
     */
    public void setValueColor(String valueColor) {
        this.valueColor = valueColor;
    }

    public int getIsShowDesc() {
        return isShowDesc;
    }

    public void setIsShowDesc(int isShowDesc) {
        this.isShowDesc = isShowDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getOriginValue() {
        return originValue;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsShowDirectDesc() {
        return isShowDirectDesc;
    }

    public void setIsShowDirectDesc(int isShowDirectDesc) {
        this.isShowDirectDesc = isShowDirectDesc;
    }

    public String getDirectDesc() {
        return directDesc;
    }

    public void setDirectDesc(String directDesc) {
        this.directDesc = directDesc;
    }

    public int getAimed() {
        return aimed;
    }

    public void setAimed(int aimed) {
        this.aimed = aimed;
    }

    public int getChangeAimed() {
        return changeAimed;
    }

    public void setChangeAimed(int changeAimed) {
        this.changeAimed = changeAimed;
    }



    /**
     * Returns 0 because only strings and ints are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw color fields, not the getter results. An empty or invalid color therefore
     * crosses the Parcel unchanged, and the fallback is applied again after reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.value);
        dest.writeString(this.titleColor);
        dest.writeString(this.subTitleColor);
        dest.writeString(this.valueColor);
        // Ints sit between strings here. Readers must call readInt at exactly these positions, or
        // every later field is read out of step.
        dest.writeInt(this.isShowDesc);
        dest.writeString(this.desc);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpParam);
        dest.writeString(this.originValue);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.isShowDirectDesc);
        dest.writeString(this.directDesc);
        dest.writeInt(this.aimed);
        dest.writeInt(this.changeAimed);
    }

    /**
     * Refills an existing instance in writeToParcel order. It repeats the Parcel constructor line
     * for line, so the two must change together.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.subTitle = source.readString();
        this.value = source.readString();
        this.titleColor = source.readString();
        this.subTitleColor = source.readString();
        this.valueColor = source.readString();
        this.isShowDesc = source.readInt();
        this.desc = source.readString();
        this.jumpType = source.readString();
        this.jumpParam = source.readString();
        this.originValue = source.readString();
        this.imgUrl = source.readString();
        this.isShowDirectDesc = source.readInt();
        this.directDesc = source.readString();
        this.aimed = source.readInt();
        this.changeAimed = source.readInt();
    }

    /**
     * No-arg constructor; int fields start at 0 and strings at null, so the color getters return
     * their defaults until set.
     */
    public TakeoutOrderAmountBean() {
    }

    protected TakeoutOrderAmountBean(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.value = in.readString();
        this.titleColor = in.readString();
        this.subTitleColor = in.readString();
        this.valueColor = in.readString();
        this.isShowDesc = in.readInt();
        this.desc = in.readString();
        this.jumpType = in.readString();
        this.jumpParam = in.readString();
        this.originValue = in.readString();
        this.imgUrl = in.readString();
        this.isShowDirectDesc = in.readInt();
        this.directDesc = in.readString();
        this.aimed = in.readInt();
        this.changeAimed = in.readInt();
    }

    /**
     * Rebuilds rows through the protected Parcel constructor; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<TakeoutOrderAmountBean> CREATOR = new Parcelable.Creator<TakeoutOrderAmountBean>() {
        @Override
        public TakeoutOrderAmountBean createFromParcel(Parcel source) {
            return new TakeoutOrderAmountBean(source);
        }

        @Override
        public TakeoutOrderAmountBean[] newArray(int size) {
            return new TakeoutOrderAmountBean[size];
        }
    };
}
