package cn.com.jalmevan.server;

/**
 * The "all delivery orders" tab of the courier centre: the orders being delivered, as a plain list
 * or grouped by building and floor, sorted as the tab's sort dialog sets.
 */
public class AllOrderFragment extends StarGrabOrderDeliveryAndFloorFragment {
}
