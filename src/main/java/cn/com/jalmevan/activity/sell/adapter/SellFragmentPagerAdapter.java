package cn.com.jalmevan.activity.sell.adapter;

// PLACEHOLDER
public class SellFragmentPagerAdapter {
}
