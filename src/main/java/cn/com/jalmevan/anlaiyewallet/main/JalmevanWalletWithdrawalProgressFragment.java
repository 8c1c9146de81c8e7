/*
 * Shows the outcome of a withdrawal: the amount, the card text and a list of processing steps.
 * onCreate reads the result bean and the card text from the fragment arguments. initSuccessView
 * builds the list adapter, fills it through onReloadData and setData, and then posts a pay-success
 * event. That event makes the top-up and withdrawal screens close themselves. This screen listens
 * only for a register-success event, which redraws it from the stored result, and it also
 * unregisters in onDestroyView.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.ProcessListBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletWithdrawalResultBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentWithdrawalProgressBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.takeout.address.mode.CityInfoBean;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanWalletWithdrawalProgressFragment extends
        BaseBindingLoadingFragment<AnlaiyewalletFragmentWithdrawalProgressBinding> {
    private CommonAdapter commonAdapter;
    /**
     * Comes from the arguments and is the only source of the amount and the step list shown.
     */
    private WalletWithdrawalResultBean resultBean;
    /**
     * Replaced by a new list on each setData call, and still null when the adapter is first built.
     */
    private List<ProcessListBean> flowList;
    private String bankCardInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStyle(mActivity, false, true, -1);
        // The bean, stored under "key-bean" as a Serializable, and the card text, under
        // "key-string", are read only when arguments exist.
        if (getArguments() != null) {
            resultBean = (WalletWithdrawalResultBean) bundle.getSerializable("key-bean");
            bankCardInfo = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setCenter("提现流程");
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_withdrawal_progress;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.swipeFreshLayout.setColorSchemeColors(Constant.MD_RF_COLOR);
        // The refresh gesture would run onReloadData, but it is switched off right below, so only
        // code can start a refresh.
        mBinding.swipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });

        mBinding.swipeFreshLayout.setEnabled(false);

        mBinding.rvProgress.setLayoutManager(new LinearLayoutManager(mActivity));
        // flowList is still null when the adapter is built; setData supplies the real list right
        // after.
        mBinding.rvProgress.setAdapter(commonAdapter = new CommonAdapter<ProcessListBean>(getActivity(), flowList, R.layout.anlaiyewallet_item_withdrawal_progress) {
            @Override
            public void convert(ViewHolder holder, ProcessListBean o) {
                holder.setText(R.id.tv_time, o.getTradeTime());
                holder.setText(R.id.tv_title, o.getTradeDesc());
                // Every row except the last gets the connecting line, a yellow dot and a bold
                // title. The last row gets a grey dot, no line and normal text. With 3 steps,
                // positions 0 and 1 are highlighted and position 2 is plain.
                if (flowList != null && holder.getAdapterPosition() != flowList.size() - 1) {
                    holder.setVisible(R.id.iv_guide_line, true);
                    holder.setImageResource(R.id.iv_circle, R.color.yellow_ffdf00);
                    ((TextView) holder.getView(R.id.tv_title)).getPaint().setFakeBoldText(true);
                } else {
                    holder.setVisible(R.id.iv_guide_line, false);
                    holder.setImageResource(R.id.iv_circle, R.color.bg_dfdfdf);
                    ((TextView) holder.getView(R.id.tv_title)).getPaint().setFakeBoldText(false);
                }
            }
        });

        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // The data is filled in before the event is posted, so this screen is complete before the
        // other wallet screens react.
        onReloadData();

        // This fragment does not subscribe to its own pay-success event, so posting it does not
        // close this screen.
        EventBus.getDefault().post(new JalmevanWalletPaySuccessEvent());
    }

    @Override
    public void onReloadData() {
        setData();
    }

    private void setData() {
        if (resultBean != null) {
            // The amount is written in plain digits after the currency sign.
            mBinding.tvAmount.setText("￥" + resultBean.getAmount().toPlainString().toString());
            mBinding.tvBank.setText(bankCardInfo);

            // If this runs before the adapter exists, only the amount and bank text are set.
            // Building a fresh list each time means repeated calls never duplicate steps.
            if (commonAdapter != null) {
                flowList = new ArrayList<>();
                // A null process list leaves the adapter with an empty list rather than null.
                if (resultBean.getProcessList() != null) {
                    flowList.addAll(resultBean.getProcessList());
                }
                commonAdapter.setDatas(flowList);
            }
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }

    private void getMyWalletInfo() {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getTakeOutOrderListTest();
        // On success the screen is redrawn from the stored result bean, and the response list goes
        // to the base listener. onEnd always stops the refresh spinner and shows a warning toast
        // on failure.
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<CityInfoBean>(CityInfoBean.class) {
            @Override
            public boolean onSuccess(List<CityInfoBean> cityInfoBeans) throws Exception {
                setData();
                return super.onSuccess(cityInfoBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                mBinding.swipeFreshLayout.setRefreshing(false);
                if (!e.isSuccess()) {
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A register-success event redraws the screen from the result bean already held; it does not
     * request new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent event) {
        if (event != null) {
            onReloadData();
        }
    }
}
