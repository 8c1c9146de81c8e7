package cn.com.jalmevan.point.model;

/**
 * The user's level: name and avatar, medal and level pictures, the share of users beaten
 * (0..1), experience now, for the next level and still needed, and days, orders and money spent
 * with the app.
 */
public class AccumulatePointExperienceBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String medalThree;
    private String levelPicThree;
    /**
     * A fraction from 0 to 1; for example, 0.85 shows as 85%.
     */
    private double winUser;
    private int exp;
    private int nextLevelExp;
    /**
     * Not derived here from exp and nextLevelExp. For example, 300 and 500 suggest 200, but the
     * field is taken as it is.
     */
    private int needExp;
    private int joinAlyDay;
    private int orderTime;
    /**
     * A string, unlike the int counts beside it.
     */
    private String orderMoney;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMedalThree() {
        return medalThree;
    }

    public String getLevelPicThree() {
        return levelPicThree;
    }

    public double getWinUser() {
        return winUser;
    }

    public int getExp() {
        return exp;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public int getNeedExp() {
        return needExp;
    }

    public int getJoinAlyDay() {
        return joinAlyDay;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public String getOrderMoney() {
        return orderMoney;
    }
}
