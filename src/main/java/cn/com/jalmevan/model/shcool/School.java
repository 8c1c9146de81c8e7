/*
 * Holds one school record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and that Android components pass around as a Parcel or through Java serialization.
 * The open/closed states are kept as strings, and only the exact value "1" counts as open, both in
 * the boolean checks and in getSizeOpen. compareTo uses that open count to sort schools with more
 * open services first. equals and hashCode depend on schoolId alone. getSerachString builds the
 * highlighted name once and caches it in a transient field, so the cache is not parcelled and not
 * Java-serialized. writeToParcel and the Parcel constructor must list the fields in the same
 * order.
 */
package cn.com.jalmevan.model.shcool;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 校园bean
 */
public class School implements Comparable<School>, Parcelable, Serializable {

    /**
     * A fixed stream version for Java serialization; changing it makes streams written with the
     * old value unreadable.
     */
    private static final long serialVersionUID = -1329981958719216978L;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("is_open")
    private String isOpen;
    @SerializedName("moon_open")
    private String moonOpen;
    @SerializedName("breakfast_open")
    private String breakfastOpen;
    @SerializedName("is_shut")
    private String isShut;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    /**
     * Distance is the only numeric field. It stays null when the JSON has no "dis" key, and getDis
     * passes that null through.
     */
    @SerializedName("dis")
    private Double dis;
    @SerializedName("entity_id")
    private String entityId;
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("close_time")
    private String closeTime;
    @SerializedName("fresh_planet_status")
    private String freshPlanetStatus;
    @SerializedName("is_cms")
    private String isCms;
    @SerializedName("star_food_open")
    private String starFoodOpen;
    @SerializedName("areaDistance")
    private String areaDistance;

    /**
     * True when schoolId is null or has length zero; none of the other fields is checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(schoolId);
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setMoonOpen(String moonOpen) {
        this.moonOpen = moonOpen;
    }

    public void setBreakfastOpen(String breakfastOpen) {
        this.breakfastOpen = breakfastOpen;
    }

    public void setIsShut(String isShut) {
        this.isShut = isShut;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setDis(Double dis) {
        this.dis = dis;
    }

    /**
     * Returns "" instead of null, as getSchoolName does, so callers can compare or concatenate
     * without a null check. Most of the other getters return the raw field, which may be null.
     */
    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getSchoolName() {
        return schoolName == null ? "" : schoolName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getMoonOpen() {
        return moonOpen;
    }

    public String getBreakfastOpen() {
        return breakfastOpen;
    }

    public String getIsShut() {
        return isShut;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getFreshPlanetStatus() {
        return freshPlanetStatus;
    }

    public void setFreshPlanetStatus(String freshPlanetStatus) {
        this.freshPlanetStatus = freshPlanetStatus;
    }

    public String getIsCms() {
        return isCms;
    }

    /**
     * Returns this so calls can be chained, unlike the void setters.
     */
    public School setIsCms(String isCms) {
        this.isCms = isCms;
        return this;
    }

    public String getStarFoodOpen() {
        return starFoodOpen;
    }

    public void setStarFoodOpen(String starFoodOpen) {
        this.starFoodOpen = starFoodOpen;
    }

    /**
     * TextUtils.equals accepts null, so a missing is_cms gives false rather than an exception.
     */
    public boolean isCms() {
        return TextUtils.equals(isCms, "1");
    }

    /**
     * Formats the distance with two decimals and a km suffix, for example 1.234 gives "1.23km".
     * String.format without a Locale uses the device's default locale for the decimal separator.
     */
    public String getDis() {
        if (dis == null) {
            return null;
        }
        return String.format("%.2f", dis) + "km";
    }

    /**
     * Orders schools by descending open count. If this school has 1 open service and another has
     * 3, the result is 3 - 1 = 2, which is positive, so this school sorts after the other. A null
     * argument compares as equal.
     */
    @Override
    public int compareTo(School another) {
        if (another == null) {
            return 0;
        }

        return another.getSizeOpen() - this.getSizeOpen();
    }

    /**
     * Counts isOpen, moonOpen, breakfastOpen and freshPlanetStatus, so the result is between 0 and
     * 4. starFoodOpen does not count toward the ordering.
     */
    private int getSizeOpen() {
        int sizeOpen = 0;

        if ("1".equals(isOpen)) {
            sizeOpen++;
        }
        if ("1".equals(moonOpen)) {
            sizeOpen++;
        }
        if ("1".equals(breakfastOpen)) {
            sizeOpen++;
        }
        if ("1".equals(freshPlanetStatus)) {
            sizeOpen++;
        }

        return sizeOpen;
    }

    /**
     * 代购是否开通
     */
    public boolean isBuyOpen() {
        // The literal is the receiver, so a null field gives false here and in the checks below.
        return "1".equals(isOpen);
    }

    /**
     * 夜宵是否开通
     */
    public boolean isMoonOpen() {
        return "1".equals(moonOpen);
    }

    /**
     * 早餐是否开通
     */
    public boolean isBreakfastOpen() {
        return "1".equals(breakfastOpen);
    }

    /**
     * 新鲜星球是否开通
     */
    public boolean isFreshPlanet() {
        return "1".equals(freshPlanetStatus);
    }

    /**
     * 星满意是否开通
     */
    public boolean isStarFoodOpen() {
        return "1".equals(starFoodOpen);
    }

    @Override
    public String toString() {
        return "School{" +
                "schoolId='" + schoolId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", moonOpen='" + moonOpen + '\'' +
                ", breakfastOpen='" + breakfastOpen + '\'' +
                ", isShut='" + isShut + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", dis='" + dis + '\'' +
                ", serachString=" + serachString +
                ", freshPlanetStatus=" + freshPlanetStatus +
                ", starFoodOpen=" + starFoodOpen +
                ", areaDistance=" + areaDistance +
                '}';
    }

    /**
     * Cache for getSerachString. Because it is transient, it is skipped by Java serialization and
     * by Gson's default field handling, and it is not written to the Parcel.
     */
    private transient SpannableString serachString;

    /**
     * 获取高亮展示
     */
    public SpannableString getSerachString(String serach, int color) {
        // Returns null when schoolName is null or empty, before any cache is built.
        if (TextUtils.isEmpty(schoolName)) {
            return null;
        }

        // The span is built only on the first call. Later calls return the cached result whatever
        // serach and color they pass.
        if (TextUtils.isEmpty(serachString)) {
            serachString = new SpannableString(schoolName);

            if (!TextUtils.isEmpty(serach)) {
                // Only the first occurrence is highlighted, and the match is case-sensitive. For
                // example, a name "Ocean University" with serach "Univ" gives start 6 and end 10,
                // and both the colour span and the bold span cover that range. An empty serach
                // leaves the name unstyled.
                int start = schoolName.indexOf(serach);
                int serachLength = serach.length();

                if (start != -1) {
                    int end = start + serachLength;
                    if (end <= schoolName.length()) {
                        serachString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        serachString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        return serachString;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Two schools are equal when their schoolId values match, including when both are null. The
     * other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof School)) return false;

        School school = (School) o;

        return schoolId != null ? schoolId.equals(school.schoolId) : school.schoolId == null;

    }

    @Override
    public int hashCode() {
        // Uses schoolId only, so it agrees with equals and a null id hashes to 0.
        return schoolId != null ? schoolId.hashCode() : 0;
    }

    public School() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order of School(Parcel); adding a field means adding it at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.shortName);
        dest.writeString(this.isOpen);
        dest.writeString(this.moonOpen);
        dest.writeString(this.breakfastOpen);
        dest.writeString(this.isShut);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        // writeValue stores a type tag, so a null dis survives the round trip, which writeDouble
        // could not do.
        dest.writeValue(this.dis);
        dest.writeString(this.entityId);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeString(this.freshPlanetStatus);
        dest.writeString(this.isCms);
        dest.writeString(this.starFoodOpen);
        dest.writeString(this.areaDistance);
    }

    protected School(Parcel in) {
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.shortName = in.readString();
        this.isOpen = in.readString();
        this.moonOpen = in.readString();
        this.breakfastOpen = in.readString();
        this.isShut = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        // Reads back the tagged value that writeValue wrote, giving either null or a Double.
        this.dis = (Double) in.readValue(Double.class.getClassLoader());
        this.entityId = in.readString();
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.freshPlanetStatus = in.readString();
        this.isCms = in.readString();
        this.starFoodOpen = in.readString();
        this.areaDistance = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds a School from a Parcel or
     * creates School arrays.
     */
    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel source) {
            return new School(source);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    public String getAreaDistance() {
        return areaDistance;
    }

    public void setAreaDistance(String areaDistance) {
        this.areaDistance = areaDistance;
    }
}
