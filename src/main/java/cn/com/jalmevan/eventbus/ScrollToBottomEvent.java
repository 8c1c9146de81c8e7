/*
 * Fieldless marker object; a receiver can tell it apart only by class.
 */
package cn.com.jalmevan.eventbus;

public class ScrollToBottomEvent {
}
