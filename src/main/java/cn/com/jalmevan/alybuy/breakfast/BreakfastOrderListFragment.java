/*
 * Shows the breakfast orders as four tabs (all, unpaid, to deliver, delivering). Each tab is a
 * BreakfastOrderListItemFragment created on first visit, then kept and switched with show and hide
 * transactions. A radio button's index in mRbList picks the status at the same index in
 * mStatusList, so the two arrays must stay in the same order. It also requests order status counts
 * and shows the unpaid count as a badge. The badge is loaded at start, again whenever the current
 * tab refreshes, and when a result arrives for request code 402.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.Router;
import cn.com.jalmevan.alybuy.breakfast.bean.OrderNumBean;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.ResultMessage;

import java.util.List;

public class BreakfastOrderListFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton mRbOrderAll;
    private RadioButton mRbOrderTopay;
    private RadioButton mRbOrderTodelivery;
    private RadioButton mRbOrderDelivering;

    public static final int STATUS_ALL = 4; //全部 上传后台才是4 其他是对应的
    public static final int STATUS_TODELIVERY = 1; //待配送
    public static final int STATUS_DELIVERING = 2; //配送中
    public static final int STATUS_TOPAY = 10; //未支付 后台传是10
    public static final int STATUS_FINISHED = 3; //已送达
    public static final int STATUS_CANCELED = 0; //已取消
    public static final int STATUS_EXCEPTION = -1;



    /**
     * Index i pairs with mRbList[i]: 0 all, 1 unpaid, 2 to deliver, 3 delivering.
     */
    private int[] mStatusList = {STATUS_ALL, STATUS_TOPAY, STATUS_TODELIVERY, STATUS_DELIVERING};


    private Fragment mCurrentFragment;
    /**
     * Tab index to its fragment, filled on first visit by getFragmentByIndex.
     */
    private SparseArray<Fragment> mFragmentList;
    private RadioButton[] mRbList;
    private TextView mTvTopayNum;

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderlist;
    }

    @Override
    protected String getPageName() {
        return "早餐-订单列表";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRbOrderAll = (RadioButton) findViewById(R.id.rb_breakfast_order_list_all);
        mRbOrderTopay = (RadioButton) findViewById(R.id.rb_breakfast_order_list_topay);
        mRbOrderTodelivery = (RadioButton) findViewById(R.id.rb_breakfast_order_list_todelivery);
        mRbOrderDelivering = (RadioButton) findViewById(R.id.rb_breakfast_order_list_delivering);

        mRbList = new RadioButton[]{mRbOrderAll, mRbOrderTopay, mRbOrderTodelivery, mRbOrderDelivering};

        mTvTopayNum = (TextView) findViewById(R.id.breakfast_tv_order_list_topay_num);
        mRbOrderAll.setOnClickListener(this);
        mRbOrderTopay.setOnClickListener(this);
        mRbOrderTodelivery.setOnClickListener(this);
        mRbOrderDelivering.setOnClickListener(this);

        mFragmentList = new SparseArray<Fragment>();

        // Opens the all-orders tab first; with no current fragment it is simply added.
        changeOrderFragment(0);

        loadTopayNum();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.getLeftText().setTextColor(getResources().getColor(R.color.gray_666666));
            // The back action starts BuyMainActivity, resolved through Router, plays a slide-in
            // animation, then calls finishAll.
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), "返回俺来买", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("key-id",1);
                    intent.setComponent(new ComponentName(Router.getPackageName(),
                            Router.getFullName("BuyMainActivity")));


                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(cn.com.comlibs.R.anim.lib_right_in,
                            cn.com.comlibs.R.anim.lib_left_out);
                    finishAll();

                }
            });
            setCenter("西游早餐订单");
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 402 reloads the unpaid badge; other codes are ignored.
        switch (requestCode) {
            case 402:
                loadTopayNum();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the clicked button and unchecks the rest, so one tab stays checked; the clicked index
     * picks the fragment.
     */
    private void onRadioButtonClick(View v) {
        int len = mRbList.length;
        for (int i = 0; i < len; i++) {
            boolean isChecked = v == mRbList[i];
            mRbList[i].setChecked(isChecked);
            if (isChecked) {
                changeOrderFragment(i);
            }
        }
    }

    private void changeOrderFragment(int i) {
        Fragment orderListItemFragment = getFragmentByIndex(i);
        // Transactions are skipped when the activity is gone or finishing, but mCurrentFragment is
        // still updated below.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (orderListItemFragment != mCurrentFragment) {
                // First tab ever: add it. Otherwise show it if it is already added, or add it, and
                // hide the previous tab so its state is kept. commitAllowingStateLoss avoids an
                // exception when the commit comes after state is saved.
                if (mCurrentFragment == null) {
                    mFragmentManager.beginTransaction()
                            .add(R.id.frame_replace, orderListItemFragment)
                            .commitAllowingStateLoss();
                } else {
                    if (orderListItemFragment.isAdded()) {
                        mFragmentManager.beginTransaction()
                                .show(orderListItemFragment)
                                .hide(mCurrentFragment)
                                .commitAllowingStateLoss();
                    } else {
                        mFragmentManager.beginTransaction()
                                .add(R.id.frame_replace, orderListItemFragment)
                                .hide(mCurrentFragment)
                                .commitAllowingStateLoss();
                    }
                }
            }
        }
        mCurrentFragment = orderListItemFragment;

        // Each time a tab becomes current it gets a listener that reloads the badge, so refreshing
        // that tab also updates the unpaid count.
        if (mCurrentFragment instanceof BreakfastOrderListItemFragment) {
            ((BreakfastOrderListItemFragment) mCurrentFragment).setOnRefreshListener(new BreakfastOrderListItemFragment.onRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTopayNum();
                }
            });
        }

    }

    /**
     * Creates a tab's fragment on first request, e.g. index 1 builds one with STATUS_TOPAY (10),
     * and caches it so later switches reuse it.
     */
    private Fragment getFragmentByIndex(int i) {
        Fragment orderFragment = mFragmentList.get(i);
        if (orderFragment == null) {
            orderFragment = BreakfastOrderListItemFragment.getInstance(mStatusList[i]);
            mFragmentList.put(i, orderFragment);
        }
        return orderFragment;
    }

    private void loadTopayNum() {
        mNetInterface.doRequest(BreakfastRequestParamsUtils.getOrderStatusNumRequestParem(),
                new BaseFragment.TagRequestListner<OrderNumBean>(OrderNumBean.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public boolean onSuccess(List<OrderNumBean> t) throws Exception {
                        // The unpaid count is taken from the second element of the returned list.
                        OrderNumBean orderNumBean = t.get(1);
                        int num = orderNumBean.getNumber();

                        setOrderNumHint(num);

                        return super.onSuccess(t);
                    }

                    @Override
                    public void onEnd(ResultMessage result) {
                        // A failed request hides the badge by passing zero.
                        if (!result.isSuccess())
                            setOrderNumHint(0);
                        super.onEnd(result);
                    }
                }
        );

    }

    /**
     * Below 1 the badge is hidden, 1 to 99 shows as is, and 100 or more shows 99, e.g. 150 shows
     * 99.
     */
    private void setOrderNumHint(int num) {
        if (num < 1) {
            mTvTopayNum.setVisibility(View.GONE);
        } else if (num < 100) {
            mTvTopayNum.setVisibility(View.VISIBLE);
            mTvTopayNum.setText("" + num);
        } else {
            mTvTopayNum.setVisibility(View.VISIBLE);
            mTvTopayNum.setText("99");
        }
    }
}
