/*
 * Shows one order in two pager tabs, with action buttons that depend on the order's status. On
 * view creation it fetches the order status and builds the status page. Only after that succeeds
 * does it fetch the full detail, add the detail page and set the buttons, so the two pages always
 * appear in that order. Button clicks are handed to a MoonOrderHelper built with this fragment.
 * confirmOrder and payOrder implement MoonOrderView and either finish the screen or open the
 * inherited pay dialog. getRequestParem maps a pay type to a request built from the order id and
 * total price, and onHandlePayMsg closes the screen with RESULT_OK on a successful payment.
 */
package cn.com.jalmevan.usercenter.moonorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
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
     * Tab titles by page index. Index 0 must stay the status page and index 1 the detail page,
     * matching the order in which requestData adds them.
     */
    private static final String[] mTitles = {"订单状态", "详细信息"};

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MoonStatusFragment moonStatusFragment;
    /**
     * Pages shown by the pager. It holds at most the status page and then the detail page, because
     * getPageTitle indexes mTitles by the same position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    private Button mBtn1, mBtn2, mBtn3;
    private LinearLayout mLlBtnArea;

    private String mOrderId;
    /**
     * Total price read from the arguments. It goes unchanged into every payment request built by
     * getRequestParem, and is null when the activity had no extras.
     */
    private String mTotalPrice;
    private MoonOrderDetail mMoonOrderDetail;
    private MoonOrderHelper<MoonDetailFragment> moonOrderHelper;


    /**
     * Stores the order id and total price under the same keys onCreate reads back, so both survive
     * with the fragment's arguments on re-creation.
     */
    public static MoonDetailFragment getInstance(String orderId, String totalPrice) {

        MoonDetailFragment moonDetailFragment = new MoonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", orderId);
        bundle.putString("key-other", totalPrice);
        moonDetailFragment.setArguments(bundle);
        return moonDetailFragment;
    }

    @Override
    public void initToolBar() {
        // The toolbar is set up only when the base class provides a banner. The back icon leaves
        // through finishAll.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("订单详情");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("key-string");
            mTotalPrice = bundle.getString("key-other");
        }
        // Created once per fragment with this fragment as its argument; each handler in onClick
        // delegates to it.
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
        // Pages come from mFragmentList, which starts empty and is filled later by requestData's
        // callbacks; notifyDataSetChanged there is what makes the new pages appear.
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
        // Tabs take their labels from getPageTitle, so the tabs follow the page list.
        mTabLayout.setupWithViewPager(mViewPager);

        // false takes the full path that builds both pages from scratch.
        requestData(false);

    }

    /**
     * With isCancel false it clears the pages, fetches the status and adds the status page; only
     * inside that success callback does it fetch the detail, add it as the second page and update
     * the buttons. With isCancel true only the existing status page receives the new data, so
     * moonStatusFragment must already exist from an earlier false call.
     */
    private void requestData(boolean isCancel) {
        RequestParem requestParem = RequestParemUtils.getMoonOrderStatus(mOrderId);
        mNetInterface.doRequest(requestParem, new TagRequestListner<MoonOrderStatusBean>(MoonOrderStatusBean.class) {
            @Override
            public boolean onSuccess(MoonOrderStatusBean data) throws Exception {
                if (isCancel) {
                    moonStatusFragment.setAdapter(data);
                } else {
                    // Clearing first keeps a reload from appending a second status or detail page.
                    mFragmentList.clear();
                    moonStatusFragment = MoonStatusFragment.getInstance(data);
                    mFragmentList.add(moonStatusFragment);
                    mAdapter.notifyDataSetChanged();

                    RequestParem request = RequestParemUtils.getMoonOrderDetail(mOrderId);
                    mNetInterface.doRequest(request, new LodingRequestListner<MoonOrderDetail>(MoonOrderDetail.class) {
                        @Override
                        public boolean onSuccess(MoonOrderDetail data) throws Exception {
                            // Stored before setBtnsState runs, because that method reads the order
                            // status from it.
                            mMoonOrderDetail = data;
                            mFragmentList.add(MoonOrderDetailFragment.getInstance(data));
                            mAdapter.notifyDataSetChanged();
                            setBtnsState();
                            return super.onSuccess(data);
                        }


                    });
                }
                return super.onSuccess(data);
            }
        });
    }

    /**
     * Picks buttons by the detail's order status. Status 1 shows mBtn1 (requestCancel), 2 shows
     * mBtn3 (requestConfirm), and 10 shows mBtn1 and mBtn2 (requestPayWay). Any other status hides
     * the whole button area.
     */
    private void setBtnsState() {
        switch (mMoonOrderDetail.getOrderStatus()) {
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
        }
    }

    @Override
    public void onReloadData() {
        // Reload repeats the full first-load path and rebuilds both pages.
        requestData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.breakfast_btn_order_1:
                moonOrderHelper.requestCancel(getContext(), mOrderId);
                break;
            case R.id.breakfast_btn_order_2:
                moonOrderHelper.requestPayWay();
                break;
            case R.id.breakfast_btn_order_3:
                moonOrderHelper.requestConfirm(getActivity(), mOrderId);
                break;
        }
    }

    @Override
    public void confirmOrder() {
        // RESULT_OK is set before finishing, so the launching screen receives it in its result.
        getActivity().setResult(Activity.RESULT_OK);
        finishAll();
    }

    @Override
    public void payOrder(List<PayWayBean> payWayBeanList) {
        // Opens the inherited pay dialog for this order with the offered pay ways.
        showPayDialog(mOrderId,payWayBeanList);

    }

    @Override
    protected void onHandlePayMsg(PayResultMsg message) {
        // Success closes the screen with RESULT_OK, just as confirmOrder does. Failure keeps the
        // screen open and shows the message in a toast.
        if (message.isSuccess()) {
            getActivity().setResult(Activity.RESULT_OK);
            finishAll();
        } else {
            AlyToast.show(message.getMsg());
        }
    }

    /**
     * Maps the pay type to a request builder: 3 uses getMoonWeichatPay, 5 getMoonAliPay, 8
     * getWalletMoonPay, and 6 getPayAyj with the zero-pay URL. Any other type returns null.
     * Argument order differs: the first two builders take the price first, while the wallet and
     * zero-pay builders take the order id first.
     */
    @Override
    public RequestParem getRequestParem(int payType) {
        switch (payType) {
            case 3:
                return ReqParamUtils.getMoonWeichatPay(mTotalPrice, mOrderId);
            case 5:
                return ReqParamUtils.getMoonAliPay(mTotalPrice, mOrderId);
            case 8:
                return WalletParemUtils.getWalletMoonPay(mOrderId, mTotalPrice);
            case 6:
                return MoneyRequestParemUtils.getPayAyj(UrlAddress.getMoonOrderZeroPay(), mOrderId, mTotalPrice);
        }

        return null;
    }

    /**
     * Left empty; the payment outcome is acted on in onHandlePayMsg.
     */
    @Override
    public void showPaySuccess() {
    }

    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    /**
     * Empty like getCoinBalance below; this screen takes no action on these callbacks.
     */
    @Override
    public void showPayError(ResultMessage resultMessage) {
    }

    @Override
    public void getCoinBalance(BigDecimal coinBalance) {
    }

}
