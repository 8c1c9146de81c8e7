package cn.com.jalmevan.myshop.widget;

import java.io.Serializable;

public class MyScrollView implements Serializable {
}
