/*
 * Carries a single HTML string, autoJumpHtml, behind a plain getter and setter.
 */
package cn.com.jalmevan.anlaiyepay.model;

public class AddCardResultBean {
    private String autoJumpHtml;

    public String getAutoJumpHtml() {
        return autoJumpHtml;
    }

    public void setAutoJumpHtml(String autoJumpHtml) {
        this.autoJumpHtml = autoJumpHtml;
    }


}
