/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.jalmevan.alybuy.seckill;

public class ISeckillOrderView {
}
