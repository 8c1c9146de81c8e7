/*
 * Quantity stepper: plus and minus image buttons move a count between zero and a ceiling, a text
 * view shows it, and render repaints the button images and enabled states after each change.
 * Clicks then notify the optional ChangeNumListener, which can read the new value through
 * getBuyCount.
 */
package cn.com.jalmevan.usercenter.graborder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class ProductButtonSelect extends RelativeLayout implements View.OnClickListener {
    private ImageButton add;
    private TextView tvContent;
    private ImageButton delete;
    private TextView tvOutofStock;
    /**
     * Defaults to Integer.MAX_VALUE, so plus stays enabled until setMax lowers it.
     */
    private int MAX = Integer.MAX_VALUE;
    private int buyCount = 0;
    private int padding;
    private ChangeNumListener changeNumListener;

    public void setChangeNumListener(ChangeNumListener changeNumListener) {
        this.changeNumListener = changeNumListener;
    }

    public ProductButtonSelect(Context context) {
        super(context);
        initView(context);
    }

    public ProductButtonSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * A count above the new ceiling is clamped and repainted, e.g. 5 with setMax(3) shows 3;
     * otherwise nothing is redrawn.
     */
    public void setMax(int max) {
        MAX=max;
        if(buyCount>max){
            buyCount=max;
            render();
        }
    }

    private void initView(Context context) {
        padding = getResources().getDimensionPixelOffset(cn.com.comlibs.R.dimen.q15);
        // attachToRoot true makes the layout's views children of this view, so the lookups below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.view_product_cart_button, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);

        add = (ImageButton) findViewById(R.id.add);
        add.setOnClickListener(this);
        delete = (ImageButton) findViewById(R.id.delete);
        delete.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.content);
        tvOutofStock = (TextView) findViewById(R.id.default_count);
        tvOutofStock.setVisibility(View.GONE);
        render();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Disabled buttons receive no clicks, so the enabling done in render keeps clicked counts
        // within zero and MAX.
        if (id == R.id.add) {
            buyCount++;
        } else if (id == R.id.delete) {
            buyCount--;
        }
        render();
        // The listener runs after render, so getBuyCount already returns the new value when it is
        // called.
        if(changeNumListener!=null){
            changeNumListener.changeNum();
        }
    }

    private void render() {
        // At or above the ceiling plus is disabled and minus enabled; below it, minus is disabled
        // only at zero or less.
        if (buyCount >=MAX) {
            add.setImageResource(R.drawable.button_add_gray);
            add.setEnabled(false);
            delete.setImageResource(R.drawable.button_sub_yellow);
            delete.setEnabled(true);
        } else {
            add.setImageResource(R.drawable.button_add_yellow);
            add.setEnabled(true);
            if (buyCount <= 0) {
                delete.setImageResource(R.drawable.button_sub_gray);
                delete.setEnabled(false);
            } else {
                delete.setImageResource(R.drawable.button_sub_yellow);
                delete.setEnabled(true);
            }
        }

        tvContent.setText(buyCount + "");

    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * Stores the value unclamped and repaints without notifying the listener.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
        render();
    }


    public interface ChangeNumListener {
        void changeNum();
    }
}
