/*
 * Job search filter that travels between Android components as a Parcelable. Chained setters fill
 * city, city id, job type, area and a salary range, writeToParcel flattens them, and the Parcel
 * constructor, reached through CREATOR, reads them back. The write and read sequences must stay in
 * the same order, because a Parcel carries no field names.
 */
package cn.com.jalmevan.model.home;

import android.os.Parcel;
import android.os.Parcelable;

public class Bean50003012 implements Parcelable {
    /**
     * cityId : 320100
     * jobType :
     * area :
     * salaryMax : 6000
     * salaryMin : 4000
     */

    String city;
    Integer cityId;
    String jobType;
    String area;
    Integer salaryMax;
    Integer salaryMin;

    public String getCity() {
        return city;
    }

    /**
     * Each setter returns this, so a filter can be built as new
     * Bean50003012().setCityId(320100).setSalaryMin(4000).setSalaryMax(6000).
     */
    public Bean50003012 setCity(String city) {
        this.city = city;
        return this;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Bean50003012 setCityId(Integer cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getJobType() {
        return jobType;
    }

    public Bean50003012 setJobType(String jobType) {
        this.jobType = jobType;
        return this;
    }

    public String getArea() {
        return area;
    }

    public Bean50003012 setArea(String area) {
        this.area = area;
        return this;
    }

    public Integer getSalaryMax() {
        return salaryMax;
    }

    public Bean50003012 setSalaryMax(Integer salaryMax) {
        this.salaryMax = salaryMax;
        return this;
    }

    public Integer getSalaryMin() {
        return salaryMin;
    }

    public Bean50003012 setSalaryMin(Integer salaryMin) {
        this.salaryMin = salaryMin;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        // writeValue is used for the Integer fields because it records a type tag, letting a null
        // id or salary bound come back as null; writeInt would have to unbox the Integer and throw
        // on null.
        dest.writeValue(this.cityId);
        dest.writeString(this.jobType);
        dest.writeString(this.area);
        dest.writeValue(this.salaryMax);
        dest.writeValue(this.salaryMin);
    }

    public Bean50003012() {
    }

    protected Bean50003012(Parcel in) {
        this.city = in.readString();
        // Reads must mirror writeToParcel exactly: string, Integer, string, string, Integer,
        // Integer. readValue returns Object, hence the cast.
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.jobType = in.readString();
        this.area = in.readString();
        this.salaryMax = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salaryMin = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Bean50003012> CREATOR = new Parcelable.Creator<Bean50003012>() {
        @Override
        public Bean50003012 createFromParcel(Parcel source) {
            return new Bean50003012(source);
        }

        @Override
        public Bean50003012[] newArray(int size) {
            return new Bean50003012[size];
        }
    };
}
