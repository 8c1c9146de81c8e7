/*
 * Shows the list of banks fetched from the server and returns the one the user taps.
 * initSuccessView builds the list and starts the first request at once, and onReloadData repeats
 * it. A non-empty result fills the shared list through the adapter, an empty result shows the
 * no-data view, and a failed request shows a warning and the error view. The chosen bean is put
 * under "key-bean" and passed to finishFragmentWithResult.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.model.wallet.WalletBankBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

public class WalletSelectBankFragment extends BaseLodingFragment {
    private RecyclerView recyclerView;
    private WalletAccountBankAdapter adapter;
    /**
     * Shared with the adapter; request results are added into this same object.
     */
    private List<WalletBankBean> list = new ArrayList<>();

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        setCenter("选择开户行");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.wallet_fragment_account_type_select_list;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_type);
        adapter = new WalletAccountBankAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1,
                1, getActivity().getResources().getColor(R.color.app_bg)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<WalletBankBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, WalletBankBean t, int position) {
                // Null beans are skipped, so only a real bank is returned.
                if (t != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", t);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WalletBankBean t, int position) {
                return false;
            }
        });

        // The request starts only after the adapter exists, so onSuccess can pass the list to it.
        requestBankLsit();
    }

    @Override
    public void onReloadData() {
        // Sends the same bank-list request again; the request takes no parameters.
        requestBankLsit();
    }

    private void requestBankLsit() {
        request(WalletParemUtils.getWalletBankList(), new LdingDialogRequestListner<WalletBankBean>(WalletBankBean.class) {

            @Override
            public boolean onSuccess(final List<WalletBankBean> bankBeans) throws Exception {
                if (bankBeans != null && !bankBeans.isEmpty()) {
                    // Results are appended to whatever the list already holds, then the same list
                    // object is given to the adapter.
                    list.addAll(bankBeans);
                    if (!list.isEmpty()) {
                        if (adapter != null) {
                            adapter.setDatas(list);
                        }

                        showSuccessView();
                    } else {
                        // A null or empty response gives the no-data view, not the error view.
                        showNoDataView();
                    }
                } else {
                    showNoDataView();
                }

                return super.onSuccess(bankBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only failed requests get here; the server message is shown and the error view
                // replaces the content.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                    showErrorView();
                }
            }
        });
    }
}
