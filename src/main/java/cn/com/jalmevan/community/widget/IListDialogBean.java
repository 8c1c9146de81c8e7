/*
 * Contract for BbsListDialog rows: a drawable resource id and a title.
 */
package cn.com.jalmevan.community.widget;

public interface IListDialogBean {

    int getIcon();

    String getTitle();
}
