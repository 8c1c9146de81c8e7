/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.jalmevan.index;

public class IndexTabFragmentOld {
}
