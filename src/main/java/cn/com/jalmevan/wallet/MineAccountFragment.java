/*
 * Shows the user's bound wallet accounts in a pull-to-refresh list and sends each tap to binding,
 * to editing, to the SRCB wallet page, or, in select mode, back to the caller as a result.
 * initSuccessView wires the adapter and listeners, then calls onReloadData, which runs
 * requestMyAccount. That request refills the shared userAccounts list, pads it with one unbound
 * entry when fewer than three accounts come back, and refreshes the adapter. Pull-to-refresh and
 * any result from a child fragment run the same request again, so an account added or edited in
 * WalletAddAccountFragment shows up once that page finishes with a result.
 */
package cn.com.jalmevan.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.wallet.UserAccountBindInfoGetBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账号
 */
public class MineAccountFragment extends BaseLodingFragment {
    private MineAccountAdapter mineAccountAdapter;
    /**
     * Backing list for the adapter: this same instance is passed to MineAccountAdapter in
     * initSuccessView, and requestMyAccount clears and refills it in place before calling
     * notifyDataSetChanged.
     */
    private List<UserAccountBindInfoGetBean> userAccounts = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout mBottomHintLayout;

    private CstSwipeRefreshLayout swipeRefreshLayout;

    //是否为选择账号模式
    private boolean isSelect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Select mode is read as a boolean under the key "key-bean"; with no arguments, or no such
        // entry, it stays false.
        if (null != getArguments()) {
            isSelect = getArguments().getBoolean("key-bean");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "俺的帐号", null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.wallet_fragment_mine_account;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);
        mBottomHintLayout = (LinearLayout) findViewById(R.id.layout_bottom_hint);
        recyclerView = (RecyclerView) findViewById(R.id.pull_recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mineAccountAdapter = new MineAccountAdapter(mActivity, userAccounts);
        mineAccountAdapter.setSelectMode(isSelect);
        recyclerView.setAdapter(mineAccountAdapter);

        mineAccountAdapter.setOnEditClickListener(new MineAccountAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(UserAccountBindInfoGetBean userAccountBean) {
                // Editing opens WalletAddAccountFragment with the account's provider under
                // "key-int" and the bean under "key-bean"; there the bean switches the page to
                // edit mode, and a provider of 5 or 2 fixes the account type.
                Bundle bundle = new Bundle();
                bundle.putInt("key-int", userAccountBean.getProvider());
                bundle.putParcelable("key-bean", userAccountBean);
                turnNextFragment(BaseFragment.instance(mActivity, WalletAddAccountFragment.class, bundle));
            }
        });
        mineAccountAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<UserAccountBindInfoGetBean>() {
            @Override
            public void onClick(int position, UserAccountBindInfoGetBean userAccountBindInfoGetBeans) {
                // Taps are split three ways: provider 36 entries, bound accounts (accountBindId
                // above zero), and unbound entries such as the padding entry added by
                // requestMyAccount.
                if (null != userAccountBindInfoGetBeans) {
                    if (userAccountBindInfoGetBeans.getProvider() == 36) {//SRCB钱包账户
                        Bundle bundle = new Bundle();
                        // In select mode only an opened SRCB wallet (status 7) is returned to the
                        // caller; status 8 and every other status just show a toast and keep the
                        // page open.
                        if (isSelect) {
                            if (userAccountBindInfoGetBeans.getStatus() == 7) {//钱包已开通
                                bundle.putParcelable("key-bean", userAccountBindInfoGetBeans);
                                finishFragmentWithResult(bundle);
                            } else if (userAccountBindInfoGetBeans.getStatus() == 8) {//钱包未激活
                                AlyToast.show("您还没有激活钱包哦");
                            } else {
                                AlyToast.show("您还没有开通钱包哦");
                            }
                        } else {
                            // Outside select mode the SRCB entry opens SRCBWalletCommonActivity,
                            // with the fragment class name passed as text under
                            // "key-fragment-name".
                            bundle.putString("key-fragment-name", "cn.com.jalmevan.srcbwallet.main.SRCBWalletMainFragment");
                            Intent intent2 = new Intent();
                            intent2.putExtras(bundle);
                            JumpUtils.toActivity(getActivity(), intent2, "SRCBWalletCommonActivity");
                        }
                    } else {
                        // A bound account is returned only in select mode; in normal mode tapping
                        // it does nothing, and editing goes through the edit listener instead.
                        if (userAccountBindInfoGetBeans.getAccountBindId() > 0) {
                            if (isSelect) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("key-bean", userAccountBindInfoGetBeans);
                                finishFragmentWithResult(bundle);
                            }
                        } else {//去绑定
                            // An entry without a positive bind id opens the add page with its
                            // provider; for the padding entry that is 5, 2 or -1, and
                            // WalletAddAccountFragment locks the type for 5 or 2 while -1 leaves
                            // it selectable.
                            Bundle bundle = new Bundle();
                            bundle.putInt("key-int", userAccountBindInfoGetBeans.getProvider());
                            turnNextFragment(BaseFragment.instance(mActivity, WalletAddAccountFragment.class, bundle));
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReloadData();
            }
        });
        NoNullUtils.setVisible(mBottomHintLayout, true);

        // The first load starts only after the adapter and refresh listener are in place, so the
        // response always has an adapter to notify.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        requestMyAccount();
    }


    private void requestMyAccount() {

        // Fetches the account list with parameters from getWalletMyAccount(null); the listener
        // parses the response items as UserAccountBindInfoGetBean.
        request(WalletParemUtils.getWalletMyAccount(null), new LodingRequestListner<UserAccountBindInfoGetBean>(UserAccountBindInfoGetBean.class) {
            @Override
            public boolean onSuccess(List<UserAccountBindInfoGetBean> list) throws Exception {
                userAccounts.clear();
                userAccounts.addAll(list);

                //账号不足时补一个未绑定的账号入口
                if (list.size() < 3) {
                    // Only the first returned account decides the padding type: Alipay (5) adds a
                    // bank card entry (2), a bank card adds Alipay, and any other provider or an
                    // empty list adds -1. Examples: [5] becomes [5, 2], [36, 5] becomes [36, 5,
                    // -1], and [] becomes [-1]. With three or more accounts nothing is added.
                    UserAccountBindInfoGetBean userAccountBind = null;
                    userAccountBind = list.isEmpty() ? null : list.get(0);
                    UserAccountBindInfoGetBean userAccountBindsIfo = new UserAccountBindInfoGetBean();
                    if (null != userAccountBind) {
                        //5:支付宝 2:银行卡，补上另一种类型
                        if (userAccountBind.getProvider() == 5
                                || userAccountBind.getProvider() == 2) {
                            userAccountBindsIfo.setProvider(userAccountBind.getProvider() == 5 ? 2 : 5);
                        } else {
                            userAccountBindsIfo.setProvider(-1);
                        }

                    } else {
                        userAccountBindsIfo.setProvider(-1);
                    }
                    // The padding entry is appended after the server data, so it always ends up
                    // last in the list.
                    userAccounts.add(userAccountBindsIfo);
                }

                mineAccountAdapter.notifyDataSetChanged();
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The spinner is stopped here rather than in onSuccess, which ties it to the end
                // of the request instead of to a successful list.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected Fragment getNoDataFragment() {
        // Supplies MineAccountNoDataFragment, created by class name, as this page's no-data view.
        return Fragment.instantiate(mActivity, MineAccountNoDataFragment.class.getName());
    }

    @Override
    public void onFragmentResult(int resultCode, Bundle bundle) {
        super.onFragmentResult(resultCode, bundle);
        // Any child result, whatever its code, reloads the list, so accounts added or edited on
        // another page are fetched fresh.
        requestMyAccount();
    }


}
