package cn.com.jalmevan.anlaiyewallet.main.event;

/**
 * 钱包注册成功之后的回调
 */
public class JalmevanWalletRegisterSuccessEvent {
}
