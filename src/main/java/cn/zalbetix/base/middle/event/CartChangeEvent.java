package cn.zalbetix.base.middle.event;

/**
 * RxBus event: the cart changed, so pages showing it reload.
 */
public class CartChangeEvent {
}
