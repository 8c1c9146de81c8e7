package cn.com.jalmevan.db.dao;

public class FUserBeanDao {
}
