/*
 * Immutable pick of province, city and county names that can travel between screens as a
 * Parcelable. The three final fields are set once by the public constructor. The parcel path
 * writes them as province, city, county and reads them back through that same constructor.
 */
package cn.com.jalmevan.brand.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The province, city and district picked in the city chooser of a brand address.
 */
public class ChooseCityBean implements Parcelable {
    private final String provinceName;
    private final String cityName;
    private final String countyName;

    public ChooseCityBean(String provinceName, String cityName, String countyName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
    }

    protected ChooseCityBean(Parcel in) {
        // Java evaluates arguments left to right, so the three reads take the strings in the order
        // writeToParcel wrote them; swapping the parameters would swap the names.
        this(in.readString(), in.readString(), in.readString());
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(countyName);
    }

    public static final Creator<ChooseCityBean> CREATOR = new Creator<ChooseCityBean>() {
        @Override
        public ChooseCityBean createFromParcel(Parcel in) {
            return new ChooseCityBean(in);
        }

        @Override
        public ChooseCityBean[] newArray(int size) {
            return new ChooseCityBean[size];
        }
    };
}
