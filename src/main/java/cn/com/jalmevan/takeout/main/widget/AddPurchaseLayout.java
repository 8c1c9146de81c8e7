/*
 * Quantity picker for trade-in items. It inflates minus and plus images, a count text, an add text
 * and a "none" text. setCount decides which of these show. Clicks adjust the stored count, then
 * pass the clicked view to an optional listener, which can read getCount.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AddPurchaseLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at 0. Clicks change it, but only setCount refreshes tvNum.
     */
    private int count;
    private int maxNum;
    private TextView tvNum;
    private TextView tvAdd;

    private TextView tvNone;

    private LinearLayout addLayout;
    private OnclickListener onclickListener;

    public AddPurchaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.add_purchase_layout, this);
        ImageView imgRelease = findViewById(R.id.imgRelease);
        imgRelease.setOnClickListener(this);
        ImageView imgAdd = findViewById(R.id.imgAdd);
        imgAdd.setOnClickListener(this);
        tvNum = findViewById(R.id.tvNum);
        tvAdd = findViewById(R.id.tvAdd);
        tvNone = findViewById(R.id.tvNone);
        tvAdd.setOnClickListener(this);
        addLayout = findViewById(R.id.addLayout);
        tvNum.setText(String.valueOf(count));
    }

    /**
     * A count above 0 shows the stepper. A count of 0 shows the add text, or the none text when
     * maxNum is 0. A negative count stores both values but changes no view.
     */
    public void setCount(int count, int maxNum) {
        this.count = count;
        this.maxNum = maxNum;
        if (count > 0) {
            addLayout.setVisibility(VISIBLE);
            tvNum.setText(String.valueOf(count));
            tvNone.setVisibility(GONE);
            tvAdd.setVisibility(GONE);
        } else if (count == 0) {
            addLayout.setVisibility(GONE);
            tvNum.setText(String.valueOf(count));
            if (maxNum == 0) {
                tvNone.setVisibility(VISIBLE);
                tvAdd.setVisibility(GONE);
            } else {
                tvNone.setVisibility(GONE);
                tvAdd.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRelease:
                // Going down from 1 or less swaps the stepper for the add text before
                // decrementing. For example, count 1 becomes 0 with only tvAdd showing.
                if (count <= 1) {
                    tvAdd.setVisibility(VISIBLE);
                    addLayout.setVisibility(GONE);
                }
                count--;
                break;
            case R.id.imgAdd:
                // At the limit, for example count 3 and maxNum 3, a toast shows and the method
                // returns without calling the listener. Below the limit, count is left as it is
                // here.
                if (count >= maxNum) {
                    AlyToast.show("最多换购" + maxNum + "个");
                    return;
                }
                break;
            case R.id.tvAdd:
                count = 1;
                break;
        }
        if (onclickListener != null) {
            onclickListener.onClick(v);
        }
    }

    public int getCount() {
        return count;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void onClick(View view);
    }
}
