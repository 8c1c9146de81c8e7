package cn.com.jalmevan.events;

public class HomeRefresh {
}
