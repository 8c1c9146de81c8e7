/*
 * Holds a title, a subtitle, an image string and a list of HomeHotProductBean items behind plain
 * getters and setters.
 */
package cn.com.jalmevan.index.model;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class HomeShopHotGoodsData implements Serializable {
    private String title;
    private String subTitle;
    /**
     * image is held as one raw string with no parsing.
     */
    private String image;
    /**
     * The list is kept and handed back as the same reference, uncopied, and is null until set.
     */
    private List<HomeHotProductBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<HomeHotProductBean> getList() {
        return list;
    }

    public void setList(List<HomeHotProductBean> list) {
        this.list = list;
    }
}
