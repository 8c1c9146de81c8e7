package cn.com.jalmevan.activity.sell.order;

// PLACEHOLDER
public class ImageCommodityAdapter {
}
