/*
 * Declares a class with no fields or methods.
 */
package cn.com.jalmevan.usercenter.ayc.exp;

public class UcAycExpListFragment {
}
