package cn.com.jalmevan.point.model;

/**
 * One day of the check-in calendar: its picture, tip text and colour, and whether it is today's
 * item (1), the one a tap signs in with.
 */
public class SignItemBean {
    private String img;
    private String tips;
    /**
     * The colour is kept as text, so it must be parsed before it is applied to a view.
     */
    private String textColor;
    /**
     * Only 1 marks today's item. An unset field stays 0, which counts as another day.
     */
    private int isTodaySign;

    public String getImg() {
        return img;
    }

    public String getTips() {
        return tips;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getIsTodaySign() {
        return isTodaySign;
    }
}
