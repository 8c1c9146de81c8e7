package cn.com.jalmevan.kj.com.jalmevan.shop.kjlib;

// PLACEHOLDER
public class OptionsPopupWindow {
}
