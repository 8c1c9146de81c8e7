package cn.com.jalmevan.activity.adapter;

// PLACEHOLDER
public class GameDetailImgAdapter {
}
