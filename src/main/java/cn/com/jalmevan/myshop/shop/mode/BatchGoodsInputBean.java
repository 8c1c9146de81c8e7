package cn.com.jalmevan.myshop.shop.mode;

import java.io.Serializable;

public class BatchGoodsInputBean implements Serializable {
}
