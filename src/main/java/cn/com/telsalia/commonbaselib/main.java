/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.telsalia.commonbaselib;

public class main {
}
