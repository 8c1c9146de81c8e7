/*
 * Holds one recharge option for voting and makes it passable between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, and CREATOR rebuilds beans through that constructor. getPriceFormat gives a display form
 * of the price that drops a trailing ".0".
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投票充值类型
 */
public class VotePayTypeBean implements Parcelable{

    @Override
    public int describeContents() {
        return 0;
    }

    private int id;
    private String desc;
    private float price;
    private int ballet;
    private String pic;
    private int times;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getBallet() {
        return ballet;
    }

    public void setBallet(int ballet) {
        this.ballet = ballet;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getPriceFormat(){

        // String.valueOf on a float always prints at least one decimal digit, so a whole price
        // such as 3.0f gives "3.0". Its last character is '0', and the int cast returns "3". A
        // price of 2.5f ends in '5' and is returned unchanged as "2.5".
        String s = String.valueOf(price);
        char[] chars = s.toCharArray();
        if(chars[chars.length -1] == '0'){
            return String.valueOf((int)price);
        }else{
            return s;
        }
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.desc);
        dest.writeFloat(this.price);
        dest.writeInt(this.ballet);
        dest.writeString(this.pic);
        dest.writeInt(this.times);
    }

    public VotePayTypeBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side silently
     * mixes values, such as reading desc where pic was written.
     */
    protected VotePayTypeBean(Parcel in) {
        this.id = in.readInt();
        this.desc = in.readString();
        this.price = in.readFloat();
        this.ballet = in.readInt();
        this.pic = in.readString();
        this.times = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild beans and typed arrays from a Parcel.
     */
    public static final Creator<VotePayTypeBean> CREATOR = new Creator<VotePayTypeBean>() {
        @Override
        public VotePayTypeBean createFromParcel(Parcel source) {
            return new VotePayTypeBean(source);
        }

        @Override
        public VotePayTypeBean[] newArray(int size) {
            return new VotePayTypeBean[size];
        }
    };
}
