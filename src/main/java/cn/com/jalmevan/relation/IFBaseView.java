/*
 * Declares one method, closeSelf, taking no arguments and returning nothing.
 */
package cn.com.jalmevan.relation;

public interface IFBaseView {

    void closeSelf();
}
