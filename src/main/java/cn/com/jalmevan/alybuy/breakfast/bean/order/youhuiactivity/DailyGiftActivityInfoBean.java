/*
 * Groups the gift items granted on one date, so a day's gifts can be passed between Android
 * components as a `Parcelable`. Setters return this for chaining. The gift list is written and
 * read through `ActivityGiftGoodsBean`'s own parcel code, in date-then-list order.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DailyGiftActivityInfoBean implements Parcelable {
    private String date;
    private List<ActivityGiftGoodsBean> giftGoodsList;


    public String getDate() {
        return date;
    }

    /**
     * Returns this so date and list can be set in one chained call.
     */
    public DailyGiftActivityInfoBean setDate(String date) {
        this.date = date;
        return this;
    }

    public List<ActivityGiftGoodsBean> getGiftGoodsList() {
        return giftGoodsList;
    }

    public DailyGiftActivityInfoBean setGiftGoodsList(List<ActivityGiftGoodsBean> giftGoodsList) {
        this.giftGoodsList = giftGoodsList;
        return this;
    }


    public DailyGiftActivityInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * `writeTypedList` writes each gift through its own `writeToParcel`. The date must come first,
     * because the `Parcel` constructor reads it first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeTypedList(this.giftGoodsList);
    }

    /**
     * `createTypedArrayList` rebuilds each gift with `ActivityGiftGoodsBean.CREATOR`. A null list
     * written out comes back as null.
     */
    protected DailyGiftActivityInfoBean(Parcel in) {
        this.date = in.readString();
        this.giftGoodsList = in.createTypedArrayList(ActivityGiftGoodsBean.CREATOR);
    }

    public static final Creator<DailyGiftActivityInfoBean> CREATOR = new Creator<DailyGiftActivityInfoBean>() {
        @Override
        public DailyGiftActivityInfoBean createFromParcel(Parcel source) {
            return new DailyGiftActivityInfoBean(source);
        }

        @Override
        public DailyGiftActivityInfoBean[] newArray(int size) {
            return new DailyGiftActivityInfoBean[size];
        }
    };
}
