/*
 * Holds the data for a bonus view: three bonus amounts kept as strings, nine background strings
 * bg_1 to bg_9, a title and a rule link. No field carries a serialized name, so any mapping by
 * name has to use these exact field names, underscores included. The accessors only get and set,
 * with no parsing or checks.
 */
package cn.com.jalmevan.takeout.main.bean;

public class TakeoutBonusData {
    /**
     * The bonus amounts stay strings, so callers have to format or parse them; nothing here checks
     * that they are numeric.
     */
    private String waitBonus;
    private String usedBonus;
    private String enableBonus;
    /**
     * The nine backgrounds are separate fields with matching accessors, so adding a tenth takes a
     * new field and accessor pair, not an index.
     */
    private String bg_1;
    private String bg_2;
    private String bg_3;
    private String bg_4;
    private String bg_5;
    private String bg_6;
    private String bg_7;
    private String bg_8;
    private String bg_9;
    private String title;
    private String activityRuleLink;

    public String getWaitBonus() {
        return waitBonus;
    }

    public void setWaitBonus(String waitBonus) {
        this.waitBonus = waitBonus;
    }

    public String getUsedBonus() {
        return usedBonus;
    }

    public void setUsedBonus(String usedBonus) {
        this.usedBonus = usedBonus;
    }

    public String getEnableBonus() {
        return enableBonus;
    }

    public void setEnableBonus(String enableBonus) {
        this.enableBonus = enableBonus;
    }

    public String getBg_1() {
        return bg_1;
    }

    public void setBg_1(String bg_1) {
        this.bg_1 = bg_1;
    }

    public String getBg_2() {
        return bg_2;
    }

    public void setBg_2(String bg_2) {
        this.bg_2 = bg_2;
    }

    public String getBg_3() {
        return bg_3;
    }

    public void setBg_3(String bg_3) {
        this.bg_3 = bg_3;
    }

    public String getBg_4() {
        return bg_4;
    }

    public void setBg_4(String bg_4) {
        this.bg_4 = bg_4;
    }

    public String getBg_5() {
        return bg_5;
    }

    public void setBg_5(String bg_5) {
        this.bg_5 = bg_5;
    }

    public String getBg_6() {
        return bg_6;
    }

    public void setBg_6(String bg_6) {
        this.bg_6 = bg_6;
    }

    public String getBg_7() {
        return bg_7;
    }

    public void setBg_7(String bg_7) {
        this.bg_7 = bg_7;
    }

    public String getBg_8() {
        return bg_8;
    }

    public void setBg_8(String bg_8) {
        this.bg_8 = bg_8;
    }

    public String getBg_9() {
        return bg_9;
    }

    public void setBg_9(String bg_9) {
        this.bg_9 = bg_9;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityRuleLink() {
        return activityRuleLink;
    }

    public void setActivityRuleLink(String activityRuleLink) {
        this.activityRuleLink = activityRuleLink;
    }
}
