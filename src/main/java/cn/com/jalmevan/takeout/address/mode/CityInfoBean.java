/*
 * A city with a string id, a name and sortLetters, each with a getter and setter. It is
 * Serializable, so it can be passed whole between screens.
 */
package cn.com.jalmevan.takeout.address.mode;

import java.io.Serializable;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class CityInfoBean implements Serializable {
    private String cityId;
    private String cityName;
    private String sortLetters;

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
