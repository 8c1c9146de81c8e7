package cn.com.jalmevan.kj.com.jalmevan.activity;

// PLACEHOLDER
public class GetJobStatusActivity {
}
