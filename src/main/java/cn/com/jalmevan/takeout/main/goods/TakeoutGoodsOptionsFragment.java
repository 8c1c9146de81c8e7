/*
 * Shows a bottom-anchored dialog where the user picks one specification (SKU) and the attribute
 * values of a takeout goods item, then puts it in the cart. newInstance packs the goods bean into
 * the arguments and onCreate unpacks it. onCreateView builds the specification tags and the
 * attribute list, picks a default SKU, reads its current cart count and draws the sheet. Tag
 * clicks go to updateChoosedSku; attribute clicks pass isCanCheck and then reach
 * updateChoosedAttribute. Both keep choosedSkuBean, choosedAttributeList and the tag states in
 * step. Value states are 0 selectable, 1 unavailable and 2 chosen.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutCartGoodsAddEvent;
import cn.com.jalmevan.newdb.ele.TakeoutAttributeValue;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsAttributeBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.takeout.shop.cart.shopcart.CartUtils;
import cn.com.jalmevan.takeout.shop.model.TakeoutCartGoodsOnlineAddEvent;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeoutGoodsOptionsFragment extends DialogFragment {
    //选中sku 属性
    private ArrayList<TakeoutGoodsAttributeBean> choosedAttributeList = new ArrayList<>();
    /**
     * Posted back to scroll position zero shortly after the view is built, so the sheet opens at
     * its top.
     */
    private NestedScrollView nestedScrollView;
    /**
     * Called by dismissCst just before the dialog is dismissed.
     */
    private OnBackCallBack onBackCallBack;
    /**
     * Read from the arguments in onCreate and passed along in the online cart event when the count
     * changes.
     */
    private int pageType = 0;

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    /**
     * Fires on every close that goes through dismissCst, including the automatic close when no SKU
     * can be chosen.
     */
    public interface OnBackCallBack {
        void onback();
    }

    /**
     * The argument keys here must match the ones onCreate reads; the goods bean travels as a
     * Serializable.
     */
    public static TakeoutGoodsOptionsFragment newInstance(TakeoutGoodsFinalBean goodsFinalBean, boolean isStoreOpen, int pageType) {
        TakeoutGoodsOptionsFragment fragment = new TakeoutGoodsOptionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-bean", goodsFinalBean);
        args.putBoolean("key-boolean", isStoreOpen);
        args.putInt("key-fuck", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    private View topSpace;
    private ImageView mGoodsIV;
    private TextView mGoodsNameTV;
    private TextView mChoosedDisplayTV;
    private TextView mGoodsPriceTV;
    private ImageView mCloseIV;
    private AnimShopCartButton mCartBtn;
    private LinearLayout mSpecificationLayout;
    private TagFlowLayout mSpecificationFlowLayout;
    private RecyclerView mAttributeRV;
    private TextView mConfirmTV;
    private TextView mGoodsPriceOriginalTV;
    /**
     * One tag entry per SKU. The tag adapter holds this same list object, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<TakeoutAttributeValue> mSpecificationList = new ArrayList<>();
    private TagAdapter<TakeoutAttributeValue> mSpecificationAdapter;
    private TakeoutAttributeListAdapter mAttribureAdapter;
    /**
     * Stays null when no arguments were given, and onCreateView then skips all data setup.
     */
    private TakeoutGoodsFinalBean mData;
    private TextView mActivityStockTV;
    private LinearLayout mGoodsActivityLayout;
    private TextView mActivityDescTV;
    /**
     * A Gson round-trip copy of one SKU from mData, so buy count, attribute JSON and cart id can
     * be set on it without changing mData's own SKU objects.
     */
    private TakeoutGoodsSkuBean choosedSkuBean;
    /**
     * Replaced by mData's own attribute list in initSpecificationAndAttribute, so the state
     * changes made in getDefaultSku and updateChoosedAttribute are the ones the list adapter
     * draws.
     */
    private List<TakeoutGoodsAttributeBean> attributeBeanList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both mData and pageType keep their defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = (TakeoutGoodsFinalBean) bundle.getSerializable("key-bean");
            pageType = bundle.getInt("key-fuck");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the dialog to the bottom at full width, with a transparent window background so
        // only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog content is set; DialogFragment sets its content after
        // onCreateView returns, so asking here still takes effect.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View parentView = inflater.inflate(R.layout.takeout_fragment_goods_options, container, false);
        nestedScrollView = parentView.findViewById(R.id.nested_scrollview);
        topSpace = parentView.findViewById(R.id.view_top_space);
        mGoodsIV = parentView.findViewById(R.id.iv_goods_img);
        mGoodsNameTV = parentView.findViewById(R.id.tv_product_name);
        mChoosedDisplayTV = parentView.findViewById(R.id.tv_select_attribute);
        mGoodsPriceTV = parentView.findViewById(R.id.tv_product_price);
        mCloseIV = parentView.findViewById(R.id.iv_close);
        mSpecificationLayout = parentView.findViewById(R.id.ll_specifications);
        mSpecificationFlowLayout = parentView.findViewById(R.id.tflayout_specifications);
        mAttributeRV = parentView.findViewById(R.id.rv_attribute);
        mAttributeRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mConfirmTV = parentView.findViewById(R.id.tv_ok);
        mCartBtn = parentView.findViewById(R.id.btn_shop_cart);
        // Set unconditionally, whatever Constant.isOnlineCartMode holds.
        mCartBtn.setOpenOnlineMode(true);
        mGoodsPriceOriginalTV = parentView.findViewById(R.id.tv_goods_price_original);

        mGoodsPriceOriginalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mGoodsPriceOriginalTV.getPaint().setAntiAlias(true);//抗锯齿

        mActivityStockTV = parentView.findViewById(R.id.tv_activity_stock);
        mActivityDescTV = parentView.findViewById(R.id.tv_activity_desc);
        mGoodsActivityLayout = parentView.findViewById(R.id.layout_activity);

        // Closing goes through dismissCst so the back callback still fires.
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });

        // Tapping the empty area above the sheet closes it the same way as the close icon.
        topSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });


        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the chosen SKU and attributes as JSON before validating.
                LogUtils.d("jelly", Constant.gson.toJson(choosedSkuBean) + "\n" + Constant.gson.toJson(choosedAttributeList));
                // When validation fails, isCanConfirm has already shown a toast and nothing is
                // added.
                if (isCanConfirm())
                    /**
                     * 确定按钮只负责通知购物车效果
                     */
                {
                    // Only bumps the cart button by one; posting the cart event and closing the
                    // sheet happen in the button's OnNumChangeListener set below.
                    mCartBtn.addOne();
                }
            }
        });

        // Each tag is freshly inflated and styled by updateTextview from its state. Calling
        // notifyDataChanged after a state change re-renders all tags.
        mSpecificationAdapter = new TagAdapter<TakeoutAttributeValue>(mSpecificationList) {
            @Override
            public View getView(FlowLayout parent, int position, TakeoutAttributeValue takeoutAttributeValue) {

                View tv = inflater.inflate(R.layout.item_takeout_flow_tv, mSpecificationFlowLayout, false);
                TextView textView = tv.findViewById(R.id.tv);
                updateTextview(textView, takeoutAttributeValue);
                return tv;
            }
        };

        mSpecificationFlowLayout.setAdapter(mSpecificationAdapter);

        mSpecificationFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //只能选择一个规格
                TakeoutAttributeValue tempSpecificationsValue = mSpecificationList.get(position);
                // Only state 0 tags react: unavailable (1) and already chosen (2) tags are
                // ignored. The listener returns true either way, so the click is consumed.
                if (tempSpecificationsValue.getState() == 0) {
                    updateChoosedSku(tempSpecificationsValue, position);
                }
                return true;
            }
        });


        // Starts on the empty list; initSpecificationAndAttribute swaps in the goods' attribute
        // list and sets the click listener.
        mAttribureAdapter = new TakeoutAttributeListAdapter(getActivity(), attributeBeanList);
        mAttributeRV.setAdapter(mAttribureAdapter);

        // The order matters. initSpecificationAndAttribute must fill mSpecificationList before
        // getDefaultSku marks the default tag in it, and both adapters must already exist because
        // those two methods use them.
        if (mData != null) {
            initSpecificationAndAttribute();
            choosedSkuBean = getDefaultSku(mData);
            // No SKU has isCanChoose equal to 1, so the sheet closes at once and the cart button
            // is left unwired.
            if (choosedSkuBean == null) {
                dismissCst();
                return parentView;
            }
            // Online mode counts per SKU id. Local mode counts per cart goods id, which also
            // encodes the chosen attributes, so each attribute combination has its own count.
            if (Constant.isOnlineCartMode) {
                choosedSkuBean.setBuyNum(Constant.getOnlineCartCountBySkuId(choosedSkuBean.getSkuId()));
            } else {
                choosedSkuBean.setBuyNum(NewShopcartManagerFactory.getTakeoutRealmManager().queryCount(choosedSkuBean.getShopcartGoodsId()));
            }
            mCartBtn.setBean(choosedSkuBean);
            mCartBtn.setMinBuyNumber(choosedSkuBean.getSmallNumber());
            // Any count change, add or remove, posts one event and closes the sheet. In online
            // mode isAdd is sent as 1 for an add and 0 for a removal.
            mCartBtn.setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                @Override
                public void onChange(int num, boolean isAdd) {
                    if (Constant.isOnlineCartMode) {
                        EventBus.getDefault().post(new TakeoutCartGoodsOnlineAddEvent(CartUtils.getCartBean(choosedSkuBean), isAdd ? 1 : 0, pageType));
                    } else {
                        EventBus.getDefault().post(new TakeoutCartGoodsAddEvent());

                    }
                    dismissCst();
                }
            });
            refreshUI();
            slideToUp(parentView);
        }
        // The 20 ms delay lets the layout settle before scrolling back to the top.
        nestedScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        }, 20);

        return parentView;
    }

    /**
     * Redraws the header, price, specification section and confirm button from choosedSkuBean and
     * mData; nothing happens until both are set.
     */
    private void refreshUI() {
        if (choosedSkuBean == null) {
            return;
        }
        if (mData == null) {
            return;
        }
        LoadImgUtils.loadImage(mGoodsIV, mData.getImageUrl());
        NoNullUtils.setText(mGoodsNameTV, mData.getGoodsName());
        NoNullUtils.setText(mChoosedDisplayTV, "已选： " + choosedSkuBean.getChoosedSpecificationAndAttributeStr());
        // A positive activity id shows the activity price. Only the non-activity branch changes
        // the activity layout's visibility, hiding it.
        if (choosedSkuBean.getActivityId() > 0) {
            NoNullUtils.setText(mGoodsPriceTV, "¥" + choosedSkuBean.getActivityPriceNoZeroAndAttribute());
        } else {
            NoNullUtils.setVisible(mGoodsActivityLayout, false);
            NoNullUtils.setText(mGoodsPriceTV, "¥" + choosedSkuBean.getPriceNoZeroAndAttribute());
        }

        // The specification section is shown only when the first SKU carries a non-empty
        // specification name.
        if (!NoNullUtils.isEmptyOrNull(mData.getSkuList()) && mData.getSkuList().size() >= 1) {
            //有规格信息
            if (!NoNullUtils.isEmpty(mData.getSkuList().get(0).getSpecification())) {
                NoNullUtils.setVisible(mSpecificationLayout, true);
            } else {
                NoNullUtils.setVisible(mSpecificationLayout, false);
            }
        } else {
            NoNullUtils.setVisible(mSpecificationLayout, false);
        }
        // Sold out when the total is 0 or below -1, so -1 and positive totals keep the button
        // enabled. For example, a total of 5 with a small number of 2 gives an enabled button
        // reading 选好了(2件起购).
        if (choosedSkuBean.getTotalNum(choosedSkuBean.getCstSkuId()) < -1 || choosedSkuBean.getTotalNum(choosedSkuBean.getCstSkuId()) == 0) {
            NoNullUtils.setText(mConfirmTV, "已售罄");
            NoNullUtils.setTextColor(mConfirmTV, Color.WHITE);
            NoNullUtils.setBackground(mConfirmTV, R.color.gray_d1d1d1);
            mConfirmTV.setEnabled(false);
        } else {
            if (choosedSkuBean.getSmallNumber() > 0) {
                NoNullUtils.setText(mConfirmTV, "选好了(" + choosedSkuBean.getSmallNumber() + "件起购)");
            } else {
                NoNullUtils.setText(mConfirmTV, "选好了");
            }
            NoNullUtils.setTextColor(mConfirmTV, Color.BLACK);
            NoNullUtils.setBackground(mConfirmTV, R.drawable.yellow_fff100_gradual_bg);
            mConfirmTV.setEnabled(true);
        }
    }

    /**
     * 初始化一个默认的bean
     */
    private TakeoutGoodsSkuBean getDefaultSku(TakeoutGoodsFinalBean takeoutGoodsFinalBean) {
        TakeoutGoodsSkuBean goodsSkuBean = null;
        for (TakeoutGoodsSkuBean skuBean : takeoutGoodsFinalBean.getSkuList()) {
            //默认选第一个可选规格
            if (skuBean.getIsCanChoose() != 1) {
                continue;
            }
            // The Gson round-trip gives a separate copy of the first selectable SKU, so later
            // setters do not touch the SKU held in mData.
            String json = Constant.gson.toJson(skuBean);
            goodsSkuBean = Constant.gson.fromJson(json, TakeoutGoodsSkuBean.class);
            // A provisional cart id made of the SKU id alone; it is replaced below once attributes
            // are known.
            goodsSkuBean.setShopcartGoodsId(goodsSkuBean.getSkuId());
            // Marks the tag whose id equals the SKU's specification id as chosen. The loop ends
            // with break, so only the first selectable SKU is used.
            for (TakeoutAttributeValue attributeValue : mSpecificationList) {
                if (attributeValue.getId() == goodsSkuBean.getSpecificationId()) {
                    attributeValue.setState(2);
                }
                mSpecificationAdapter.notifyDataChanged();
            }
            break;

        }


        // Runs once per dialog because choosedAttributeList is only appended to here; the value
        // states are written straight into mData's attribute values, which the list adapter shows.
        if (goodsSkuBean != null && !NoNullUtils.isEmptyOrNull(takeoutGoodsFinalBean.getAttributeList())) {
            for (TakeoutGoodsAttributeBean tempBean : takeoutGoodsFinalBean.getAttributeList()) {
                TakeoutGoodsAttributeBean bean1 = new TakeoutGoodsAttributeBean();
                bean1.setAttributeTypeId(tempBean.getAttributeTypeId());
                bean1.setAttributeTypeName(tempBean.getAttributeTypeName());

                bean1.setAddPrice(tempBean.getAddPrice());
                bean1.setMustSelect(tempBean.getMustSelect());
                bean1.setMaxBuyLimit(tempBean.getMaxBuyLimit());
                bean1.setMinBuyLimit(tempBean.getMinBuyLimit());
                bean1.setAddPrice(tempBean.getAddPrice());
                List<TakeoutAttributeValue> list = new ArrayList<>();
                // Priced attribute types start with nothing chosen. A value with a non-empty sku
                // code is selectable only when its sale status is 1; a value without a sku code is
                // always selectable.
                if (tempBean.getAddPrice() == 1) {
                    //都可选
                    for (int i = 0; i < tempBean.getAttributeList().size(); i++) {
                        if (!NoNullUtils.isEmpty(tempBean.getAttributeList().get(i).getSkuCode())) {
                            if (tempBean.getAttributeList().get(i).getSaleStatus() == 1) {
                                //可用
                                tempBean.getAttributeList().get(i).setState(0);
                            } else {
                                //不可点击
                                tempBean.getAttributeList().get(i).setState(1);
                            }
                        } else {
                            tempBean.getAttributeList().get(i).setState(0);
                        }
                    }
                    // For priced types the chosen-values entry starts with an empty list, so
                    // getCheckedValueSize reports 0 for them until the user picks.
                    bean1.setAttributeList(list);
                    choosedAttributeList.add(bean1);
                } else {
                    //默认选择第一个，其余为可选
                    for (int i = 0; i < tempBean.getAttributeList().size(); i++) {
                        // Unpriced types preselect their first value. A type with no values never
                        // reaches this branch and gets no entry in choosedAttributeList.
                        if (i == 0) {
                            tempBean.getAttributeList().get(0).setState(2);
                            list.add(tempBean.getAttributeList().get(0));
                            bean1.setAttributeList(list);
                            choosedAttributeList.add(bean1);
                        } else {
                            tempBean.getAttributeList().get(i).setState(0);
                        }
                    }

                }

            }
            // The JSON must be written before the cart id is built, since both describe the same
            // selection.
            goodsSkuBean.setCheckedAttributeList(Constant.gson.toJson(choosedAttributeList));
            goodsSkuBean.setShopcartGoodsId(getNowCstGoodsId(goodsSkuBean));
        }
        return goodsSkuBean;
    }


    private String getNowCstGoodsId(TakeoutGoodsSkuBean takeoutGoodsSkuBean) {
        // Builds the SKU id, then for each chosen type a separator, the type id, a separator and
        // getAttributeListDefaultValueIds. For example, SKU "88" with types 3 and 7 gives
        // "88╬3╬…╬7╬…".
        StringBuffer buffer = new StringBuffer(takeoutGoodsSkuBean.getSkuId());
        if (!NoNullUtils.isEmptyOrNull(choosedAttributeList)) {
            // Sorts choosedAttributeList in place by the bean's own compareTo, so the id follows
            // that order and not click order. This also reorders the list that
            // updateChoosedAttribute later searches by index.
            Collections.sort(choosedAttributeList);
            for (TakeoutGoodsAttributeBean tempBean : choosedAttributeList) {
                buffer.append("╬");
                buffer.append(tempBean.getAttributeTypeId());
                buffer.append("╬");
                buffer.append(tempBean.getAttributeListDefaultValueIds());
            }
        }
        return buffer.toString();
    }

    /**
     * 更新选中的属性
     */
    public void updateChoosedAttribute(TakeoutAttributeValue inAttributeValueBean, TakeoutGoodsAttributeBean inAttributeBean) {
        // With no attribute types loaded, the click changes nothing, not even the SKU.
        if (NoNullUtils.isEmptyOrNull(attributeBeanList)) return;
        // Stays 0 when the type has no entry in choosedAttributeList, so the new entry is then
        // inserted at the front.
        int position = 0;
        for (TakeoutGoodsAttributeBean attributeBean : attributeBeanList) {
            // Only the first type whose id matches is updated; the loop then breaks.
            if (attributeBean.getAttributeTypeId() == inAttributeBean.getAttributeTypeId()) {
                //是同一种属性
                if (attributeBean.getAddPrice() == 1 && !inAttributeBean.isMustSingleCheck()) {
                    //计价且不单选
                    for (TakeoutAttributeValue attributeValue : attributeBean.getAttributeList()) {
                        // Priced multi-select types toggle the clicked value between 2 and 0 and
                        // leave the other values alone.
                        if (attributeValue.getId() == inAttributeValueBean.getId()) {
                            if (attributeValue.getState() == 2) {
                                attributeValue.setState(0);
                            } else {
                                attributeValue.setState(2);
                            }
                        }
                    }
                } else {
                    //不计价或者单选
                    for (TakeoutAttributeValue attributeValue : attributeBean.getAttributeList()) {
                        // Single-choice handling: the clicked value becomes 2 and any other chosen
                        // value in the same type drops back to 0, so one value stays chosen.
                        if (attributeValue.getId() == inAttributeValueBean.getId()) {
                            attributeValue.setState(2);
                        } else {
                            if (attributeValue.getState() == 2) {
                                attributeValue.setState(0);
                            }
                        }
                    }
                }

                // A fresh snapshot bean replaces the old entry in choosedAttributeList rather than
                // editing it.
                TakeoutGoodsAttributeBean bean1 = new TakeoutGoodsAttributeBean();
                bean1.setAttributeTypeId(attributeBean.getAttributeTypeId());
                bean1.setAttributeTypeName(attributeBean.getAttributeTypeName());

                bean1.setAddPrice(attributeBean.getAddPrice());
                bean1.setMustSelect(attributeBean.getMustSelect());
                bean1.setMaxBuyLimit(attributeBean.getMaxBuyLimit());
                bean1.setMinBuyLimit(attributeBean.getMinBuyLimit());
                List<TakeoutAttributeValue> list = new ArrayList<>();
                // The multi-select snapshot collects every value now in state 2. For example, if
                // value 10 was chosen and 11 is clicked, both are in state 2 and the list holds
                // [10, 11].
                if (attributeBean.getAddPrice() == 1 && !inAttributeBean.isMustSingleCheck()) {
                    list.clear();
                    bean1.setAttributeList(list);
                    if (!NoNullUtils.isEmptyOrNull(attributeBean.getAttributeList())) {
                        for (int i = 0; i < attributeBean.getAttributeList().size(); i++) {
                            TakeoutAttributeValue temp = attributeBean.getAttributeList().get(i);
                            if (temp.getState() == 2) {
                                list.add(temp);
                            }
                        }
                    }
                    //找到原来的位置
                    for (int i = 0; i < choosedAttributeList.size(); i++) {
                        // Removing and re-inserting at the same index keeps this type's place in
                        // choosedAttributeList.
                        if (choosedAttributeList.get(i).getAttributeTypeId() == inAttributeBean.getAttributeTypeId()) {
                            position = i;
                            choosedAttributeList.remove(i);
                            break;
                        }
                    }
                    // The list was attached to bean1 before filling; since it is the same object,
                    // bean1 sees the collected values.
                    choosedAttributeList.add(position, bean1);

                } else {
                    //单选
                    list.clear();
                    list.add(inAttributeValueBean);
                    bean1.setAttributeList(list);
                    //找到原来的位置
                    for (int i = 0; i < choosedAttributeList.size(); i++) {
                        if (choosedAttributeList.get(i).getAttributeTypeId() == inAttributeBean.getAttributeTypeId()) {
                            position = i;
                            choosedAttributeList.remove(i);
                            break;
                        }
                    }
                    // The single-choice snapshot holds only the clicked value.
                    choosedAttributeList.add(position, bean1);

                }
                break;
            }
        }
        // Rebuilds the attribute JSON, cart id and buy count so the cart button acts on the new
        // combination.
        choosedSkuBean.setCheckedAttributeList(Constant.gson.toJson(choosedAttributeList));
        choosedSkuBean.setShopcartGoodsId(getNowCstGoodsId(choosedSkuBean));
        // Same count lookup as in onCreateView: per SKU id online, per full cart id locally.
        if (Constant.isOnlineCartMode) {
            choosedSkuBean.setBuyNum(Constant.getOnlineCartCountBySkuId(choosedSkuBean.getSkuId()));
        } else {
            choosedSkuBean.setBuyNum(NewShopcartManagerFactory.getTakeoutRealmManager().queryCount(choosedSkuBean.getShopcartGoodsId()));
        }
        mCartBtn.setBean(choosedSkuBean);
        mCartBtn.setMinBuyNumber(choosedSkuBean.getSmallNumber());
        mAttribureAdapter.setList(attributeBeanList);
        refreshUI();
    }

    /**
     * 规格做单选用
     */
    public void updateChoosedSku(TakeoutAttributeValue inTakeoutAttributeValue, int position) {
        // Nothing changes when there is no goods data or SKU list.
        if (mData == null || NoNullUtils.isEmptyOrNull(mData.getSkuList())) {
            return;
        }
        // The first SKU whose specification id matches the clicked tag wins.
        for (TakeoutGoodsSkuBean goodsSkuBean : mData.getSkuList()) {
            if (inTakeoutAttributeValue.getId() == goodsSkuBean.getSpecificationId()) {
                //本次点击的规格
                String json = Constant.gson.toJson(goodsSkuBean);
                choosedSkuBean = Constant.gson.fromJson(json, TakeoutGoodsSkuBean.class);
                // A fresh copy replaces choosedSkuBean, so values set on the previous copy are
                // rebuilt below from choosedAttributeList and the cart lookup.
                choosedSkuBean.setShopcartGoodsId(choosedSkuBean.getSkuId());
                //更新选中状态
                for (TakeoutAttributeValue attributeValue : mSpecificationList) {
                    // The chosen tag becomes 2 and the previously chosen tag returns to 0;
                    // unavailable tags (1) keep their state.
                    if (attributeValue.getId() == choosedSkuBean.getSpecificationId()) {
                        attributeValue.setState(2);
                    } else {
                        if (attributeValue.getState() == 2) {
                            attributeValue.setState(0);
                        }
                    }
                    mSpecificationAdapter.notifyDataChanged();
                }
                //更新规格和属性问题
                choosedSkuBean.setCheckedAttributeList(Constant.gson.toJson(choosedAttributeList));
                // The attribute choices already made are carried over to the new SKU's id.
                choosedSkuBean.setShopcartGoodsId(getNowCstGoodsId(choosedSkuBean));
                if (Constant.isOnlineCartMode) {
                    choosedSkuBean.setBuyNum(Constant.getOnlineCartCountBySkuId(choosedSkuBean.getSkuId()));
                } else {
                    choosedSkuBean.setBuyNum(NewShopcartManagerFactory.getTakeoutRealmManager().queryCount(choosedSkuBean.getShopcartGoodsId()));
                }
                mCartBtn.setBean(choosedSkuBean);
                mCartBtn.setMinBuyNumber(choosedSkuBean.getSmallNumber());
                refreshUI();
                break;
            }
        }
    }

    /**
     * 初始化规格， 属性
     */
    private void initSpecificationAndAttribute() {
        // Tag state comes from isCanChoose: 1 gives selectable (0) and anything else gives
        // unavailable (1). The SKU's sales price becomes the BigDecimal shown on the tag.
        if (mData != null && !NoNullUtils.isEmptyOrNull(mData.getSkuList())) {
            mSpecificationList.clear();
            TakeoutAttributeValue attributeValueBean;
            for (TakeoutGoodsSkuBean goodsSkuBean : mData.getSkuList()) {
                attributeValueBean = new TakeoutAttributeValue(goodsSkuBean.getSpecificationId(), goodsSkuBean.getSpecification(),
                        goodsSkuBean.getIsCanChoose() == 1 ? 0 : 1,
                        new BigDecimal(goodsSkuBean.getSalesPrice()));
                mSpecificationList.add(attributeValueBean);

            }
        }
        if (mSpecificationAdapter != null) {
            mSpecificationAdapter.notifyDataChanged();
        }
        // Points attributeBeanList at mData's own list, so the states set elsewhere on these
        // values are what the adapter draws.
        attributeBeanList = mData.getAttributeList();
        mAttribureAdapter.setList(attributeBeanList);
        // Each attribute click must pass isCanCheck before it changes any selection.
        mAttribureAdapter.setOnAttributeClickListener(new TakeoutAttributeListAdapter.OnAttributeClickListener() {
            @Override
            public void onAttributeClick(TakeoutAttributeValue inAttributeBean1, TakeoutGoodsAttributeBean inAttributeBean2) {
                //校验是否可以点击
                if (isCanCheck(inAttributeBean1, inAttributeBean2)) {
                    updateChoosedAttribute(inAttributeBean1, inAttributeBean2);
                }
            }
        });

    }


    /**
     * 校验是否可以选择
     */
    private boolean isCanCheck(TakeoutAttributeValue inAttribute, TakeoutGoodsAttributeBean attributeBean) {
        // Types whose add-price flag is 0 skip every check. Any other flag value goes through the
        // checks below.
        if (attributeBean.getAddPrice() == 0) {
            //无价格再校验
            return true;
        }
        for (TakeoutGoodsAttributeBean bean : attributeBeanList) {
            // A click on a type with no match in attributeBeanList returns false at the end.
            if (bean.getAttributeTypeId() == attributeBean.getAttributeTypeId()) {
                //比较同一属性
                if (bean.isMustSingleCheck()) {
                    //必选一个属性值
                    return !(inAttribute.getState() == 1 ||
                            inAttribute.getState() == 2);
                }
                //多选
                if (inAttribute.getState() == 1) {
                    //这个值不可点
                    return false;
                }
                //判断是不是选中再点击就是取消选中，取消选中就是改为可用状态
                if (inAttribute.getState() == 2) {
                    // A second click on a chosen value in a multi-select type is always allowed,
                    // because it unselects it.
                    return true;
                }
                // The count comes from the snapshot in choosedAttributeList, not from the value
                // states.
                int checkSize = getCheckedValueSize(attributeBean.getAttributeTypeId());
                // A negative max means no cap. For example, with max 2 and two values chosen, a
                // third click shows the toast and is refused; a max of 0 refuses every new pick.
                if (attributeBean.getMaxBuyLimit() >= 0 && (checkSize >= attributeBean.getMaxBuyLimit())) {
                    //选满了
                    AlyToast.show(attributeBean.getAttributeTypeName() + "最多选" + attributeBean.getMaxBuyLimit() + "个");
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 校验是否可以确定
     */
    private boolean isCanConfirm() {
        // Checks every chosen type in order and stops at the first failure with a toast; an empty
        // choosedAttributeList passes.
        int checkSize;
        // Only types present in choosedAttributeList are checked, so an unpriced type with no
        // values is never validated.
        for (TakeoutGoodsAttributeBean bean : choosedAttributeList) {
            // Any type whose add-price flag is not 1 must hold exactly one value.
            if (bean.getAddPrice() != 1) {
                //不计价的情况下不能多选
                if (NoNullUtils.isEmptyOrNull(bean.getAttributeList()) || bean.getAttributeList().size() != 1) {
                    AlyToast.show("属性" + bean.getAttributeTypeName() + "必须选择一个哦");
                    return false;
                }
                continue;
            }
            // Priced types are judged by how many values are in their snapshot list.
            checkSize = getCheckedValueSize(bean.getAttributeTypeId());
            //计价属性，检查增加是否满足条件
            if (bean.getMustSelect() == 1) {
                //必选
                if (bean.getMinBuyLimit() < 0 || bean.getMinBuyLimit() == 1) {
                    //默认至少选一个
                    if (bean.getMaxBuyLimit() <= -1) {
                        //不限
                        if (checkSize < 1) {
                            AlyToast.show(bean.getAttributeTypeName() + " 最少选" + bean.getMinBuyLimit() + "个");
                            return false;
                        }
                        continue;
                    }

                    // A min of 1 or below with a max of 1 means exactly one must be picked;
                    // isCanCheck already keeps the count from exceeding the max.
                    if (bean.getMaxBuyLimit() == 1) {
                        //最多选一个，所以是必选一个
                        if (checkSize < 1) {
                            AlyToast.show(bean.getAttributeTypeName() + " 必选" + bean.getMinBuyLimit() + "个");
                            return false;
                        }
                        continue;
                    }

                    //默认最多不能超过最上线
                    if (checkSize < 1) {
                        // A min of 1 or below with a max of 0 or above 1: at least one, at most
                        // max.
                        AlyToast.show(bean.getAttributeTypeName() + " 最少选" + bean.getMinBuyLimit() + "个");
                        return false;
                    }
                    // For example, a max of 3 with 4 chosen fails here.
                    if (checkSize > bean.getMaxBuyLimit()) {
                        AlyToast.show(bean.getAttributeTypeName() + " 最多选" + bean.getMaxBuyLimit() + "个");
                        return false;
                    }
                    continue;
                }

                //最低选择数量公式生效
                if (bean.getMaxBuyLimit() <= -1) {

                    // With no upper limit, the count only has to reach the min.
                    if (checkSize < bean.getMinBuyLimit()) {
                        AlyToast.show(bean.getAttributeTypeName() + " 最少选" + bean.getMinBuyLimit() + "个");
                        return false;
                    }
                    continue;
                }

                // When the max is 0 or 1 at this point, no count check applies and the loop moves
                // on.
                if (bean.getMaxBuyLimit() > 1) {
                    // Equal min and max means an exact count: a min and max of 2 with 3 chosen
                    // fails.
                    if (bean.getMinBuyLimit() == bean.getMaxBuyLimit()) {
                        //最少等于最多，必选固定个数
                        if (checkSize != bean.getMinBuyLimit()) {
                            AlyToast.show(bean.getAttributeTypeName() + " 必选" + bean.getMinBuyLimit() + "个");
                            return false;
                        }
                        continue;
                    }

                    //不等于
                    if (checkSize < bean.getMinBuyLimit() || checkSize > bean.getMaxBuyLimit()) {
                        // For example, a min of 2 and a max of 4 with 1 chosen fails with 可选2~4个.
                        AlyToast.show(bean.getAttributeTypeName() + " 可选" + bean.getMinBuyLimit() + "~" + bean.getMaxBuyLimit() + "个");
                        return false;
                    }
                    continue;
                }

            } else {
                //非必选
                if (bean.getMinBuyLimit() >= 0 && checkSize < bean.getMinBuyLimit()) {
                    // A min of 0 or above still applies to optional types; a negative min disables
                    // it.
                    AlyToast.show(bean.getAttributeTypeName() + " 最少选" + bean.getMinBuyLimit() + "个");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 统计选中属性信息被选择的 属性值个数
     */
    public int getCheckedValueSize(long attributeBeanId) {
        // Returns 0 both when the type has no entry and when its entry's list is empty.
        if (!NoNullUtils.isEmptyOrNull(choosedAttributeList)) {
            for (TakeoutGoodsAttributeBean tempBean : choosedAttributeList) {
                if (tempBean.getAttributeTypeId() == attributeBeanId) {
                    //找到该属性信息
                    if (!NoNullUtils.isEmptyOrNull(tempBean.getAttributeList())) {
                        return tempBean.getAttributeList().size();
                    }
                    return 0;
                }
            }

        }
        return 0;
    }


    /**
     * 设置值
     */
    private void updateTextview(TextView tv, TakeoutAttributeValue arrtibuteValue) {
        // The price suffix shows only for a price above zero. stripTrailingZeros with
        // toPlainString turns 12.50 into 12.5 and 10.00 into 10, where plain toString would give
        // 1E+1.
        if (arrtibuteValue.getSalePrice() != null && BigDecimal.ZERO.compareTo(arrtibuteValue.getSalePrice()) < 0) {
            tv.setText(arrtibuteValue.getName() + " ￥" + arrtibuteValue.getSalePrice().stripTrailingZeros().toPlainString());
        } else {
            tv.setText(arrtibuteValue.getName());
        }
        //状态：0 可选，1 不可选，2 已选
        if (arrtibuteValue.getState() == 1) {
            // Unavailable and selectable tags share the normal background and differ only in text
            // color; chosen tags get the checked background.
            tv.setBackgroundResource(R.drawable.flow_block_attribute_normal);
            tv.setTextColor(Color.parseColor("#FFCCCCCC"));
        } else if (arrtibuteValue.getState() == 0) {
            tv.setBackgroundResource(R.drawable.flow_block_attribute_normal);
            tv.setTextColor(Color.parseColor("#FF333333"));
        } else {
            tv.setBackgroundResource(R.drawable.flow_block_attribute_checked);
            tv.setTextColor(Color.parseColor("#FFFF8700"));
        }
    }

    /**
     * 弹窗显示
     */
    public static void slideToUp(View view) {
        // Moves the view from one full height of itself below its place up to rest.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        // fillAfter keeps the view at its end position once the 400 ms run finishes.
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);

        // All three listener callbacks are empty.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    /**
     * Closing through here rather than calling dismiss directly makes sure the back callback runs
     * first.
     */
    public void dismissCst() {
        if (onBackCallBack != null) {
            onBackCallBack.onback();
        }
        dismiss();
    }
}
