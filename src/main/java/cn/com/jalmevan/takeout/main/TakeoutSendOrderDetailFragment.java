/*
 * Shows a delivery order's detail screen and picks its layout from the server response. onCreate
 * reads the order id from the arguments, and initView binds the views, wires the reminder dialog,
 * attaches an empty pager and then calls loadDetail. When the response marks shop delivery, the
 * tabs and pager are hidden and only the shop panel with its phone number shows. Otherwise two
 * child fragments for the same order are added to the shared list and the adapter is told to
 * refresh. The reminder dialog reads its number from tvPhoneNum, which only the shop-delivery
 * branch fills.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopSendBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeoutSendOrderDetailFragment extends BaseFragment {

    private FragmentPagerAdapter mAdapter;
    private String mOrderId;
    private ViewPager mViewPager;
    private RelativeLayout rlShopLayout;
    private TabLayout mTabLayout;
    /**
     * Tab titles by pager position: index 0 must stay paired with the status fragment and index 1
     * with the info fragment, in the order loadDetail adds them.
     */
    private static final String[] mTitles = {"进程状态", "配送信息"};
    private TextView tvRemindOrder;
    private TextView tvPhoneNum;
    private MyDialog myDialog;
    /**
     * Backs the pager adapter and holds zero pages until a response that is not shop delivery adds
     * the two child fragments.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("配送单详情");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This id is later passed to the shop-send request and to both child fragments; it
            // stays null when no arguments were set.
            mOrderId = getArguments().getString("key-id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeoutorder_senddetail_detail_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTabLayout = (TabLayout) findViewById(R.id.takeout_sendorder_detail);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        rlShopLayout = (RelativeLayout) findViewById(R.id.rlShopLayout);
        tvPhoneNum = (TextView) findViewById(R.id.tvPhoneNum);
        tvRemindOrder = (TextView) findViewById(R.id.tvRemindOrder);

        tvRemindOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first click and reused; each click inflates a fresh
                // content layout into it.
                if (myDialog == null) {
                    myDialog = new MyDialog(mActivity);
                }
                View layout = mInflater.inflate(R.layout.takeout_dialog_phone, null);
                TextView shoptel = layout.findViewById(R.id.tvShopTel);
                // The delivery-person row is hidden because this screen only has the shop's
                // number.
                layout.findViewById(R.id.deliverlayout).setVisibility(View.GONE);
                TextView tvSure = layout.findViewById(R.id.tvSure);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                    }
                });
                // The number is copied from the label that loadDetail fills, so before a
                // shop-delivery response the dialog shows whatever tvPhoneNum already holds.
                shoptel.setText(tvPhoneNum.getText().toString());
                shoptel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RunTimePermissionUtils.onCall(mActivity, tvPhoneNum.getText().toString());
                    }
                });
                myDialog.showCenter(layout);
            }
        });
        // Pages come straight from mFragmentList, so the pager shows nothing until that list is
        // filled and notifyDataSetChanged is called.
        mAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions are limited to 0 and 1 by the two entries in mTitles.
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Tabs are generated from the adapter's page titles, so they appear only once the adapter
        // reports pages.
        mTabLayout.setupWithViewPager(mViewPager);
        loadDetail();
    }

    private void loadDetail() {
        RequestParem requestParem = ReqParamUtils.getTakeOutIShopSend(mOrderId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutShopSendBean>(TakeoutShopSendBean.class) {
            @Override
            public boolean onSuccess(final TakeoutShopSendBean takeoutShopSendBean) throws Exception {
                if (takeoutShopSendBean.isIsShopDelivery()) {
                    mTabLayout.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                    rlShopLayout.setVisibility(View.VISIBLE);
                    tvPhoneNum.setText(takeoutShopSendBean.getShopTel());
                } else {
                    mTabLayout.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                    rlShopLayout.setVisibility(View.GONE);
                    mFragmentList.add(TakeoutSendOrderStatusFragment.getInstance(mOrderId));
                    mFragmentList.add(TakeoutSendOrderDetailInfoFragment.getInstance(mOrderId));
                    // Without this call the pager keeps its zero-page state and no tabs appear.
                    mAdapter.notifyDataSetChanged();
                }
                return super.onSuccess(takeoutShopSendBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // showSuccessView runs for both success and failure, so the loading state ends
                // either way; a failed result also shows the server message as a toast.
                showSuccessView();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

        });

    }

}
