/*
 * Shows an order number, plus an amount when one is given, and a button that posts order_id, uid
 * and an encrypted login_token to ORDER_STATUS_GET. show puts both values into the intent,
 * onInitParams reads them back under the same keys, and setupViews builds the text from them, so
 * the keys must stay in step. A successful reply shows a tip, sets RESULT_OK and finishes. A
 * failed one shows the error and keeps the screen open for another try.
 */
package cn.com.jalmevan.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.Constants;
import cn.com.jalmevan.common.task.DataTaskListener;
import cn.com.jalmevan.common.task.Tips;
import cn.com.jalmevan.common.task.VolleyTask;
import cn.com.jalmevan.common.task.VolleyTaskError;
import cn.com.jalmevan.common.util.AES256Cipher;
import cn.com.jalmevan.common.util.PersonSharePreference;

import org.json.JSONObject;

/**
 * Confirms that an order on its way arrived (ORDER_STATUS_GET): the order number and the amount
 * to settle, and a button; after the server confirms, the screen closes with RESULT_OK.
 */
public class FinalOrderActivity extends BasicActivity {

    private String orderId;
    private String amount;

    public static void show(Activity activity, String orderId) {
        // Passes a null amount, which setupViews treats as no amount line.
        show(activity, orderId, null);
    }

    public static void show(Activity activity, String orderId, String amount) {
        Intent intent = new Intent(activity, FinalOrderActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
    }

    @Override
    protected void onInitParams(Bundle bundle) {
        // Keys must match those put in show; a key that is absent leaves the field null.
        orderId = bundle.getString("order_id");
        amount = bundle.getString("amount");
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView info = new TextView(this);
        // With orderId "1024" and amount "18.50", the text reads 订单号：1024 with 应付：￥18.50 on a
        // second line. With amount null only the first line appears, and a null orderId prints as
        // "null".
        info.setText("订单号：" + orderId + (amount == null ? "" : "\n应付：￥" + amount));
        layout.addView(info);
        Button confirm = new Button(this);
        confirm.setText("确认收货");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmReceived();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    @Override
    protected void initView() {
    }

    /**
     * Uses the orderId captured in onInitParams and encrypts the stored token again on each call.
     */
    private void confirmReceived() {
        JSONObject data = new JSONObject();
        // If a step throws, the keys after it are left out and the request is still sent.
        try {
            data.put("order_id", orderId);
            data.put("uid", PersonSharePreference.getUserID());
            data.put("login_token", AES256Cipher.encrypt(PersonSharePreference.getUserToken(), "YOUR_AES_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new VolleyTask(Constants.ORDER_STATUS_GET).initPOSTips(this, data, false, new DataTaskListener() {
            @Override
            public void success(String responseData) {
                Tips.showTips(FinalOrderActivity.this, "已确认收货");
                // Set before finish so that a caller which started this screen for a result
                // receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(VolleyTaskError error) {
                // Only shows the error message; the screen stays open so the button can be pressed
                // again.
                Tips.showTips(FinalOrderActivity.this, error.getMessage());
            }
        });
    }
}
