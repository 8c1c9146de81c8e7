/*
 * Carries a dialog's desc, icon, name and admin strings; with no getters, they are read only by
 * same-package code or reflection.
 */
package cn.com.jalmevan.im.immodel;

public class DialogInfoModifyBean {

    String desc;
    String icon;
    String name;
    String admin;

    public DialogInfoModifyBean(String desc, String icon, String name, String admin) {
        this.desc = desc;
        this.icon = icon;
        this.name = name;
        this.admin = admin;
    }
}
