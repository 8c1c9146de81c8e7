package cn.com.jalmevan.env;

public interface IFileName {
}
