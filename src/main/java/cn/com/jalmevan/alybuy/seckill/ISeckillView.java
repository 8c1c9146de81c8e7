/*
 * Declares an interface with no methods.
 */
package cn.com.jalmevan.alybuy.seckill;

public interface ISeckillView {
}
