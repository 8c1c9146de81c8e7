package cn.com.jalmevan.activity.order.adapter;

// PLACEHOLDER
public class OrderDetailAdapter {
}
