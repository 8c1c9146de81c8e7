/*
 * Loads one market order in two chained requests and shows it in a two-tab pager of a status page
 * and a details page, with up to three action buttons. initSuccessView finds the views, builds the
 * pages from getFragments, reads the order id and deliver way from the arguments, then calls load.
 * load fetches the status; when it succeeds, it sets the buttons, hands the status to the status
 * page and only then calls loadDetails. loadDetails hands the details to the info page, and when
 * it ends it shows either the error or the success view. Button taps are passed to an optional
 * ClickListener.
 */
package cn.com.jalmevan.usercenter.marketorder;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.model.marketorder.OrderStausType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单详情的父类
 */
public abstract class BaseOrderDetailsFragment<T extends IOrderStatus,K extends IOrderDetails> extends CstBasePayLoadDiaglogFragment implements OrderStausType,View.OnClickListener {

    /**
     * Action buttons whose visibility follows the order status code; each tap maps to one
     * ClickListener method.
     */
    private Button mBtn1,mBtn2,mBtn3;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mLlBtnArea;
    private List<Fragment> mFragmentList;

    private ClickListener clickListener;


    private boolean isOrderCancled = false;

    /**
     * Read by position in getPageTitle, so the two titles pair with the first and second page
     * built in initFragmentLists.
     */
    private static final String[] mTitles = {
            "订单状态", "详细信息"
    };
    private String[] mFragmentNames;

    private FragmentPagerAdapter mAdapter;

    /**
     * Kept apart from mFragmentList so the request callbacks can push results straight into the
     * pages; both stay null unless getFragments returns exactly two names.
     */
    private BaseOrderStatusFragment statusFragment;
    private BaseOrderDetailsInfoFragment orderDetailsInfoFragment;

    /**
     * Last results of the details and status requests, set in their onSuccess callbacks.
     */
    protected K mOrderDetails;
    protected T mOrderStatus;

    /**
     * Read from the arguments before load runs, so subclasses can use them when building their
     * requests.
     */
    protected String mOrderId;
    protected int mDeliverWay;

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
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout_order_detail);
        mViewPager = (ViewPager) findViewById(R.id.vp_order_detail);

        // The list must exist before initFragmentLists fills it and before the adapter is built,
        // because getItem and getCount read it.
        mFragmentList = new ArrayList<>();
        initFragmentLists();

        // Serves pages straight from mFragmentList; with two pages, positions 0 and 1 also index
        // mTitles.
        mAdapter = new FragmentPagerAdapter(mFragmentManager) {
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
        mTabLayout.setupWithViewPager(mViewPager);

        // Missing arguments leave mOrderId null and mDeliverWay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("key-id");
            mDeliverWay = bundle.getInt("key-int");
        }

        load();
    }

    @Override
    public void onReloadData() {
        // A retry repeats the whole chain, starting again with the status request.
        load();
    }

    protected void initFragmentLists() {
        mFragmentNames = getFragments();
        // Any other count leaves the page list empty and both page fields null.
        if (mFragmentNames == null || mFragmentNames.length != 2) return;
        // Names are turned into instances by class name; the first must be a
        // BaseOrderStatusFragment and the second a BaseOrderDetailsInfoFragment, or the cast
        // throws ClassCastException.
        mFragmentList.add(statusFragment = (BaseOrderStatusFragment) instantiate(getActivity(), mFragmentNames[0]));
        mFragmentList.add(orderDetailsInfoFragment = (BaseOrderDetailsInfoFragment) instantiate(getActivity(), mFragmentNames[1]));
    }

    protected void load() {
        RequestParem req = getReqStatusParam();

        // If the subclass returns no status request, nothing is loaded and no loading view is
        // shown.
        if (req != null) {
            req.setIntercept(true);

            mNetInterface.doRequest(req, new RequestListner<T>(getRequestTag(), getStatusClass()) {
                @Override
                public void onStart() {
                    showLodingView();
                }

                @Override
                public boolean onSuccess(T t) throws Exception {
                    // loadDetails is called only from here, so details are fetched only after a
                    // non-null status has set the buttons and the status page.
                    if (t != null) {
                        mOrderStatus = t;
                        setBtnsState(t);
                        initStatusFragment(t);
                        loadDetails();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onEnd(ResultMessage e) {
                    // A successful status request shows nothing here; the success view waits until
                    // the details request ends.
                    if (e != null && !e.isSuccess()) {
                        showNetError(e);
                    }
                }
            });
        }
    }

    protected void loadDetails() {
        RequestParem requestParem = getReqDetailsParam();
        // Unlike load, there is no null check here, so getReqDetailsParam has to return a request.
        requestParem.setIntercept(true);
        request(requestParem,
                new RequestListner<K>(getRequestTag(), getDetailsClass()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(K k) throws Exception {
                        if (k != null) {
                            mOrderDetails = k;
                            // This needs orderDetailsInfoFragment, which exists only when
                            // getFragments returned two names.
                            orderDetailsInfoFragment.setData(k);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        // The success view appears only when this second request ends without an
                        // error.
                        if (e != null && !e.isSuccess()) {
                            showNetError(e);
                        } else {
                            showSuccessView();
                        }
                    }
                });
    }

    private void setBtnsState(T t) {
        // The status text is parsed as an integer, so a non-numeric value throws
        // NumberFormatException. For example, "3" shows buttons 1 and 2 (cancel and pay) and "7"
        // shows button 3 (confirm). Any code other than 3, 4, 6 and 7 hides the whole button row.
        switch (Integer.valueOf(t.getOrderStatus())){
            case 3:
                mBtn1.setVisibility(View.VISIBLE);
                mBtn2.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBtn1.setVisibility(View.VISIBLE);
                break;
            case 6:
                mBtn1.setVisibility(View.VISIBLE);
                break;
            case 7:
                mBtn3.setVisibility(View.VISIBLE);
                break;
            default:
                mLlBtnArea.setVisibility(View.GONE);
                break;
        }
    }

    private void initStatusFragment(T t) {
        // Null when no status page was built.
        if(statusFragment != null){
            statusFragment.setStatus(t);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
    }

    /**
     * Subclasses may return other page classes, but there must be exactly two, and they must be
     * subtypes of the two base pages in this order.
     */
    protected String[] getFragments() {
        return new String[]{
                BaseOrderStatusFragment.class.getName(),
                BaseOrderDetailsInfoFragment.class.getName()
        };
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps do nothing.
        if(clickListener == null) return;

        switch (v.getId()) {
            case R.id.btn_order_1:
                clickListener.cancelOrder();
                break;
            case R.id.btn_order_2:
                clickListener.payOrder();
                break;
            case R.id.btn_order_3:
                clickListener.confirmOrder();
                break;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Build the status and details requests; they run after the arguments have been read.
     */
    protected abstract RequestParem getReqStatusParam();

    protected abstract RequestParem getReqDetailsParam();

    /**
     * Passed to each RequestListner with the request tag as the result type of that request.
     */
    protected abstract Class<T> getStatusClass();

    protected abstract Class<K> getDetailsClass();


    /**
     * Receives the three button actions; it is set through setClickListener.
     */
    public interface ClickListener{
        void cancelOrder();
        void payOrder();
        void confirmOrder();
    }
}
