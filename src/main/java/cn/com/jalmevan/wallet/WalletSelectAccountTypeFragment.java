/*
 * Lets the user pick an account type from a fixed local list and returns the choice to the caller.
 * requestTypeLsit builds the two entries and hands them to the adapter. Tapping an item puts that
 * bean under "key-bean" in a result bundle and closes the fragment with it. onReloadData rebuilds
 * the same list.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.model.wallet.WalletAccountTypeBean;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

public class WalletSelectAccountTypeFragment extends BaseLodingFragment {

    private RecyclerView recyclerView;
    /**
     * Replaced on every requestTypeLsit call, and the adapter receives the new list through
     * setDatas.
     */
    private List<WalletAccountTypeBean> list = new ArrayList<>();
    private WalletAccountTypeAdapter adapter;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        this.setCenter("选择账号类型");
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.wallet_fragment_account_type_select_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_type);
        adapter = new WalletAccountTypeAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a divider between rows in the app background colour.
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1, 1, getActivity().getResources().getColor(R.color.app_bg)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<WalletAccountTypeBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, WalletAccountTypeBean walletAccountTypeBean, int position) {
                // A null item is ignored and the fragment stays open.
                if (walletAccountTypeBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", walletAccountTypeBean);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WalletAccountTypeBean walletAccountTypeBean, int position) {
                return false;
            }
        });

        // Runs only after the adapter exists, because requestTypeLsit calls setDatas on it.
        requestTypeLsit();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {
        requestTypeLsit();
    }

    private void requestTypeLsit() {
        // A fresh list on each call means a reload shows the two entries once rather than
        // appending duplicates.
        list = new ArrayList<>();
        list.add(new WalletAccountTypeBean(5, "支付宝账号"));
        list.add(new WalletAccountTypeBean(2, "银行卡号"));

        adapter.setDatas(list);
        // No network request is made, so the success view is shown immediately.
        showSuccessView();
    }
}
