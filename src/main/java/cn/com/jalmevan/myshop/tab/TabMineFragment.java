/*
 * Shows the user's "mine" tab: profile and membership state, profit figures, wheat balance, order
 * badges, an ad card and the unread customer-service count. refresh() is the single reload path,
 * reached from onResume, onChangeResume and onRefresh. It first binds cached user info
 * synchronously and then fires five lifecycle-bound network requests, each writing its own views
 * on success. isVip is shared state: bindData sets it, and the dialogs, the profit text and click
 * routing read it. Scrolling drives updateTopStyle, which cross-fades the header.
 */
package cn.com.jalmevan.myshop.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentTabMineBinding;
import cn.com.jalmevan.myshop.main.IMainTab;
import cn.com.jalmevan.myshop.main.MainActivity;
import cn.com.jalmevan.myshop.main.bean.AdListBean;
import cn.com.jalmevan.myshop.mine.bean.MyWheatEarsBean;
import cn.com.jalmevan.myshop.mine.bean.OrderCountsBean;
import cn.com.jalmevan.myshop.mine.bean.ProfitBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.scroll.TopOverScrollView;
import cn.udesk.UdeskSDKManager;
import cn.udesk.callback.IUdeskNewMessage;
import cn.udesk.model.MsgNotice;
import cn.zalbetix.base.common.activity.CommonApplication;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.utils.code.SPUtils;
import cn.zalbetix.base.common.utils.debug.LogUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.ClipboardUtils;
import cn.zalbetix.base.common.utils.device.ScreenUtils;
import cn.zalbetix.base.common.utils.rx.BaseRxBusSubscriber;
import cn.zalbetix.base.common.utils.rx.RxBus;
import cn.zalbetix.base.common.widget.CstPup;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BaseHintDBFragment;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.init.UserInfoUtils;
import cn.zalbetix.base.middle.mode.UserInfoBean;
import cn.zalbetix.base.middle.mode.UserInfoEvent;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseNetSingleObserver;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as a MainActivity tab through IMainTab, and handles every bound click itself once
 * bindData passes it to the binding.
 */
public class TabMineFragment extends BaseHintDBFragment<MyshopFragmentTabMineBinding> implements
        View.OnClickListener, IMainTab {
    /**
     * Scroll distance in pixels over which the header fades fully in. It is set from R.dimen.q500
     * in initView before the first updateTopStyle call, which divides by it.
     */
    private int maxOffset;
    /**
     * Null until loadAccount succeeds or result 314 arrives; passed as is to the wheat-ears page.
     */
    private MyWheatEarsBean myWheatEarsBean;
    /**
     * Last successful result of loadProfit.
     */
    private ProfitBean mProfitBean;
    /**
     * Created on the first showRevisedDialog call and reused afterwards.
     */
    private CstPup revisedPup;
    private TextView messageTV;
    /**
     * Starts true, so the member layout is used until bindData reads a cached user.
     */
    private boolean isVip = true;
    private CstPup expirationPup;
    /**
     * Preference flag; absent reads as true and makes bindData show the tip dialog, and the
     * dialog's confirm writes false.
     */
    private String key = "NEW_VERSION_UPDATE";

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_tab_mine;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        hideTopBar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Matches the status bar to the yellow header that is visible at scroll position zero.
        mActivity.setSystemBar(false, true, Color.parseColor("#FFEC09"));
        // Only updates of type 0 rebind the views; other update types are ignored here.
        RxBus.getInstance().subscribe(this, UserInfoEvent.class, new BaseRxBusSubscriber<UserInfoEvent>() {
            @Override
            protected void accept(UserInfoEvent userInfoEvent) {
                if (userInfoEvent.getUpdateType() == 0) {
                    bindData();
                }
            }
        });
        // The over-scroll view gets both end views, and its scroll callback feeds the header fade.
        binding.scrollView.setTopView(binding.topView);
        binding.scrollView.setBottomView(binding.bottomView);
        binding.scrollView.setOnScrollListener(new TopOverScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                updateTopStyle(scrollY);
            }


        });
        maxOffset = getResources().getDimensionPixelOffset(R.dimen.q500);
        // Puts the header into its unscrolled state; maxOffset must already be assigned by this
        // point.
        updateTopStyle(0);

        messageTV = (TextView) findViewById(R.id.tvMessageNum);
        // The spacer's height depends on the screen size class, as chosen by getFillingHeight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getFillingHeight());
        binding.fillingView.setLayoutParams(params);
    }

    /**
     * Size type 1 gets the taller q480 spacer; every other type gets q300.
     */
    private int getFillingHeight(){
        if (ScreenUtils.getSizeType() == 1){
            return getResources().getDimensionPixelOffset(R.dimen.q480);
        }
        return getResources().getDimensionPixelOffset(R.dimen.q300);
    }

    /**
     * Clamps the offset to 0..maxOffset and maps it to a ratio from 0 to 1. The title bar fades in
     * while the top area fades out. For example, with maxOffset 500 and scrollY 250 the ratio is
     * 0.5, so both backgrounds get alpha 127. With scrollY 800 the offset clamps to 500, the ratio
     * is 1, the title is opaque and the top area has alpha 0. A negative scrollY from over-scroll
     * clamps to 0.
     */
    private void updateTopStyle(int verticalOffset) {
        verticalOffset = verticalOffset < 0 ? 0 : verticalOffset;
        verticalOffset = Math.min(verticalOffset, maxOffset);
        float radio = 1f * verticalOffset / maxOffset;
        // mutate() gives each view its own drawable state, so changing the alpha does not alter
        // other users of the same background resource.
        binding.viewTitle.getBackground().mutate().setAlpha((int) (radio * 255));
        binding.viewTop.getBackground().mutate().setAlpha((int) ((1 - radio) * 255));
        binding.tvTitle.setAlpha(radio);
        binding.tvMinGroup.setAlpha(radio);
        binding.imgMinPhoto.setAlpha(radio);
        // The status bar is yellow only at exactly zero scroll; any scroll past that switches it
        // to white.
        if (radio == 0) {
            mActivity.setSystemBar(false, true, Color.parseColor("#FFEC09"));
        } else {
            mActivity.setSystemBar(false, true, Color.WHITE);
        }
    }

    /**
     * Picks the member or non-member tip layout by isVip. The popup is built only on the first
     * call, so later calls reshow the first popup and the newly inflated view is not shown.
     */
    private void showRevisedDialog() {
        int layoutId = R.layout.myshop_pup_usercenter_unvip_tip;
        if (isVip)
            layoutId = R.layout.myshop_pup_usercenter_vip_tip;
        View view = mInflater.inflate(layoutId, null);
        if (revisedPup == null) {
            revisedPup = new CstPup(view, false, true);
            view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing false stops bindData from showing this tip again.
                    SPUtils.getInstance().put(key, false);
                    revisedPup.dismiss();
                }
            });
        }
        revisedPup.showCenter();
    }

    /**
     * bindData runs first and synchronously, so isVip is current before loadProfit's response
     * reads it. The five requests are independent, and each can succeed or fail alone.
     */
    private void refresh() {
        bindData();
        loadExpiration();
        loadProfit();
        loadAccount();
        requestAdInfo();
        loadOrderCount();
    }

    /**
     * Uses the secret token. A successful reply is cast to String and shown as the reminder text,
     * and a failure only closes the wait dialog.
     */
    private void loadExpiration() {
        RetrofitUtils.getPhpMerchantService().getExpiration(MyShopCoreConstant.loginTokenSecret)
                .compose(this.<Object>toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<Object>(this) {
                    @Override
                    public void onNext(Object message) {
                        showExpirationReminder((String) message);
                    }

                    @Override
                    public void onException(ResultException e) {
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * Confirm opens the renewal page and cancel just dismisses. The message text is set only when
     * the popup is first created.
     */
    private void showExpirationReminder(String message) {
        View view = mInflater.inflate(R.layout.myshop_pup_expiration_reminder, null);
        if (expirationPup == null) {
            expirationPup = new CstPup(view, false, true);
            view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toRenewalFeeVipFragment(mActivity);
                    expirationPup.dismiss();
                }
            });

            view.findViewById(R.id.imgCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expirationPup.dismiss();
                }
            });
            TextView tv = view.findViewById(R.id.tvMessage);
            tv.setText(message);
        }
        // The dismiss listener is replaced on every call. It restores the background alpha, and
        // when the checkbox in this call's inflated view is checked it sends cancelDue with an
        // empty success handler.
        expirationPup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                expirationPup.backgroundAlpha(1f);
                CheckBox cb = view.findViewById(R.id.checkbox);
                if (cb.isChecked()) {
                    RetrofitUtils.getPhpMerchantService().cancelDue(MyShopCoreConstant.loginTokenSecret)
                            .compose(TabMineFragment.this.<Object>toBindLifecycle()).subscribe(new BaseWaitSingleObserver<Object>(TabMineFragment.this) {
                        @Override
                        public void onNext(Object o) {
                        }
                    });
                }
            }
        });
        expirationPup.showCenter();

    }

    /**
     * Fills the profile views from the cached UserInfoBean. When no bean is cached, isVip keeps
     * its previous value and only the membership-dependent block below runs. Each call also
     * rebinds the click handler, may show the tip dialog, and replaces the Udesk new-message
     * listener.
     */
    private void bindData() {
        UserInfoBean userInfoBean = UserInfoUtils.getUserInfoBean();
        if (userInfoBean != null) {
            isVip = userInfoBean.isVip();
            ImageLoader.getLoader().loadImage(binding.imgPhoto, userInfoBean.getAvatar());
            ImageLoader.getLoader().loadImage(binding.imgMinPhoto, userInfoBean.getAvatar());
            binding.tvName.setText(userInfoBean.getNickName());
            binding.tvInviteNum.setText("邀请码：" + userInfoBean.getQrCode());
            // Members see the expiry date and inviter, while non-members get the inviter text on
            // the tvUnVip line instead.
            if (isVip) {
                binding.tvUnVip.setVisibility(View.GONE);
                binding.tvVipDate.setText(userInfoBean.getVipExpireTime());
                binding.tvInvitePeople.setText(userInfoBean.getBindName());
            } else {
                binding.tvUnVip.setVisibility(View.VISIBLE);
                binding.tvUnVip.setText("我的邀请人：" + userInfoBean.getBindName());
            }
            binding.tvWheatFriend.setText(userInfoBean.getNormalNum());
            binding.tvInvitedVipNum.setText(userInfoBean.getVipNum());
            // The free-membership entry is hidden once the user has paid for membership.
            if (userInfoBean.isPaidVip())
                binding.tvFreeVip.setVisibility(View.GONE);
            else
                binding.tvFreeVip.setVisibility(View.VISIBLE);
        }
        // Runs even without a cached bean, so the layout follows whatever isVip currently holds.
        // For members, tvId keeps its text here; loadProfit later fills it with the savings
        // amount.
        if (isVip) {
            binding.tvVip.setVisibility(View.VISIBLE);
            binding.tvVipNoun.setText("会员中心");
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.tvId.setTextColor(Color.parseColor("#fbd9a3"));
        } else {
            binding.tvVip.setVisibility(View.GONE);
            binding.tvVipNoun.setText("加入会员可提现");
            binding.bottomLayout.setVisibility(View.INVISIBLE);
            binding.tvId.setText("普通用户");
        }
        binding.setOnClick(this);
        if (SPUtils.getInstance().getBoolean(key, true))
            showRevisedDialog();
        // A non-null notice from Udesk triggers a recount of the unread badge.
        UdeskSDKManager.getInstance().setNewMessage(new IUdeskNewMessage() {
            @Override
            public void onNewMessage(MsgNotice msgNotice) {
                if (msgNotice != null) {
                    LogUtils.d("xxx", "UdeskCaseActivity 中收到msgNotice");
                    refreshMessageNum();
                }
            }
        });

    }

    /**
     * Reads the unread count for the current user from Udesk. For example, 150 shows "99+", 7
     * shows "7", and 0 or less clears the text and sets alpha 0, which hides the badge while
     * keeping its layout space. It does nothing while messageTV is null.
     */
    public void refreshMessageNum() {
        int num = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(CommonApplication.getInstance(), MyShopCoreConstant.userIdSecret);
        if (messageTV != null) {
            if (num > 0) {
                if (num > 99) {
                    NoNullUtils.setText(messageTV, "99+");
                } else {
                    NoNullUtils.setText(messageTV, num + "");
                }
                messageTV.setAlpha(1);
            } else {
                NoNullUtils.setText(messageTV, "");
                messageTV.setAlpha(0);
            }
        }
    }

    /**
     * Routes by view id, and several ids share one destination. Order buttons pass status codes 0,
     * 1001, 2001 and 3001 through unchanged.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.tvWheatFriend || vId == R.id.tvInvited) {//我的麦友
            JumpUtils.toMemberManageMainFragment(mActivity, 0);
            EventCountUtils.onEvent("aly_mine_my_member_click");
        } else if (vId == R.id.imgPhoto) {//头像
            JumpUtils.toUserInfoFragment(mActivity);
        } else if (vId == R.id.tvAddress) {//地址管理
            JumpUtils.toAddressManageFragment(mActivity);
        } else if (vId == R.id.tvAllOrder) {//全部订单
            JumpUtils.toMyOrderFragment(mActivity, 0);
        } else if (vId == R.id.tvToPay) {//待付款
            JumpUtils.toMyOrderFragment(mActivity, 1001);
        } else if (vId == R.id.tvToSend) {//待发货
            JumpUtils.toMyOrderFragment(mActivity, 2001);
        } else if (vId == R.id.tvToReceive) {//待收货
            JumpUtils.toMyOrderFragment(mActivity, 3001);
        } else if (vId == R.id.tvAfterSale) {//售后
            JumpUtils.toAfterSaleListFragment(mActivity);
        } else if (vId == R.id.tvSetting) {//设置
            JumpUtils.toSettingFragment(mActivity);
        } else if (view.getId() == R.id.tvCustomerService) {//客服中心
            JumpUtils.toServiceFragment(mActivity);
            EventCountUtils.onEvent("aly_mine_service_click");
        } else if (vId == R.id.tvVipNoun) {//会员中心
            // Members open the membership center, and non-members are switched to MainActivity tab
            // index 2.
            if (isVip) {
                JumpUtils.toVipCenterFragment(mActivity);
                EventCountUtils.onEvent("aly_mine_vip_center_click");
            } else {
                ((MainActivity) mActivity).changeToTabFragment(2);
                EventCountUtils.onEvent("aly_mine_can_cash_click");
            }

        } else if (vId == R.id.tvMinGroup) {//麦友总群
            JumpUtils.toManagerChatGroupFragment(mActivity);
        } else if (vId == R.id.tvCopy) {//复制邀请码
            // Reads the invite code fresh from the cached user info instead of from the displayed
            // text.
            ClipboardUtils.copyText(UserInfoUtils.getUserInfoBean().getQrCode());
            ToastUtils.showShortToast("复制成功~");
            EventCountUtils.onEvent("aly_mine_copy_invite_code_click");
        } else if (vId == R.id.tv || vId == R.id.imgWheatFriend) {//邀请麦友
            JumpUtils.toInviteFriendFragment(mActivity);
            EventCountUtils.onEvent("aly_mine_invite_member_click");
        } else if (vId == R.id.imgVip || vId == R.id.tvInvitedVipGo) {//邀请麦友成为vip
            JumpUtils.toInviteVipFragment(mActivity);
            EventCountUtils.onEvent("aly_mine_invite_vip_click");
        } else if (vId == R.id.tvInvitedVipNum || vId == R.id.tvInvitedVip) {//已邀请麦友成为会友（查看邀请的人）
            JumpUtils.toMemberManageMainFragment(mActivity, 1);
            EventCountUtils.onEvent("aly_mine_my_vip_member_click");
        } else if (vId == R.id.tvWheat) {//我的麦穗
            JumpUtils.toMyWheatEarsFragment(mActivity, myWheatEarsBean);
        } else if (vId == R.id.moneyLayout) {//钱包
            JumpUtils.toMyBalanceFragment(mActivity);
            EventCountUtils.onEvent("aly_mine_wallet_click");
        } else if (vId == R.id.tvFreeVip) {//免费领取会员
            JumpUtils.toTaskListFragment(mActivity);
            EventCountUtils.onEvent("aly_mine_get_free_vip_click");
        }
    }

    /**
     * Called when this tab is shown again. The badge always refreshes, but user info and the full
     * reload run only when cacheView is non-null.
     */
    @Override
    public void onChangeResume() {
        refreshMessageNum();
        if (cacheView != null) {
            ((MainActivity) mActivity).getLaunchHelper().requestUserInfo();
            refresh();
        }
    }

    @Override
    public void onChangePause() {

    }

    /**
     * Unlike onChangeResume, this reloads with no cacheView check.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshMessageNum();
        ((MainActivity) mActivity).getLaunchHelper().requestUserInfo();
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Requests ads for location 120 with a seconds-based timestamp. A non-empty list shows the
     * card and an empty or null list hides it, while errors leave the card as it was.
     */
    private void requestAdInfo() {
        Map<String, Object> parames = new HashMap<>();
        parames.put("locationId", 120);
        parames.put("app_version", MyShopConstant.versionName);
        parames.put("client_type", 1);
        parames.put("device_id", MyShopConstant.getDeviceId());
        // Dividing by 1000 turns the millisecond clock into whole seconds.
        parames.put("time", System.currentTimeMillis() / 1000);
        parames.put("token", MyShopCoreConstant.loginToken);
        RetrofitUtils.getJavaAdService().getAppLaunchAd(parames)
                .compose(this.<AdListBean>toBindLifecycle())
                .subscribe(new BaseNetSingleObserver<AdListBean>() {
                    @Override
                    public void onSuccess(AdListBean adListBean) {
                        if (adListBean.getList() != null && adListBean.getList().size() != 0) {
                            binding.cardView.setVisibility(View.VISIBLE);
                        } else {
                            binding.cardView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onException(ResultException resultException) {

                    }
                });


    }


    /**
     * On failure, onEnd reports success as false and every profit view keeps its old text.
     * toPlainString prints the amounts without exponent notation, so a value of 1E+3 shows as
     * "¥1000".
     */
    private void loadProfit() {
        RetrofitUtils.getJavaOrderService().getProfit(MyShopCoreConstant.loginToken)
                .compose(this.<ProfitBean>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<ProfitBean>() {
                    @Override
                    public void onEnd(boolean success, ProfitBean profitBean, ResultException exception) {
                        if (success) {
                            mProfitBean = profitBean;
                            binding.tvExpectProfit.setText("¥" + profitBean.getExpectProfit().toPlainString());
                            binding.tvWithdrawBalance.setText("¥" + profitBean.getWithdrawBalance().toPlainString());
                            binding.tvAddUpProfit.setText("¥" + profitBean.getAddUpProfit().toPlainString());
                            binding.tvMonthProfit.setText("¥" + profitBean.getMonthProfit().toPlainString());
                            // Only members get the savings line in tvId, and non-members keep the
                            // text set by bindData.
                            if (isVip)
                                binding.tvId.setText("已为您节省" + profitBean.getSaveAmount().toPlainString() + "元");
                        }
                    }
                });
    }

    /**
     * On success, stores the bean for the wheat-ears page and shows its balance.
     */
    private void loadAccount() {
        RetrofitUtils.getJavaOrderService().account(MyShopCoreConstant.loginToken)
                .compose(this.<MyWheatEarsBean>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<MyWheatEarsBean>() {
                    @Override
                    public void onEnd(boolean success, MyWheatEarsBean wheatEarsBean, ResultException exception) {
                        if (success) {
                            myWheatEarsBean = wheatEarsBean;
                            binding.tvWheat.setText("麦穗 " + myWheatEarsBean.getBalance() + "个");
                        }
                    }
                });
    }

    /**
     * Each of the four order badges follows one rule: a count of 0 or less hides it, 1 to 99 shows
     * the number, and anything above shows "99+". For example, 120 pending payments displays
     * "99+".
     */
    private void loadOrderCount() {
        RetrofitUtils.getJavaOrderService().orderCounts(MyShopCoreConstant.loginToken)
                .compose(this.<OrderCountsBean>toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<OrderCountsBean>() {
                    @Override
                    public void onEnd(boolean success, OrderCountsBean orderCountsBean, ResultException exception) {
                        if (success) {
                            if (orderCountsBean.getWaitForPayCount() > 0) {
                                binding.tvToPayNum.setVisibility(View.VISIBLE);
                                if (orderCountsBean.getWaitForPayCount() > 99)
                                    binding.tvToPayNum.setText("99+");
                                else
                                    binding.tvToPayNum.setText(String.valueOf(orderCountsBean.getWaitForPayCount()));
                            } else {
                                binding.tvToPayNum.setVisibility(View.GONE);
                            }
                            if (orderCountsBean.getWaitForDeliveryCount() > 0) {
                                binding.tvToSendNum.setVisibility(View.VISIBLE);
                                if (orderCountsBean.getWaitForDeliveryCount() > 99)
                                    binding.tvToSendNum.setText("99+");
                                else
                                    binding.tvToSendNum.setText(String.valueOf(orderCountsBean.getWaitForDeliveryCount()));
                            } else {
                                binding.tvToSendNum.setVisibility(View.GONE);
                            }
                            if (orderCountsBean.getWaitForReceiveCount() > 0) {
                                binding.tvToReceiveNum.setVisibility(View.VISIBLE);
                                if (orderCountsBean.getWaitForReceiveCount() > 99)
                                    binding.tvToReceiveNum.setText("99+");
                                else
                                    binding.tvToReceiveNum.setText(String.valueOf(orderCountsBean.getWaitForReceiveCount()));
                            } else {
                                binding.tvToReceiveNum.setVisibility(View.GONE);
                            }
                            if (orderCountsBean.getAfterSaleOrderCount() > 0) {
                                binding.tvToAfterSaleNum.setVisibility(View.VISIBLE);
                                if (orderCountsBean.getAfterSaleOrderCount() > 99)
                                    binding.tvToAfterSaleNum.setText("99+");
                                else
                                    binding.tvToAfterSaleNum.setText(String.valueOf(orderCountsBean.getAfterSaleOrderCount()));
                            } else {
                                binding.tvToAfterSaleNum.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * Results other than RESULT_OK are ignored. Code 310 rebinds the profile and posts
     * UserInfoEvent(0) so other subscribers rebind too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 310) {//修改资料
            bindData();
            RxBus.getInstance().post(new UserInfoEvent(0));

        }
        // Code 314 needs data. It replaces the wheat bean with the returned "myWheatEarsBean"
        // extra and updates the balance text.
        if (requestCode == 314 && data != null) {//更新麦穗
            myWheatEarsBean = data.getParcelableExtra("myWheatEarsBean");
            binding.tvWheat.setText("麦穗 " + myWheatEarsBean.getBalance() + "个");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
