/*
 * Shows one moon order as a two-tab pager of status and detail pages, with a bottom row of action
 * buttons and payment handling inherited from CstBasePayLoadDiaglogFragment. onCreate reads the
 * arguments packed by getInstance. initSuccessView then builds the pager and calls requestData,
 * which loads the order status first and only on its success loads the detail, so the tabs fill in
 * that order. The loaded detail decides which buttons show. Clicks are delegated to a
 * MoonOrderHelper built around this fragment, and the MoonOrderView callbacks here open the pay
 * dialog or close the screen with RESULT_OK.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.Router;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.user.MoonOrderDetail;
import cn.com.jalmevan.model.user.MoonOrderStatusBean;
import cn.com.jalmevan.model.user.PayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MoonDetailFragment extends CstBasePayLoadDiaglogFragment implements View.OnClickListener, MoonOrderView {
    /**
     * Order id from the arguments; used by the status, detail, cancel, confirm and payment
     * requests and by the pay dialog.
     */
    private String mOrderId;
    /**
     * Set only when the detail request succeeds; setBtnsState reads it, so setBtnsState must not
     * run before then.
     */
    private MoonOrderDetail mMoonOrderDetail;
    private MoonOrderHelper<MoonDetailFragment> moonOrderHelper;

    /**
     * Total price string, passed unchanged to each payment request builder in getRequestParem.
     */
    private String mTotalPrice;
    /**
     * When true, the toolbar back action opens the screen Router resolves for BuyMainActivity
     * instead of simply closing.
     */
    private boolean isCreate;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Pager pages: index 0 is the status page and index 1 the detail page, matching the order of
     * mTitles.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    /**
     * getPageTitle indexes this array directly by position, so the pager must never hold more than
     * two pages.
     */
    private static final String[] mTitles = new String[]{"订单状态", "详细信息"};
    /**
     * Kept so that a cancel refresh can update the existing status page in place instead of
     * rebuilding the page list.
     */
    private MoonStatusFragment moonStatusFragment;
    private LinearLayout mLlBtnArea;
    private Button mBtn1;
    private Button mBtn2;
    private Button mBtn3;

    /**
     * Packs the three values under the same keys that onCreate reads back and that the host
     * activity uses for its intent extras.
     */
    public static MoonDetailFragment getInstance(String orderId, String totalPrice, boolean isCreate) {
        MoonDetailFragment fragment = new MoonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        bundle.putString("key-other", totalPrice);
        bundle.putBoolean("key-boolean", isCreate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initToolBar() {
        // Does nothing until topBanner exists; it reads isCreate, so it relies on onCreate having
        // already read the arguments.
        if (topBanner != null) {
            if (isCreate) {
                topBanner.getLeftText().setTextColor(getResources().getColor(R.color.gray_666666));
                topBanner.setLeft(R.drawable.icon_back, "返回俺来买", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("key-id", 0);
                        // Starts the resolved screen, applies the slide animation right after
                        // startActivity so it covers that transition, then closes via finishAll.
                        intent.setComponent(new ComponentName(Router.getPackageName(), Router.getFullName("BuyMainActivity")));
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(cn.com.comlibs.R.anim.lib_right_in, cn.com.comlibs.R.anim.lib_left_out);
                        finishAll();
                    }
                });
            } else {
                topBanner.setLeft(R.drawable.icon_back, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                });
            }
            setCenter("订单详情");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the id and price null and isCreate false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
            mTotalPrice = bundle.getString("key-other");
            isCreate = bundle.getBoolean("key-boolean");
        }
        // The helper is built once per fragment instance and receives this fragment as its
        // MoonOrderView.
        moonOrderHelper = new MoonOrderHelper<>(this);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.breakfast_fragment_orderdetail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mLlBtnArea = findViewById(R.id.breakfast_ll_btnarea);
        mBtn1 = findViewById(R.id.breakfast_btn_order_1);
        mBtn2 = findViewById(R.id.breakfast_btn_order_2);
        mBtn3 = findViewById(R.id.breakfast_btn_order_3);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);

        mTabLayout = findViewById(R.id.breakfast_tab_layout_order_detail);
        mViewPager = findViewById(R.id.breakfast_vp_order_detail);

        // Pages come from mFragmentList, so the pager stays empty until requestData fills the list
        // and calls notifyDataSetChanged.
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

        // The first load always takes the full path that builds both pages.
        requestData(false);
    }

    /**
     * With isCancel true, only the existing status page is refreshed with new status data and the
     * detail request is skipped; this needs moonStatusFragment from an earlier full load. With
     * isCancel false, the page list is cleared so a reload cannot stack duplicates, a new status
     * page is added, and the detail request is chained so the detail page is always appended
     * second.
     */
    private void requestData(final boolean isCancel) {
        RequestParem requestParammoonstatus = RequestParemUtils.getMoonOrderStatus(mOrderId);
        mNetInterface.doRequest(requestParammoonstatus, new TagRequestListner<MoonOrderStatusBean>(MoonOrderStatusBean.class) {
            @Override
            public boolean onSuccess(MoonOrderStatusBean moonOrderStatusBean) throws Exception {
                if (isCancel) {
                    moonStatusFragment.setAdapter(moonOrderStatusBean);
                } else {
                    // 订单状态
                    mFragmentList.clear();
                    moonStatusFragment = MoonStatusFragment.getInstance(moonOrderStatusBean);
                    mFragmentList.add(moonStatusFragment);
                    mAdapter.notifyDataSetChanged();

                    // 订单详情
                    RequestParem requestParammooorderdetail = RequestParemUtils.getMoonOrderDetail(mOrderId);
                    // Sent only after the status succeeds; if it fails, the pager keeps just the
                    // status tab and setBtnsState is never called.
                    mNetInterface.doRequest(requestParammooorderdetail, new LodingRequestListner<MoonOrderDetail>(MoonOrderDetail.class) {
                        @Override
                        public boolean onSuccess(MoonOrderDetail moonOrderDetail) throws Exception {
                            mMoonOrderDetail = moonOrderDetail;
                            mFragmentList.add(MoonOrderDetailFragment.getInstance(moonOrderDetail));
                            mAdapter.notifyDataSetChanged();
                            // Buttons are set only after the detail is stored, because
                            // setBtnsState reads mMoonOrderDetail.
                            setBtnsState();
                            return super.onSuccess(moonOrderDetail);
                        }
                    });
                }
                return super.onSuccess(moonOrderStatusBean);
            }
        });
    }

    /**
     * 设置底部按钮状态
     */
    private void setBtnsState() {
        // Status 1 shows the button that requests a cancel, 2 the one that requests a confirm, and
        // 10 shows both the cancel button and the pay-way button; any other status hides the whole
        // button area. This method only ever makes buttons visible and never hides a single one,
        // so a button shown by an earlier load stays visible after a reload.
        int status = mMoonOrderDetail.getOrderStatus();
        switch (status) {
            case 1:
                mBtn1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtn3.setVisibility(View.VISIBLE);
                break;
            case 10:
                mBtn1.setVisibility(View.VISIBLE);
                mBtn2.setVisibility(View.VISIBLE);
                break;
            default:
                mLlBtnArea.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReloadData() {
        // A reload repeats the full load, rebuilding both pages and re-evaluating the buttons.
        requestData(false);
    }

    @Override
    public void onClick(View v) {
        // Buttons map to helper actions by view id: order_1 requests a cancel, order_2 fetches pay
        // ways, and order_3 requests a confirm.
        int id = v.getId();
        if (id == R.id.breakfast_btn_order_1) {
            moonOrderHelper.requestCancel(getContext(), mOrderId);
        } else if (id == R.id.breakfast_btn_order_2) {
            moonOrderHelper.requestPayWay();
        } else if (id == R.id.breakfast_btn_order_3) {
            moonOrderHelper.requestConfirm(getActivity(), mOrderId);
        }
    }

    @Override
    public RequestParem getRequestParem(int payType) {
        // Builds the payment request for the given pay type. The wallet builder takes the order id
        // before the price, unlike the ALI and WEIXIN builders. Any type not listed yields null.
        switch (payType) {
            case TYPE_ALI:
                return ReqParamUtils.getMoonAliPay(mTotalPrice, mOrderId);
            case TYPE_WEIXIN:
                return ReqParamUtils.getMoonWeichatPay(mTotalPrice, mOrderId);
            case TYPE_WALLET:
                return WalletParemUtils.getWalletMoonPay(mOrderId, mTotalPrice);
            case TYPE_ZERO_PAY:
                return MoneyRequestParemUtils.getPayAyj(
                        UrlAddress.getMoonOrderZeroPay(), mOrderId, mTotalPrice);
        }
        return null;
    }

    @Override
    public void confirmOrder() {
        // The result is set before closing, so the caller receives RESULT_OK when this screen
        // finishes.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void payOrder(List<PayWayBean> payWayBeanList) {
        // Opens the inherited pay dialog for this order with the given pay ways.
        showPayDialog(mOrderId, payWayBeanList);
    }

    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showPayError(ResultMessage resultMessage) {

    }

    @Override
    public void getCoinBalance(BigDecimal decimal) {

    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        // A successful payment closes the screen with RESULT_OK, as confirmOrder does; a failure
        // only shows the message and leaves the screen open.
        if (msg.isSuccess()) {
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        } else {
            AlyToast.show(msg.getMsg());
        }
    }

    @Override
    protected String getPageName() {
        return "月光宝盒-订单详情";
    }
}
