package cn.com.jalmevan.model;

public interface IJoinTwoModel {
}
