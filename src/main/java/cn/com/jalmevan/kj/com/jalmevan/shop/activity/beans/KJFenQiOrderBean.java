/*
 * Declares a serializable type with no fields or methods of its own.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import java.io.Serializable;

public class KJFenQiOrderBean implements Serializable{

}
