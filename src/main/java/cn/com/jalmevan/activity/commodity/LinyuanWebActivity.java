package cn.com.jalmevan.activity.commodity;

// PLACEHOLDER
public class LinyuanWebActivity {
}
