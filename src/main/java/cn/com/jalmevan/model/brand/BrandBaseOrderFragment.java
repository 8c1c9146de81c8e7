/*
 * Abstract base for an order submission screen. initSuccessView binds the views, embeds an address
 * fragment and an optional goods-details fragment, wires one shared click listener, calls the
 * subclass's initView and adds its preview view. Subclasses reveal sections through the show
 * methods and react through overridable hooks. Tapping the order button needs an address from the
 * address fragment, then disables the button and calls toOrderPay. loadDataFromDb groups cart
 * items into categories through onPackage and also fills the shared gTotalCount and gTotalPrice
 * fields. Pay-result events arrive only between onStart and onStop, and each one is handled after
 * a four-second wait dialog.
 */
package cn.com.jalmevan.model.brand;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.brand.BrandAddressDefaultFragment;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.dao.OnDbLoadListener;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.PickTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品牌馆订单提交页公用的
 */
public abstract class BrandBaseOrderFragment extends BaseLodingFragment {

    /**
     * Receives the view returned by getPrePriceView; addPrePriceView keeps at most one child in
     * it.
     */
    private LinearLayout orderPreLayout;//预览layout

    protected CstPayWayView payWayLayout;
    private LinearLayout deliverLayout;
    private FrameLayout goodsDetailLayout;
    private LinearLayout activityLayout;
    protected RelativeLayout giftLayout;
    protected RelativeLayout couponLayout;
    protected EditText remarkEdit;
    private LinearLayout remarkLayout;
    protected TextView btnOder;
    protected TextView tvUserableGift;
    protected TextView tvUserableCoupon;

    private TextView tvTotalNum;
    private TextView tvTotalPrice;

    //配送方式以及时间选择
    protected TextView tvDeliverWay; //配送方式
    protected ImageView ivDeliverMore;
    /**
     * Created in initSuccessView; the click handler casts it to BrandAddressDefaultFragment, so it
     * must stay that type.
     */
    protected BaseFragment addressDefault;

    /**
     * Created on first use by getCstDialog and then reused, so every caller shares one dialog
     * instance.
     */
    CstDialog cstDialog;

    /**
     * Every id looked up in initSuccessView must exist in this layout, or findViewById returns
     * null and the later listener calls fail.
     */
    @Override
    protected int getSuccessLayoutId() {
        return R.layout.base_order_fragment;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        // Created with no arguments and placed into its container before any views are bound.
        addressDefault = (BaseFragment) BrandAddressDefaultFragment.instantiate(getActivity(), BrandAddressDefaultFragment.class.getName(), null);
        replace(R.id.fragment_address_default, addressDefault);

        payWayLayout = (CstPayWayView) findViewById(R.id.pay_layout);
        deliverLayout = (LinearLayout) findViewById(R.id.deliver_layout);
        goodsDetailLayout = (FrameLayout) findViewById(R.id.goods_details_layout);
        activityLayout = (LinearLayout) findViewById(R.id.activity_layout);
        orderPreLayout = (LinearLayout) findViewById(R.id.order_pre_layout);

        giftLayout = (RelativeLayout) findViewById(R.id.gift_layout);
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_layout);

        btnOder = (TextView) findViewById(R.id.btn_order);

        tvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);

        tvDeliverWay = (TextView) findViewById(R.id.tv_deliver_way);
        ivDeliverMore = (ImageView) findViewById(R.id.more);

        remarkEdit = (EditText) findViewById(R.id.et_order_remark);

        remarkLayout = (LinearLayout) findViewById(R.id.order_remark_layout);

        tvUserableGift = (TextView) findViewById(R.id.tv_userable_gift);
        tvUserableCoupon = (TextView) findViewById(R.id.tv_userable_coupon);

        // The deliver layout is left out here on purpose: it gets the listener only when
        // showLayoutDeliever runs, so shoLayoutSingleWay can show it without making it clickable.
        btnOder.setOnClickListener(onClickListener);
        couponLayout.setOnClickListener(onClickListener);
        giftLayout.setOnClickListener(onClickListener);

        // The default hook returns null, so the details container stays empty unless a subclass
        // supplies a fragment; the class name serves as the transaction tag.
        goodsDetailsFragment = getOrdersDetailsFragement();
        if (goodsDetailsFragment != null) {
            replace(R.id.goods_details_layout, goodsDetailsFragment, goodsDetailsFragment.getClass().getName());
        }

        // Runs after every field is bound, so subclasses can use them; the preview view is added
        // afterwards, so getPrePriceView can depend on state that initView sets.
        initView();

        addPrePriceView();

        showLodingView();
    }

    /**
     * Adds the preview only when the view is non-null, the container exists and the container is
     * not currently shown. Any old children are removed first, so a repeated call swaps the view
     * instead of stacking a second one.
     */
    private void addPrePriceView() {
        View v = getPrePriceView();
        if (v != null && orderPreLayout != null && !orderPreLayout.isShown()) {
            if (orderPreLayout.getChildCount() > 0) {
                orderPreLayout.removeAllViews();
            }
            orderPreLayout.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }


    }

    /**
     * Each call overwrites the title and listener on the shared dialog. Passing true hides the
     * cancel button; passing false makes no change to it.
     */
    protected CstDialog getCstDialog(String title, CstDialog.CstDialogOnClickListener listener, boolean isNeedFlagReason) {
        if (cstDialog == null) {
            cstDialog = new CstDialog(getActivity());
        }

        cstDialog.setTitle(title);
        cstDialog.setCstDialogOnClickListener(listener);
        if (isNeedFlagReason) {
            cstDialog.setCancelGone();
        }
        return cstDialog;
    }

    //获取时间配送选框
    protected PickTimeDialog getPicTimeDialog() {
        return new PickTimeDialog(getActivity());
    }

    /**
     * Called once from initSuccessView, after all views are bound and before the preview view is
     * added.
     */
    public abstract void initView();

    /**
     * 获取预览金额label
     */
    public abstract View getPrePriceView();

    /**
     * Returning null, the default, leaves the goods-details container empty.
     */
    public BaseFragment getOrdersDetailsFragement() {
        return null;
    }

    protected void onPreview() {
    }

    /**
     * Called from the listener that showLayoutPayway installs on the pay-way view.
     */
    protected void onChoosePayway(IPayWayModel payWay) {
    }

    /**
     * Can only be reached after showLayoutDeliever has attached the click listener to the deliver
     * layout.
     */
    protected void toShowDeliverDialog() {
    }

    protected void onClickCoupon() {
    }

    protected void onClickGift() {
    }

    protected void showLayoutDeliever() {
        setVisible(true, deliverLayout);
        deliverLayout.setOnClickListener(onClickListener);
    }

    /**
     * Shows the deliver section without a click listener, so tapping it does nothing.
     */
    protected void shoLayoutSingleWay() {
        setVisible(true, deliverLayout);
    }

    protected void showLayoutPayway() {
        setVisible(true, payWayLayout);
        payWayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onChoose(IPayWayModel payWayModel) {
                onChoosePayway(payWayModel);
            }
        });
    }

    /**
     * Needs initSuccessView to have run, or remarkEdit is still null.
     */
    protected void setRemarkHint(String remarkHint) {
        remarkEdit.setHint(remarkHint);
    }

    protected void showLayoutActivity() {
        setVisible(true, activityLayout);
    }

    protected void showLayoutCupon() {
        setVisible(true, couponLayout);
    }

    protected void showLayoutGift() {
        setVisible(true, giftLayout);
    }

    protected void showRemartkLayout() {
        setVisible(true, remarkLayout);
    }

    /**
     * Swaps in a fragment without a tag and leaves goodsDetailsFragment unchanged; a null fragment
     * is ignored.
     */
    protected void showGoodsDetails(Fragment fragment) {
        if (fragment != null) {
            replace(R.id.goods_details_layout, fragment);
        }
    }

    private BaseFragment goodsDetailsFragment;

    protected void setOrderTotal(String num, String totalPrice) {
        setTextView(tvTotalPrice, totalPrice);
        setTextView(tvTotalNum, num);
    }

    /**
     * Null views are ignored; false would hide the view with GONE, but every caller in this class
     * passes true.
     */
    private void setVisible(boolean isShow, View v) {
        if (v != null) {
            if (isShow) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created as a field initializer when the fragment is constructed, so it already exists when
     * initSuccessView attaches it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.deliver_layout:
                    toShowDeliverDialog();
                    break;
                case R.id.coupon_layout:
                    onClickCoupon();
                    break;
                case R.id.gift_layout:
                    onClickGift();
                    break;
                case R.id.btn_order:
                    // The address is read from the embedded fragment at tap time; with none
                    // selected the user gets a toast and no order is placed.
                    if (((BrandAddressDefaultFragment) addressDefault).getAddress() != null) {
                        toCheckAndOrderPay(((BrandAddressDefaultFragment) addressDefault).getAddress());
                    } else {
                        AlyToast.show("请选择品牌馆收货地址");
                    }

                    break;
            }
        }
    };

    protected boolean needCheckSchool() {
        return true;
    }

    /**
     * Written only by onPackage; they stay 0 and empty until a non-empty list has been packaged.
     */
    int gTotalCount = 0;
    String gTotalPrice = "";

    public int getgTotalCount() {
        return gTotalCount;
    }

    public String getgTotalPrice() {
        return gTotalPrice;
    }

    public void setgTotalCount(int gTotalCount) {
        this.gTotalCount = gTotalCount;
    }

    public void setgTotalPrice(String gTotalPrice) {
        this.gTotalPrice = gTotalPrice;
    }

    /**
     * Reached only through toCheckAndOrderPay, after the order button has been disabled; this
     * class never enables it again.
     */
    protected abstract void toOrderPay(BrandAddress cstAddress);

    /**
     * A concrete class with empty methods, so callers override only the callbacks they need.
     */
    public static class OnLoadDataListener<T extends IShopCartModle> {

        public void onStart() {

        }

        public void onLoadAllList(List<T> datas) {

        }

        public void onLoadAsCategory(List<ShopCatergroyBean> datas) {

        }

    }

    /**
     * Disabling the button before toOrderPay means a second tap cannot start another submit while
     * it stays disabled.
     */
    protected void toCheckAndOrderPay(BrandAddress cstAddress) {
        if (cstAddress != null) {
            btnOder.setEnabled(false);
            toOrderPay(cstAddress);
        } else {
            AlyToast.show("收货地址不能为空!");
        }
    }

    //从本地加载显示购物车商品
    protected <T extends IShopCartModle> void loadDataFromDb(Class<T> clazz, final OnLoadDataListener listener) {
        if (listener == null) {
            return;
        }

        if (clazz == null) {
            return;
        }

        ShopCartCache.getInstance().loadFromDBAsCategoryList(new OnDbLoadListener<T>(clazz) {
            @Override
            public void onLoad(List<T> datas) {
                listener.onLoadAllList(datas);
                List<ShopCatergroyBean> catgoryLists = onPackage(datas);
                listener.onLoadAsCategory(catgoryLists);
            }

            @Override
            protected void onStart() {
                super.onStart();
            }

        });
    }

    /**
     * Groups items by getCatergory in a HashMap, so the category order does not follow the input
     * order. A null or empty list returns null, not an empty list, and leaves the totals
     * unchanged. For example, category A holds a checked item at 2.5 with count 2 and an unchecked
     * item at 10 with count 1: A's price is "5.00", its checked flag is false, gTotalCount is 2
     * and gTotalPrice is "5.00".
     */
    protected <T extends IShopCartModle> List<ShopCatergroyBean> onPackage(List<T> datas) {
        List<ShopCatergroyBean> catgoryLists = null;
        if (datas != null && !datas.isEmpty()) {
            Map<String, List<T>> map = new HashMap<>();
            Map<String, Boolean> totalMap = new HashMap<>();
            Map<String, Double> pricesMap = new HashMap<>();

            double totalPrice = 0;
            int totalCount = 0;
            for (T t : datas) {
                if (map.get(t.getCatergory()) == null) {
                    List<T> add = new ArrayList<>();
                    add.add(t);
                    map.put(t.getCatergory(), add);
                } else {
                    List<T> add = map.get(t.getCatergory());
                    add.add(t);
                    map.put(t.getCatergory(), add);
                }

                //记录含有未选中商品的分类
                if (!t.getIsChecked()) {
                    totalMap.put(t.getCatergory(), false);
                }

                // Only checked items count toward the per-category sum of price times count.
                if (t.getIsChecked()) {
                    if (pricesMap.get(t.getCatergory()) == null) {
                        pricesMap.put(t.getCatergory(), t.getDoublePrice() * t.getCnt());
                    } else {
                        pricesMap.put(t.getCatergory(), pricesMap.get(t.getCatergory()) + t.getDoublePrice() * t.getCnt());
                    }
                }

                if (t.getIsChecked()) {
                    totalCount += t.getCnt();
                    totalPrice += t.getDoublePrice() * t.getCnt();
                }

            }
            gTotalCount = totalCount;
            gTotalPrice = String.format("%.2f", totalPrice);
            // The map is never empty once the input list is non-empty, so the list is created
            // before the loop adds to it.
            if (!map.isEmpty()) {
                catgoryLists = new ArrayList<>();
            }
            for (String key : map.keySet()) {
                boolean isChecked = true;
                if (totalMap.get(key) != null) {
                    isChecked = false;
                }
                T tk = map.get(key).get(0);

                // BrandGoodsBean items are labelled by the shop name of the first item; any other
                // type falls back to the category key.
                String catergoryName = tk instanceof BrandGoodsBean ? ((BrandGoodsBean) tk).getShopName() : tk.getCatergory();

                // A category with no checked items has no entry in pricesMap, so it gets 0 and
                // shows "0.00".
                double totalPriceCata = pricesMap.get(key) == null ? 0 : pricesMap.get(key);

                catgoryLists.add(new ShopCatergroyBean(map.get(key), catergoryName, isChecked, key, map.get(key).get(0).getTime(), String.format("%.2f", totalPriceCata)));

            }
        }
        return catgoryLists;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    /**
     * The event is handled only if it accepts the concrete subclass's name. A wait dialog then
     * stays up for 4000 ms before onHandlePayMsg runs on the main thread through mHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        if (event != null && event.isNeedProcess(getClass().getName())) {

            showWaitDialog("请稍候...");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                    onHandlePayMsg(event);
                }
            }, 4000);
        }
    }

    /**
     * Empty by default; subclasses override it to act on the pay result.
     */
    protected void onHandlePayMsg(PayResultMsg event) {
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * Gives callers the order button, which toCheckAndOrderPay disables and this class never
     * re-enables.
     */
    public TextView getBtnOder() {
        return btnOder;
    }
}
