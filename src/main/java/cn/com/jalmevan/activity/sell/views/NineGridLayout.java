package cn.com.jalmevan.activity.sell.views;

// PLACEHOLDER
public class NineGridLayout {
}
