/*
 * Full-screen credit page without the standard top banner or divider. It fetches the account's
 * credit info once at start, then draws the score against its maximum on a SemicircleView, with
 * the assessment time below. A wait dialog covers the request and is closed on both outcomes.
 */
package cn.com.telsalia.transaction.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.CreditBean;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreditFragment extends BaseRxFragment {
    private SemicircleView semicircleView;
    private TextView tvDate;

    @Override
    protected int getLayoutId() {
        return R.layout.credit_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With the banner and divider removed, the layout's own yjj_imgBack button handles going
        // back through finishAll().
        removeDivider();
        removeTopbanner();
        semicircleView = findViewById(R.id.yjj_semicircleView);
        tvDate = findViewById(R.id.yjj_tvDate);
        findViewById(R.id.yjj_imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        load();
    }

    private void load(){
        showWaitDialog("加载中");
        // The request is keyed by the login token and by the account id of the signed-in account.
        PurchaseRetrofit.getPhpService().getCreditInfo(YijinjingCoreConstant.getLoginToken(), UserInfoUtils.getAccountInfoBean().getAccountId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<CreditBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        // A failed load only closes the dialog, so the gauge and the date keep
                        // their layout defaults.
                        dismissWaitDialog();
                    }

                    @Override
                    public void onSuccess(CreditBean creditBean) {
                        dismissWaitDialog();
                        // An empty score skips drawing altogether. Otherwise both the score and
                        // the maximum are parsed as decimal integers; for example, "650" and "900"
                        // give setCreditScore(650, 900).
                        if (!TextUtils.isEmpty(creditBean.getScore())) {
                            semicircleView.setCreditScore(Integer.parseInt(creditBean.getScore()), Integer.parseInt(creditBean.getMaxCredit()));
                            tvDate.setText("评估时间："+creditBean.getUpdatedAt());
                        }
                    }
                });
    }

}
