package cn.com.jalmevan.myshop.promotion.mode;

import java.io.Serializable;

public class PromotionTabBean implements Serializable {
}
