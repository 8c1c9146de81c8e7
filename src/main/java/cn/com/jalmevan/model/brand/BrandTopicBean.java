/*
 * Holds one brand topic entry: an image address, a title, and a type with its accompanying data,
 * all strings passed through accessors unchanged.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;

public class BrandTopicBean implements Serializable {
    private String imageUrl;
    /**
     * Nothing here links type and data; whatever reads them decides how data is interpreted for a
     * given type.
     */
    private String type;
    private String data;
    private String title;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
