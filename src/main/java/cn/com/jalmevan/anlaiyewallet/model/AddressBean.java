/*
 * Holds a region choice as three name and code pairs. It is filled whole by the six-argument
 * constructor or part by part through setters, and it joins the names into one display line.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * A chosen province, city and district, each with its name and code; handed between the register
 * steps as Serializable.
 */
public class AddressBean implements Serializable {
    private String province;
    private int provinceId;
    private String city;
    private int cityId;
    private String area;
    private int areaId;

    /**
     * Leaves the names null and the codes 0, which the register step reads as no region chosen.
     */
    public AddressBean() {
    }

    public AddressBean(String province, int provinceId, String city, int cityId, String area, int areaId) {
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.area = area;
        this.areaId = areaId;
    }

    /** The three names in one line, the parts not chosen left out. */
    public String getProvinceCityDistrict() {
        // Walks province, city, area in that order and skips any null or empty name. Every name
        // except the first gets one space before it. For example, "Guangdong", null, "Tianhe"
        // gives "Guangdong Tianhe"; all empty gives "".
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, area}) {
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : " ").append(part);
            }
        }
        return sb.toString();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
