/*
 * Shows the user's identity-verification record with a masked id number and the real name, and
 * offers a re-apply button depending on the review status. refresh requests the record, and
 * setData fills the text views and shows or hides the reason and apply views by status. When a
 * screen returns RESULT_OK under request code 305, onActivityResult reloads the record.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.UserAuthInfoBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

/**
 * 审核页面
 */

public class AuthenticatedIdFragment extends BasePullFragment {

    private TextView tvId;
    private TextView tvName;
    private TextView tvStatus;
    private TextView tvReason;
    private TextView tvApply;

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("身份认证");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_authenticated_id;
    }

    @Override
    protected void refresh() {
        requestAuthInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvId = findViewById(R.id.tvId);
        tvName = findViewById(R.id.tvName);
        tvStatus = findViewById(R.id.tvStatus);
        tvReason = findViewById(R.id.tvReason);
        tvApply = findViewById(R.id.tvApply);

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the submission screen; the record is reloaded when request code 305 comes
                // back with RESULT_OK.
                JumpUtils.toUnauthenticatedIdFragment(mActivity);
            }
        });
    }

    /**
     * Returns an empty string for an id that NoNullUtils considers empty or one shorter than 14
     * characters. Otherwise characters 4 through 13 are replaced by eleven asterisks: an
     * 18-character id keeps its first four and last four characters and becomes 19 characters
     * long.
     */
    public static String hideId(String id) {
        if (NoNullUtils.isEmpty(id) || id.length() < 14) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(id);
        stringBuilder.replace(4, 14, "***********");
        return stringBuilder.toString();
    }

    private void requestAuthInfo() {
        RetrofitUtils.getPhpMerchantService().getUserAuthInfo(MyShopCoreConstant.loginTokenSecret)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<UserAuthInfoBean>(this) {
                    @Override
                    public void onNext(UserAuthInfoBean userAuthInfoBean) {
                        setData(userAuthInfoBean);
                    }
                });
    }

    private void setData(UserAuthInfoBean userAuthInfoBean) {
        // The number goes through hideId, so a missing or short id shows only the label.
        tvId.setText("身份证号码：" + hideId(userAuthInfoBean.getCertNo()));
        tvName.setText("真实姓名：" + userAuthInfoBean.getRealName());
        // The remark is always set, but it is made visible only for the rejected status.
        tvReason.setText(userAuthInfoBean.getRemark());

        // Status 1 and 2 hide both the reason and the apply button, 3 shows both, and any other
        // value shows only the apply button so the user can submit.
        if(userAuthInfoBean.getAuthStatus() == 1){
            tvStatus.setText("身份认证审核中");
            tvReason.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
        }else if(userAuthInfoBean.getAuthStatus() == 2){
            tvStatus.setText("身份认证已完成");
            tvReason.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
        }else if(userAuthInfoBean.getAuthStatus() == 3){
            tvStatus.setText("身份认证未通过");
            tvReason.setVisibility(View.VISIBLE);
            tvApply.setVisibility(View.VISIBLE);
        }else{
            tvStatus.setText("身份信息待提交");
            tvReason.setVisibility(View.GONE);
            tvApply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 305) {
            refresh();
        }
    }
}
