/*
 * Empty class with no fields or methods, so it holds no data.
 */
package cn.com.jalmevan.myshop.mine.bean;

public class IncomeBean {
}
