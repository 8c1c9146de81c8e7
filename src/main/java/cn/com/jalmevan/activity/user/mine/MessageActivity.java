package cn.com.jalmevan.activity.user.mine;

// PLACEHOLDER
public class MessageActivity {
}
