/*
 * Hosts a four-tab order screen in which each radio button maps by index to a status code. The
 * child list fragment for a tab is created on first use, cached in a SparseArray, and then swapped
 * in by show/hide rather than replaced. Badge counts for three tabs come from one network request,
 * sent when the view is built and again whenever the visible child list refreshes, through a
 * listener attached on each tab switch. initView must run before any click, because it fills the
 * button array and creates the cache that changeOrderFragment relies on.
 */
package cn.com.jalmevan.usercenter.moonorder;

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
    /**
     * Status codes sent with the list request; they are not tab indexes, which is why mStatusList
     * translates an index into a code.
     */
    public static final int STATUS_ALL = 4;

    public static final int STATUS_TOPAY = 10;
    public static final int STATUS_TODELIVERY = 1;
    public static final int STATUS_DELIVERING = 2;
    private LinearLayout mLLTab;
    private RadioButton mRbOrderAll;
    private RadioButton mRbOrderTopay;
    private RadioButton mRbOrderTodelivery;
    private RadioButton mRbOrderDelivering;
    private RadioButton[] mRbList;
    private SparseArray<Fragment> mFragmentList;
    private Fragment mCurrentFragment;
    private TextView mTvTopayNum;
    private TextView mTvWaitSendNum;
    private TextView mTvSendingNum;

    /**
     * Index-aligned with mRbList: tab 0 asks for status 4, tab 1 for 10, tab 2 for 1 and tab 3 for
     * 2, so reordering either array changes which list each button shows.
     */
    private int[] mStatusList = new int[]{STATUS_ALL, STATUS_TOPAY, STATUS_TODELIVERY, STATUS_DELIVERING};


    @Override
    protected int getLayoutId() {
        return R.layout.breakfast_fragment_orderlist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLLTab = findViewById(R.id.ll_breakfast_order_list_header);
        mRbOrderAll = findViewById(R.id.rb_breakfast_order_list_all);
        mRbOrderTopay = findViewById(R.id.rb_breakfast_order_list_topay);
        mRbOrderTodelivery = findViewById(R.id.rb_breakfast_order_list_todelivery);
        mRbOrderDelivering = findViewById(R.id.rb_breakfast_order_list_delivering);

        mRbList = new RadioButton[]{mRbOrderAll, mRbOrderTopay, mRbOrderTodelivery, mRbOrderDelivering};

        mTvTopayNum = findViewById(R.id.breakfast_tv_order_list_topay_num);
        mTvWaitSendNum = findViewById(R.id.tv_wait_send_num);
        mTvSendingNum = findViewById(R.id.tv_sending_num);
        mRbOrderAll.setOnClickListener(this);
        mRbOrderTopay.setOnClickListener(this);
        mRbOrderTodelivery.setOnClickListener(this);
        mRbOrderDelivering.setOnClickListener(this);
        mFragmentList = new SparseArray<>();
        // Shows the index-0 list before any click, then fetches the badge counts once for the
        // initial screen.
        changeOrderFragment(0);
        loadTopayNum();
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
            setCenter("月光宝盒订单");
        }
    }

    private void changeOrderFragment(int index) {
        Fragment targetFragment = getFragmentByIndex(index);
        // The transaction is skipped when the host is gone or finishing, or when the tab is
        // already showing. The first fragment is added alone; later ones are added once and
        // afterwards only shown, while the old one is hidden so its list state survives.
        if (getActivity() != null && !getActivity().isFinishing() && targetFragment != mCurrentFragment) {
            if (mCurrentFragment == null) {
                mFragmentManager.beginTransaction().add(R.id.frame_replace, targetFragment).commitAllowingStateLoss();
            } else {
                if (targetFragment.isAdded()) {
                    mFragmentManager.beginTransaction().show(targetFragment).hide(mCurrentFragment).commitAllowingStateLoss();
                } else {
                    mFragmentManager.beginTransaction().add(R.id.frame_replace, targetFragment).hide(mCurrentFragment).commitAllowingStateLoss();
                }
            }
        }
        // Updated even when the transaction was skipped. The refresh listener is re-attached on
        // every switch, so a child that refreshes reloads the shared badge counts.
        mCurrentFragment = targetFragment;
        if (mCurrentFragment instanceof MoonOrderItemFragment) {
            ((MoonOrderItemFragment) mCurrentFragment).setOnRefreshListener(new MoonOrderItemFragment.onRefreshListener() {
                @Override
                public void onRefresh() {
                    loadTopayNum();
                }
            });
        }
    }


    /**
     * Lazily creates the child for an index from mStatusList and caches it, so repeated switches
     * reuse one instance per tab; the index must be 0 to 3.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = mFragmentList.get(index);
        if (fragment == null) {
            fragment = MoonOrderItemFragment.getInstance(mStatusList[index]);
            mFragmentList.put(index, fragment);
        }
        return fragment;
    }

    /**
     * Fetches all three badge counts in one request; a result that is not successful hides all
     * three badges by passing 0.
     */
    private void loadTopayNum() {
        RequestParem param = RequestParemUtils.getMoonOrderNum();
        IonNetInterface.get().doRequest(param, new RequestListner<MoonOrderNum>(MoonOrderNum.class) {
            @Override
            public boolean onSuccess(MoonOrderNum moonOrderNum) throws Exception {
                setOrderNumHint(moonOrderNum.getWaitPayNum(), mTvTopayNum);
                setOrderNumHint(moonOrderNum.getWaitSendNum(), mTvWaitSendNum);
                setOrderNumHint(moonOrderNum.getSendingNum(), mTvSendingNum);
                return super.onSuccess(moonOrderNum);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    setOrderNumHint(0, mTvTopayNum);
                    setOrderNumHint(0, mTvWaitSendNum);
                    setOrderNumHint(0, mTvSendingNum);
                }
                super.onEnd(resultMessage);
            }
        });

    }

    /**
     * Clamps a count to a badge: below 1 hides it, 1 to 99 shows the number, and 100 or more shows
     * 99. So 150 displays as 99, and 0 or a negative count hides the view.
     */
    private void setOrderNumHint(int num, TextView tvNum) {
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

    /**
     * Checks only the clicked button and unchecks the rest by hand, then switches to the matching
     * index; a view not in mRbList unchecks all buttons and switches nothing.
     */
    private void onRadioButtonClick(View v) {
        boolean isSelected = false;
        for (int i = 0, count = mRbList.length; i < count; i++) {
            isSelected = v == mRbList[i];
            mRbList[i].setChecked(isSelected);
            if (isSelected) {
                changeOrderFragment(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }
}
