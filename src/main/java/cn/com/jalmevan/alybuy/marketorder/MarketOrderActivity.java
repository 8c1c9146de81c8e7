/*
 * Declares an empty class with no fields, methods or behavior.
 */
package cn.com.jalmevan.alybuy.marketorder;

public class MarketOrderActivity {}
