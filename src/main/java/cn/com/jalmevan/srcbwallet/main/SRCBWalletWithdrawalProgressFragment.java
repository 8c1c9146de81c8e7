/*
 * Shows the outcome of a withdrawal. onCreate reads the result bean and card text from the
 * arguments, initSuccessView builds a step-list adapter over flowList, and setData then fills the
 * amount, card text and steps from the bean. setData rebuilds flowList and hands that same list to
 * the adapter, so the last-row test in convert reads the list the adapter shows. Once the view is
 * ready, the screen posts a JalmevanWalletPaySuccessEvent, which closes the withdrawal screen and
 * any other subscriber registered at that moment.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.model.ProcessListBean;
import cn.com.jalmevan.anlaiyewallet.model.WalletWithdrawalResultBean;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentWithdrawalProgressBinding;
import cn.com.jalmevan.env.Constant;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SRCBWalletWithdrawalProgressFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentWithdrawalProgressBinding> {
    private List<ProcessListBean> flowList;
    private WalletWithdrawalResultBean resultBean;
    private String bankCardInfo;
    private CommonAdapter commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.WHITE);
        // Both values are read only when arguments are present. Without them, resultBean stays
        // null and setData shows nothing.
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
        mBinding.swipeFreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });

        //设置不能下拉刷新
        mBinding.swipeFreshLayout.setEnabled(false);

        mBinding.rvProgress.setLayoutManager(new LinearLayoutManager(mActivity));

        // flowList is still null here. Rows only appear once setData passes a filled list through
        // setDatas.
        mBinding.rvProgress.setAdapter(commonAdapter = new CommonAdapter<ProcessListBean>(getActivity(), flowList,
                R.layout.anlaiyewallet_item_withdrawal_progress) {
            @Override
            public void convert(ViewHolder holder, final ProcessListBean o) {
                holder.setText(R.id.tv_time, o.getTradeTime());
                holder.setText(R.id.tv_title, o.getTradeDesc());

                // Every row except the last gets the connector line, a yellow dot and a bold
                // title; the last step gets no line, a grey dot and normal weight. Bold is set in
                // both branches because recycled holders keep the previous paint. For example,
                // with three steps, rows 0 and 1 are highlighted and row 2 is plain.
                if (flowList != null && holder.getAdapterPosition() != flowList.size() - 1) {
                    holder.setVisible(R.id.iv_guide_line, true);
                    holder.setImageResource(R.id.iv_circle, R.color.yellow_ffdf00);

                    TextPaint textPaint = ((TextView) holder.getView(R.id.tv_title)).getPaint();
                    textPaint.setFakeBoldText(true);
                } else {
                    holder.setVisible(R.id.iv_guide_line, false);
                    holder.setImageResource(R.id.iv_circle, R.color.bg_dfdfdf);
                    TextPaint textPaint = ((TextView) holder.getView(R.id.tv_title)).getPaint();
                    textPaint.setFakeBoldText(false);
                }
            }
        });

        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        // Data is filled before the event is posted. The adapter must already exist at this point,
        // because setData skips the list when commonAdapter is null.
        onReloadData();
        EventBus.getDefault().post(new JalmevanWalletPaySuccessEvent());
    }


    @Override
    public void onReloadData() {
        setData();
    }

    private void setData() {
        if (resultBean != null) {
            // The amount is shown in plain decimal form after the currency sign.
            mBinding.tvAmount.setText("￥" + resultBean.getAmount().toPlainString().toString());
            mBinding.tvBank.setText(bankCardInfo);
            if (commonAdapter != null) {
                // A new list is built each time, so a reload replaces the steps instead of
                // appending to them. A null process list leaves the list empty.
                flowList = new ArrayList<>();
                if (resultBean.getProcessList() != null) {
                    flowList.addAll(resultBean.getProcessList());
                }

                commonAdapter.setDatas(flowList);
            }
        }
    }

    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}
