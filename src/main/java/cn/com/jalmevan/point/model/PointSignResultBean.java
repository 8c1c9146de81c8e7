package cn.com.jalmevan.point.model;

import java.io.Serializable;

/**
 * The answer to a check-in: the message shown in the success dialog and its picture.
 */
public class PointSignResultBean implements Serializable {
    /**
     * There is no serialVersionUID, so the default one is derived from the class and changes when
     * the fields change.
     */
    private String msg;
    private String img;

    public String getMsg() {
        return msg;
    }

    public String getImg() {
        return img;
    }
}
