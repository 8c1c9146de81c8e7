package cn.com.jalmevan.activity.user.adapter;

// PLACEHOLDER
public class TDGAdapter {
}
