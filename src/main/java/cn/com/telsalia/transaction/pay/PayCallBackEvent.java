/*
 * Empty event that PayResultFragment posts sticky after a successful payment.
 */
package cn.com.telsalia.transaction.pay;

public class PayCallBackEvent {
}
