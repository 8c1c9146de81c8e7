/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package cn.com.jalmevan.usercenter.moonorder;

public class MoonEvent {

}
