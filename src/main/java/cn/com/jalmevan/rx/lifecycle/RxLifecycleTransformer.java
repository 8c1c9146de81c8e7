package cn.com.jalmevan.rx.lifecycle;

public class RxLifecycleTransformer<T> {
}
