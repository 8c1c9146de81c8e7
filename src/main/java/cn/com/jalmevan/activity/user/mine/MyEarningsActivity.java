package cn.com.jalmevan.activity.user.mine;

import android.app.Activity;
import android.content.Intent;

import cn.com.jalmevan.activity.withdraw.IncomeDetailActivity;

/**
 * The runner's earnings; it is the income detail screen under the name the user centre opens.
 */
public class MyEarningsActivity extends IncomeDetailActivity {

    /**
     * Starts this subclass, which runs with IncomeDetailActivity's behaviour unchanged.
     */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, MyEarningsActivity.class));
    }
}
