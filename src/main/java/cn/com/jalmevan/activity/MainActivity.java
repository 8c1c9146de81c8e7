package cn.com.jalmevan.activity;

// PLACEHOLDER
public class MainActivity {
}
