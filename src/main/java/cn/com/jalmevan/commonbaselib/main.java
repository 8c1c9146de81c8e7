/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalmevan.commonbaselib;

public class main {
}
