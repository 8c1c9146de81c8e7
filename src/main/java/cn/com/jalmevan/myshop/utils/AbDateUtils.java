package cn.com.jalmevan.myshop.utils;

import java.io.Serializable;

public class AbDateUtils implements Serializable {
}
