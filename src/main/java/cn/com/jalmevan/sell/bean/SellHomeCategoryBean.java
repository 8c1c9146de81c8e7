package cn.com.jalmevan.sell.bean;

import java.io.Serializable;

/**
 * A category of the second-hand market: its type ("1" to "4"), name and header image.
 */
public class SellHomeCategoryBean implements Serializable {
    /**
     * Text. getCategoryNameById compares it with String.valueOf of a number, so "1" matches 1 but
     * "01" does not.
     */
    private String type;
    private String name;
    /**
     * SellCategoryUtil leaves image null.
     */
    private String image;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
