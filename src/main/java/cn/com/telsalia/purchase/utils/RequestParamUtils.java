/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.telsalia.purchase.utils;

public class RequestParamUtils {
}
