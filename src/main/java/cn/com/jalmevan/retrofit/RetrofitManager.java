package cn.com.jalmevan.retrofit;

public class RetrofitManager {
}
