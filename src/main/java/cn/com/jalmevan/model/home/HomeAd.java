/*
 * Describes one home advertisement: heading, subheading, title, image address, and a type with its
 * data, all strings with a getter and setter each.
 */
package cn.com.jalmevan.model.home;

import java.io.Serializable;

public class HomeAd implements Serializable {
    private String data;
    private String heading;
    private String subheading;
    private String imageUrl;
    /**
     * type and data are separate strings and nothing checks that they match; how data is read for
     * a given type is left to whatever reads it.
     */
    private String type;
    private String title;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
