/*
 * Carries a single reminder text with a plain getter and setter.
 */
package cn.com.jalmevan.takeout.main.bean;

public class SchoolAfterSaleHintBean {
    private String remindText;

    public String getRemindText() {
        return remindText;
    }

    public void setRemindText(String remindText) {
        this.remindText = remindText;
    }
}
