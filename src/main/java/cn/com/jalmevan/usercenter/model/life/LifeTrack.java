/*
 * Holds one record from a user's activity track: a category code, two integer amounts, detail
 * text, a deleted flag and two nullable timestamps. The category code drives both the icon that
 * getIconRes picks and the action that jump takes. That action is either a warning toast or
 * opening an exchange detail screen with the record's id. Instances move between Android
 * components as Parcelables. writeToParcel and the Parcel constructor must therefore keep the same
 * field order.
 */
package cn.com.jalmevan.usercenter.model.life;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class LifeTrack implements Parcelable {
    private String id;

    private String uid;

    private int sysCode;

    private int amount;

    private int points;

    private String detail;

    private int isDeleted;

    private Long createTime;

    private Long lastModifieadTime;


    /**
     * Maps the category code to a drawable by checking 10, 20, 60, 70, 80 and 90 in turn; for
     * example, sysCode 80 yields uc_life_score.
     */
    public int getIconRes(){
        if(10 == sysCode){
            return R.drawable.uc_life_market;
        }
        if(20 == sysCode ){
            return R.drawable.uc_life_moon;
        }
        if(60 == sysCode){
            return R.drawable.uc_life_breafest;
        }
        if(70 == sysCode){
            return R.drawable.uc_life_sm;
        }
        if(80 == sysCode){
            return R.drawable.uc_life_score;
        }
        if(90 == sysCode){
            return R.drawable.uc_life_brand;
        }

        // Any other code, including the default 0 of a new instance, falls back to the same icon
        // as code 10.
        return R.drawable.uc_life_market;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSysCode() {
        return sysCode;
    }

    public void setSysCode(int sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * 币
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * 豆
     */
    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Long getCreateTime() {
        // A missing timestamp reads as 0 rather than null, so callers can unbox the returned Long
        // without a null check.
        return createTime != null?createTime:0;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastModifieadTime() {
        // Follows the same null-to-0 rule as getCreateTime, but returns a primitive long.
        return lastModifieadTime != null?lastModifieadTime:0;
    }

    public void setLastModifieadTime(long lastModifieadTime) {
        this.lastModifieadTime = lastModifieadTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeInt(this.sysCode);
        dest.writeInt(this.amount);
        dest.writeInt(this.points);
        dest.writeString(this.detail);
        dest.writeInt(this.isDeleted);
        // Unlike writeLong, writeValue also records a null timestamp, and the constructor reads it
        // back as null.
        dest.writeValue(this.createTime);
        dest.writeValue(this.lastModifieadTime);
    }

    public LifeTrack() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected LifeTrack(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.sysCode = in.readInt();
        this.amount = in.readInt();
        this.points = in.readInt();
        this.detail = in.readString();
        this.isDeleted = in.readInt();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lastModifieadTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<LifeTrack> CREATOR = new Creator<LifeTrack>() {
        @Override
        public LifeTrack createFromParcel(Parcel source) {
            return new LifeTrack(source);
        }

        @Override
        public LifeTrack[] newArray(int size) {
            return new LifeTrack[size];
        }
    };

    /**
     * Only codes 70 and 80 act: 70 shows a warning that this jump is unsupported in the current
     * version, and 80 opens the exchange detail screen for this record's id. Every other code does
     * nothing.
     */
    public void jump(Activity activity){
        switch (sysCode){
            case 70:
                AlyToast.showWarningToast("当前版本暂不支持此类跳转~");
                break;
            case 80:
                JumpUtils.toExchangeDetailActivity(activity ,id);
                break;
        }
    }
}
