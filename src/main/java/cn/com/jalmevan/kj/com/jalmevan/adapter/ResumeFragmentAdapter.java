package cn.com.jalmevan.kj.com.jalmevan.adapter;

// PLACEHOLDER
public class ResumeFragmentAdapter {
}
