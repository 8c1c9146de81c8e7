/*
 * Top-level order screen that switches among four child fragments from a radio group, keeping each
 * one added and toggling them with show and hide. The checked index selects the title, the
 * right-hand button's label and whether the top bar is visible. On tab 0 the right button
 * alternates slot 0 between the list fragment and a new StarGrabOrderFragment; on tab 2 it opens a
 * sort dialog whose choice goes to AllOrderFragment. An overlay covers the content while
 * Constant.westmanOnlineStatus is not 1, and tapping its text offers an online request. The
 * overlay is re-evaluated after each fragment switch and on every TakeoutStarStatusChangeEvent
 * received between onCreateView and onDestroyView.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutStarStatusChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢单接单
 */
public class StarMainGrabOrderFragment extends BaseFragment {

    private TextView tvCenter, tvRight, onlineTV;
    private StarSortChooseDialogFragment starSortChooseDialogFragment;
    /**
     * Built with the plain constructor rather than getInstance, so it has no arguments and its
     * groupId stays 0.
     */
    private StarGrabOrderListFragment starGrabOrderFragment = new StarGrabOrderListFragment();

    /**
     * Indices match mRbList and mTitles: 0 grab list, 1 receive, 2 all orders, 3 order center;
     * slot 0 can be swapped by the right button.
     */
    private Fragment[] fragmentList = {starGrabOrderFragment, new ReceiveOrderFragment(),
            new AllOrderFragment(), new StarOrderCenterFragment()};
    private RadioButton mRbOrderGrabe;
    private RadioButton mRbOrderReceive;
    private RadioButton mRbOrderAll;
    private RadioButton mRbOrderCenter;
    private RadioButton[] mRbList;
    private FrameLayout onlineLayout;
    private Fragment currentFragment;
    private RelativeLayout top;
    /**
     * Title text by tab index, set into tvCenter by the radio listener.
     */
    private String[] mTitles = {"抢单接单", "自主收单", "全部送单", "接单设置"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity != null) {
            // The system bar is coloured only when the activity is already attached at onCreate.
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.star_graborder_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeDivider();
        removeTopbanner();
        top = (RelativeLayout) findViewById(R.id.top);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        tvCenter = (TextView) findViewById(R.id.tvCenter);
        tvCenter.setText("抢单接单");
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Constant.westmanOnlineStatus!=1){
                    AlyToast.show("请先上线才能操作");
                }
                // Each tap on tab 0 increments count, and its parity picks slot 0: count 1 gives a
                // new StarGrabOrderFragment, count 2 gives back starGrabOrderFragment, and count 3
                // gives another new instance.
                if(currentIndex == 0){
                    count++;
                    if(count%2==1){
                        fragmentList[0]= new StarGrabOrderFragment();
                    }else{
                        fragmentList[0] = starGrabOrderFragment;
                    }
                    changeFragment(fragmentList[0]);
                }else if(currentIndex ==2){
                    // The sort dialog is reachable only from tab 2, whose button reads "排序".
                    starSortChooseDialogFragment.show(mFragmentManager,"starSortChooseDialogFragment");
                }
            }
        });

        onlineTV = (TextView) findViewById(R.id.tv_online);
        onlineLayout = (FrameLayout) findViewById(R.id.layout_online);

        onlineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlineDialog();
            }
        });

        // An empty click listener makes the overlay clickable, so taps on it do not reach the
        // content underneath.
        onlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRbOrderGrabe = (RadioButton)findViewById(R.id.mRbOrderGrabe) ;
        mRbOrderReceive = (RadioButton)findViewById(R.id.mRbOrderReceive) ;
        mRbOrderAll = (RadioButton)findViewById(R.id.mRbOrderAll) ;
        mRbOrderCenter = (RadioButton)findViewById(R.id.mRbOrderCenter) ;
        mRbList = new RadioButton[]{mRbOrderGrabe, mRbOrderReceive, mRbOrderAll, mRbOrderCenter};

        // currentFragment is null here, so changeFragment adds slot 0 without hiding anything.
        changeFragment(fragmentList[0]);
        starSortChooseDialogFragment = StarSortChooseDialogFragment.newInstance();
        // The sort type is forwarded only if slot 2 still holds an AllOrderFragment.
        starSortChooseDialogFragment.setOnSortChangeListenter(new StarSortChooseDialogFragment.OnSortChangeListenter() {
            @Override
            public void onSrotChange(int type) {
                Fragment fragment = fragmentList[2];
                if (fragment instanceof AllOrderFragment) {
                    ((AllOrderFragment) fragment).setSortType(type);
                }
            }
        });
        ((RadioGroup)findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the index whose button id matches checkedId; if none matches, nothing
                // changes.
                for (int i = 0; i < mRbList.length; i++) {
                    if (mRbList[i].getId() == checkedId) {
                        currentIndex = i;
                        tvCenter.setText(mTitles[i]);
                        if(i == 0){
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("群组列表");
                        }else if(i == 2){
                            tvRight.setVisibility(View.VISIBLE);
                            tvRight.setText("排序");
                        }else{
                            tvRight.setVisibility(View.GONE);
                        }
                        // The top bar is hidden for index 1 and for the last index (3).
                        if(i==mRbList.length-1 ||  i == 1){
                            top.setVisibility(View.GONE);
                        }else{
                            top.setVisibility(View.VISIBLE);
                        }
                        changeFragment(fragmentList[i]);
                    }
                }
            }
        });
    }

    /**
     * Parity counter for the slot-0 swap; it increases only on right-button taps while tab 0 is
     * shown.
     */
    int count = 0;


    /**
     * Starts at 0 to match the initial changeFragment(fragmentList[0]); the radio listener keeps
     * it in step with the checked tab.
     */
    int currentIndex = 0;


    /**
     * Does nothing when the fragment is already current or the manager is null. The first call
     * adds; later calls show the target if it is already added or add it otherwise, and hide the
     * previous one. This method never removes fragments, so each tab keeps its view between
     * switches.
     */
    private void changeFragment(Fragment showFragment) {
        if(showFragment == currentFragment || mFragmentManager == null) return;;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if(currentFragment == null){
            fragmentTransaction.add(R.id.content, showFragment).commitAllowingStateLoss();
        }else{
            if(showFragment.isAdded()){
                fragmentTransaction.show(showFragment).hide(currentFragment).commitAllowingStateLoss();
            }else{
                fragmentTransaction.add(R.id.content, showFragment).hide(currentFragment).commitAllowingStateLoss();
            }
        }
        currentFragment = showFragment;
        // Each switch re-evaluates the overlay for the new fragment.
        setStarStatusUI();
    }

    public void setStarStatusUI(){
        // The order-center tab never shows the overlay and is asked to refresh its own online
        // display; the other tabs show the overlay while the status is not 1.
        if(currentFragment instanceof StarOrderCenterFragment){
            setVisible(onlineLayout,false);
            ((StarOrderCenterFragment) currentFragment).setOnlineStatus();
        }else if(Constant.westmanOnlineStatus !=1){
            setVisible(onlineLayout,true);
        }else{
            setVisible(onlineLayout,false);
        }
    }


    /**
     * Chooses the slide direction from the two indices: moving to a lower index slides in from the
     * left, moving to a higher one from the right, and equal indices leave the transaction
     * unchanged.
     */
    private void setAnimation(FragmentTransaction fragmentTransaction, int indexCurrent, int indexNew) {
        if (indexCurrent == indexNew) {
            return;
        } else if (indexCurrent > indexNew) {
            //向右
            fragmentTransaction.setCustomAnimations(R.anim.lib_left_in, R.anim.lib_right_out);
        } else {
            //向左
            fragmentTransaction.setCustomAnimations(R.anim.lib_right_in, R.anim.lib_left_out);
        }
    }

    /**
     * Confirm dialog in which the sure button sends the online request; cancel does nothing.
     */
    private void showOnlineDialog() {
        DialogUtil.showAppHintDialog(true, Color.parseColor("#007AFF"), Color.parseColor("#999999"), getActivity(),
                "确认上线", "稍后再说", "上线提醒", "上线后才可以抢单", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        updateStatus();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Single-button dialog that shows the server message; neither callback acts.
     */
    private void showOnlineSuccessDialog(String msg) {
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), mActivity, "确定", "", msg, "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Sends status 1. Success sets the shared status to 1 locally and hides the overlay without
     * posting an event; failure shows a toast.
     */
    private void updateStatus() {
        RequestParem requestParem = ReqParamUtils.updateDeliverymanStatus(1);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String message) throws Exception {
                Constant.westmanOnlineStatus = 1;
                setVisible(onlineLayout, false);
                showOnlineSuccessDialog(message);
                return super.onSuccess(message);
            }

            @Override
            public void onEnd(ResultMessage mResultMessage) {
                super.onEnd(mResultMessage);
                showSuccessView();
                if (!mResultMessage.isSuccess()) {
                    AlyToast.show(mResultMessage.getMessage());
                }
            }
        });
    }


    /**
     * MAIN delivery keeps the view changes in setStarStatusUI on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStarStatusChange(TakeoutStarStatusChangeEvent takeoutStarStatusChangeEvent) {
        setStarStatusUI();
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, because EventBus throws if
        // the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
