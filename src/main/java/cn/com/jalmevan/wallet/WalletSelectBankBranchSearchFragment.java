/*
 * Lets the user search the branches of one bank, given by the caller, and return the branch they
 * pick. onCreate reads the bank value from the "key-id" argument. Each search stores a trimmed
 * query in searchKey, and requestBankSearchLsit sends it together with that bank value. Results
 * replace the shared list and are handed to the adapter. Tapping a row puts the bean under
 * "key-bean" and passes it to finishFragmentWithResult. No request is made when the views are
 * built, so the list stays empty until the first search.
 */
package cn.com.jalmevan.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.model.wallet.WalletBankBranchBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.device.KeyboardUtils;
import cn.zalbetix.base.common.widget.search.CstSearchView;

import java.util.ArrayList;
import java.util.List;

public class WalletSelectBankBranchSearchFragment extends BaseLodingFragment {
    private RecyclerView recyclerView;
    private WalletAccountBankBranchAdapter adapter;
    private CstSearchView searchView;
    /**
     * The adapter is built on this same list object; each non-empty search result clears it and
     * refills it.
     */
    private List<WalletBankBranchBean> list = new ArrayList<>();
    private TextView noDataTV;
    /**
     * Stays null until the first search and is reset to null by onClear; onReloadData resends
     * whatever value it holds.
     */
    private String searchKey;
    private String bankIdOrName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Stays null when there are no arguments or no "key-id"; it is sent as-is with every
            // search request.
            bankIdOrName = getArguments().getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        setCenter("选择银行卡开户行信息");
        removeDivider();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.wallet_fragment_bank_search_list;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_type);
        searchView = (CstSearchView) findViewById(R.id.cst_search_view);
        noDataTV = (TextView) findViewById(R.id.tv_no_data);

        searchView.setHint("");
        searchView.getSerchBtn().setText("搜索");
        searchView.setLayoutBackground(R.drawable.flow_block_gray_f8f8f8);
        searchView.setBackgroundResource(R.color.white);
        searchView.setSearchBtn(true);

        searchView.setISearchListener(new CstSearchView.ISearchListener() {
            @Override
            public void onClear() {
                // Clearing the box only drops the stored key; the rows from the last search stay
                // on screen.
                searchKey = null;
            }

            @Override
            public void onSearch(String s) {
                KeyboardUtils.hideSoftInput(mActivity);
                // Empty or null input shows a toast and sends no request.
                if (!TextUtils.isEmpty(s)) {
                    // Longer queries are cut to their first 20 characters; a 25-character query is
                    // sent as characters 0 to 19, and one of 20 or fewer is sent whole.
                    if (s.length() > 20) {
                        searchKey = s.substring(0, 20);
                    }else{
                        searchKey = s;
                    }

                    requestBankSearchLsit();
                } else {
                    ToastUtils.showShortToast("请输入搜索内容~");
                }
            }

            @Override
            public void onCancle() {

            }
        });


        adapter = new WalletAccountBankBranchAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1,
                1, getActivity().getResources().getColor(R.color.app_bg)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<WalletBankBranchBean>() {

            @Override
            public void onItemClick(ViewGroup parent, View view, WalletBankBranchBean t, int position) {
                // Rows with a null bean are ignored, so the caller only ever gets a non-null
                // "key-bean".
                if (t != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", t);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, WalletBankBranchBean t, int position) {
                return false;
            }
        });
    }

    @Override
    protected boolean firstShowLoding() {
        // Returns false because nothing is requested until the user searches.
        return false;
    }

    @Override
    public void onReloadData() {
        // Repeats the request with the current bankIdOrName and searchKey; searchKey is still null
        // if no search has run yet.
        requestBankSearchLsit();
    }

    private void requestBankSearchLsit() {
        request(WalletParemUtils.getWalletBankBranchSearchList(bankIdOrName, searchKey), new LdingDialogRequestListner<WalletBankBranchBean>(WalletBankBranchBean.class) {

            @Override
            public boolean onSuccess(final List<WalletBankBranchBean> bankBeans) throws Exception {
                // A null or empty result leaves the previous rows in place and only shows the
                // no-data text. A non-empty one replaces them: after a 5-row search, a 3-row
                // search leaves exactly those 3.
                if (bankBeans != null && !bankBeans.isEmpty()) {
                    list.clear();
                    list.addAll(bankBeans);
                    if (!list.isEmpty()) {
                        if (adapter != null) {
                            adapter.setDatas(list);
                        }
                        noDataTV.setVisibility(View.GONE);
                    } else {
                        noDataTV.setVisibility(View.VISIBLE);

                    }

                    showSuccessView();
                } else {
                    noDataTV.setVisibility(View.VISIBLE);
                }

                // Runs on both branches, so the success layout, which holds the search view and
                // the no-data text, is shown even when nothing matched.
                showSuccessView();

                return super.onSuccess(bankBeans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the server message is shown as a warning and the success view is kept
                // rather than an error view, so the user can search again.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                    showSuccessView();
                }
            }
        });
    }
}
