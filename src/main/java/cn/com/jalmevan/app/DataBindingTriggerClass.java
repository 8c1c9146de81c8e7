/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalmevan.app;

public class DataBindingTriggerClass {
}
