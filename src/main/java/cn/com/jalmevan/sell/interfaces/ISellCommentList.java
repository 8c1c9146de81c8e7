/*
 * Single reload hook; each fragment here that implements it reloads its list in updata.
 */
package cn.com.jalmevan.sell.interfaces;

public interface ISellCommentList {

    void updata();
}
