package cn.com.jalmevan.retrofit;

public class ResultException {
}
