/*
 * Shows one order's detail screen: a pull-to-refresh container holding a two-tab pager (a status
 * page and a detail-info page) and a row of up to four action buttons. Each refresh runs two
 * requests in order. The first fetches the order status, and only when that succeeds does it fetch
 * the order details. Both responses are kept in fields and drive setBtnsState, which picks the
 * visible buttons from the numeric status, the order type and, for finished orders, the order's
 * age and refund status. Subclasses supply the request parameters, response classes and page
 * fragment classes, and button taps go to a ClickListener set by the host.
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.marketorder.OrderStausType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * T is the status response and K the details response; subclasses return the matching Class
 * objects from getStatusClass and getDetailsClass so each RequestListner can parse its response
 * into the right type.
 */
public abstract class BaseOrderDetailsFragment<T extends IOrderStatus, K extends IOrderDetails>
        extends CstBasePayLoadDiaglogFragment implements OrderStausType,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * 订单id
     */
    protected String mOrderId;

    /**
     * Read from the argument "key-int"; stays 0 when no arguments are passed.
     */
    protected int mDeliverWay;

    /**
     * The roles come from onClick: button 1 cancels, 2 pays, 3 confirms receipt and 4 handles
     * after-sale; only setBtnsState changes their visibility.
     */
    protected Button mBtn1;
    private Button mBtn2;
    private Button mBtn3;
    public Button mBtn4;

    /**
     * Parent of the four buttons; setBtnsState hides it as a whole for unlisted statuses and for
     * finished orders older than seven days.
     */
    private LinearLayout mLlBtnArea;


    /**
     * 订单状态（不同的Fragment具体类型不同，子类实现）
     */
    protected T mOrderStatus;

    /**
     * 订单详情
     */
    protected K mOrderDetails;

    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    /**
     * Both page fragments are created in initFragmentLists and stay null if getFragments does not
     * return exactly two class names.
     */
    private BaseOrderDetailsInfoFragment orderDetailsInfoFragment;
    private BaseOrderStatusFragment statusFragment;



    /**
     * Set by the host through setClickListener; while it is null, onClick ignores every button,
     * including the after-sale hints.
     */
    private ClickListener clickListener;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;

    private List<Fragment> mFragmentList;
    private String[] mFragmentNames;
    /**
     * Titles are looked up by page position, so their order must match mFragmentList: the status
     * page first, the details page second.
     */
    private static final String[] mTitles = {"订单状态", "详细信息"};

    private boolean isOrderCancled = false;

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.base_order_details_fragment;
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mLlBtnArea = (LinearLayout) findViewById(R.id.ll_btnarea);

        mBtn1 = (Button) findViewById(R.id.btn_order_1);
        mBtn2 = (Button) findViewById(R.id.btn_order_2);
        mBtn3 = (Button) findViewById(R.id.btn_order_3);
        mBtn4 = (Button) findViewById(R.id.btn_order_4);

        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mBtn4.setOnClickListener(this);

        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);


        cstSwipeRefreshLayout.setOnRefreshListener(this);
        cstSwipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // post queues autoRefresh to run after this method returns, so the fragment list and the
        // mOrderId and mDeliverWay values read at the end of this method are already in place when
        // the first load starts.
        cstSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout_order_detail);
        mViewPager = (ViewPager) findViewById(R.id.vp_order_detail);
        mFragmentList = new ArrayList<>();

        // Must run before the adapter is created and attached, because getCount and getItem read
        // mFragmentList.
        initFragmentLists();

        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList != null ? mFragmentList.size() : 0;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments retained, so neither page is torn
        // down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);

        //获取传递过来的参数
        Bundle args = getArguments();
        // Without arguments, mOrderId stays null and mDeliverWay stays 0.
        if (args != null) {
            mOrderId = args.getString("key-id");
            mDeliverWay = args.getInt("key-int");
        }
    }


    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // Calling onRefresh from code does not show the spinner, so it is turned on here first;
        // loadDetails turns it off in onEnd.
        cstSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onReloadData() {
        load();
    }

    /**
     * 初始化订单详情Fragment
     */
    protected void initFragmentLists() {
        // Subclasses override getFragments to swap in their own page classes; any other array
        // length leaves the pager empty.
        mFragmentNames = getFragments();

        if (mFragmentNames != null && mFragmentNames.length == 2) {
            // Fragment.instantiate creates the page by reflection, so the named class needs a
            // public no-argument constructor and must extend the cast type, or a
            // ClassCastException follows.
            statusFragment = (BaseOrderStatusFragment) Fragment.instantiate(getActivity(), mFragmentNames[0]);
            mFragmentList.add(statusFragment);

            orderDetailsInfoFragment = (BaseOrderDetailsInfoFragment) Fragment.instantiate(getActivity(), mFragmentNames[1]);
            mFragmentList.add(orderDetailsInfoFragment);
        }
    }

    protected abstract RequestParem getReqStatusParam();

    protected abstract Class<T> getStatusClass();

    /**
     * 加载订单状态
     */
    protected void load() {

        RequestParem param = getReqStatusParam();
        // A subclass can return null to skip loading; then neither the status request nor the
        // details request runs.
        if (param == null) {
            return;
        }

        param.setIntercept(true);
        mNetInterface.doRequest(param, new RequestListner<T>(getRequestTag(), getStatusClass()) {

            @Override
            public boolean onSuccess(T orderStatus) throws Exception {
                // Order matters here. Buttons are first set from the status alone, while
                // mOrderDetails may still be null or from an earlier refresh. Then the status page
                // is filled, and only then are the details requested.
                if (orderStatus != null) {
                    mOrderStatus = orderStatus;

                    //设置底部button
                    setBtnsState(orderStatus);

                    //加载状态数据
                    initStatusFragment(orderStatus);

                    //加载订单详情数据
                    loadDetails();

                    return true;
                }

                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Only failures are handled here; the success view and stopping the spinner are
                // left to the end of the details request.
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        showNetError(resultMessage);
                    }
                }
            }

            @Override
            public void onStart() {
                showLodingView();
            }
        });

    }

    protected abstract Class<K> getDetailsClass();

    /**
     * 加载订单详情
     */
    protected void loadDetails() {
        // Runs only after a successful status response, so mOrderStatus is already set when
        // setBtnsState is called below.
        RequestParem param = getReqDetailsParam();
        param.setIntercept(true);
        request(param, new RequestListner<K>(getRequestTag(), getDetailsClass()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(K orderDetails) throws Exception {
                if (orderDetails != null) {
                    mOrderDetails = orderDetails;

                    // Buttons are recomputed now that details exist, because the order-type checks
                    // and the seven-day check for finished orders read mOrderDetails.
                    setBtnsState(mOrderStatus);
                    orderDetailsInfoFragment.setData(orderDetails);
                    // isShowPacket chooses between VISIBLE and INVISIBLE, and the status page
                    // receives that value.
                    statusFragment.setVisible((mOrderDetails.isShowPacket() ? View.VISIBLE : View.INVISIBLE));
                    return true;
                }

                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {

                // Runs on both success and failure, so the spinner always stops and pulling is
                // enabled again.
                cstSwipeRefreshLayout.setRefreshing(false);
                cstSwipeRefreshLayout.setEnabled(true);
                // A null resultMessage counts as success and shows the success view.
                if (resultMessage != null && !resultMessage.isSuccess()) {
                    showNetError(resultMessage);
                } else {
                    showSuccessView();
                }
            }
        });
    }

    protected abstract RequestParem getReqDetailsParam();

    /**
     * Shows the area and hides all four buttons first, then makes the ones for the current status
     * visible or hides the whole area.
     */
    private void setBtnsState(T orderStatus) {
        // Resetting all four buttons to GONE first means each case below only turns on what it
        // needs.
        mLlBtnArea.setVisibility(View.VISIBLE);
        mBtn1.setVisibility(View.GONE);
        mBtn2.setVisibility(View.GONE);
        mBtn3.setVisibility(View.GONE);
        mBtn4.setVisibility(View.GONE);
        // getOrderStatus must hold a numeric string; Integer.valueOf throws NumberFormatException
        // otherwise. The case labels are constants from OrderStausType.
        switch (Integer.valueOf(orderStatus.getOrderStatus())) {
            case STATUS_TOPAY:   //未支付

                // Until details arrive mOrderDetails is null, so the cancel button only appears on
                // the second pass and never for order type "12"; the pay button does not depend on
                // details.
                if (mOrderDetails != null && !"12".equals(mOrderDetails.getOrderType())) {
                    mBtn1.setVisibility(View.VISIBLE);
                }
                mBtn2.setVisibility(View.VISIBLE);
                break;

            // The paid, printed and made statuses share one rule: only the cancel button, under
            // the same order-type condition.
            case STATUS_TOGRAB:   //已支付

                if (mOrderDetails != null && !"12".equals(mOrderDetails.getOrderType())) {
                    mBtn1.setVisibility(View.VISIBLE);
                }
                break;

            case STATUS_RECEIVE:   //已打印

                if (mOrderDetails != null && !"12".equals(mOrderDetails.getOrderType())) {
                    mBtn1.setVisibility(View.VISIBLE);
                }
                break;

            case STATUS_TODELIVERY:   //已制作

                if (mOrderDetails != null && !"12".equals(mOrderDetails.getOrderType())) {
                    mBtn1.setVisibility(View.VISIBLE);
                }
                break;

            // Orders being delivered show only the confirm-receipt button.
            case STATUS_TOSEND:   //配送中

                mBtn3.setVisibility(View.VISIBLE);
                break;

            case STATUS_FINISHED:   //已配送
                //以下是为了判断是否到了七天，根据日期再决定显示还是隐藏

                if (mOrderDetails != null) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND);
                    Date orderDate = null;
                    try {
                        // A parse failure is only logged and leaves orderDate null for the day
                        // count below.
                        orderDate = simpleDateFormat.parse(mOrderDetails.getMakeOrderTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    int day = TimeUtils.getBetweenDay(orderDate, new Date());
                    // The bound is inclusive. An order placed 3 days ago gives day 3 and may show
                    // the after-sale button, while 8 days hides the whole button area.
                    if (day <= 7) {
                        //未超过7天
                        if (!"12".equals(mOrderDetails.getOrderType())) {  //此类型的时候不显示售后

                            mBtn4.setVisibility(View.VISIBLE);
                            // Refund status 0 keeps the button's existing text with the neutral
                            // style. Statuses 1 to 3 set their own text with the highlighted
                            // style, and any other value keeps the text but uses the highlighted
                            // style.
                            switch (orderStatus.getRefundStatus()) {
                                case 0:
                                    mBtn4.setBackgroundResource(R.drawable.breakfast_order_detail_bottom_btn_bg);
                                    mBtn4.setTextColor(getResources().getColor(R.color.black3));
                                    break;

                                case 1:
                                    mBtn4.setText("申请售后");
                                    mBtn4.setBackgroundResource(R.drawable.market_aftersale_text_bg);
                                    mBtn4.setTextColor(getResources().getColor(R.color.white));
                                    break;

                                case 2:
                                    mBtn4.setText("售后成功");
                                    mBtn4.setBackgroundResource(R.drawable.market_aftersale_text_bg);
                                    mBtn4.setTextColor(getResources().getColor(R.color.white));
                                    break;

                                case 3:
                                    mBtn4.setText("售后失败");
                                    mBtn4.setBackgroundResource(R.drawable.market_aftersale_text_bg);
                                    mBtn4.setTextColor(getResources().getColor(R.color.white));
                                    break;

                                default:
                                    mBtn4.setBackgroundResource(R.drawable.market_aftersale_text_bg);
                                    mBtn4.setTextColor(getResources().getColor(R.color.white));
                                    break;
                            }


                        }
                    } else {
                        mLlBtnArea.setVisibility(View.GONE);
                    }

                }
                break;

            default:
                // Any status not listed above hides the whole button area.
                mLlBtnArea.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped when getFragments gave no status page; the order id is passed along with the status.
     */
    private void initStatusFragment(T orderStatus) {

        if (statusFragment != null) {
            statusFragment.setStatus(orderStatus, mOrderId);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

    }


    /**
     * 获得fragment的类名
     */
    protected String[] getFragments() {
        return new String[]{BaseOrderStatusFragment.class.getName(), BaseOrderDetailsInfoFragment.class.getName()};
    }


    @Override
    public void onClick(View v) {

        if (clickListener == null) {
            return;
        }


        switch (v.getId()) {
            case R.id.btn_order_1:   //取消订单
                clickListener.cancelOrder();
                break;

            case R.id.btn_order_2:   //去支付
                clickListener.payOrder();
                break;

            case R.id.btn_order_3:   //确认收货
                clickListener.confirmOrder();
                break;

            case R.id.btn_order_4:   //售后
                // Order type "13" always gets a hint dialog whatever the refund status; both of
                // its callbacks do nothing.
                if (mOrderDetails != null && "13".equals(mOrderDetails.getOrderType())) {
                    DialogUtil.showAppHintDialog(getActivity(), "知道了", null,
                            "请到学校门店出示订单完成售后服务", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object data) {

                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    // The refund status from the last status response picks the action. Only 0
                    // reaches the host through afterSale, 1 to 3 show a toast or dialog, and other
                    // values do nothing.
                    switch (mOrderStatus.getRefundStatus()) {
                        case 0:
                            clickListener.afterSale();
                            break;

                        case 1:
                            AlyToast.show("售后申请已受理！");
                            break;

                        case 2:
                            // Pay way "1" gets a different refund hint than all other pay ways.
                            if (StringUtil.isEquals(mOrderDetails.getPayWay(), "1")) {
                                AlyToast.show("请到付订单请到门店领取退款！");
                            } else {
                                AlyToast.show("退款会打入您的付款账户！");
                            }

                            break;

                        case 3:
                            DialogUtil.showAppHintDialog(mActivity, "取消", "呼叫", "售后审核失败\n如有疑问，请致电客服\n400-000-0000", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object data) {
                                }

                                @Override
                                public void cancel() {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // it does not place the call.
                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000")));
                                }
                            });
                            break;
                    }
                }


        }
    }

    @Override
    public void onRefresh() {
        // Called by the layout on a pull gesture, which shows its own spinner, and by autoRefresh.
        load();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the host; onClick calls each method for one button, and afterSale only when
     * the refund status is 0.
     */
    public interface ClickListener {
        //取消订单
        void cancelOrder();

        //去支付
        void payOrder();

        //确认收货
        void confirmOrder();

        //售后
        void afterSale();
    }


}
