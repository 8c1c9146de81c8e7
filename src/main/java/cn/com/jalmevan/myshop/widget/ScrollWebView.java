package cn.com.jalmevan.myshop.widget;

import java.io.Serializable;

public class ScrollWebView implements Serializable {
}
