package cn.com.jalmevan.activity.treasurebox;

// PLACEHOLDER
public class TreasureBoxOrderListActivity {
}
