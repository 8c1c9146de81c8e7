/*
 * A quantity picker with an add button and a delete button. Each click changes buyCount,
 * re-renders, and then notifies the optional listener, which can read the value through
 * getBuyCount. render shows the delete group and the count only while the count is above zero.
 * setMax caps future increments and also lowers the current count when it exceeds the new cap.
 */
package cn.com.jalmevan.im.imwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class GiftSelectButton extends RelativeLayout implements View.OnClickListener {

    private ImageButton add;
    private ChangeNumListener changeNumListener;
    private TextView tvContent;
    private LinearLayout deleteRoot;
    private int padding;
    private TextView tvOutofStock;
    /**
     * Integer.MAX_VALUE means there is no cap until setMax is called.
     */
    private int MAX = Integer.MAX_VALUE;
    private int buyCount = 0;


    public void setChangeNumListener(ChangeNumListener changeNumListener) {
        this.changeNumListener = changeNumListener;
    }

    /**
     * The view is re-rendered only when the count had to be clamped. Otherwise the display already
     * matches.
     */
    public void setMax(int max) {
        this.MAX = max;
        if (buyCount > max) {
            buyCount = max;
            render();
        }
    }

    public GiftSelectButton(Context context) {
        super(context);
        initView(context);
    }

    public GiftSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        padding = getResources().getDimensionPixelOffset(R.dimen.q15);
        LayoutInflater.from(context).inflate(R.layout.gift_shop_button, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding, padding);
        add = (ImageButton) findViewById(R.id.add);
        add.setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.content);
        deleteRoot = (LinearLayout) findViewById(R.id.delete_root);
        // The decrement group and the out-of-stock label start hidden. render then applies the
        // zero-count state.
        deleteRoot.setVisibility(INVISIBLE);
        tvOutofStock = (TextView) findViewById(R.id.default_count);
        tvOutofStock.setVisibility(GONE);
        render();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add) { //增加
            if (buyCount < MAX) {
                buyCount = buyCount + 1;
            } else {
                // At the cap the count stays the same, but the flow still re-renders and notifies
                // the listener below.
                AlyToast.show("抱歉,无法选择更多~~~");
            }
        } else if (id == R.id.delete) {//减少
            buyCount = buyCount - 1;
        }
        render();
        // The listener fires after every click, including a rejected add, and receives no value.
        if (changeNumListener != null) {
            changeNumListener.changeNum();
        }
    }


    /**
     * 渲染UI
     */
    private void render() {
        add.setVisibility(VISIBLE);
        // At zero or below, the decrement group is hidden and the add button is reset to its
        // enabled default icon.
        if (buyCount <= 0) {
            deleteRoot.setVisibility(INVISIBLE);
            add.setEnabled(true);
            add.setImageResource(R.drawable.icon_add);
        } else {
            deleteRoot.setVisibility(VISIBLE);
            tvContent.setText("" + buyCount);
        }
    }

    public int getBuyCount() {
        return buyCount;
    }

    /**
     * The value is stored as given, without being compared to MAX, and the listener is not
     * notified.
     */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
        render();
    }

    public interface ChangeNumListener {
        void changeNum();
    }
}
