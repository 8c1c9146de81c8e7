/*
 * Declares an empty public class with no fields, methods or state.
 */
package cn.com.jalmevan.app;

public class DataBindingInfo
{
}
