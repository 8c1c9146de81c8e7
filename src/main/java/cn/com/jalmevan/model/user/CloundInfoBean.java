/*
 * Person record with a name, phone mask, school id, enounce text, sender name and id, and a sex
 * code. It can be used both as a Parcelable and through IJoinTwoModel. The IJoinTwoModel getters
 * at the end map straight onto these fields, so screens written against that interface can show
 * this record without knowing its field names.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.IJoinTwoModel;

public class CloundInfoBean implements Parcelable,IJoinTwoModel {

    /**
     * Lists every field, quoting the strings and printing sex as a number; a null string shows as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CloundInfoBean{" +
                "uid='" + uid + '\'' +
                ", truename='" + truename + '\'' +
                ", mp_mask='" + mp_mask + '\'' +
                ", school_id='" + school_id + '\'' +
                ", enounce='" + enounce + '\'' +
                ", playname_id='" + playname_id + '\'' +
                ", sender_name='" + sender_name + '\'' +
                ", sex=" + sex +
                '}';
    }

    private String uid;
    private String truename;
    private String mp_mask;
    private String school_id;
    private String enounce;
    private String playname_id;
    private String sender_name;
    /**
     * Stored and passed on as an int, with no mapping to names in this class.
     */
    private int sex;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMp_mask() {
        return mp_mask;
    }

    public void setMp_mask(String mp_mask) {
        this.mp_mask = mp_mask;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getPlayname_id() {
        return playname_id;
    }

    public void setPlayname_id(String playname_id) {
        this.playname_id = playname_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven strings, then the int, in field order. The Parcel constructor reads the same sequence,
     * so adding a field means changing both in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.truename);
        dest.writeString(this.mp_mask);
        dest.writeString(this.school_id);
        dest.writeString(this.enounce);
        dest.writeString(this.playname_id);
        dest.writeString(this.sender_name);
        dest.writeInt(this.sex);
    }

    public CloundInfoBean() {
    }

    /**
     * Reads exactly what writeToParcel wrote, in the same order; a mismatch would shift every
     * later value.
     */
    protected CloundInfoBean(Parcel in) {
        this.uid = in.readString();
        this.truename = in.readString();
        this.mp_mask = in.readString();
        this.school_id = in.readString();
        this.enounce = in.readString();
        this.playname_id = in.readString();
        this.sender_name = in.readString();
        this.sex = in.readInt();
    }

    /**
     * Lets Android rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<CloundInfoBean> CREATOR = new Creator<CloundInfoBean>() {
        @Override
        public CloundInfoBean createFromParcel(Parcel source) {
            return new CloundInfoBean(source);
        }

        @Override
        public CloundInfoBean[] newArray(int size) {
            return new CloundInfoBean[size];
        }
    };

    /**
     * IJoinTwoModel view: the name comes from truename.
     */
    @Override
    public String getJoinName() {
        return truename;
    }

    @Override
    public int getJoinSex() {
        return sex;
    }

    /**
     * The phone is served from mp_mask, the stored value unchanged.
     */
    @Override
    public String getJoinPhone() {
        return mp_mask;
    }

    @Override
    public String getJoinWords() {
        return enounce;
    }

    /**
     * The flower name and flower id come from sender_name and playname_id respectively.
     */
    @Override
    public String getJoinFlowerName() {
        return sender_name;
    }

    @Override
    public String getJoinFlowerId() {
        return playname_id;
    }
}
