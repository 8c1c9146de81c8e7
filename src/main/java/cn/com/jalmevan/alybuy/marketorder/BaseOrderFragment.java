/*
 * Implements the shared order-confirmation screen, which subclasses fill in with their own
 * pre-price view, goods details and order submission. Setup in initSuccessView binds the layout,
 * embeds an address fragment, then calls the subclass hook initView. Subclasses reveal optional
 * sections through the show* helpers. The order button routes through the address and school check
 * before reaching the abstract toOrderPay. Cart rows read from the database are grouped per
 * category by onPackage, which also records checked totals in gTotalCount and gTotalPrice. Payment
 * results arrive as sticky EventBus messages only between onStart and onStop.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.AddressDefaultFragment;
import cn.com.jalmevan.alybuy.widget.CstPayWayView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.dao.BrandGoodsBean;
import cn.com.jalmevan.dao.IShopCartModle;
import cn.com.jalmevan.dao.OnDbLoadListener;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.dao.ShopCatergroyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;
import cn.com.jalmevan.widget.wheel.PickTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderFragment extends BaseLodingFragment {
    /**
     * Delivery-type codes passed to toCheckAndOrderPay; only SEND triggers the address check, and
     * any other value, OWN included, submits with a null address.
     */
    protected static final int SEND = 2;
    protected static final int OWN = 3;
    protected BaseFragment addressDefault;
    protected TextView btnOder;
    private TextView tvTotalNum;
    private TextView tvTotalPrice;
    private LinearLayout deliverLayout;
    private LinearLayout activityLayout;
    protected RelativeLayout giftLayout;
    protected RelativeLayout couponLayout;
    protected FrameLayout frameLayout;
    private FrameLayout goodsDetailLayout;
    protected CstPayWayView payWayLayout;
    private LinearLayout orderPreLayout;
    protected TextView tvDeliverTime;
    protected TextView tvDeliverWay;
    protected EditText remarkEdit;
    protected TextView tvUserableGift;
    protected TextView tvUserableCoupon;
    private LinearLayout remarkLayout;

    private BaseFragment goodsDetailsFragment;
    /**
     * One shared listener for the order button, the deliver row, the coupon row and the gift row.
     * The order button always submits as SEND, using the address held by the embedded
     * AddressDefaultFragment.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_order:
                    toCheckAndOrderPay(((AddressDefaultFragment) addressDefault).getAddress(), SEND);
                    break;
                case R.id.deliver_layout:
                    toShowDeliverDialog();
                    break;
                case R.id.coupon_layout:
                    onClickCoupon();
                    break;
                case R.id.gift_layout:
                    onClickGift();
                    break;
            }
        }
    };
    protected ImageView ivDeliverMore;
    protected LinearLayout layoutMarket;
    protected LinearLayout layoutTotal;
    protected RadioGroup radioGroup;
    protected RadioButton radioGet;
    protected RadioButton radioReceive;
    protected RelativeLayout rlGet;
    protected RelativeLayout rlReceive;
    protected TextView tvNameReceive;
    protected TextView tvPhoneReceive;
    protected TextView tvAddressReceive;
    protected TextView tvNoAddress;
    protected TextView tvAddressGet;
    protected TextView tvNoCloud;
    protected LinearLayout llDeliveryWay;
    protected RadioGroup rgDeliveryWay;
    protected TextView mTvDeliverWayHint;
    protected LinearLayout llReceive;
    protected LinearLayout deliveryLayout;
    /**
     * Reused by getCstDialog so that repeated prompts share one dialog instance.
     */
    CstDialog cstDialog;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.base_order_fragment;
    }

    /**
     * Order matters here. Every view must be bound before initView runs, because subclasses use
     * the protected fields there. addPrePriceView then fills orderPreLayout. The deliver row gets
     * its click listener later, in showLayoutDeliever.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        frameLayout = (FrameLayout) findViewById(R.id.fragment_address_default);
        addressDefault = (BaseFragment) Fragment.instantiate(getActivity(), AddressDefaultFragment.class.getName(),
                null);
        replace(R.id.fragment_address_default, addressDefault);
        llDeliveryWay = (LinearLayout) findViewById(R.id.llDeliveryWay);
        rgDeliveryWay = (RadioGroup) findViewById(R.id.rgDeliveryWay);
        tvDeliverTime = (TextView) findViewById(R.id.tv_deliver_time);

        deliveryLayout = (LinearLayout) findViewById(R.id.deliveryLayout);
        llReceive = (LinearLayout) findViewById(R.id.llReceive);
        layoutTotal = (LinearLayout) findViewById(R.id.layout_total);
        layoutMarket = (LinearLayout) findViewById(R.id.layout_market);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioGet = (RadioButton) findViewById(R.id.radioGet);
        radioReceive = (RadioButton) findViewById(R.id.radioReceive);
        rlGet = (RelativeLayout) findViewById(R.id.rlGet);
        rlReceive = (RelativeLayout) findViewById(R.id.rlReceive);
        tvNameReceive = (TextView) findViewById(R.id.tvNameReceive);
        tvPhoneReceive = (TextView) findViewById(R.id.tvPhoneReceive);
        tvAddressReceive = (TextView) findViewById(R.id.tvAddressReceive);
        tvNoAddress = (TextView) findViewById(R.id.tvNoAddress);
        tvNoCloud = (TextView) findViewById(R.id.tvNoCloud);
        tvAddressGet = (TextView) findViewById(R.id.tvAddressGet);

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
        mTvDeliverWayHint = (TextView) findViewById(R.id.tv_deliver_label);
        ivDeliverMore = (ImageView) findViewById(R.id.more);
        remarkEdit = (EditText) findViewById(R.id.et_order_remark);
        remarkLayout = (LinearLayout) findViewById(R.id.order_remark_layout);

        tvUserableGift = (TextView) findViewById(R.id.tv_userable_gift);
        tvUserableCoupon = (TextView) findViewById(R.id.tv_userable_coupon);

        btnOder.setOnClickListener(onClickListener);
        couponLayout.setOnClickListener(onClickListener);
        giftLayout.setOnClickListener(onClickListener);
        goodsDetailsFragment = getOrdersDetailsFragement();
        if (goodsDetailsFragment != null) {
            replace(R.id.goods_details_layout, goodsDetailsFragment, goodsDetailsFragment.getClass().getName());
        }

        initView();
        addPrePriceView();
        showLodingView();

    }

    /**
     * Inserts the subclass's pre-price view into orderPreLayout, stretched to fill it. It does
     * nothing if the subclass returns null, the layout is missing, or the layout is already shown.
     * Any earlier children are removed first, so repeated calls never stack views.
     */
    private void addPrePriceView() {
        View view = getPrePriceView();
        if (view == null) {
            return;
        }
        if (orderPreLayout == null || orderPreLayout.isShown()) {
            return;
        }
        if (orderPreLayout.getChildCount() > 0) {
            orderPreLayout.removeAllViews();
        }
        orderPreLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
    }

    public abstract View getPrePriceView();

    /**
     * Optional hook. A non-null fragment is placed in goods_details_layout, tagged with its class
     * name.
     */
    public BaseFragment getOrdersDetailsFragement() {
        return null;
    }

    public abstract void initView();

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Updates the cached dialog with a new title and listener on each call. When isShowSureBtn is
     * true, the cancel button is hidden, leaving only the confirm button.
     */
    protected CstDialog getCstDialog(String title, final CstDialog.CstDialogOnClickListener listener, boolean
            isShowSureBtn) {
        if (cstDialog == null) {
            cstDialog = new CstDialog(getActivity());
        }
        cstDialog.setTitle(title);
        cstDialog.setCstDialogOnClickListener(listener);
        if (isShowSureBtn) {
            cstDialog.setCancelGone();
        }
        return cstDialog;
    }

    protected PickTimeDialog getPicTimeDialog() {
        return new PickTimeDialog(getActivity());
    }

    protected NewPickTimeDialog getNewPicTimeDialog() {
        return new NewPickTimeDialog(getActivity());
    }

    /**
     * Shows the delivery row as tappable but hides its arrow. A tap then goes to
     * toShowDeliverDialog through the shared listener.
     */
    protected void showLayoutDeliever() {
        setVisible(true, deliverLayout);
        setVisible(false, ivDeliverMore);
        deliverLayout.setOnClickListener(onClickListener);
    }

    /**
     * Unlike showLayoutDeliever, this leaves the row without a click listener.
     */
    protected void shoLayoutSingleWay() {
        setVisible(true, deliverLayout);
    }

    /**
     * Only the onChoose callback is forwarded, to onChoosePayway; onResultChoose is ignored.
     */
    protected void showLayoutPayway() {
        setVisible(true, payWayLayout);
        payWayLayout.setListener(new CstPayWayView.OnChoosePaywayListener() {
            @Override
            public void onResultChoose(IPayWayModel model) {
            }

            @Override
            public void onChoose(IPayWayModel model) {
                onChoosePayway(model);
            }
        });
    }

    protected void setRemarkHint(String hint) {
        remarkEdit.setHint(hint);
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

    protected void showGoodsDetails(Fragment fragment) {
        if (fragment != null) {
            replace(R.id.goods_details_layout, fragment);
        }
    }

    protected void setOrderTotal(String num, String price) {
        setTextView(tvTotalPrice, price);
        setTextView(tvTotalNum, num);
    }

    /**
     * Hidden views use GONE, so they take no space in the layout; a null view is skipped.
     */
    private void setVisible(boolean isVisible, View view) {
        if (view == null) {
            return;
        }
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 下单/取货检查地址
     */
    protected void toCheckAndOrderPay(Address address, int sendType) {
        // Order submits when any of these holds: no school is set on the address, it matches
        // Constant.schoolId, or the subclass disables the school check. A null address in that
        // branch only shows a toast. An address from a different school opens a one-button dialog
        // and does not submit.
        if (sendType == SEND) {
            if (address == null || address.getSchoolId() == null || address.getSchoolId().equals(Constant.schoolId)
                    || !needCheckSchool()) {
                if(address!=null) {
                    toOrderPay(address);
                }else{
                    AlyToast.show("收货地址不能为空!");
                }
            } else {
                cstDialog = getCstDialog("不能跨学校下单哦\n" +
                        " 请更换下单地址", new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickCancel() {

                    }

                    @Override
                    public void onClickSure() {

                    }
                }, true);
                if (cstDialog != null) {
                    cstDialog.setSure("知道了");
                    cstDialog.show();
                }
            }
        } else {
            toOrderPay(null);
        }
    }

    /**
     * Subclasses return false to let orders go to addresses in any school.
     */
    protected boolean needCheckSchool(){
        return true;
    }


    protected abstract void toOrderPay(Address address);

    protected void onChoosePayway(IPayWayModel model) {

    }

    protected void toShowDeliverDialog() {
    }

    protected void onClickGift() {
    }

    protected void onClickCoupon() {
    }

    protected void onPreview() {
    }

    /**
     * Callback base with empty defaults, so callers override only the stages they need.
     */
    public static class OnLoadDataListener<T extends IShopCartModle> {
        public void onStart() {
        }

        public void onLoadAsCategory(List<ShopCatergroyBean> catergroyBeanList) {

        }

        public void onLoadAllList(List<T> list) {

        }
    }

    /**
     * A null listener or class returns without loading. onLoadAllList gets the raw rows first.
     * onPackage then runs before onLoadAsCategory, so gTotalCount and gTotalPrice are current when
     * the grouped list arrives, but not yet during onLoadAllList.
     */
    protected <T extends IShopCartModle> void loadDataFromDb(final Class<T> modleClass, final OnLoadDataListener l) {
        if (l == null || modleClass == null) {
            return;
        }
        ShopCartCache.getInstance().loadFromDBAsCategoryList(new OnDbLoadListener<T>(modleClass) {
            @Override
            public void onLoad(List<T> list) {
                l.onLoadAllList(list);
                l.onLoadAsCategory(onPackage(list));
            }

            @Override
            protected void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Groups rows by getCatergory into ShopCatergroyBean entries and returns null for a null or
     * empty list. Only checked rows count toward prices and totals. Group order follows HashMap
     * iteration, not input order.
     */
    protected <T extends IShopCartModle> List<ShopCatergroyBean> onPackage(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        HashMap<String, List<T>> map = new HashMap();
        HashMap<String, Boolean> mapIsChecked = new HashMap();
        HashMap<String, Double> mapPrice = new HashMap();
        int count = 0;
        double sumPrice = 0;

        for (T modle : list) {
            //装多个list
            if (map.get(modle.getCatergory()) == null) {
                // The first row of a category creates its list; later rows append to it.
                List<T> childList = new ArrayList();
                childList.add(modle);
                map.put(modle.getCatergory(), childList);
            } else {
                List<T> childList = map.get(modle.getCatergory());
                childList.add(modle);
                map.put(modle.getCatergory(), childList);
            }
            //全选中标志
            if (!modle.getIsChecked()) {
                // A category is entered here only when it has an unchecked row, so a missing key
                // later means every row in it is checked.
                mapIsChecked.put(modle.getCatergory(), false);
            }
            //总价
            if (modle.getIsChecked()) {
                // Subtotal per category for checked rows only. For example, checked rows priced
                // 3.5 × 2 and 1.25 × 1 give 8.25.
                if (mapPrice.get(modle.getCatergory()) == null) {
                    mapPrice.put(modle.getCatergory(), modle.getDoublePrice() * modle.getCnt());
                } else {
                    double a = mapPrice.get(modle.getCatergory()) + modle.getDoublePrice() * modle.getCnt();
                    mapPrice.put(modle.getCatergory(), a);
                }
            }
            //总数量，总价钱
            if (modle.getIsChecked()) {
                // With the same two rows, count becomes 3 and sumPrice becomes 8.25.
                count = count + modle.getCnt();
                sumPrice = sumPrice + modle.getDoublePrice() * modle.getCnt();
            }
        }
        // Side effect: the overall totals are stored on the fragment, and the price is formatted
        // with two decimals, such as "8.25".
        gTotalCount = count;
        gTotalPrice = String.format("%.2f", sumPrice);

        // Any non-empty input yields at least one group, so result is non-null whenever the loop
        // below adds.
        ArrayList<ShopCatergroyBean> result = null;
        if (!map.isEmpty()) {
            result = new ArrayList<>();
        }
        for (String key : map.keySet()) {
            boolean isChecked = false;
            // No unchecked entry for the category means all its rows are checked.
            if (mapIsChecked.get(key) == null) {
                isChecked = true;
            }
            IShopCartModle modle = map.get(key).get(0);
            // The group title comes from the first row: a shop name for BrandGoodsBean rows,
            // otherwise the category key.
            String catergroyName = (modle instanceof BrandGoodsBean) ? ((BrandGoodsBean) modle).getShopName() : modle
                    .getCatergory();
            double price = mapPrice.get(key) == null ? 0 : mapPrice.get(key);
            // A category with no checked rows gets the price "0.00". The time value is also taken
            // from the group's first row.
            ShopCatergroyBean shopCatergroyBean = new ShopCatergroyBean(map.get(key), catergroyName, isChecked,
                    key, map.get(key).get(0).getTime(), String.format("%.2f", price));
            result.add(shopCatergroyBean);
        }
        return result;

    }

    /**
     * Registration here pairs with unregistration in onStop, so pay results are handled only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Removing the sticky event stops it from being delivered again at the next onStart. A success
     * meant for this class waits for a delay before onHandlePayMsg runs: 2000 ms normally, or 9000
     * ms when isZeroPay is true. Other results are handled at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMsg(final PayResultMsg event) {
        EventBus.getDefault().removeStickyEvent(event);
        int delay = 2000;
        if (event != null && event.isZeroPay()) {
            delay = 9000;
        }
        // isNeedProcess gets this runtime subclass's name, so only the matching screen shows the
        // wait dialog and delay.
        if (event != null && event.isSuccess() && event.isNeedProcess(getClass().getName())) {
            showWaitDialog("请稍候...");

            final int finalDelay = delay;
            final PayResultMsg finalEvent = event;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                    onHandlePayMsg(finalEvent);
                }
            }, finalDelay);

        } else if (event != null) {
            dismissWaitDialog();
            onHandlePayMsg(event);
        }
    }

    protected void onHandlePayMsg(PayResultMsg msg) {
    }


    /**
     * Unregistering before super.onStop balances the register call in onStart.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Written by onPackage each time the cart is grouped. Setters allow subclasses or callers to
     * overwrite these values.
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

    public TextView getBtnOder() {
        return btnOder;
    }
}
