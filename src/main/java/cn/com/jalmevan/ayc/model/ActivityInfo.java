package cn.com.jalmevan.ayc.model;

/**
 * An activity of the mentor module's activity list: a jump (type, data) with its title, text,
 * picture and time.
 */
public class ActivityInfo {
    /**
     * Only getters: fields read 0 or null unless filled from outside, so check title, image and
     * data for null.
     */
    private int type;
    private String data;
    private String title;
    private String content;
    private String image;
    private long create_at;

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public long getCreate_at() {
        return create_at;
    }
}
