/*
 * Holds one flash-sale slot as the server sends it: an id, a note, a picture, a start time and
 * whether the slot is the chosen one.
 */
package cn.com.jalmevan.myshop.promotion.mode;

import java.io.Serializable;

/**
 * A flash-sale slot: its time, note and picture.
 */
public class PromotionTabBean implements Serializable {

    private String id;
    private String desc;
    private String pic;
    /**
     * The start time is kept as the text that was received; nothing in this class parses it.
     */
    private String startTime;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isChoose() {
        return choose;
    }
}
