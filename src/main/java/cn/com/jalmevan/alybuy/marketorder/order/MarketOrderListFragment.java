/*
 * Hosts five status tabs for supermarket orders and keeps one list fragment per tab, created on
 * first use and shown or hidden in a single container so each keeps its state. onCreate reads the
 * starting status from the arguments. initView builds the button array and the cache, shows tab 0,
 * lets statusShow move to the tab whose status matches, then calls loadTopayNum to fetch the count
 * badges. Every child gets a refresh listener that calls loadTopayNum again, so the badges are
 * refetched whenever a list refreshes.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.BuyOrder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class MarketOrderListFragment extends BaseFragment implements View.OnClickListener {

    private RadioButton mRbOrderAll;//全部
    private RadioButton mRbOrderTopay;//待支付
    private RadioButton mRbOrderToGrab;//待抢单
    private RadioButton mRbOrderGrab;//已抢单
    private RadioButton mRbOrderToReceive;//待接单
    /**
     * Filled in initView in the same order as mStatusList, so index i in both arrays means the
     * same tab.
     */
    private RadioButton[] mRbList;
    //  全部     待支付      待抢单         已抢单         待接单
    private int[] mStatusList = {0, 3, 4, 5, 1067};
    /**
     * Set from the arguments; a value not found in mStatusList leaves every button unchecked while
     * tab 0 stays shown.
     */
    private int mStatus;

    /**
     * Keyed by tab index (0 to 4) and filled lazily by getFragmentByIndex, so going back to a tab
     * reuses the same child.
     */
    private SparseArray<Fragment> mFragmentList;
    /**
     * Compared by identity in changeOrderFragment, which skips the transaction when the requested
     * tab is already current.
     */
    private Fragment mCurrentFragment;
    private TextView mTvTopayNum;//待付款
    private TextView mTvToGrabNum;//待抢单个数
    private TextView mTvGrabNum;//已抢单个数
    private TextView mTvToReceiveNum;//待接单个数

    /**
     * The status travels under "key-int" in the arguments, the same key onCreate reads, so it is
     * still there when Android recreates the fragment.
     */
    public static MarketOrderListFragment getInstance(int status) {
        MarketOrderListFragment mInstance = new MarketOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", status);
        mInstance.setArguments(bundle);
        return mInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments mStatus stays 0, which matches the first ("all") tab.
            mStatus = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("俺的超市订单");
            topBanner.setRight(null, "其他订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//               进入其他订单
                    JumpUtils.toElseOrderActivity(getActivity());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.market_fragment_orderlist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRbOrderAll = (RadioButton) findViewById(R.id.rb_all);
        mRbOrderTopay = (RadioButton) findViewById(R.id.rb_topay);
        mRbOrderToGrab = (RadioButton) findViewById(R.id.rb_inprogress);
        mRbOrderGrab = (RadioButton) findViewById(R.id.rb_grab);
        mRbOrderToReceive = (RadioButton) findViewById(R.id.rb_toreceive);

        mRbOrderAll.setOnClickListener(this);
        mRbOrderTopay.setOnClickListener(this);
        mRbOrderToGrab.setOnClickListener(this);
        mRbOrderGrab.setOnClickListener(this);
        mRbOrderToReceive.setOnClickListener(this);

        mTvTopayNum = (TextView) findViewById(R.id.tv_topay_num);
        mTvToGrabNum = (TextView) findViewById(R.id.tv_inprogress_num);
        mTvGrabNum = (TextView) findViewById(R.id.tv_grab_num);
        mTvToReceiveNum = (TextView) findViewById(R.id.tv_toreceive_num);
        // The order must match mStatusList, because onRadioButtonClick and statusShow use the same
        // index for both.
        mRbList = new RadioButton[]{mRbOrderAll, mRbOrderTopay, mRbOrderToGrab, mRbOrderGrab, mRbOrderToReceive};
        mFragmentList = new SparseArray<>();
        // Shows tab 0 before statusShow runs. For example, if mStatus is 4, statusShow finds it at
        // index 2 and switches to that tab, hiding tab 0.
        changeOrderFragment(0);
        statusShow();
        loadTopayNum();
    }

    /**
     * On the first call the child is only added. Later calls show the target if it is already
     * added, or add it otherwise, and hide the current child in the same transaction. Transactions
     * are skipped while the activity is null or finishing. commitAllowingStateLoss avoids the
     * exception a plain commit throws after state is saved.
     */
    private void changeOrderFragment(int index) {
        Fragment fragment = getFragmentByIndex(index);
        if (getActivity() != null && !getActivity().isFinishing() && fragment != mCurrentFragment) {
            if (mCurrentFragment == null) {
                mFragmentManager.beginTransaction().add(R.id.frame_replace, fragment).commitAllowingStateLoss();
            } else {
                if (fragment.isAdded()) {
                    mFragmentManager.beginTransaction().show(fragment).hide(mCurrentFragment).commitAllowingStateLoss();
                } else {
                    mFragmentManager.beginTransaction().add(R.id.frame_replace, fragment).hide(mCurrentFragment).commitAllowingStateLoss();
                }
            }
        }
        mCurrentFragment = fragment;

        // Runs on every switch; calling setOnRefreshListener again on a revisited child just
        // replaces its listener.
        if (mCurrentFragment instanceof MarketOrderListItemFragment) {
            ((MarketOrderListItemFragment) mCurrentFragment).setOnRefreshListener(new MarketOrderListItemFragment.onRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTopayNum();
                }
            });
        }
    }

    /**
     * index must be 0 to 4, or reading mStatusList throws ArrayIndexOutOfBoundsException.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = mFragmentList.get(index);
        if (fragment == null) {
            fragment = MarketOrderListItemFragment.getInstance(mStatusList[index]);
            mFragmentList.put(index, fragment);
        }
        return fragment;
    }

    //加载待支付个数
    private void loadTopayNum() {
        // A single request returns a list of BuyOrder entries, each with a status string and a
        // total, and these feed all four badges.
        RequestParem requestParem = RequestParemUtils.getBuyOrder();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<BuyOrder>(BuyOrder.class) {
            @Override
            public void onStart() {
                super.onStart();
                // Hides every badge before the reply arrives, so a status missing from the reply
                // does not keep an old count.
                setOrderNumHint(0, mTvTopayNum);
                setOrderNumHint(0, mTvToGrabNum);
                setOrderNumHint(0, mTvGrabNum);
                setOrderNumHint(0, mTvToReceiveNum);
            }

            @Override
            public boolean onSuccess(List<BuyOrder> buyOrder) throws Exception {
                // Only statuses "6" and "7" add into total, and they share the to-receive badge.
                // For example, 2 orders in "6" and 3 in "7" show 2 and then 5.
                int total = 0;
                for (int i = 0; i < buyOrder.size(); i++) {
                    BuyOrder buyOrderNum = buyOrder.get(i);

                    switch (buyOrderNum.getStatus()) {
                        case "3":
                            setOrderNumHint(buyOrderNum.getTotal(), mTvTopayNum);
                            break;
                        case "4":
                            setOrderNumHint(buyOrderNum.getTotal(), mTvToGrabNum);
                            break;
                        case "5":
                            setOrderNumHint(buyOrderNum.getTotal(), mTvGrabNum);
                            break;
                        case "6":
                        case "7":
                            //待接单,状态：6，7
                            total += buyOrderNum.getTotal();
                            setOrderNumHint(total, mTvToReceiveNum);
                            break;
                        default:
                            break;

                    }
                }
                // Hands the list on to the base listener after the badges are set.
                return super.onSuccess(buyOrder);
            }

        });
    }

    /**
     * Counts below 1 (including negatives) hide the view, 1 to 99 are shown as they are, and 100
     * or more are capped at "99", so 150 shows "99".
     */
    private void setOrderNumHint(int number, TextView textView) {
        if (number < 1) {
            textView.setVisibility(View.GONE);
        } else if (number < 100) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(number + "");
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("99");
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }

    /**
     * Sets each button's checked state by hand so only the clicked one stays checked. A view not
     * in mRbList unchecks them all and switches nothing.
     */
    private void onRadioButtonClick(View v) {
        int size = mRbList.length;
        for (int i = 0; i < size; i++) {
            boolean state = v == mRbList[i];
            mRbList[i].setChecked(state);
            if (state) {
                changeOrderFragment(i);
            }
        }
    }

    /**
     * Unchecks every button and checks the one whose code equals mStatus. The codes are all
     * different, so at most one matches.
     */
    private void statusShow() {
        for (int i = 0; i < mStatusList.length; i++) {
            mRbList[i].setChecked(false);
            if (mStatus == mStatusList[i]) {
                mRbList[i].setChecked(true);
                changeOrderFragment(i);
            }
        }
    }
}
