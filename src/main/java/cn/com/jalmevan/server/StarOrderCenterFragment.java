/*
 * Builds the order-center screen for a delivery account. initView wires click handlers and then
 * calls loadInfo, whose response goes to setData to fill the name, photo, phone, online status,
 * voice switch and type-dependent labels. Online status lives in the shared static
 * Constant.westmanOnlineStatus. The status label opens a confirm dialog whose sure button calls
 * updateStatus, which flips that field only after the server accepts and then posts
 * TakeoutStarStatusChangeEvent. The voice switch sends its new state through uapdateVoice and
 * mirrors it into the NEW_ORDER_NOTIFICATION_HINT preference, which the two static accessors read
 * and write.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.TakeoutStarStatusChangeEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.DeliverInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.usercenter.model.AuthUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class StarOrderCenterFragment extends BaseFragment {

    private TextView schoolManageTV;
    private TextView tvOrderCount;
    private TextView tvWallet;
    private TextView tvQingtingVoice;
    private TextView huaNameTV;
    private LinearLayout huaNameLayout;
    private TextView tvPhone;
    private TextView tvName;
    private CircleImageView imgPhoto;

    private TextView switchisReceive;
    private Switch switchisVoice;
    /**
     * Requested voice state, 1 when the switch is checked and 0 otherwise; it is read again in the
     * request's onSuccess, so it must not change before that callback runs.
     */
    private int voiceOpreation;

    private int opreation;
    /**
     * Last bean applied by setData; it is replaced on every successful load.
     */
    private DeliverInfoBean delivermanInfoBean;
    /**
     * Created on the first -200 error and reused for later ones.
     */
    private MyDialog myDialog;
    /**
     * Stays null until setData runs; the reward click checks it before navigating.
     */
    private String deliveryId;

    @Override
    protected int getLayoutId() {
        return R.layout.tab_ordercenter_fragment;
    }

    /**
     * Returns true when nothing has been stored yet, so new-order hints count as on by default.
     */
    public static boolean isNewOrderNotificationOpen() {
        return SharedPreferencesUtils.getPreference("SETTINGS_NOTIFICATION_HINT", "NEW_ORDER_NOTIFICATION_HINT", true);
    }

    public static void setNewOrderNotificationOpen(boolean isChecked) {
        SharedPreferencesUtils.setPreferences("SETTINGS_NOTIFICATION_HINT", "NEW_ORDER_NOTIFICATION_HINT", isChecked);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeDivider();

        tvWallet = (TextView) findViewById(R.id.tvWallet);
        tvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWalletMainActivity(mActivity);
            }
        });

        tvOrderCount = (TextView) findViewById(R.id.tvOrderCount);
        tvOrderCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SaaS accounts go to the SaaS wallet screen instead of the order statistics
                // screen.
                if (AuthUtils.isIsLunchManSaas()) {
                    JumpUtils.toWalletSaaSActivity(mActivity);
                } else {
                    JumpUtils.toStarOrderCountActivity(mActivity);
                }
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        imgPhoto = (CircleImageView) findViewById(R.id.imgPhoto);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvQingtingVoice = (TextView) findViewById(R.id.tv_qingting_voice);

        switchisReceive = (TextView) findViewById(R.id.switchisReceive);
        switchisReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 offers the offline dialog and any other value offers the online one.
                // Both sure buttons call the same updateStatus, which works out the target from
                // the current value rather than from the dialog shown.
                if (Constant.westmanOnlineStatus == 1) {
                    showOfflineDialog();
                } else {
                    showOnlineDialog();
                }
            }
        });
        switchisVoice = (Switch) findViewById(R.id.switchisVoice);
        switchisVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    voiceOpreation = 1;
                } else {
                    voiceOpreation = 0;
                }
                // The switch has already moved locally; the server request follows, and on success
                // setVoice and the preference are brought in line with voiceOpreation.
                uapdateVoice();
            }
        });

        findViewById(R.id.tvWalletDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, "https://help.vendor.example/theme/v1/h5/201809/syExplain/index.html"
                        , "收益说明");
            }
        });

        findViewById(R.id.llsuggest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getSuggestUrlForXYX(), "意见反馈");
            }
        });

        huaNameLayout = (LinearLayout) findViewById(R.id.huaNameLayout);
        huaNameTV = (TextView) findViewById(R.id.huaNameTV);
        huaNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Setting a click listener makes the view clickable, so clickability is turned off again
        // here until setData enables it from bean.canChooseAliias().
        huaNameLayout.setClickable(false);
        findViewById(R.id.tv_my_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id means loadInfo has not succeeded yet, so the user sees a toast
                // instead.
                if (StarOrderCenterFragment.this.deliveryId != null) {
                    TakeoutJumpUtils.toRewardUserListFragment(StarOrderCenterFragment.this.mActivity, StarOrderCenterFragment.this.deliveryId);
                } else {
                    AlyToast.show("获取身份信息失败");
                }
            }
        });
        schoolManageTV = (TextView) findViewById(R.id.tv_school_manage);

        // Runs last so that every view field is already found before setData writes to it.
        loadInfo();
    }

    private void showOnlineDialog() {
        // Confirming sends the status change; cancelling leaves everything unchanged.
        DialogUtil.showAppHintDialog(true, Color.parseColor("#007AFF"), Color.parseColor("#999999"), getActivity(), "确认上线", "稍后再说", "上线提醒", "上线后才可以抢单", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object obj) {
                updateStatus();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void showOfflineDialog() {
        DialogUtil.showAppHintDialog(true, Color.parseColor("#007AFF"), Color.parseColor("#999999"), getActivity(), "确认下线", "暂不下线", "下线提醒", "下线后就不能接单啦，也不会收到消息提醒，确认下线吗", new DialogUtil.OnDialogCallBackListener() {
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
     * Shows the server's message with a single button; both callbacks are empty, so the dialog
     * only informs.
     */
    private void showOnlineSuccessDialog(String msg) {
        DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), mActivity, "确定"
                , "", msg
                , "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void clickSure(Object obj) {
                    }
                });
    }

    private void loadInfo() {
        RequestParem reqParam = ReqParamUtils.getDeliverymanInfo();
        // onSuccess fills the views through setData before handing the bean to the base listener.
        IonNetInterface.get().doRequest(reqParam, new RequestListner<DeliverInfoBean>(DeliverInfoBean.class) {
            @Override
            public boolean onSuccess(DeliverInfoBean bean) throws Exception {
                setData(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // showSuccessView runs on every completion, whether the request succeeded or
                // failed.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    // Error code -200 gets a modal dialog with the server message and a dismiss
                    // button; any other failure gets a toast.
                    if (resultMessage.getErrorCode() == -200) {
                        if (null == myDialog) {
                            myDialog = new MyDialog(mActivity, false);
                        }
                        // A fresh content view is inflated for each error while the dialog object
                        // itself is reused.
                        View view = mInflater.inflate(R.layout.dialog_error, null);
                        TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
                        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
                        tvMessage.setText(resultMessage.getMessage());
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        myDialog.showCenter(view);
                    } else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
            }
        });
    }

    private void setData(DeliverInfoBean bean) {
        // The shared status is written first and the event posted at once, so any subscriber that
        // reads Constant.westmanOnlineStatus sees the new value.
        Constant.westmanOnlineStatus = bean.getStatus();
        EventBus.getDefault().post(new TakeoutStarStatusChangeEvent());
        this.delivermanInfoBean = bean;
        tvName.setText(bean.getDeliveryName());
        LoadImgUtils.loadAvatar(imgPhoto, bean.getImage(), Constant.userId);
        tvPhone.setText(bean.getDeliveryTel());
        // Reads the status field that was set at the start of this method.
        setOnlineStatus();
        setVoice(bean.getOpenVoice());
        //存储当前的接单提醒状态
        setNewOrderNotificationOpen(bean.getOpenVoice() == 1);
        huaNameTV.setText(bean.getAliasNameStr());
        huaNameLayout.setClickable(bean.canChooseAliias());
        // Concatenating with an empty string turns the id into text, so after the first setData
        // the field is no longer null.
        this.deliveryId = bean.getDeliveryId() + "";

        // Type 2 hides the alias row, the wallet and wallet detail and swaps two labels; the else
        // branch restores them, which matters because setData runs again on a reload.
        if (bean.getType() == 2) {
            findViewById(R.id.huaNameLayout).setVisibility(View.GONE);
            tvWallet.setVisibility(View.GONE);
            findViewById(R.id.tvWalletDetail).setVisibility(View.GONE);
            tvOrderCount.setText("送单收益");
            tvQingtingVoice.setText("倾听每一位用户的心声");
        } else {
            findViewById(R.id.huaNameLayout).setVisibility(View.VISIBLE);
            tvWallet.setVisibility(View.VISIBLE);
            findViewById(R.id.tvWalletDetail).setVisibility(View.VISIBLE);
            tvOrderCount.setText("送单统计");
            tvQingtingVoice.setText("倾听每一位同学的心声");
        }

        // The school management entry is hidden for every account type.
        schoolManageTV.setVisibility(View.GONE);
    }

    private void setVoice(int openVoice) {
        switchisVoice.setChecked(openVoice == 1);
    }

    private void updateStatus() {
        // The target is the opposite of the current value: 1 sends 0, and any other value sends 1.
        int status = Constant.westmanOnlineStatus == 1 ? 0 : 1;
        RequestParem paramUtils = ReqParamUtils.updateDeliverymanStatus(status);
        IonNetInterface.get().doRequest(paramUtils, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                // The field is flipped only here, so a failed request leaves both the field and
                // the label as they were. For example, status 0 sends 1; on success the field
                // becomes 1, the label shows online and the success dialog displays the returned
                // string.
                if (Constant.westmanOnlineStatus == 1) {
                    Constant.westmanOnlineStatus = 0;
                } else {
                    Constant.westmanOnlineStatus = 1;
                }
                setOnlineStatus();

                EventBus.getDefault().post(new TakeoutStarStatusChangeEvent());
                // The confirmation dialog appears only when going online, not when going offline.
                if (Constant.westmanOnlineStatus == 1) {
                    showOnlineSuccessDialog(o);
                }
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Value 0 shows the offline text and icon; every other value shows the online ones.
     */
    public void setOnlineStatus() {
        if (Constant.westmanOnlineStatus == 0) {
            NoNullUtils.setText(switchisReceive, "下线中 ▼");
            NoNullUtils.setTextViewDrawableLeft(mActivity, switchisReceive, R.drawable.icon_status_offline);
        } else {
            NoNullUtils.setText(switchisReceive, "上线中 ▼");
            NoNullUtils.setTextViewDrawableLeft(mActivity, switchisReceive, R.drawable.icon_status_online);
        }
    }

    private void uapdateVoice() {
        RequestParem reqParam = ReqParamUtils.updateopenvoice(voiceOpreation);
        IonNetInterface.get().doRequest(reqParam, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                // Sets the switch to the value just accepted by the server and stores the matching
                // hint preference.
                setVoice(voiceOpreation);
                //存储当前的接单提醒状态  1 如果 需要接单提醒
                StarOrderCenterFragment.setNewOrderNotificationOpen(voiceOpreation == 1);
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the shared status each time the fragment resumes, so the label matches the
        // field's current value.
        setOnlineStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 6004 with RESULT_OK reloads the account info; any other result is
            // ignored.
            case 6004:
                if (resultCode == Activity.RESULT_OK) {
                    //重新加载信息
                    loadInfo();
                }
                break;
        }

    }
}
