package cn.zalbetix.base.middle.event;

/**
 * RxBus event: the wallet (balance, bound accounts, password) changed, so pages showing it reload.
 */
public class WalletChangeEvent {
}
