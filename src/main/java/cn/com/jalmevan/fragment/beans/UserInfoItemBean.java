/*
 * Serializable bean that Jackson fills from server JSON, skipping unknown keys.
 */
package cn.com.jalmevan.fragment.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoItemBean implements Serializable {
    private int image;
    private int statics;
    private String title;

    /**
     * Jackson needs this no-argument constructor to build the object before filling its fields.
     */
    public UserInfoItemBean() {
    }

    /**
     * The arguments come title first, then image, then statics. Swapping the two ints still
     * compiles.
     */
    public UserInfoItemBean(String title, int image, int statics) {
        this.title = title;
        this.image = image;
        this.statics = statics;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getStatics() {
        return statics;
    }

    public void setStatics(int statics) {
        this.statics = statics;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
