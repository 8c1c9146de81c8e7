/*
 * Empty class that declares no members, so it has nothing to call.
 */
package cn.com.jalmevan.ayc.utils;

public class TopBarUtil {
}
