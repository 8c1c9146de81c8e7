package cn.com.jalmevan.sell.bean;

/**
 * A wanted request of the second-hand market as WantBuyAdapter shows it: who asks (name, avatar,
 * school, phone), when, and what for.
 */
public class WantBuy {
    /**
     * There are no setters. Plain Java code can't fill these fields, and a new WantBuy reads null
     * throughout.
     */
    private String nickname;
    private String avatar;
    private String create_time;
    private String schoolname;
    private String message;
    private String tel;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getMessage() {
        return message;
    }

    public String getTel() {
        return tel;
    }
}
