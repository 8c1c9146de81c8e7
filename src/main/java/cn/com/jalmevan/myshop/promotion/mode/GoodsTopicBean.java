package cn.com.jalmevan.myshop.promotion.mode;

import java.io.Serializable;

public class GoodsTopicBean implements Serializable {
}
