package cn.com.jalmevan.activity.other;

// PLACEHOLDER
public class CommonChooseActivity {
}
