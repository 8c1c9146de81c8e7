/*
 * Pair of callbacks that lets child fragments ask their host to open or close its menu.
 */
package cn.com.jalmevan.community.vp.bbs;

public interface IDeawerOption {

    void closeMenu();

    void openMenu();
}
