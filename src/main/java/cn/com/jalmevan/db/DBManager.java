package cn.com.jalmevan.db;

public class DBManager {
}
