/*
 * Shows the tip screen for a delivery rider on one order. It reads the order id from the arguments
 * and loads the reward details. If the order was already tipped, it shows the amount received;
 * otherwise it shows a grid of tip options. Picking a fixed option, or entering an amount in the
 * custom-amount dialog, sends a create-reward-order request, and a zero status opens the payment
 * screen. The loaded detail is kept in mRewardDetailBean, which every click handler checks and
 * setData uses to fill both adapters; an OK result with request code 5002 reloads it.
 */
package cn.com.jalmevan.takeout.westman;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.FragmentWestManRewardBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeOutCreateBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.takeout.westman.model.RewardDetailBean;
import cn.com.jalmevan.takeout.westman.model.RewardUserBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WestManRewardFragment extends BaseBindingLoadingFragment<FragmentWestManRewardBinding> {
    /**
     * Read from the "key-id" argument and passed unchanged to both the detail and the create-order
     * requests; it stays null when the fragment has no arguments.
     */
    private String orderId;
    /**
     * Null until the first detail request succeeds, which is why each click handler checks it
     * before use.
     */
    private RewardDetailBean mRewardDetailBean;

    /**
     * Still null when the grid adapter is built; setData replaces it only when the order has no
     * reward yet.
     */
    private List<RewardDetailBean.ConfigListBean> configList;
    private CommonAdapter configAdapter;

    private CommonAdapter userAdapter;
    /**
     * Holds a trimmed copy of the server's reward list when that list is longer than three; it is
     * cleared on each load that has rewards.
     */
    private List<RewardUserBean> userList = new ArrayList<>();

    /**
     * Created lazily in initTipSelectPop, so it stays null until a detail without a reward has
     * loaded, and until then the custom-amount option does nothing.
     */
    private RewardTipSelectDialogFragment selectDialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvImTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat opens only when the detail has loaded and carries a non-empty delivery id.
                if (mRewardDetailBean != null && !NoNullUtils.isEmpty(mRewardDetailBean.getDeliveryId())) {
                    JumpUtils.toImChatAcivity(getActivity(), mRewardDetailBean.getDeliveryId(), 0, "104");
                }
            }
        });
        mBinding.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRewardDetailBean != null) {
                    RunTimePermissionUtils.onCall(mActivity, mRewardDetailBean.getDeliveryTel());
                }
            }
        });

        // Tip options are laid out four per row.
        mBinding.rvPraiseSelect.setLayoutManager(new GridLayoutManager(mActivity, 4));


        // configList is still null at this point; the options arrive later through setDatas in
        // setData.
        mBinding.rvPraiseSelect.setAdapter(configAdapter = new CommonAdapter<RewardDetailBean.ConfigListBean>(mActivity, configList, cn.com.jalmevan.R.layout.item_reward) {
            @Override
            public void convert(ViewHolder holder, final RewardDetailBean.ConfigListBean configListBean) {
                LoadImgUtils.loadImage((ImageView) holder.getView(cn.com.jalmevan.R.id.iv_img), configListBean.getUrl());

                // Type 0 is a fixed amount shown with a currency sign; any other type shows the
                // custom-amount label instead.
                if (configListBean.getType() == 0) {
                    holder.setText(cn.com.jalmevan.R.id.tv_amount, "￥" + configListBean.getAmount());
                } else {
                    holder.setText(cn.com.jalmevan.R.id.tv_amount, "其他金额");
                }
                holder.setOnClickListener(cn.com.jalmevan.R.id.tv_reward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toPlainString keeps the amount free of exponent notation, so a
                        // BigDecimal of 5E+1 is sent as "50". Type 1 opens the amount dialog, and
                        // any other type only shows a toast asking the user to upgrade.
                        if (configListBean.getType() == 0) {
                            requestCreateRewardOrder(configListBean.getAmount().toPlainString());
                        } else if (configListBean.getType() == 1) {
                            if (selectDialogFragment != null) {
                                selectDialogFragment.show(getFragmentManager(), "rewardFragment");
                            }
                        } else {
                            AlyToast.show("请升级APP支持此功能哦");
                        }
                    }
                });
            }
        });

        // reverseLayout is true, so items are placed from the right end and the first tipper
        // appears rightmost.
        mBinding.rvHasPraiseUser.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true));
        mBinding.rvHasPraiseUser.setAdapter(userAdapter = new CommonAdapter<RewardUserBean>(mActivity, userList, cn.com.jalmevan.R.layout.item_img_reward_user) {
            @Override
            public void convert(ViewHolder holder, RewardUserBean o) {
                LoadImgUtils.loadAvatar((ImageView) holder.getView(cn.com.jalmevan.R.id.iv_avatar), o.getAvatar());
            }
        });
        // Both this row and the avatar items open the full tipper list, and only when at least one
        // reward exists.
        mBinding.layoutPraiseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRewardDetailBean != null && !NoNullUtils.isEmptyOrNull(mRewardDetailBean.getRewardOrderList())) {
                    TakeoutJumpUtils.toRewardUserListFragment(mActivity, mRewardDetailBean.getDeliveryId());
                }
            }
        });
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (mRewardDetailBean != null && !NoNullUtils.isEmptyOrNull(mRewardDetailBean.getRewardOrderList())) {
                    TakeoutJumpUtils.toRewardUserListFragment(mActivity, mRewardDetailBean.getDeliveryId());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // This runs after both adapters are attached, because setData calls setDatas on them.
        loadDetail();
    }

    @Override
    protected int getBindingLayoutId() {
        return cn.com.jalmevan.R.layout.fragment_west_man_reward;
    }

    @Override
    public void onReloadData() {
        loadDetail();
    }

    private void loadDetail() {
        RequestParem request = TakeoutRequestParamUtils.getTakeOutRewardDetail(orderId);

        IonNetInterface.get().doRequest(request, new BaseFragment.LodingRequestListner<RewardDetailBean>(RewardDetailBean.class) {
            @Override
            public boolean onSuccess(RewardDetailBean rewardDetailBean) throws Exception {
                // The field is stored before setData, since setData reads it rather than taking a
                // parameter.
                mRewardDetailBean = rewardDetailBean;
                setData();
                return super.onSuccess(rewardDetailBean);
            }
        });
    }

    /**
     * The amount is a decimal string, either from a fixed option or from the dialog, and is sent
     * together with orderId.
     */
    private void requestCreateRewardOrder(String amount) {
        RequestParem request = TakeoutRequestParamUtils.getTakeoutCreateRewardOrder(orderId, amount);
        IonNetInterface.get().doRequest(request, new RequestListner<TakeOutCreateBean>(getRequestTag(), TakeOutCreateBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is closed in onEnd, which also reports a failed
                // request's message.
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(TakeOutCreateBean takeOutCreateBean) throws Exception {
                // A status of 0 means the reward order was created, and the returned order id is
                // passed to the payment screen; any other status shows the server's message.
                if (takeOutCreateBean.getStatus() == 0) {
                    //成功
                    TakeoutJumpUtils.toTakeoutRewardPayFragment(mActivity, takeOutCreateBean.getOrderId());
                } else {
                    //失败
                    AlyToast.show(takeOutCreateBean.getMessage());
                }
                return super.onSuccess(takeOutCreateBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();

                // This covers request-level failures, whereas the status check in onSuccess covers
                // a reply the server rejected.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void setData() {
        // Without a loaded detail nothing is changed, leaving the views as they were.
        if (mRewardDetailBean != null) {

            LoadImgUtils.loadImage(mBinding.ivAvatar, mRewardDetailBean.getDeliveryAvatar());
            mBinding.tvUserName.setText(mRewardDetailBean.getDeliveryName());
            mBinding.tvUserIntro.setText(mRewardDetailBean.getDeliveryEnounce());

            // Only an amount above zero counts as already tipped; a null or zero amount shows the
            // tip options.
            if (mRewardDetailBean.getOrderRewardAmount() != null && mRewardDetailBean.getOrderRewardAmount().compareTo(BigDecimal.ZERO) > 0) {
                mBinding.layoutHasPraise.setVisibility(View.VISIBLE);
                mBinding.layoutCanPraise.setVisibility(View.GONE);

                SpannableString spannableString = new SpannableString("已收到打赏" + mRewardDetailBean.getOrderRewardAmount().toPlainString() + "元。谢谢您！");
                // The coloured span starts at 5, the length of the fixed prefix, and covers just
                // the amount text; for "12.50" it spans indices 5 to 10.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + mRewardDetailBean.getOrderRewardAmount().toPlainString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mBinding.tvPraiseAmount.setText(spannableString);
            } else {
                mBinding.layoutHasPraise.setVisibility(View.GONE);
                mBinding.layoutCanPraise.setVisibility(View.VISIBLE);
                configList = mRewardDetailBean.getConfigList();

                // The dialog is prepared only on this branch, because custom tipping is offered
                // only when no reward has been received.
                configAdapter.setDatas(configList);
                initTipSelectPop();
            }

            mBinding.tvBePraiseTotal.setText("他收到过" + mRewardDetailBean.getDeliveryRewardCounts() + "次打赏");


            // With no rewards, the arrow is hidden and the avatar row keeps whatever data it
            // already had.
            if (NoNullUtils.isEmptyOrNull(mRewardDetailBean.getRewardOrderList())) {
                mBinding.ivRightArrow.setVisibility(View.GONE);
            } else {
                userList.clear();
                // For a list of five rewards, the first three are copied into userList; a list of
                // two or three goes to the adapter directly.
                if (!NoNullUtils.isEmptyOrNull(mRewardDetailBean.getRewardOrderList()) && mRewardDetailBean.getRewardOrderList().size() > 3) {
                    userList.add(mRewardDetailBean.getRewardOrderList().get(0));
                    userList.add(mRewardDetailBean.getRewardOrderList().get(1));
                    userList.add(mRewardDetailBean.getRewardOrderList().get(2));

                    userAdapter.setDatas(userList);
                } else {
                    userAdapter.setDatas(mRewardDetailBean.getRewardOrderList());
                }

                mBinding.ivRightArrow.setVisibility(View.VISIBLE);
            }

        }
    }

    private void initTipSelectPop() {
        // Only the first call creates the dialog, and its listener sends the entered amount
        // through the same create-order request used by the fixed options.
        if (selectDialogFragment == null) {
            selectDialogFragment = RewardTipSelectDialogFragment.newInstance();

            selectDialogFragment.setOnCompleteListener(new RewardTipSelectDialogFragment.OnCompleteListener() {
                @Override
                public void onInputComplete(String tipAmount) {
                    requestCreateRewardOrder(tipAmount);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the details are not reloaded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 5002 triggers a reload so the screen reflects a reward that may have just
        // been paid.
        if (requestCode == 5002) {
            loadDetail();
        }
    }
}
