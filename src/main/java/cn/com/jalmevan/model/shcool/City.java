package cn.com.jalmevan.model.shcool;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city of the school picker. cstType is set on the client: 0 an open city, 1 a section label
 * row, 2 a city in preparation.
 */
public class City implements Serializable {
    public static final int TYPE_OPENING = 0;
    public static final int TYPE_LABEL = 1;
    public static final int TYPE_PREPARE = 2;

    @SerializedName("city_id")
    private String cityId;
    @SerializedName("city_name")
    private String cityName;
    /**
     * transient keeps this out of both Java serialization and Gson, so a deserialized city holds 0
     * (TYPE_OPENING) until CityParent sets it.
     */
    private transient int cstType;

    public City() {
    }

    /**
     * A section label row showing the given text.
     */
    public City(String label) {
        // A label row leaves cityId null.
        this.cityName = label;
        this.cstType = TYPE_LABEL;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCstType() {
        return cstType;
    }

    public void setCstType(int cstType) {
        this.cstType = cstType;
    }
}
