/*
 * Shows a pop-up cart panel: a RecyclerView of online SKU beans, a packing-fee row or a plain cart
 * label, an optional discount row, and a buy hint. The owner pushes state in through setDatas,
 * setPackingData, setDiscountTVString and setHintData, and gets user actions back through one
 * OnNumChangeListener. The panel hides itself (GONE) on delete-all, on a tap on the root area, on
 * a discount tap, or when given an empty list. Nothing in this class sets it back to VISIBLE, so
 * the owner must show it again. The help icon opens a packing-fee screen using the last bean given
 * to setPackingData.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuOnlineBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutAmountBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TakeoutCartUpV2View extends FrameLayout implements View.OnClickListener {
    private Context context;
    private TakeoutCartItem2Adapter mAdapter;
    private RecyclerView mGoodsRV;
    private TextView cartTV;

    private TakeoutBuyHintTextView hintTextView;
    private TextView packingFeeTitleTV;
    private TextView packingFeeTV;
    private ImageView packingFeeHelpIV;
    private TextView discountTV;
    private OnNumChangeListener onNumChangeListener;
    /**
     * Instance passed to the adapter's constructor; setDatas clears and refills this same instance
     * instead of replacing the reference.
     */
    private List<TakeoutGoodsSkuOnlineBean> list = new ArrayList<>();
    /**
     * Last bean given to setPackingData, kept for the help-icon tap; it is overwritten even with
     * null, which makes later help taps do nothing.
     */
    private TakeoutAmountBean takeoutAmountBean;
    private LinearLayout discountLayout;


    public TakeoutCartUpV2View(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TakeoutCartUpV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.takeout_view_cart_up, this, true);
        packingFeeTitleTV = findViewById(R.id.tv_packing_fee_title);
        packingFeeTV = findViewById(R.id.tv_packing_fee);
        packingFeeHelpIV = findViewById(R.id.iv_packing_fee_help);
        discountTV = findViewById(R.id.tv_discount);
        discountLayout = findViewById(R.id.layout_discount);
        cartTV = findViewById(R.id.tv_cart);
        hintTextView = findViewById(R.id.tv_buy_hint);

        findViewById(R.id.tv_delete).setOnClickListener(this);
        // Taps on root_layout close the panel; layout_title gets a listener only so that its taps
        // are consumed and do not count as root taps.
        findViewById(R.id.root_layout).setOnClickListener(this);
        findViewById(R.id.layout_title).setOnClickListener(this);
        packingFeeHelpIV.setOnClickListener(this);
        discountLayout.setOnClickListener(this);

        mGoodsRV = (RecyclerView) findViewById(R.id.rv_cart);
        //创建默认的线性LayoutManager
        mGoodsRV.setLayoutManager(new LinearLayoutManager(context));
        // 设置点击子view的事件
        mAdapter = new TakeoutCartItem2Adapter(context, list);
        // Relays each row's quantity change, with the up/down flag and the affected SKU, to the
        // outer listener; changes are dropped while no listener is set.
        mAdapter.setOnNumChangeListener(new TakeoutCartItem2Adapter.OnNumChangeListener() {
            @Override
            public void onChange(boolean numAdded, TakeoutGoodsSkuOnlineBean current) {
                if (onNumChangeListener != null) {
                    onNumChangeListener.onChange(numAdded,current);
                }
            }
        });
        mGoodsRV.setAdapter(mAdapter);
        // The packing-fee title, help icon and discount row start hidden until setPackingData or
        // setDiscountTVString decides otherwise.
        packingFeeHelpIV.setVisibility(GONE);
        packingFeeHelpIV.setVisibility(GONE);
        packingFeeTitleTV.setVisibility(GONE);
        discountLayout.setVisibility(GONE);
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
     * Copies the entries into the local list but hands the caller's list to setList; an empty list
     * hides the panel, while a non-empty one leaves visibility unchanged.
     */
    public void setDatas(List<TakeoutGoodsSkuOnlineBean> list) {
        this.list.clear();
        this.list.addAll(list);
        mAdapter.setList(list);
        if (this.list.isEmpty()) {
            setVisibility(GONE);
        }

    }

    public void setDiscountTVString(CharSequence string){
        if (discountTV != null){
            // A null text, or one NoNullUtils.isEmpty reports empty, hides the whole discount row;
            // otherwise the text is set before the row is shown.
            if (string != null && !NoNullUtils.isEmpty(string.toString())){
                discountTV.setText(string);
                discountLayout.setVisibility(VISIBLE);
            }else {
                discountLayout.setVisibility(GONE);
            }
        }
    }

    public void setPackingData(TakeoutAmountBean bean) {
        takeoutAmountBean = bean;
        // Only a non-null fee above zero shows the fee row; e.g. 10.00 strips to 1E+1 and
        // toPlainString turns it into "￥10", and 3.50 gives "￥3.5". A null bean, null fee, zero or
        // negative fee shows the cart label instead.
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
            // deleteAll notifies the listener first, then the panel hides whether or not a
            // listener exists.
            deleteAll();
            setVisibility(GONE);
        } else if (id == R.id.root_layout) {
            NoNullUtils.setVisible(this, false);
            setVisibility(GONE);
            if (onNumChangeListener != null) {
                onNumChangeListener.cartClosed();
            }
        } else if (id == R.id.layout_title) {
            // 标题栏只拦截点击，不关闭购物车
        } else if (id == R.id.layout_discount) {
            // The panel hides before onDiscountClick, so the listener runs with the panel already
            // gone.
            setVisibility(GONE);
            if (onNumChangeListener != null){
                onNumChangeListener.onDiscountClick();
            }
        } else if (id == R.id.iv_packing_fee_help) {
            if (takeoutAmountBean != null){
                // The context given to the constructor must be an Activity here, or this cast
                // throws.
                TakeoutJumpUtils.toTakeoutPackingFeeListFragment((Activity) context, takeoutAmountBean);
            }
        }
    }


    /**
     * cartClosed is sent before delAllClick, so the listener sees the close before the clear.
     */
    private void deleteAll() {
        if (onNumChangeListener != null) {
            onNumChangeListener.cartClosed();
            onNumChangeListener.delAllClick();
        }
    }

    public interface OnNumChangeListener {
        void onChange(boolean numAdded, TakeoutGoodsSkuOnlineBean current);
        void delAllClick();

        void cartClosed();

        void onDiscountClick();
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
