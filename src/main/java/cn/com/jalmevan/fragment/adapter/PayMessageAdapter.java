package cn.com.jalmevan.fragment.adapter;

// PLACEHOLDER
public class PayMessageAdapter {
}
