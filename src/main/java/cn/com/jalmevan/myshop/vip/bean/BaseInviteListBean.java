package cn.com.jalmevan.myshop.vip.bean;

import java.io.Serializable;

public class BaseInviteListBean implements Serializable {
}
