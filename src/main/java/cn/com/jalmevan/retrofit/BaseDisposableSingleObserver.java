package cn.com.jalmevan.retrofit;

public class BaseDisposableSingleObserver<T> {
}
