/*
 * Hosts a four-tab order list in which each radio button maps by index to a status code in
 * mStatusList. changeOrderFragment shows the matching MoonOrderItemFragment inside
 * R.id.frame_replace, creating each child on first use and caching it in mFragmentList. Switching
 * tabs hides the previous child and shows or adds the new one, so each tab keeps its own loaded
 * list. Badge counts for three tabs come from loadTopayNum, which runs once at setup and again
 * whenever the selected child refreshes, through the listener installed when that child is
 * selected.
 */
package cn.com.jalmevan.alybuy.moonorder;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.MoonOrderNum;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.RequestParemUtils;

public class MoonOrderFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mLLTab;
    private RadioButton mRbOrderTopay;
    private RadioButton mRbOrderDelivering;
    private RadioButton mRbOrderTodelivery;
    private TextView mTvWaitSendNum;
    private TextView mTvSendingNum;
    /**
     * The child currently placed in frame_replace. It is null only before the first
     * changeOrderFragment call, and that null decides between a plain add and a show/hide swap.
     */
    private Fragment mCurrentFragment;

    /**
     * Cache from tab index to child fragment, filled on demand by getFragmentByIndex.
     */
    private SparseArray<Fragment> mFragmentList;
    public static final int STATUS_ALL = 4;
    public static final int STATUS_TOPAY = 10;
    public static final int STATUS_TODELIVERY = 1;
    public static final int STATUS_DELIVERING = 2;
    /**
     * The entry order must match mRbList: index 0 is STATUS_ALL, 1 is STATUS_TOPAY, 2 is
     * STATUS_TODELIVERY and 3 is STATUS_DELIVERING.
     */
    private int[] mStatusList = {STATUS_ALL, STATUS_TOPAY, STATUS_TODELIVERY, STATUS_DELIVERING};

    private TextView mTvTopayNum;
    private RadioButton mRbOrderAll;

    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderlist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLLTab = (LinearLayout) findViewById(R.id.ll_breakfast_order_list_header);
        mRbOrderAll = (RadioButton) findViewById(R.id.rb_breakfast_order_list_all);
        mRbOrderTopay = (RadioButton) findViewById(R.id.rb_breakfast_order_list_topay);
        mRbOrderTodelivery = (RadioButton) findViewById(R.id.rb_breakfast_order_list_todelivery);
        mRbOrderDelivering = (RadioButton) findViewById(R.id.rb_breakfast_order_list_delivering);

        // Uses the same index order as mStatusList, so a clicked button's position in this array
        // selects the status its child fragment loads.
        mRbList = new RadioButton[]{mRbOrderAll, mRbOrderTopay, mRbOrderTodelivery, mRbOrderDelivering};

        mTvTopayNum = (TextView) findViewById(R.id.breakfast_tv_order_list_topay_num);
        mTvWaitSendNum = (TextView) findViewById(R.id.tv_wait_send_num);
        mTvSendingNum = (TextView) findViewById(R.id.tv_sending_num);

        mRbOrderAll.setOnClickListener(this);
        mRbOrderTopay.setOnClickListener(this);
        mRbOrderTodelivery.setOnClickListener(this);
        mRbOrderDelivering.setOnClickListener(this);

        // The cache must exist before changeOrderFragment(0) opens the first tab, which is
        // STATUS_ALL.
        mFragmentList = new SparseArray<>();
        changeOrderFragment(0);
        loadTopayNum();
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoonOrderFragment.this.finishAll();
                }
            });
            setCenter("月光宝盒订单");
        }
    }

    /**
     * When the target differs from the current child there are three cases. On first display the
     * target is added; an already added child is shown while the old one is hidden; a
     * not-yet-added child is added while the old one is hidden. No transaction runs if the
     * activity is null or finishing, but mCurrentFragment and the refresh listener are still
     * updated after this block.
     */
    private void changeOrderFragment(int index) {
        Fragment fragment = getFragmentByIndex(index);
        if (getActivity() != null && !getActivity().isFinishing()) {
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
        // The listener is set again on every selection, so whichever child is shown reloads the
        // badge counts when it refreshes. Each call replaces any listener set earlier on that
        // child.
        if (fragment instanceof MoonOrderItemFragment) {
            MoonOrderItemFragment orderItemFragment = (MoonOrderItemFragment) fragment;
            orderItemFragment.setOnRefreshListener(new MoonOrderItemFragment.onRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTopayNum();
                }
            });
        }

    }

    private Fragment getFragmentByIndex(int index) {
        // For example, the first call with index 1 builds MoonOrderItemFragment.getInstance(10),
        // which is STATUS_TOPAY, and stores it. Later calls with index 1 return that same
        // instance.
        Fragment instance = mFragmentList.get(index);
        if (instance == null) {
            instance = MoonOrderItemFragment.getInstance(mStatusList[index]);
            mFragmentList.put(index, instance);
        }
        return instance;
    }

    private void loadTopayNum() {
        RequestParem orderNum = RequestParemUtils.getMoonOrderNum();
        IonNetInterface.get().doRequest(orderNum, new RequestListner<MoonOrderNum>(MoonOrderNum.class) {
            @Override
            public boolean onSuccess(MoonOrderNum data) throws Exception {
                // One response supplies all three counts: the to-pay, waiting-to-send and sending
                // badges.
                setOrderNumHint(data.getWaitPayNum(), mTvTopayNum);
                setOrderNumHint(data.getWaitSendNum(), mTvWaitSendNum);
                setOrderNumHint(data.getSendingNum(), mTvSendingNum);
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage msg) {
                // On a failed request all three badges get a count of 0, which hides them instead
                // of leaving old numbers on screen.
                if (!msg.isSuccess()) {
                    setOrderNumHint(0, mTvTopayNum);
                    setOrderNumHint(0, mTvWaitSendNum);
                    setOrderNumHint(0, mTvSendingNum);
                }
                super.onEnd(msg);
            }
        });
    }

    private void setOrderNumHint(int num, TextView tvNum) {
        // A badge is hidden for counts below 1, shows the exact number from 1 to 99, and shows
        // "99" for anything larger. For example, 5 shows "5" and 150 shows "99".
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

    private RadioButton[] mRbList;

    //*************************************逻辑代码***********************************************
    private void onRadioButtonClick(View v) {

        // Checks only the clicked button, unchecks the others by hand, and opens the tab at the
        // matching index. A view that is not in mRbList unchecks every button and switches
        // nothing.
        int len = mRbList.length;
        boolean isChecked;
        for (int i = 0; i < len; i++) {

            isChecked = v == mRbList[i];
            mRbList[i].setChecked(isChecked);

            if (isChecked) {
                //则加载对应的fragment

                changeOrderFragment(i);
            }

        }

    }


    //*************************************逻辑代码(end)******************************************


    //*************************************控件响应***********************************************


    @Override
    public void onClick(View v) {
        // Every click listener set in initView belongs to one of the four tab buttons, so every
        // click goes to the tab switcher.
        onRadioButtonClick(v);
    }

    //*************************************控件响应(end)******************************************

}
