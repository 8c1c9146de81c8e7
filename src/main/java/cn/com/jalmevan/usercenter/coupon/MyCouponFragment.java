/*
 * Hosts the coupon page: a tab strip and pager holding the received and to-receive coupon
 * fragments, an exchange-code box, and a coupon-merge flow. The arguments read in onCreate go to
 * both child fragments, and they can start the merge flow as soon as the view is built. Redeeming
 * a code and confirming a merge both reload the received tab, which initView always puts at index
 * 0 of fragmentList. The merge flow chains the toolbar menu dialog, requestMergeDetail showing the
 * details in a dialog, and requestMergeCommit once that dialog is confirmed.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.common.util.SoftKeyboardUtil;
import cn.com.jalmevan.usercenter.coupon.model.CouponMergeInfoBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerTabIndicator;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */

public class MyCouponFragment extends BaseFragment {
    /**
     * Order must match fragmentList, since getPageTitle and getItem use the same position.
     */
    private String[] titles = new String[]{"已领取", "待领取"};
    private PagerTabIndicator tabs;
    private ViewPager viewPager;
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Filled once in initView; index 0 is the received tab, which the exchange and merge callbacks
     * reload.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private EditText mExchangeCodeET;//兑换码
    private TextView mExchangeBtn;//兑换按钮
    private Bundle args;
    private CouponMergeDialogFragment couponMergeDialogFragment;
    private int index = 1;
    /**
     * When true, the merge detail request runs once, right after the view is created.
     */
    private boolean isShowMerge = false;

    public MyCouponFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment expects arguments to be set; the same bundle later goes to both child
        // fragments. Absent keys give 1 for "key-int" and false for "key-boolean".
        args = getArguments();
        index = args.getInt("key-int", 1);
        isShowMerge = args.getBoolean("key-boolean", false);
    }

    @Override
    public void initToolBar() {
        removeDivider();
        // The toolbar is set up only when the base class provides a banner; back calls finishAll
        // and the right-hand icon opens the coupon menu.
        if (null != this.topBanner) {
            this.topBanner.setCentre(null, "优惠券", null);
            this.topBanner.setLeft(R.drawable.common_app_icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });

            this.topBanner.setRight(R.drawable.bbs_right_icon_more, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMergeDialog();
                }
            });
        }
    }

    public void showMergeDialog() {
        // The menu dialog only reports a merge click; this fragment then fetches merge details and
        // shows them in a confirmation dialog before anything is committed.
        final CouponMenuDialogFragment dialogFragment = CouponMenuDialogFragment.newInstance();
        dialogFragment.setOnMergeClickListener(new CouponMenuDialogFragment.OnMergeClickListener() {
            @Override
            public void onMergeClick() {
                requestMergeDetail();
            }
        });
        dialogFragment.show(getFragmentManager(), "menu");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_fragment_my_coupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = findViewById(R.id.tabs);
        tabs.setShouldExpand(true);
        viewPager = findViewById(R.id.viewpager_brand_coupon);
        mExchangeCodeET = findViewById(R.id.et_exchange_code);
        mExchangeBtn = findViewById(R.id.tv_to_exchange);

        // The guard keeps the same two child instances when the view is rebuilt, so fragmentList
        // never grows past two entries.
        if (fragmentList.isEmpty()) {
            fragmentList.add(Fragment.instantiate(getActivity(), MyCouponAlreadyReceivedFragment.class.getName(), args));
            fragmentList.add(Fragment.instantiate(getActivity(), MyCouponToReceiveFragment.class.getName(), args));
        }
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        viewPager.setAdapter(myFragmentAdapter);
        tabs.setViewPagerAutoRefresh(viewPager, true);
        // ViewPager raises a limit below 1 to 1, so with two tabs both child fragments are created
        // and start loading.
        viewPager.setOffscreenPageLimit(0);
        mExchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is trimmed before both the empty check and the request, so input of
                // only spaces shows the "please enter the exchange code" toast and is not sent.
                if (NoNullUtils.isEmpty(mExchangeCodeET.getText().toString().trim())) {
                    AlyToast.show("请输入兑换码");
                    return;
                } else {
                    requestExchange(mExchangeCodeET.getText().toString().trim());
                }
            }
        });
        if (isShowMerge) {
            // The flag is cleared before the request so a rebuilt view does not open the merge
            // dialog a second time.
            isShowMerge = false;
            requestMergeDetail();
        }
    }


    //兑换优惠券
    private void requestExchange(String code) {
        RequestParem quest = RequestParemUtils.getCouponExchange(Constant.userId, code);
        // The wait dialog shown in onStart is dismissed in onEnd for both outcomes, and a failure
        // shows the server's message as a toast; the two merge requests handle this the same way.
        IonNetInterface.get().doRequest(quest, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // On success the field is cleared, the server's text is shown, the keyboard is
                // hidden, and the received tab reloads.
                mExchangeCodeET.setText("");
                AlyToast.show(s);
                SoftKeyboardUtil.hidenInputMethod(getActivity());
                Fragment fragment = fragmentList.get(0);
                // The type check guards the cast should index 0 hold another fragment type.
                if (fragment instanceof MyCouponAlreadyReceivedFragment) {
                    ((MyCouponAlreadyReceivedFragment) fragment).onReloadData();
                }
                return super.onSuccess(s);
            }
        });
    }

    //获取优惠券合并详情
    private void requestMergeDetail() {
        RequestParem quest = RequestParemUtils.getCouponMergeInfo(Constant.userId);
        IonNetInterface.get().doRequest(quest, new RequestListner<CouponMergeInfoBean>(CouponMergeInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(CouponMergeInfoBean mergeInfoBean) throws Exception {
                // The dialog is built from the response, and its confirm button is the only path
                // to requestMergeCommit.
                CouponMergeDialogFragment.newInstance(mergeInfoBean, new CouponMergeDialogFragment.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        requestMergeCommit();
                    }
                }).show(getFragmentManager(), "mergeDialog");
                return super.onSuccess(mergeInfoBean);
            }
        });
    }

    //优惠券合并提交
    private void requestMergeCommit() {
        RequestParem quest = RequestParemUtils.getCouponMergeCommit(Constant.userId);
        IonNetInterface.get().doRequest(quest, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                dismissWaitDialog();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("合并成功");
                if (couponMergeDialogFragment != null) {
                    couponMergeDialogFragment.dismiss();
                }
                // Casts index 0 without a type check, relying on initView having put the received
                // fragment first.
                if (!NoNullUtils.isEmptyOrNull(fragmentList)) {
                    MyCouponAlreadyReceivedFragment fragment = (MyCouponAlreadyReceivedFragment) fragmentList.get(0);
                    fragment.onReloadData();
                }
                return super.onSuccess(s);
            }
        });
    }

    /**
     * Serves pages from fragmentList and builds custom tab views for PagerTabIndicator, with
     * positions lining up with titles.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter
            implements PagerTabIndicator.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public View createTabView(int position) {
            // Each tab is inflated with a titleTV showing the page title; changeTabStyle later
            // finds the same view by id.
            View rootView = View.inflate(mActivity, R.layout.takeout_item_coupon_tab, null);
            TextView titleTV = rootView.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));
            return rootView;
        }

        @Override
        public void changeTabStyle(View view, boolean isSelect) {
            TextView titleTV = view.findViewById(R.id.titleTV);
            // Selected gives bold dark text on a rounded yellow background, unselected gives
            // regular grey text on a transparent one; both keep 16sp, so only colour, background
            // and weight change.
            if (isSelect) {
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleTV.setBackgroundResource(R.drawable.shape_yellow_fcd400_radius100);
                titleTV.setTextColor(Color.parseColor("#333333"));
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleTV.setTextColor(Color.parseColor("#666666"));
                titleTV.setBackgroundResource(R.color.transparent);
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleTV.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
