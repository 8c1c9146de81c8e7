/*
 * Supplies an item's display text through getItemContent for wheel selection.
 */
package cn.com.jalmevan.community.vp.release.contact;

public interface IWheelSelectView {

    String getItemContent();
}
