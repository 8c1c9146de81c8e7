package cn.com.jalmevan.activity.order;

// PLACEHOLDER
public class FinalOrderActivity {
}
