package cn.com.jalmevan.myshop.promotion.mode;

import java.io.Serializable;

public class SellingBean implements Serializable {
}
