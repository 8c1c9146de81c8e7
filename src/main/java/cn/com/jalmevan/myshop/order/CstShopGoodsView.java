/*
 * Renders one shop's block on an order preview screen: shop name, delivery type and fee, goods
 * count and amount, a point row, a note field and a two-option delivery-method picker above a
 * goods list. setData stores the shop bean and two caller-owned maps keyed by brand id, one
 * holding chosen delivery options and one holding typed notes, then updateUI fills every view from
 * them. Note edits and option taps go back to the caller through OnCommentChangeListener, and
 * option taps also write into the shared delivery map. setIntegralType must be called before
 * setData, because only updateUI reads it.
 */
package cn.com.jalmevan.myshop.order;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.PreviewDeliveryModeBean;
import cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean;
import cn.com.jalmevan.myshop.order.bean.PreviewResultShopBean;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.util.HashMap;
import java.util.List;

public class CstShopGoodsView extends LinearLayout {

    private Context context;
    private RecyclerView mGoodsRV;
    private TextView mShopNameTV, mDeliveryModeTV, mDeliveryAmountTV, mGoodsAmountTV, mGoodsCountTV, mDeliveryMethodCheckedTV
            , mDeliveryMethodItem1TV, mDeliveryMethodItem2TV, mPointAmountTV;
    private EditText mCommentET;
    private LinearLayout mDelivetyModeLayout, mDeliveryMethodRootLayout, mDeliveryMethodChildLayout, mDeliveryAmountLayout,
            mPointAmountLayout;
    /**
     * When 1 or 3, updateUI hides the delivery type, delivery method and delivery fee rows; any
     * other value, including the default 0, shows them.
     */
    private int integralType;

    private OderCreateGoodsAdapter mGoodsAdapter;
    /**
     * Null when the adapter is built in initView, so the adapter starts with no goods and gets the
     * shop's list through setList on each updateUI.
     */
    private List<PreviewGoodsBean> mGoodsList;
    private OnCommentChangeListener onCommentChangeListener;
    /**
     * Set by setData; the listeners check it for null, so typing or tapping before the first
     * setData reports nothing.
     */
    private PreviewResultShopBean shopBean;
    //已经选择的配送方式
    private HashMap<String, PreviewDeliveryModeBean> deliveryModeMap;
    //已经填写的备注
    private HashMap<String, String> noteMap;

    public CstShopGoodsView(Context context) {
        this(context, null);
    }

    public CstShopGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstShopGoodsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned view is this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.myshop_view_cst_shop_goods, this, true);
        mGoodsRV = view.findViewById(R.id.rv_goods);
        mShopNameTV = view.findViewById(R.id.tv_shop_name);
        mDeliveryModeTV = view.findViewById(R.id.tv_delivery_mode);
        mDeliveryAmountTV = view.findViewById(R.id.tv_delivery_amount);
        mDeliveryAmountLayout = view.findViewById(R.id.layout_delivery_amount);
        mCommentET = view.findViewById(R.id.et_goods_note);
        mGoodsCountTV = view.findViewById(R.id.tv_goods_count);
        mGoodsAmountTV = view.findViewById(R.id.tv_goods_amount);
        mDelivetyModeLayout = view.findViewById(R.id.layout_delivery_mode);

        mDeliveryMethodRootLayout = view.findViewById(R.id.layout_delivery_method_root);
        mDeliveryMethodCheckedTV = view.findViewById(R.id.tv_delivery_method_checked);
        mDeliveryMethodChildLayout = view.findViewById(R.id.layout_delivery_method_child);
        mDeliveryMethodItem1TV = view.findViewById(R.id.tv_delivery_method_item1);
        mDeliveryMethodItem2TV = view.findViewById(R.id.tv_delivery_method_item2);

        mPointAmountLayout = view.findViewById(R.id.layout_point_amount);
        mPointAmountTV = view.findViewById(R.id.tv_point_amount);

        mGoodsRV.setLayoutManager(new LinearLayoutManager(context));
        mGoodsAdapter = new OderCreateGoodsAdapter(context, mGoodsList);
        mGoodsRV.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setList(mGoodsList);
        // afterTextChanged fires for every change, including text set from code, and reports the
        // full text with the current brand id; nothing is sent until both a listener and a shop
        // bean are present.
        mCommentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onCommentChangeListener != null && shopBean != null)
                    onCommentChangeListener.onCommentChange(shopBean.getBrandId(), s.toString());
            }
        });
        // Toggles the option row: if it was visible it is hidden and the arrow points down,
        // otherwise it is shown and the arrow points up.
        mDeliveryMethodCheckedTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean visible = mDeliveryMethodChildLayout.getVisibility() == VISIBLE;
                NoNullUtils.setTextViewDrawableRight(getContext(), mDeliveryMethodCheckedTV, visible ? R.drawable.myshop_icon_arrow_down : R.drawable.myshop_icon_arrow_up);
                NoNullUtils.setVisible(mDeliveryMethodChildLayout, !visible);
            }
        });
        // Requires at least two options even though only the first is used; the caller is told
        // before the local map and highlight change.
        mDeliveryMethodItem1TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommentChangeListener != null && shopBean != null &&
                        shopBean.getDeliveryBts() != null && shopBean.getDeliveryBts().size() >= 2
                        && shopBean.getDeliveryBts().get(0) != null) {
                    onCommentChangeListener.onDeliveryMethodChanged(shopBean.getBrandId(), shopBean.getDeliveryBts().get(0));
                    setCheckStatusAndLocalMap(shopBean.getDeliveryBts().get(0));
                }
            }
        });
        // The second option bean in the shop's list is changed in place: its value is copied from
        // the option saved for this brand, or set to 1 if none is saved, so a saved option holding
        // value 3 sends the second option with value 3. The map and highlight change before the
        // listener is called.
        mDeliveryMethodItem2TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommentChangeListener != null && shopBean != null &&
                        shopBean.getDeliveryBts() != null && shopBean.getDeliveryBts().size() >= 2
                        && shopBean.getDeliveryBts().get(1) != null) {
                    PreviewDeliveryModeBean bean = shopBean.getDeliveryBts().get(1);
                    if (deliveryModeMap.containsKey(shopBean.getBrandId())) {
                        bean.setValue(deliveryModeMap.get(shopBean.getBrandId()).getValue());
                    } else {
                        bean.setValue(1);
                    }
                    setCheckStatusAndLocalMap(bean);
                    onCommentChangeListener.onDeliveryMethodChanged(shopBean.getBrandId(), bean);
                }
            }
        });

    }

    /**
     * Both maps are kept by reference, so choices written by setCheckStatusAndLocalMap land in the
     * caller's map and are found again when a view is bound to the same brand.
     */
    public void setData(PreviewResultShopBean shopBean, HashMap<String, String> noteMap,
                        HashMap<String, PreviewDeliveryModeBean> deliveryModeMap) {
        this.shopBean = shopBean;
        this.noteMap = noteMap;
        this.deliveryModeMap = deliveryModeMap;
        updateUI();
    }

    /**
     * Does nothing when no shop bean is set. Fees and counts use fixed formats: a delivery amount
     * of 8.50 shows as "+¥8.50" and 3 goods as "共3件商品".
     */
    private void updateUI() {
        if (shopBean != null) {
            NoNullUtils.setText(mShopNameTV, shopBean.getBrandName());
            NoNullUtils.setText(mDeliveryModeTV, shopBean.getDeliveryType());
            NoNullUtils.setText(mDeliveryAmountTV,
                    "+¥" + shopBean.getDeliveryAmount().toPlainString());
            NoNullUtils.setText(mGoodsCountTV, "共" + shopBean.getGoodsNum() + "件商品");
            int pointAmount = shopBean.getIntegralAmount();
            NoNullUtils.setText(mGoodsAmountTV, shopBean.getIntegralAmountAndAmount());
            // A positive point amount such as 20 shows the row as "20蟠桃"; zero or less removes the
            // row with GONE.
            if (pointAmount > 0) {
                mPointAmountLayout.setVisibility(VISIBLE);
                mPointAmountTV.setText(pointAmount + "蟠桃");
            } else {
                mPointAmountLayout.setVisibility(GONE);
            }
            // The picker root set here is set again below from whether the option list is empty,
            // so that later check decides whether the picker shows.
            if (integralType == 1 || integralType == 3) {
                mDelivetyModeLayout.setVisibility(GONE);
                mDeliveryMethodRootLayout.setVisibility(GONE);
                mDeliveryAmountLayout.setVisibility(GONE);
            } else {
                mDelivetyModeLayout.setVisibility(VISIBLE);
                mDeliveryMethodRootLayout.setVisibility(VISIBLE);
                mDeliveryAmountLayout.setVisibility(VISIBLE);
            }
            // The second option button is shown only when the list holds a second entry.
            if (!NoNullUtils.isEmptyOrNull(shopBean.getDeliveryBts())) {
                NoNullUtils.setVisible(mDeliveryMethodRootLayout, true);
                // A saved non-null choice for this brand wins; otherwise the first option is used,
                // and setCheckStatusAndLocalMap records it so it becomes the saved choice.
                if (deliveryModeMap != null && deliveryModeMap.containsKey(shopBean.getBrandId())
                        && deliveryModeMap.get(shopBean.getBrandId()) != null)
                    setCheckStatusAndLocalMap(deliveryModeMap.get(shopBean.getBrandId()));
                else
                    setCheckStatusAndLocalMap(shopBean.getDeliveryBts().get(0));
                mDeliveryMethodItem1TV.setText(shopBean.getDeliveryBts().get(0).getName());
                boolean hasSecond = shopBean.getDeliveryBts().size() > 1;
                NoNullUtils.setVisible(mDeliveryMethodItem2TV, hasSecond);
                if (hasSecond)
                    mDeliveryMethodItem2TV.setText(shopBean.getDeliveryBts().get(1).getName());
            } else {
                // With no options both the picker and its expanded row are hidden.
                NoNullUtils.setVisible(mDeliveryMethodRootLayout, false);
                NoNullUtils.setVisible(mDeliveryMethodChildLayout, false);
            }
            // An empty string is set when no note is saved for this brand, so the field does not
            // keep text from the shop shown before.
            if (noteMap != null && noteMap.containsKey(shopBean.getBrandId()))
                NoNullUtils.setText(mCommentET, noteMap.get(shopBean.getBrandId()));
            else
                NoNullUtils.setText(mCommentET, "");
            mGoodsList = shopBean.getGoodsList();
            mGoodsAdapter.setList(mGoodsList);
        }
    }

    /**
     * Records the option as this brand's choice, shows its name on the collapsed header and
     * highlights one button: action type 1 gives the second button the fedb1b fill and the first
     * the 9b9b9b outline, any other type the reverse. Without a shop bean the map write is skipped
     * but the views still change.
     */
    private void setCheckStatusAndLocalMap(PreviewDeliveryModeBean modeBean) {
        if (shopBean != null)
            deliveryModeMap.put(shopBean.getBrandId(), modeBean);
        NoNullUtils.setText(mDeliveryMethodCheckedTV, modeBean.getName());
        if (modeBean.getActionType() == 1) {
            NoNullUtils.setText(mDeliveryMethodCheckedTV, modeBean.getName());
            NoNullUtils.setBackground(mDeliveryMethodItem1TV, R.drawable.myshop_bg_9b9b9b_hollow_radius_5);
            NoNullUtils.setBackground(mDeliveryMethodItem2TV, R.drawable.myshop_bg_fedb1b_radius_5);
        } else {
            NoNullUtils.setText(mDeliveryMethodCheckedTV, modeBean.getName());
            NoNullUtils.setBackground(mDeliveryMethodItem1TV, R.drawable.myshop_bg_fedb1b_radius_5);
            NoNullUtils.setBackground(mDeliveryMethodItem2TV, R.drawable.myshop_bg_9b9b9b_hollow_radius_5);
        }
    }

    public void setOnCommentChangeListener(OnCommentChangeListener onCommentChangeListener) {
        this.onCommentChangeListener = onCommentChangeListener;
    }

    /**
     * Both callbacks receive shopBean.getBrandId() first; onDeliveryMethodChanged gets the option
     * bean as it stands after any value change.
     */
    public interface OnCommentChangeListener {
        void onCommentChange(String bradId, String comment);

        void onDeliveryMethodChanged(String bradId, PreviewDeliveryModeBean newModeBean);
    }
}
