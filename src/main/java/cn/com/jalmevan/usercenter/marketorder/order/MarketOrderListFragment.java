/*
 * Hosts the supermarket order screen: five radio-button tabs, each bound to one status code in
 * mStatusList, swap a child list into R.id.frame_replace, and four badges show per-status order
 * counts. initView wires the tabs, builds the child cache and shows tab 0. statusShow then selects
 * the tab whose code equals the status given to getInstance, and loadTopayNum requests the counts.
 * Children are created on first use, cached by tab index, and shown or hidden rather than
 * replaced. Each selected child calls back into loadTopayNum when it refreshes, so the badges
 * follow the list.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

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

/**
 * 超市订单页面
 */
public class MarketOrderListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Status code read from the arguments; statusShow matches it against mStatusList to pick the
     * starting tab, and it stays 0 when no arguments were set.
     */
    private int mStatus;
    /**
     * Child now shown in the frame; changeOrderFragment hides it when another tab is picked.
     */
    private Fragment mCurrentFragment;
    private TextView mTvTopayNum, mTvToGrabNum, mTvGrabNum, mTvToReceiveNum;
    /**
     * Status code per tab, by the same index as mRbList; each entry is passed to that tab's child
     * list. Index 0 holds 0, which is also mStatus when no argument was given.
     */
    private int[] mStatusList = new int[]{0, 3,4, 5,1067};
    private RadioButton mRbOrderAll, mRbOrderTopay, mRbOrderToGrab, mRbOrderGrab, mRbOrderToReceive;
    private RadioButton[] mRbList;
    /**
     * Cache of child fragments keyed by tab index, filled by getFragmentByIndex.
     */
    private SparseArray<Fragment> mFragmentList;

    /**
     * Stores the status under key-int so it is kept when the fragment is re-created; onCreate
     * reads it back.
     */
    public static MarketOrderListFragment getInstance(int status) {
        MarketOrderListFragment fragment = new MarketOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("key-int", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStatus = arguments.getInt("key-int");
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

        mRbList = new RadioButton[]{mRbOrderAll, mRbOrderTopay, mRbOrderToGrab, mRbOrderGrab, mRbOrderToReceive};
        mFragmentList = new SparseArray<>();
        // Tab 0 is shown first. statusShow then switches to the tab matching mStatus, or leaves
        // tab 0 visible with no button checked if nothing matches.
        changeOrderFragment(0);
        statusShow();
        loadTopayNum();
    }

    /**
     * Shows the child for a tab. The first child is added; later ones are shown if already added,
     * or added if not. The previous child is hidden, so each child keeps its view and loaded data.
     */
    private void changeOrderFragment(int index) {
        Fragment fragment = getFragmentByIndex(index);
        // Transactions are skipped while the host activity is absent or finishing;
        // commitAllowingStateLoss lets a tab switch commit even after state was saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Picking the tab already shown commits nothing.
            if (fragment != mCurrentFragment) {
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
        }
        mCurrentFragment = fragment;
        // The listener is set on every selection, so a refresh in the selected child reloads the
        // badge counts.
        if (fragment instanceof MarketOrderListItemFragment) {
            ((MarketOrderListItemFragment) fragment).setOnRefreshListener(new MarketOrderListItemFragment.onRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTopayNum();
                }
            });
        }
    }

    /**
     * Creates and caches the child for a tab; index must lie within mStatusList. For example,
     * index 2 builds a list for status 4.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = mFragmentList.get(index);
        if (fragment == null) {
            fragment = MarketOrderListItemFragment.getInstance(mStatusList[index]);
            mFragmentList.put(index, fragment);
        }
        return fragment;
    }

    /**
     * Requests per-status order totals and writes them into the four badges.
     */
    private void loadTopayNum() {
        RequestParem par = RequestParemUtils.getBuyOrder();
        IonNetInterface.get().doRequest(par, new RequestListner<BuyOrder>(BuyOrder.class) {
            @Override
            public void onStart() {
                // All badges are hidden first, so a status missing from the response stays hidden
                // instead of showing an old count.
                super.onStart();
                setOrderNumHint(0, mTvTopayNum);
                setOrderNumHint(0, mTvToGrabNum);
                setOrderNumHint(0, mTvGrabNum);
                setOrderNumHint(0, mTvToReceiveNum);
            }

            @Override
            public boolean onSuccess(List<BuyOrder> buyOrders) throws Exception {
                int toGive = 0;
                for (int i = 0; i < buyOrders.size(); i++) {
                    BuyOrder buyOrder = buyOrders.get(i);
                    // Statuses 3, 4 and 5 each fill one badge, while 6 and 7 are summed into the
                    // to-receive badge: totals 2 and 5 show 7. Other statuses are ignored.
                    switch (buyOrder.getStatus()) {
                        case "3":
                            setOrderNumHint(buyOrder.getTotal(), mTvTopayNum);
                            break;
                        case "4":
                            setOrderNumHint(buyOrder.getTotal(), mTvToGrabNum);
                            break;
                        case "5":
                            setOrderNumHint(buyOrder.getTotal(), mTvGrabNum);
                            break;
                        case "6":
                        case "7":
                            toGive += buyOrder.getTotal();
                            setOrderNumHint(toGive, mTvToReceiveNum);
                            break;
                    }
                }
                return super.onSuccess(buyOrders);
            }
        });
    }

    /**
     * 设置订单数量显示
     */
    private void setOrderNumHint(int num, TextView tvNum) {
        // Zero or less hides the badge, 1 to 99 shows the number, and 100 or more shows 99, so 150
        // displays 99.
        if (num < 1) {
            tvNum.setVisibility(View.GONE);
        } else if (num < 100) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(num + "");
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("99");
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }

    /**
     * Checks only the clicked button, unchecks the rest, then shows the child at the clicked tab's
     * index.
     */
    private void onRadioButtonClick(View v) {
        int length = mRbList.length;
        for (int i = 0; i < length; i++) {
            boolean checked = v == mRbList[i];
            mRbList[i].setChecked(checked);
            if (checked) {
                changeOrderFragment(i);
            }
        }
    }

    /**
     * Runs once at start-up. The first tab whose code equals mStatus is checked and shown, so
     * mStatus 5 selects index 3.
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
