package cn.com.jalmevan.anlaiyewallet.main.event;

/**
 * 支付成功之后的回调
 */

public class JalmevanWalletPaySuccessEvent {
}
