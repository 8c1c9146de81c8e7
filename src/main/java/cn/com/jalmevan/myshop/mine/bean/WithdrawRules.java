package cn.com.jalmevan.myshop.mine.bean;

import java.io.Serializable;

public class WithdrawRules implements Serializable {
}
