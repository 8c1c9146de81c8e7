package cn.com.jalmevan.kj.com.jalmevan.shop.fragment;

// PLACEHOLDER
public class StudentCompleteFragment {
}
