/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp;

public class UcAycExpListFragment {
}
