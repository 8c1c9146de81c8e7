package cn.com.jalmevan.kj.com.jalmevan.shop.activity.adapter;

// PLACEHOLDER
public class FinancialLifeViewPagerAdapter {
}
