package cn.com.jalmevan.rx;

public class BaseRxLoadingFragment<T> {
}
