/*
 * Manages the user's bound bank cards: it loads them into a ListView, lets the user add a card,
 * and unbinds a card after confirmation. initSuccessView wires the views and the adapter's delete
 * listener, then requests the list. A delete tap opens a confirm dialog, and confirming sends the
 * unbind request; success reloads the list through onReloadData. The list is also reloaded on a
 * JalmevanBankCardUpdateEvent, while registered between onCreateView and onDestroyView, and on an
 * OK result for request code 125. Error -10005 switches the screen to its empty state.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义的银行卡列表
 */

public class JalmevanPayCardListFragment extends BaseLodingFragment implements View.OnClickListener {
    private ListView listView;
    private JalmevanPayCardListAdapter cardListAdapter;
    private TextView tvAdd,tvAddInEmpty;
    /**
     * Shared with the adapter by reference; showAddressList changes it in place so the adapter
     * sees new data.
     */
    private List<BankCardBean> list = new ArrayList<>();
    private LinearLayout bottomAddCardLayout;
    private LinearLayout mLlEmpty;

    /**
     * Created on the first delete and reused afterwards; texts and listener are reset each time so
     * the listener captures the latest cardID.
     */
    private CstDialog mCancelDialog;

    public JalmevanPayCardListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.anlaiyepay_fragment_card_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.listview);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        bottomAddCardLayout = (LinearLayout) findViewById(R.id.layout_add);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvAddInEmpty = (TextView) findViewById(R.id.tvAddInEmpty);

        tvAdd.setOnClickListener(this);
        tvAddInEmpty.setOnClickListener(this);

        cardListAdapter = new JalmevanPayCardListAdapter(mActivity, list);
        listView.setAdapter(cardListAdapter);
        cardListAdapter.setmDeleteListener(new JalmevanPayCardListAdapter.DeleteListener() {
            @Override
            public void setDelete(final String cardID) {
                if (mCancelDialog == null) {
                    mCancelDialog = new CstDialog(getActivity());
                }
                mCancelDialog.setCancel("取消");
                mCancelDialog.setTitleImitateIos("确定删除该银行卡？", "解除绑定后该卡片将不能再用于二维码支付\n在二维码支付设置中可重新添加卡片");
                mCancelDialog.setSure("确定");
                // Outside touches do not dismiss the dialog, so the user must pick an option.
                mCancelDialog.setCanceledOnTouchOutside(false);
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {

                        // The request is sent before the dialog closes, and the dialog closes
                        // whatever the request's result.
                        deleteRequest(cardID);
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }
                    }
                });
                mCancelDialog.show();
            }
        });
        requestBankCardList();
    }

    private void deleteRequest(String cardID) {
        RequestParem jalmevanPayDelBankCard = JalmevanPayRequestParamUtils.getJalmevanPayDelBankCard(cardID);
        // The response type given is String; only success or failure is used, not the body.
        mNetInterface.doRequest(jalmevanPayDelBankCard, new BaseFragment.TagRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String baseBean) throws Exception {
                // Success reloads the card list through onReloadData before showing the toast.
                onReloadData();
                AlyToast.show("解绑成功");
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the message from the result is shown as a toast.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void initToolBar() {
        // If topBanner is null, no toolbar is set up.
        if (topBanner != null) {
            topBanner.setCentre(null, "我的银行卡", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            // Clears the right-hand slot of the banner.
            topBanner.setRight(null, null, null);

        }
    }


    private void requestBankCardList() {

        RequestParem requestParem = JalmevanPayRequestParamUtils.getJalmevanPayBankCardList();

        mNetInterface.doRequest(requestParem, new BaseFragment.LodingRequestListner<BankCardBean>(BankCardBean.class) {
            @Override
            public boolean onSuccess(List<BankCardBean> addresses) throws Exception {
                // A successful load shows the list and the bottom add bar and hides the empty
                // view.
                listView.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                bottomAddCardLayout.setVisibility(View.VISIBLE);
                showAddressList(addresses);
                return super.onSuccess(addresses);
            }

            /**
             -10005	该用户未绑定，显示空页面
             */
            @Override
            public void onEnd(ResultMessage e) {
                // This code skips super.onEnd and calls showSuccessView itself, so the empty page
                // replaces the list instead of the base error handling.
                if (e.getErrorCode() == -10005) {
                    showSuccessView();
                    listView.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                    bottomAddCardLayout.setVisibility(View.GONE);
                } else {
                    // Other results go through the base handling; failures also show a warning
                    // toast and hide the add bar.
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        AlyToast.showWarningToast(e.getMessage());
                        bottomAddCardLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both add buttons, the bottom one and the one in the empty view, open the add-card
        // screen.
        if (v.getId() == R.id.tvAdd||v.getId() == R.id.tvAddInEmpty) {
            JalmevanPayJumpUtils.toJalmevanPayAddCardFragment(mActivity);
        }
    }

    private void showAddressList(List<BankCardBean> addresses) {
        // Clearing and refilling keeps the same list instance that the adapter holds.
        list.clear();
        list.addAll(addresses);
        cardListAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread; any non-null update event reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanBankCardUpdateEvent msg) {
        if (msg != null) {
            requestBankCardList();
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered after the view is created and paired with the unregister in onDestroyView, so
        // events never reach a screen without views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored.
        if(resultCode != Activity.RESULT_OK)
            return;

        // The list view is shown and the empty view hidden at once, before the new response
        // arrives.
        if(requestCode == 125){
            //刷新列表
            requestBankCardList();
            listView.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReloadData() {
        requestBankCardList();
    }
}
