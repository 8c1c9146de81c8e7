package cn.zalbetix.base.middle.init;

/**
 * EventBus event: the mall login changed, so the mall token and user should be fetched again.
 */
public class MyshopLoginChangeEvent {
}
