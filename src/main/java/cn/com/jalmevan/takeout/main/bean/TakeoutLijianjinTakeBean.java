/*
 * Carries three strings: bonus, tips and icon. It has no logic: each getter returns what its
 * setter stored, and a field that is never set stays null.
 */
package cn.com.jalmevan.takeout.main.bean;

public class TakeoutLijianjinTakeBean {

    private String bonus;
    private String tips;
    private String icon;

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
