/*
 * Supplies the label text an item shows in tag lists and list dialogs.
 */
package cn.com.jalmevan.ayc.view;

public interface ITagString {
    String getTag();
}
