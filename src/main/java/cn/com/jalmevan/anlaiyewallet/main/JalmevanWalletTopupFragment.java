/*
 * Shows the wallet top-up screen, where the user types an amount and confirming hands it on to the
 * payment detail screen through the jump helper. Only emptiness is checked; the trimmed text is
 * passed on as typed. The fragment is subscribed to the EventBus from onCreateView until
 * onDestroyView, and a pay-success event closes it with finishAllNoAnim. onReloadData does nothing
 * here, and firstShowLoding returns false.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletPaySuccessEvent;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentTopupBinding;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanWalletTopupFragment extends
        BaseBindingLoadingFragment<AnlaiyewalletFragmentTopupBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, -1);
        getArguments();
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

        setCenter("钱包充值");
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_topup;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so the prompt shows and
                // nothing else happens; " 50 " goes on as "50".
                if (NoNullUtils.isEmpty(mBinding.etInput.getText().toString().trim())) {
                    AlyToast.show("请输入充值金额");
                    return;
                }
                // The same trimmed string is read again here, so the value checked above is the
                // value that is sent.
                JalmevanWalletJumpUtils.toJalmevanWalletToPayDetailFragment(mActivity, mBinding.etInput.getText().toString().trim(), 0);
            }
        });
        onReloadData();
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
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
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering here pairs with unregistering in onDestroyView, so the subscriber is held
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread because it ends the screen. The withdrawal progress screen
     * posts this event once its view is set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletPaySuccessEvent event) {
        // The null guard means only a real event instance closes the screen.
        if (event != null) {
            finishAllNoAnim();
        }
    }


}
