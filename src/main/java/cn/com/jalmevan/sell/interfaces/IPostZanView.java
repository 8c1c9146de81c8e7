/*
 * View contract for switching the zan state between selected and normal, each showing a count.
 */
package cn.com.jalmevan.sell.interfaces;

public interface IPostZanView {
    void setZanSelect(int count);

    void setZanNormal(int count);
}
