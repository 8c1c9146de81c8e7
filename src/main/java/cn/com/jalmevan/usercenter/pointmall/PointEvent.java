/*
 * Empty class with no fields or methods.
 */
package cn.com.jalmevan.usercenter.pointmall;

public class PointEvent {
}
