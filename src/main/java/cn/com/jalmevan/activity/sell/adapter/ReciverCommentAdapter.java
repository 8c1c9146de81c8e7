/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalmevan.activity.sell.adapter;

public class ReciverCommentAdapter {
}
