package cn.com.jalmevan.kj.com.jalmevan.chat.msg;

// PLACEHOLDER
public class KJMessageActivity {
}
