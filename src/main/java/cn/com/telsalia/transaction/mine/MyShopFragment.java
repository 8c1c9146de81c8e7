/*
 * Shows the cached shop profile in a form and saves the edited nickname and shop name through a
 * network request started from the toolbar's save button. initView fills the fields once from
 * UserInfoUtils.getShopInfoBean(). Save goes through requestEditNickName, which checks the
 * nickname, calls the server off the main thread and, only on success, calls upDateUserInfo.
 * upDateUserInfo writes the new values back into the cached bean and posts a sticky
 * UserInfoChangeEvent. Tapping the phone text dials it through RunTimePermissionUtils, and the
 * address row opens address management.
 */
package cn.com.telsalia.transaction.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalmevan.bridge.yijinjing.YijinjingUserInfoBean;
import cn.com.telsalia.commony.utils.UserInfoUtils;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.other.UserInfoChangeEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.RunTimePermissionUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MyShopFragment extends BaseRxFragment {

    private EditText etName;
    private TextView tvId;
    private TextView tvBoss;
    private TextView etShopName;
    private TextView tvShopType;
    private TextView tvShopAddress;
    private TextView tvPhone;
    private String oldNickName;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back button, title and save button are only set up when the base class has created a
        // toolbar.
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            setCenter("我的信息");
            topBanner.setRightTextColor(Color.parseColor("#0875F9"));
            setRight("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both values are read when the button is tapped, so the request carries
                    // whatever is on screen at that moment; the second argument comes from
                    // etShopName.
                    requestEditNickName(etName.getText().toString(),etShopName.getText().toString());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etName = (EditText) findViewById(R.id.yjj_tvName);
        tvId = (TextView) findViewById(R.id.yjj_tvId);
        tvBoss = (TextView) findViewById(R.id.yjj_tv_boss);
        etShopName = (TextView) findViewById(R.id.yjj_etShopName);
        tvShopType = (TextView) findViewById(R.id.yjj_tvShopType);
        tvShopAddress = (TextView) findViewById(R.id.yjj_tvShopAddress);
        tvPhone = (TextView) findViewById(R.id.yjj_tvPhone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RunTimePermissionUtils.onCall(mActivity, tvPhone.getText().toString());
            }
        });
        // If no shop bean is cached, every field keeps its layout text.
        YijinjingUserInfoBean bean = UserInfoUtils.getShopInfoBean();
        if (bean != null) {
            oldNickName=bean.getNickName();
            NoNullUtils.setText(etName, bean.getNickName());
            // Puts the cursor after the pre-filled nickname so typing appends to it; this is
            // skipped when the nickname is empty.
            if(etName!=null&&!TextUtils.isEmpty(etName.getText())){
                etName.setSelection(etName.getText().length());
            }
            // The shop id is concatenated with an empty string to turn it into text for the
            // TextView.
            NoNullUtils.setText(tvId, bean.getShopId() + "");
            NoNullUtils.setText(tvBoss, bean.getLegalPerson());
            NoNullUtils.setText(etShopName, bean.getName());
            NoNullUtils.setText(tvShopType, bean.getShopType());
            // The address is only written when it is non-empty, so an empty value leaves the
            // layout's own text in place.
            if (!NoNullUtils.isEmpty(bean.getBusinessAddress())) {
                NoNullUtils.setText(tvShopAddress, bean.getBusinessAddress());
            }
        }

        findViewById(R.id.yjj_tv_to_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toAddressManageFragment(mActivity);
            }
        });

    }



    private void upDateUserInfo(String nickName, String name) {
        // Re-reads the cache rather than reusing the bean from initView; if the cache is empty at
        // this point, the cache is left untouched.
        YijinjingUserInfoBean bean = UserInfoUtils.getShopInfoBean();
        if (bean != null) {
            bean.setNickName(nickName);
            bean.setName(name);
            UserInfoUtils.setShopInfo(bean);
        }
        // The event is posted even when no bean was cached. Being sticky, it also reaches
        // subscribers that register after the save.
        EventBus.getDefault().postSticky(new UserInfoChangeEvent());

    }

    /**
     * Only the nickname is checked. An empty nickname shows a toast and sends nothing, while an
     * empty shop name is still submitted.
     */
    private void requestEditNickName(final String nickName, final String name) {
        if (TextUtils.isEmpty(nickName)) {
            toast("请填写昵称~");
            return;
        }

        // The wait dialog is dismissed in both onSuccess and onErr, so every completed request
        // closes it.
        showWaitDialog("提交中...");
        // bindToLifecycle ties the request to the fragment's lifecycle. The call runs on the io
        // scheduler and its callbacks come back on the main thread, where the dialog and toasts
        // are shown.
        RequestUtils.getUpdateNickname(ConstantYJJ.getLoginToken(), nickName, name)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissWaitDialog();
                        AlyToast.show("保存成功");
                        // The cache and event are updated only after the server accepts the
                        // change, so a failed save leaves the cached profile as it was.
                        upDateUserInfo(nickName, name);
                    }

                    @Override
                    public void onErr(ResultException e) {
                        dismissWaitDialog();
                        // Shows the error message carried by the ResultException.
                        AlyToast.show(e.getErrorMsg());
                    }
                });
    }
}
