package cn.com.jalmevan.db.modle;

public class BaseUserBean {
}
