/*
 * Plain data bean of five fields with getters and setters, read by Jackson, which skips JSON
 * fields it has no property for, and Serializable so an instance can be written out whole.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartBean implements Serializable {
    private String city;
    private String course;
    private String experience;
    /**
     * An int, not text, unlike the other fields: a JSON number maps onto it, and a field missing
     * from the JSON leaves it 0.
     */
    private int img;
    private String title;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
