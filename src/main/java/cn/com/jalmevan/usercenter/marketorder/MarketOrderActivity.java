/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.jalmevan.usercenter.marketorder;

public class MarketOrderActivity {
}
