package cn.com.jalmevan.point.model;

/**
 * One cell of the level-change dialog's grid of member rights: its icon, name, and the content
 * shown under it when it has a value; type 0 is drawn in dark text, any other in the accent color.
 */
public class VipCstBean {
    /**
     * An Android resource id for the icon. 0 is never a valid resource id.
     */
    private int resID;
    private String name;
    private String value;
    private String content;
    /**
     * Only 0 gets dark text. Every other value, including unexpected ones, gets the accent color.
     */
    private int type;

    public int getResID() {
        return resID;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
