package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * A building, floor or room of the school to pick for a dorm address; a custom one is typed by the
 * user.
 */
public class BuildValueBean implements Serializable {
    /**
     * id, type and isCustom are ints that read 0 until set. area holds the name, which for a
     * custom entry is the text the user typed.
     */
    private int id;
    private String area;
    private int type;
    private int isCustom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(int isCustom) {
        this.isCustom = isCustom;
    }
}
