/*
 * Declares no members and, unlike most model classes here, does not implement Serializable.
 */
package cn.com.jalmevan.model.breakfast;

public class MyOrderBean {
}
