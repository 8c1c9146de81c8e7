/*
 * Shows a cart panel for TakeoutGoodsSkuBean items, with a packing-fee row or plain cart label and
 * a buy hint, all inflated from the shared cart layout. Callers feed it through setDatas,
 * setPackingData and setHintData. Taps and quantity changes go out through one
 * OnNumChangeListener, whose onChange carries no arguments. The panel only ever hides itself: on
 * delete-all, on a root tap, or on an empty list. The help icon opens a packing-fee screen with
 * the stored amount bean.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakeoutCartUpView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private TakeoutCartItemAdapter mAdapter;
    private RecyclerView mGoodsRV;
    private TextView cartTV;

    private TakeoutBuyHintTextView hintTextView;
    private TextView packingFeeTitleTV;
    private TextView packingFeeTV;
    private ImageView packingFeeHelpIV;

    private OnNumChangeListener onNumChangeListener;
    /**
     * Same instance given to the adapter's constructor and later refilled in place by setDatas.
     */
    private List<TakeoutGoodsSkuBean> list = new ArrayList<>();
    /**
     * Updated on every setPackingData call, null included; the help tap checks it before jumping.
     */
    private TakeoutAmountBean takeoutAmountBean;


    public TakeoutCartUpView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TakeoutCartUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.takeout_view_cart_up, this, true);
        packingFeeTitleTV = findViewById(R.id.tv_packing_fee_title);
        packingFeeTV = findViewById(R.id.tv_packing_fee);
        packingFeeHelpIV = findViewById(R.id.iv_packing_fee_help);
        cartTV = findViewById(R.id.tv_cart);
        hintTextView = (TakeoutBuyHintTextView) findViewById(R.id.tv_buy_hint);

        findViewById(R.id.tv_delete).setOnClickListener(this);
        // A root tap closes the panel; the title's own listener consumes its taps so they are not
        // treated as a close.
        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.layout_title).setOnClickListener(this);
        packingFeeHelpIV.setOnClickListener(this);

        mGoodsRV = (RecyclerView) findViewById(R.id.rv_cart);
        //创建默认的线性LayoutManager
        mGoodsRV.setLayoutManager(new LinearLayoutManager(context));
        // 设置点击子view的事件
        mAdapter = new TakeoutCartItemAdapter(context, list);
        // The adapter's change event is forwarded without data; the listener must re-read the cart
        // itself.
        mAdapter.setOnNumChangeListener(new TakeoutCartItemAdapter.OnNumChangeListener() {
            @Override
            public void onChange() {
                if (onNumChangeListener != null) {
                    onNumChangeListener.onChange();
                }
            }
        });
        mGoodsRV.setAdapter(mAdapter);
        // The title and help icon stay hidden until setPackingData sees a positive fee.
        packingFeeHelpIV.setVisibility(GONE);
        packingFeeHelpIV.setVisibility(GONE);
        packingFeeTitleTV.setVisibility(GONE);
    }

    public void setHintData(TakeoutAmountBean bean) {
        if (hintTextView != null) {
            hintTextView.setHintData(bean);
        }
    }

    public void setHintData(String hint) {
        if (hintTextView != null) {
            hintTextView.setHintData(hint);
        }
    }

    /**
     * Emptiness is tested on the local copy after refilling; a non-empty list does not make the
     * panel visible again.
     */
    public void setDatas(List<TakeoutGoodsSkuBean> list) {
        this.list.clear();
        this.list.addAll(list);
        mAdapter.setList(list);
        if (this.list.isEmpty()) {
            setVisibility(GONE);
        }

    }

    public void setPackingData(TakeoutAmountBean bean) {
        takeoutAmountBean = bean;
        // A positive fee such as 2.00 strips to 2 and shows "￥2"; a null bean or a fee of zero or
        // below falls back to the cart label.
        if (bean != null && bean.getPackingFeeAmount() != null && bean.getPackingFeeAmount().compareTo(BigDecimal.ZERO) > 0){
            cartTV.setVisibility(GONE);
            packingFeeTV.setText("￥"+bean.getPackingFeeAmount().stripTrailingZeros().toPlainString());
            packingFeeTitleTV.setVisibility(VISIBLE);
            packingFeeTV.setVisibility(VISIBLE);
            packingFeeHelpIV.setVisibility(VISIBLE);
        }else {
            cartTV.setVisibility(VISIBLE);
            packingFeeTitleTV.setVisibility(GONE);
            packingFeeTV.setVisibility(GONE);
            packingFeeHelpIV.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete) {
            deleteAll();
            setVisibility(GONE);
        } else if (id == R.id.root_layout) {
            // The panel is hidden through NoNullUtils and setVisibility before cartClosed fires.
            NoNullUtils.setVisible(this, false);
            setVisibility(GONE);
            if (onNumChangeListener != null) {
                onNumChangeListener.cartClosed();
            }
        } else if (id == R.id.layout_title) {
            // 标题栏只拦截点击，不关闭购物车
        } else if (id == R.id.iv_packing_fee_help) {
            if (takeoutAmountBean != null){
                // Requires the constructor's context to be an Activity; any other context type
                // makes this cast fail.
                TakeoutJumpUtils.toTakeoutPackingFeeListFragment((Activity) context, takeoutAmountBean);
            }
        }
    }


    /**
     * With no listener the delete tap only hides the panel; with one, cartClosed always precedes
     * delAllClick.
     */
    private void deleteAll() {
        if (onNumChangeListener != null) {
            onNumChangeListener.cartClosed();
            onNumChangeListener.delAllClick();
        }
    }

    public interface OnNumChangeListener {
        void onChange();

        void delAllClick();

        void cartClosed();

    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
