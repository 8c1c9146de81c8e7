package cn.com.jalmevan.money.interfaces;

/**
 * Marks the classes that report credit-pay (AYJ) results through an AyjCallBack: "1" for success,
 * negative codes for each failing step.
 */
public interface AyjResultType {
}
