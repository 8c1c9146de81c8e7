/*
 * Shows a shop's orders as four swipeable pages, each an EarthTempleOrderItemListFragment built
 * for one status in mStatusList, kept in step with a row of four radio buttons. A tap on a button
 * moves the ViewPager, and a page change checks the matching button and refreshes that page, so
 * both paths end on the same selection. Counts of orders waiting to send and being sent are
 * fetched from the server into mToSendNum and mSendindNum and drawn as badges. The first page
 * reports local changes through NumListener, which adjusts those counters without a new request.
 * EventBus registration spans onCreate to onDestroy, and an event with message 104 triggers a
 * fresh count request.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleorder;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.UserCenterNumEvent;
import cn.com.jalmevan.model.user.EarthTempleNumBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.graborder.FragmentAdapter;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EarthTempleOrderListFragment extends BaseFragment implements View.OnClickListener {

    //待配送
    public static final int STATUS_TOSEND = 1;
    //配送中
    public static final int STATUS_SENDING = 2;
    //配送完成
    public static final int STATUS_FINISH = 3;
    //全部
    public static final int STATUS_ALL = 4;
    //取消
    public static final int STATUS_CANCEL = 0;

    //待付款
    public static final int STATUS_TOPAY = 10;

    /**
     * Holds the four status pages; page i matches mRbList[i] and mStatusList[i].
     */
    private ViewPager mViewPager;

    private RadioButton mRbOrderToSend, mRbOrderSending, mRbOrderFinish, mRbOrderToPay;

    /**
     * Status handed to each page in order; initView builds one page per entry, so page i lists
     * orders of mStatusList[i].
     */
    private int[] mStatusList = new int[]{
            STATUS_TOSEND, STATUS_SENDING, STATUS_FINISH, STATUS_ALL
    };

    /**
     * Pages in ViewPager order, filled once in initView and passed to FragmentAdapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private FragmentAdapter mFragmentAdapter;

    /**
     * Buttons in page order; onPageSelected and onRadioButtonClick both walk it by index, so its
     * order must match mFragmentList.
     */
    private RadioButton[] mRbList;

    private TextView mTvToSendNum;

    private TextView mTvSendingNum;

    /**
     * Local waiting-to-send count: set from the server in loadTopayNum, then lowered by the first
     * page's listener so the badge changes without a request.
     */
    private int mToSendNum = 0;

    /**
     * Local being-sent count: set from the server in loadTopayNum, then raised by the first page's
     * listener.
     */
    private int mSendindNum = 0;

    @Override
    public void initToolBar() {
        // Toolbar setup is skipped when the base class provides no topBanner.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "店铺订单", null);
            topBanner.setRight(null, "", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; without it cancelEvent never receives
        // UserCenterNumEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.earthtemple_fragment_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mViewPager = findViewById(R.id.viewpager);

        mRbOrderToSend = findViewById(R.id.rb_to_send);
        mRbOrderSending = findViewById(R.id.rb_sending);
        mRbOrderFinish = findViewById(R.id.rb_finish);
        mRbOrderToPay = findViewById(R.id.rb_to_pay);

        mRbOrderToSend.setOnClickListener(this);
        mRbOrderSending.setOnClickListener(this);
        mRbOrderFinish.setOnClickListener(this);
        mRbOrderToPay.setOnClickListener(this);

        mRbList = new RadioButton[]{mRbOrderToSend, mRbOrderSending, mRbOrderFinish, mRbOrderToPay};

        mTvToSendNum = findViewById(R.id.tv_to_send_num);
        mTvSendingNum = findViewById(R.id.tv_sending_num);

        // The bound of 4 matches the length of mStatusList.
        for (int i = 0; i < 4; i++) {
            mFragmentList.add(EarthTempleOrderItemListFragment.getInstance(mStatusList[i]));
        }

        ((EarthTempleOrderItemListFragment) mFragmentList.get(0)).setNumListener(new EarthTempleOrderItemListFragment
                .NumListener() {
            // Only the first page gets this listener. updateToSendOrderNum lowers the waiting
            // count by one and updateSendingOrderNum raises the sending count by one; the prefix
            // operators store the new value before it is shown, so a waiting count of 5 shows 4.
            @Override
            public void updateToSendOrderNum() {
                setOrderNumHint(--mToSendNum, mTvToSendNum);
            }

            @Override
            public void updateSendingOrderNum() {
                setOrderNumHint(++mSendindNum, mTvSendingNum);
            }
        });

        mFragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mFragmentAdapter);

        // Set before the listener below is attached, so this initial selection does not trigger a
        // refresh.
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Checks only the button at the new position and clears the rest, then reloads
                // that page so returning to it shows current data.
                for (int i = 0; i < mRbList.length; i++) {
                    boolean check = i == position;
                    mRbList[i].setChecked(check);
                }
                ((EarthTempleOrderItemListFragment) mFragmentList.get(position)).refresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Counts load once per view creation and again on each 104 event.
        loadTopayNum();
    }

    private void loadTopayNum() {

        RequestParem request = RequestParemUtils.getEarhthTempleNum();
        IonNetInterface.get().doRequest(request, new RequestListner<EarthTempleNumBean>(EarthTempleNumBean.class) {
            @Override
            public boolean onSuccess(EarthTempleNumBean bean) throws Exception {
                // Stores the server counts as the baseline for NumListener adjustments, then draws
                // each badge.
                mToSendNum = bean.getWaitSendNum();
                setOrderNumHint(bean.getWaitSendNum(), mTvToSendNum);
                mSendindNum = bean.getSendingNum();
                setOrderNumHint(bean.getSendingNum(), mTvSendingNum);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage msg) {
                // On failure both badges are hidden by passing 0, while the stored counters keep
                // their previous values.
                if (!msg.isSuccess()) {
                    setOrderNumHint(0, mTvToSendNum);
                    setOrderNumHint(0, mTvSendingNum);
                }
                super.onEnd(msg);
            }
        });
    }

    /**
     * Badge rule: below 1, including negatives from repeated decrements, hides the view; 1 to 99
     * shows the number; 100 or more shows "99", so 150 displays 99 and 0 hides.
     */
    private void setOrderNumHint(int num, TextView tv) {

        if (num < 1) {
            tv.setVisibility(View.GONE);
        } else if (num < 100) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(num + "");
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText("99");
        }
    }

    /**
     * Checks only the tapped button and moves the ViewPager to its index; when that index differs
     * from the current page, onPageSelected then rechecks the same button and refreshes the page.
     */
    private void onRadioButtonClick(View v) {
        int length = mRbList.length;
        for (int i = 0; i < length; i++) {
            boolean check = v == mRbList[i];
            mRbList[i].setChecked(check);
            if (check) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        onRadioButtonClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered by EventBus; only message 104 acts, reloading both counts from the server, and
     * every other message is ignored.
     */
    @Subscribe
    public void cancelEvent(UserCenterNumEvent event) {
        switch (event.getMsg()) {
            case 104:
                loadTopayNum();
                break;
            default:
        }
    }

    @Override
    protected String getPageName() {
        return "土地庙-店铺订单";
    }
}
